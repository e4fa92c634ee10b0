/*
 * Shows one message as a FrameLayout. A WebView renders the title, a formatted timestamp and the
 * HTML content in theme colors. An info icon sits in the top end corner, hidden at first, and
 * opens a themed dialog with a fixed info message when tapped. The whole tree is built once from
 * the constructor, and showInfoButton is the only later change, making the icon visible.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HtmlMessageView extends FrameLayout {
    public final String content;
    public final String title;
    public final long timestamp;
    public ImageView infoButton;

    public HtmlMessageView(Context context, String content, String title, long timestamp){
        super(context);
        this.content = content;
        this.title = title;
        this.timestamp = timestamp;
        // Called only after the three fields are set, because buildLayout reads title, content and
        // timestamp into the HTML.
        buildLayout();
    }

    public final void buildLayout(){
        setMinimumHeight(400);
        setMinimumWidth(400);
        setBackgroundColor(AppServices.getTheme().getBackgroundColor());

        WebView htmlWebView = new WebView(getContext());
        htmlWebView.setBackgroundColor(AppServices.getTheme().getBackgroundColor());

        // Body text takes the theme text color and the page background takes the surface color,
        // while the view and the WebView themselves use the background color set above.
        String head = "<head> <style> body {" +
                "font-family: 'roboto'; color: " +
                ColorUtils.toHashHex(AppServices.getTheme().getTextColor()) +
                "; background-color: " +
                ColorUtils.toHashHex(AppServices.getTheme().getSurfaceColor()) +
                ";} </style> </head>";

        String header = "<p><b>" + title + "</b></p>"
                + "<p>" +
                DateFormat.format("dd-MMMM-yyyy kk:mm:ss", timestamp) +
                "</p>";

        // content goes into the body after the header without escaping, so it is rendered as HTML
        // markup.
        String html = "<html>" + head + " <body> " + header + content + "</body></html>";

        htmlWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
        addView(htmlWebView);

        infoButton=new ImageView(getContext());
        ThemeUtils.setIconTint(infoButton, DefaultDrawables.infoIcon, AppServices.getTheme().getIconColor(), AppServices.getTheme().getStyle().getTintColor(),getResources());
        infoButton.setVisibility(View.GONE);
        // Sizes scale with screen density: at density 2.0 the padding is 20 px and the button is
        // 96 px square. The int cast truncates, so at 2.625 the padding is 26 px and the size 126
        // px.
        int padding= (int) (AppServices.density *10);
        int size= (int) (AppServices.density *48);
        infoButton.setPadding(padding,padding,padding,padding);

        FrameLayout.LayoutParams layoutParams=new LayoutParams(size,size);
        if (ThemeUtils.isRtl(getContext())) {
            layoutParams.gravity=Gravity.TOP | Gravity.END;
        }else{
            layoutParams.gravity=Gravity.TOP| Gravity.RIGHT;
        }
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemedAlertDialog confirmDialog=new ThemedAlertDialog(getContext());
                confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(ResourceIds.positiveButtonLabel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                confirmDialog.setMessage(getResources().getString(ResourceIds.infoMessage));
                confirmDialog.show();
            }
        });
        // Added after the WebView so the icon is drawn on top of it.
        addView(infoButton,layoutParams);
    }

    /**
     * 显示信息按钮
     */
    public void showInfoButton(){
        infoButton.setVisibility(View.VISIBLE);
    }
}
