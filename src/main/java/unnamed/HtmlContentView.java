/*
 * Shows themed HTML in a WebView held by a frame layout. initView reads the theme once at
 * construction: it keeps text and background colours as hex strings for the page's CSS, and paints
 * both the frame and the WebView with the theme's flags colour. showHtml then builds and loads a
 * full page from a bold header, an optional date line and the given markup.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class HtmlContentView extends FrameLayout {

    // the view displaying the text
    public WebView webView;
    public String textColor;
    public String backgroundColor;

    public HtmlContentView(Context context) {
        super(context);
        initView();
    }


    public final void initView() {
        // The minimum size is 400 pixels each way.
        setMinimumHeight(400);
        setMinimumWidth(400);
        ChartStyle style = ThemeUtils.getTheme(getContext()).getDataSource();
        textColor = ColorUtils.toHashHex(style.getCountsIndexHex());
        backgroundColor = ColorUtils.toHashHex(style.getFontSmallHex());
        setBackgroundColor(style.getFlags());

        webView = new WebView(getContext());
        webView.setBackgroundColor(style.getFlags());
        addView(webView);
    }

    /**
     * Shows a piece of html text in the view
     *
     * @param text      the text
     * @param header    the header
     * @param timestamp the timestamp
     */
    public void showHtml(final String text, final String header, final long timestamp) {
        String backgroundColorAndFontColor = "<head> <style> body {font-family: \'roboto\'; color: " + textColor + "; background-color: " + backgroundColor + ";} </style> </head>";
        String body = "<p><b>" + header + "</b></p>";
        // A zero or negative timestamp omits the date line, so 0 shows only the header.
        if (timestamp > 0) {
            body += ("<p>" + DateFormat.format("dd-MMMM-yyyy kk:mm:ss", timestamp) + "</p>");
        }
        String page = "<html>" + backgroundColorAndFontColor + " <body> " + body + text + "</body></html>";

        // No base URL is given, and about:blank serves as the history URL.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", "about:blank");
    }
}
