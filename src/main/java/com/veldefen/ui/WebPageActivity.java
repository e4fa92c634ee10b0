package com.veldefen.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: the address given under "URL", or the HTML text given under "DATA" (a
 * disclaimer, the terms).
 */
public class WebPageActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("URL");
        String data = getIntent().getStringExtra("DATA");
        if (url != null) {
            webView.loadUrl(url);
        } else if (data != null) {
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }
}
