/*
 * Dialog that shows a web page and reports the page's done signal and the close button to a
 * WebDialogListener. Callers set the URL, listener and placeholders with setWebContent, and the
 * checkbox and close-button options, before the view is built, because buildView reads these
 * fields then. showDialog shows the dialog and can stretch it to fill the screen. After each page
 * load the dialog injects script that applies the app skin and any placeholders. A navigation
 * whose URL contains doneclicked is treated as the done signal and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldefen.ui.views.HoloCheckBox;
import com.veldefen.ui.views.NeverToBeUsedDialog;

import org.json.JSONObject;

public class WebViewDialog2 extends NeverToBeUsedDialog {
    public HoloCheckBox checkBox;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public WebDialogListener listener;
    public JSONObject placeholders;
    public boolean showCheckBox;
    public boolean showCloseButton;
    public String url;
    public WebView webView;

    public WebViewDialog2(Context context) {
        super(context);
    }

    @Override // com.veldefen.ui.views.NeverToBeUsedDialog
    public ViewGroup buildView() {
        ViewGroup buildView = super.buildView();
        RelativeLayout relativeLayout = (RelativeLayout) buildView.findViewById(LayoutIds.ROOT);
        // -1 is MATCH_PARENT, so the root layout fills the dialog in both directions.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Without a URL no web view is set up and no close button appears, but the checkbox below
        // can still be shown.
        if (this.url != null) {
            // 8 is View.GONE and the 0 below is View.VISIBLE: the loading view is removed and the
            // web view revealed.
            relativeLayout.findViewById(LayoutIds.LOADING).setVisibility(8);
            WebView webView = (WebView) relativeLayout.findViewById(IdResources.WEB_VIEW);
            this.webView = webView;
            webView.setVisibility(0);
            this.webView.loadUrl(this.url);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new WebViewClient() {
                @Override // android.webkit.WebViewClient
                public void onPageFinished(WebView view, String pageUrl) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("javascript:");
                    sb.append("(function(){");
                    sb.append("changeSkin(\"" + QuoteNavigator.getAppSettings().getSkinName() + "\");");
                    if (WebViewDialog2.this.placeholders != null) {
                        // pass the JSON as a properly escaped JS string literal
                        sb.append("changePlaceholders(" + JSONObject.quote(WebViewDialog2.this.placeholders.toString()) + ");");
                    }
                    sb.append("})()");
                    view.loadUrl(sb.toString());
                }

                @Override // android.webkit.WebViewClient
                public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                    // Any URL containing doneclicked anywhere counts; returning true stops the web
                    // view from loading it, and the listener is told before the dialog is
                    // dismissed.
                    if (pageUrl.contains("doneclicked")) {
                        Log.d(WebViewDialog2.class.getName(), "shouldOverrideUrlLoading: " + pageUrl);
                        if (WebViewDialog2.this.listener != null) {
                            WebViewDialog2.this.listener.onDoneClicked();
                        }
                        WebViewDialog2.this.dismiss();
                        return true;
                    }
                    // Returning false lets the web view load every other URL itself.
                    return false;
                }
            });
            // The close button notifies the listener if one is set, then dismisses either way.
            if (this.showCloseButton) {
                Button button = (Button) relativeLayout.findViewById(ViewIds.CLOSE_BUTTON);
                button.setVisibility(0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (WebViewDialog2.this.listener != null) {
                            WebViewDialog2.this.listener.onCloseClicked();
                        }
                        WebViewDialog2.this.dismiss();
                    }
                });
            }
        }
        if (this.showCheckBox) {
            HoloCheckBox holoCheckBox = (HoloCheckBox) relativeLayout.findViewById(IdResources.CHECK_BOX);
            this.checkBox = holoCheckBox;
            holoCheckBox.setVisibility(0);
            this.checkBox.setText("Don't show again!");
            this.checkBox.setOnCheckedChangeListener(this.checkedListener);
        }
        return buildView;
    }

    /**
     * False when no checkbox was built, either because showCheckBox was off or because buildView
     * has not run yet.
     */
    public boolean isCheckBoxChecked() {
        CompoundButton button = this.checkBox;
        if (button != null) {
            return button.isChecked();
        }
        return false;
    }

    public void setCheckBoxOptions(boolean showCheckBox, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.showCheckBox = showCheckBox;
        this.checkedListener = onCheckedChangeListener;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /**
     * Full screen sets both window dimensions to -1, MATCH_PARENT, after the dialog has been
     * shown.
     */
    public void showDialog(boolean fullScreen) {
        super.show();
        if (fullScreen) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.height = -1;
            attributes.width = -1;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Static accessors that return the listener and placeholders fields of the given dialog.
     */
    public static WebDialogListener getListener(WebViewDialog2 webViewDialog) {
        return webViewDialog.listener;
    }

    public static JSONObject getPlaceholders(WebViewDialog2 webViewDialog) {
        return webViewDialog.placeholders;
    }

    public void setWebContent(String url, WebDialogListener webDialogListener, JSONObject jSONObject) {
        this.url = url;
        this.listener = webDialogListener;
        this.placeholders = jSONObject;
    }
}
