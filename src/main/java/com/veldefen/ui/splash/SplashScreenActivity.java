package com.veldefen.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldefen.ouinex.R;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * The launcher. Loads the application configuration and checks the licence in the background
 * (SplashLoader), then opens the tab hub when the stored credentials logged in, else the login
 * screen. Without a licence it stays and says so.
 */
public class SplashScreenActivity extends Activity {
    /** Set on the intent when another activity sent the user here and wants its data back. */
    public static final String FILL_DATA = "com.veldefen.FILL_DATA";

    public SplashLoader loader;
    public TextView statusView;
    public ProgressBar progressView;

    /** True when the exception, or one of its causes, is a failure to reach the server. */
    public static boolean isNetworkError(Exception e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException || t instanceof ConnectException
                    || t instanceof NoRouteToHostException || t instanceof SocketTimeoutException
                    || t instanceof SocketException || t instanceof SSLException) {
                return true;
            }
        }
        return false;
    }

    public static boolean isConnectionError(Exception e) {
        return isNetworkError(e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        statusView = findViewById(R.id.splash_status);
        progressView = findViewById(R.id.splash_progress);
        AbstractBaseApplication application = (AbstractBaseApplication) getApplication();
        loader = new SplashLoader(application, this);
        application.getExecutor().execute(loader);
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }

    /** Called on the main thread when the loader is done. */
    public void onLoaded(Boolean licensed, boolean loggedIn) {
        if (isFinishing()) {
            return;
        }
        if (licensed == null) {
            showStatus(getString(R.string.splash_load_failed));
            return;
        }
        if (!licensed) {
            showStatus(getString(R.string.splash_not_licensed));
            return;
        }
        AbstractBaseApplication application = (AbstractBaseApplication) getApplication();
        Intent next = new Intent(this, loggedIn ? EditableTabActivity.class : application.getLoginActivityClass());
        Intent original = getIntent();
        if (original != null && original.getBooleanExtra(FILL_DATA, false)) {
            next.fillIn(original, Intent.FILL_IN_DATA);
        }
        startActivity(next);
        finish();
    }

    public void showStatus(String text) {
        progressView.setVisibility(View.GONE);
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
    }
}
