/*
 * Shows a web page, chosen by the "quoteListCode" extra of the launching intent, inside a WebView.
 * onCreate reads that code and looks up the page URL in the session's browser settings. It then
 * adds a mobile=1 query parameter, stores cookies fetched from the API client for that URL, and
 * only then loads the page. Links with a non-web scheme go to other apps, and the back key steps
 * through page history before leaving the activity.
 */
package com.veldefen.browserTab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldefen.ui.AppAbout;
import com.veldefen.ui.BaseActivity;

import java.util.List;

import unnamed.ActivityRequestCodes;
import unnamed.LayoutIds;
import unnamed.BrowserLink;
import unnamed.ViewIds;

public class OuinexBrowserActivity extends BaseActivity {

    public WebView webView;

    /**
     * Replaced in onCreate by the intent extra; used both as the key into the browser links and as
     * the action bar text.
     */
    public String quoteListCode = "";

    @Override
    public void aboutVeldefen(View v) {
        Intent aboutIntent = new Intent();
        aboutIntent.setClass(this, AppAbout.class);
        startActivity(aboutIntent);
        // An exit animation of 0 means none, so only the entering screen animates.
        overridePendingTransition(ActivityRequestCodes.enter_animation, 0);
    }

    public final String getConfiguredUrl() {
        // Reads the session settings on each call; onCreate calls this twice, so both reads see
        // the same entry unless the settings change in between.
        BrowserLink urlConfig = getSession().getSettingsRegistry().getModel().getBrowserConfig().getLinks().get(quoteListCode);
        return urlConfig.getUrl();
    }

    public final void applyCookies(WebView webView, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        boolean isDarkMode = getAppInstance().getChartStyle().isDarkTheme();
        String brandCode = getAppInstance().getOuinexApi().getSessionOrThrow().getUserInfo().getEmail();
        String mode = isDarkMode ? "dark" : "light";
        // The cookie set depends on the signed-in user (the sign-in email), the current theme ("dark" or "light") and the fixed
        // language "en".
        List<String> cookies = getAppInstance().getOuinexApi().getClient()
                .getMarketList(brandCode, mode, "en");
        // setCookie takes one cookie string at a time, so each entry from the client is set
        // separately against the same URL.
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }

        cookieManager.flush();
    }

    public final void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode lays the page out at the width its viewport meta tag
        // asks for, then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPageTitle("Browser");

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_browser);

        Intent intent = getIntent();
        quoteListCode = intent.getStringExtra("quoteListCode");

        setCustomActionBar(quoteListCode);

        webView = findViewById(ViewIds.web_view);
        webView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(getAppInstance().getChartStyle().getBackgroundColor());

        configureWebSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                String url = uri.toString();
                Log.d("OuinexBrowser", "shouldOverrideUrlLoading (req): " + url);

                // Links with a scheme other than http(s) are handed to an external app
                if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                    // ACTION_VIEW lets the system pick an app for the scheme. When no app exists,
                    // startActivity throws and the error is logged, but true is still returned so
                    // the WebView does not try to load the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("OuinexBrowser", "No activity to handle: " + url, e);
                    }
                    return true; // we handled it
                }
                return false; // let WebView handle it
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("OuinexBrowser", "shouldOverrideUrlLoading (str): " + url);
                // Old API: let WebView handle every URL
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("OuinexBrowser", "onPageFinished: " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("OuinexBrowser", "onPageStarted: " + url);
            }
        });

        String configuredUrl = getConfiguredUrl();
        Log.d("OuinexBrowser", "Initial URL from config: " + configuredUrl);

        // appendQueryParameter keeps any query already present, so a URL whose query is a=b ends
        // up with a=b&mobile=1.
        Uri uri = Uri.parse(configuredUrl)
                .buildUpon()
                .appendQueryParameter("mobile", "1")
                .build();

        // Runs before loadUrl so the first request already carries the cookies; they are set for
        // the URL without the added parameter.
        applyCookies(webView, getConfiguredUrl());

        String loadUrl = uri.toString();
        Log.d("OuinexBrowser", "Loading URL: " + loadUrl);

        webView.loadUrl(loadUrl);
    }
}
