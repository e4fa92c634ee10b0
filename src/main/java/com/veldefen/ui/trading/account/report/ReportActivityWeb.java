/*
 * Shows a report file from local storage in a WebView and lets the user share or print it.
 * onCreate calls initViews first, because loadReport and the menu handlers use reportWebView,
 * loadingView and hiddenWebView, which are created there. It then resolves the account from the
 * username and provider id extras, stores the file path and loads it. Share sends the file as a
 * FileProvider content URI with a MIME type taken from its extension. Print loads the same file
 * into a second WebView that is never shown, and that view's page-finished callback starts the
 * print job.
 */
package com.veldefen.ui.trading.account.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.IconIds;
import unnamed.LayoutIds;
import unnamed.MenuItem;
import unnamed.QuoteNavigator;
import unnamed.StringRes;

public class ReportActivityWeb extends BaseActivity {

    public WebView reportWebView;
    public View loadingView;
    public VeldeFenTradingAccount account;
    public String filePath;
    public WebView hiddenWebView;

    /**
     * The print adapter is built from whatever page the given WebView holds at call time, which is
     * why this runs from hiddenWebView's onPageFinished rather than straight from the menu click.
     */
    public final void printView(WebView printWebView) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = printWebView.createPrintDocumentAdapter();

        // Create a print job with name and adapter instance
        String jobName = getString(StringRes.printJobName) + " Document";
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }

    public final void initViews() {
        // This view is never added to the layout; it only renders the file so it can be printed.
        hiddenWebView = new WebView(this);
        hiddenWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load in this view starts a print job, so anything loaded into it
                // will be printed.
                printView(hiddenWebView);
            }
        });
        reportWebView = new WebView(this);
        reportWebView.setBackgroundColor(Color.TRANSPARENT);
        reportWebView.getSettings().setJavaScriptEnabled(true);
        reportWebView.getSettings().setSupportZoom(true);
        // The loading indicator follows page loads: it is shown in onPageStarted and hidden in
        // onPageFinished.
        reportWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigated URL itself instead of
                // passing it to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(ReportActivityWeb.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        // loadingView is added after the WebView so that it is drawn over it in the FrameLayout.
        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        root.addView(reportWebView);
        loadingView = View.inflate(this, LayoutIds.loadingLayout, null);
        root.addView(loadingView);
        setContentView(root);
        setupMenu();
    }

    public void loadReport(String filePath) {
        if (filePath == null) {
            reportWebView.loadUrl("about:blank");
        } else {
            reportWebView.loadUrl("file:///" + filePath);
        }
    }

    /**
     * These static accessors read fields of the given instance; the menu listeners call them with
     * ReportActivityWeb.this.
     */
    public static VeldeFenTradingAccount getAccount(ReportActivityWeb reportActivity) {
        return reportActivity.account;
    }

    public static String getFilePath(ReportActivityWeb reportActivity) {
        return reportActivity.filePath;
    }
    public static View getLoadingView(ReportActivityWeb reportActivity) {
        return reportActivity.loadingView;
    }

    public static WebView getHiddenWebView(ReportActivityWeb reportActivity) {
        return reportActivity.hiddenWebView;
    }

    public static void printPage(ReportActivityWeb reportActivityWeb, WebView hiddenWebView) {
        reportActivityWeb.printView(hiddenWebView);
    }

    private void setupMenu() {
        actionBarController.setDisplayOptions(14);
        actionBarController.setSubtitle(AbstractBaseApplication.appResources.getString( StringRes.reportTitle));
        List<MenuItem> options = new ArrayList<>();
        MenuItem shareReport = new MenuItem(AbstractBaseApplication.appResources.getString( StringRes.shareLabel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing unless a file path arrived in the intent.
                if (getFilePath(ReportActivityWeb.this) == null) return;
                File file = new File(getFilePath(ReportActivityWeb.this));
                // The authority string must match a FileProvider declared for the app; if the file
                // lies outside that provider's configured paths, getUriForFile throws
                // IllegalArgumentException.
                Uri htmlUri = FileProvider.getUriForFile(
                        ReportActivityWeb.this,
                        "com.veldefen.fileprovider",
                        file);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // For example, "report.html" gives the extension "html", which the singleton maps
                // to "text/html"; an extension it does not know yields a null type.
                String extension = MimeTypeMap.getFileExtensionFromUrl(getFilePath(ReportActivityWeb.this));
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String reportMimeType = mime.getMimeTypeFromExtension(extension);
                sendIntent.setType(reportMimeType);
                // The subject is added only when the account lookup in onCreate succeeded; it
                // fills shareSubject with the profile username, the upper-cased provider name
                // joined with the provider's own name, the trading username, the app version and
                // the current time in milliseconds.
                if (getAccount(ReportActivityWeb.this) != null) {
                    String shareSubject = AbstractBaseApplication.appResources.getString( StringRes.shareSubject,
                            getAppInstance().getUserProfile().getUsername(),
                            getAccount(ReportActivityWeb.this).getProviderName().toUpperCase() +
                            " " + getAccount(ReportActivityWeb.this).getProvider().getName(),
                            getAccount(ReportActivityWeb.this).getTradingUsername(),
                            AbstractBaseApplication.appVersionName,
                            String.valueOf(System.currentTimeMillis())
                    );
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                }
                sendIntent.putExtra(Intent.EXTRA_STREAM, htmlUri);
                // This flag lets the receiving app read the content URI; setFlags replaces any
                // flags that were set before.
                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(StringRes.shareChooserTitle)));
                } catch (android.content.ActivityNotFoundException ex) {
                    // When no app can take the share, the toast names the file's extension.
                    Toast.makeText(ReportActivityWeb.this, AbstractBaseApplication.appResources.getString( StringRes.shareFailed,
                            MimeTypeMap.getFileExtensionFromUrl(getFilePath(ReportActivityWeb.this))), Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareReport.setLevel(android.R.drawable.ic_menu_share);
        options.add(shareReport);
        // Labelled with viewLabel, this item prints the report.
        MenuItem print = new MenuItem(AbstractBaseApplication.appResources.getString( StringRes.viewLabel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the report into the hidden web view prints it once the page is finished
                if (getFilePath(ReportActivityWeb.this) == null) return;
                getHiddenWebView(ReportActivityWeb.this).loadUrl("file:///" + getFilePath(ReportActivityWeb.this));
            }
        });
        print.setLevel(IconIds.iconUpperA0);
        options.add(print);
        actionBarController.setMenuItems(options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage reports false, the activity closes before any view or account is set
        // up.
        if (!launchMainPage()) {
            finish();
            return;
        }
        // initViews must run before loadReport, which uses reportWebView.
        initViews();

        // These literal keys equal ReportActivity's extra keys. Unlike there, a failed lookup
        // leaves account null and the screen stays open, so sharing then just omits the subject.
        String acctUserName = getIntent().getStringExtra("account_trading_user_name");
        String acctProvider = getIntent().getStringExtra("account_trading_provider_id");
        // Find the account with the specified username/provider id
        account = getSession().getAppBridge().findAccount(acctProvider, acctUserName);
        // Without this extra, loadReport shows about:blank and both menu items return without
        // doing anything.
        filePath = getIntent().getStringExtra("com.veldefen.file_path");
        loadReport(filePath);
    }

}
