/*
 * Dialog showing a web page in a WebView, with a close button over its top-left corner and a
 * separate loading dialog while pages load. onCreate builds the views in order: the loading
 * dialog, the container, the close button, the padded web view, and then the button on top.
 * DialogWebViewClient events drive the loading dialog and reveal the hidden views once a page
 * finishes. Each event is also forwarded to an optional LoginClient, or logged when none is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldefen.ui.AbstractBaseApplication;

public class WebViewDialog extends Dialog {
   public static final float[] PADDING_SIZES = new float[]{20.0F, 60.0F};
   public static final float[] MARGIN_SIZES = new float[]{40.0F, 60.0F};
   public static final FrameLayout.LayoutParams FILL_PARENT_PARAMS;
   public final String logTag = "WebViewDialog";
   public WebViewDialog.LoginClient listener;
   public LoadingDialog loadingDialog;
   public String url;
   public WebView webView;
   public FrameLayout container;
   public ImageView closeButton;

   public WebViewDialog(Context context, String url) {
      // The second argument is a theme resource id passed straight to Dialog.
      super(context, 16973840);
      this.url = url;
   }

   public final void createCloseButton() {
      this.closeButton = new ImageView(this.getContext());
      this.closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Within this class, onCancel is called only from here, before the dialog is
            // dismissed.
            if (WebViewDialog.this.listener != null) {
               WebViewDialog.this.listener.onCancel();
            }

            WebViewDialog.this.dismiss();
         }
      });
      Drawable icon = this.getContext().getResources().getDrawable(IconIds.closeIcon);
      this.closeButton.setImageDrawable(icon);
      // 4 is View.INVISIBLE: the button keeps its layout space but stays hidden until
      // onPageFinished sets it to 0, View.VISIBLE.
      this.closeButton.setVisibility(4);
   }

   public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      // Works only after onCreate has run createWebView; before then webView is null.
      this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
   }

   public final void createWebView(int paddingSize) {
      LinearLayout webViewContainer = new LinearLayout(this.getContext());
      this.webView = new WebView(this.getContext());
      this.webView.setVerticalScrollBarEnabled(true);
      this.webView.setHorizontalScrollBarEnabled(true);
      this.webView.setWebViewClient(new WebViewDialog.DialogWebViewClient());
      this.webView.getSettings().setJavaScriptEnabled(true);
      if (this.url != null) {
          // Posting defers the load to a later turn of the handler's queue, after onCreate has
          // finished building and adding the views.
          AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               WebViewDialog.this.webView.loadUrl(WebViewDialog.this.url);
            }
         });
      }

      this.webView.setLayoutParams(FILL_PARENT_PARAMS);
      this.webView.setVisibility(4);
      // paddingSize is half the close icon's width. That inset lets the button, placed at the
      // FrameLayout's top-left, overlap the page edge.
      webViewContainer.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
      webViewContainer.addView(this.webView);
      this.container.addView(webViewContainer);
   }

   public void setListener(WebViewDialog.LoginClient listener) {
      this.listener = listener;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.loadingDialog = new LoadingDialog(this.getContext());
      // Feature 1 is Window.FEATURE_NO_TITLE. requestWindowFeature must be called before content
      // is added, which is why this comes first.
      this.loadingDialog.requestWindowFeature(1);
      this.loadingDialog.setMessage("Loading...");
      this.requestWindowFeature(1);
      this.container = new FrameLayout(this.getContext());
      this.createCloseButton();
      this.getContext();
      // Depends on createCloseButton having run. For example, a 48-pixel-wide icon gives 24 pixels
      // of padding.
      int closeButtonSize = this.closeButton.getDrawable().getIntrinsicWidth() / 2;
      this.createWebView(closeButtonSize);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
      // Added after the web view's container, so the FrameLayout draws the button above the page.
      this.container.addView(this.closeButton, params);
      this.addContentView(this.container, new ViewGroup.LayoutParams(-1, -1));
   }

   static {
      FILL_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
   }

   /**
    * Runs the default WebViewClient handling, then forwards each event to the listener method with
    * the same name plus 2, or logs when no listener is set.
    */
   public class DialogWebViewClient extends WebViewClient {
      public DialogWebViewClient() {
      }

      @Override
      public void onFormResubmission(WebView view, Message dontResend, Message resend) {
         super.onFormResubmission(view, dontResend, resend);
         if (WebViewDialog.this.listener != null) {
            WebViewDialog.this.listener.onFormResubmission2(view, dontResend, resend);
         } else {
            Logger2.log(logTag, "LoginClient not set!");
         }

      }

      @Override
      public void onLoadResource(WebView view, String url) {
         super.onLoadResource(view, url);
         if (WebViewDialog.this.listener != null) {
            WebViewDialog.this.listener.onLoadResource2(view, url);
         } else {
            Logger2.log(logTag, "LoginClient not set!");
         }

      }

      @Override
      public void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         if (WebViewDialog.this.loadingDialog.isShowing()) {
            WebViewDialog.this.loadingDialog.dismiss();
         }

         // Color 0 is fully transparent, so the dialog backdrop shows around the padded page.
         WebViewDialog.this.container.setBackgroundColor(0);
         WebViewDialog.this.webView.setVisibility(0);
         WebViewDialog.this.closeButton.setVisibility(0);
         if (WebViewDialog.this.listener != null) {
            WebViewDialog.this.listener.onPageFinished2(view, url);
         } else {
            Logger2.log(logTag, "LoginClient not set!");
         }

      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         Logger2.log(logTag, "Webview loading URL: " + url);
         super.onPageStarted(view, url, favicon);
         // Each page start shows the loading dialog unless it is already showing; onPageFinished
         // hides it again.
         if (WebViewDialog.this.loadingDialog != null && !WebViewDialog.this.loadingDialog.isShowing()) {
            WebViewDialog.this.loadingDialog.show();
         }

         if (WebViewDialog.this.listener != null) {
            WebViewDialog.this.listener.onPageStarted2(view, url, favicon);
         } else {
            Logger2.log(logTag, "LoginClient not set!");
         }

      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         super.onReceivedError(view, errorCode, description, failingUrl);
         if (WebViewDialog.this.listener != null) {
            WebViewDialog.this.listener.onReceivedError2(view, errorCode, description, failingUrl);
         } else {
            Logger2.log(logTag, "LoginClient not set!");
         }

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // When a listener is set, its return value alone decides the outcome: true stops the
         // WebView from loading the URL and false lets it load. The default decision applies only
         // when no listener is set.
         if (WebViewDialog.this.listener != null) {
            boolean retVal = WebViewDialog.this.listener.shouldOverrideUrlLoading2(view, url);
            return retVal;
         } else {
            Logger2.log(logTag, "LoginClient not set!");
            return super.shouldOverrideUrlLoading(view, url);
         }
      }

   }

   /**
    * Mirrors the client's events, plus onCancel for the close button. Whichever listener
    * setListener supplied receives all of them.
    */
   public interface LoginClient {
       void onPageStarted2(WebView view, String url, Bitmap favicon);

      void onFormResubmission2(WebView view, Message dontResend, Message resend);

      void onLoadResource2(WebView view,  String url);

      void onPageFinished2(WebView view,  String url);

      boolean shouldOverrideUrlLoading2(WebView view,  String url);

      void onReceivedError2(WebView view, int errorCode,  String description, String url);

      void onCancel();
   }
}
