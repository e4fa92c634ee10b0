/*
 * Runs the splash screen's configuration load on the executor that SplashScreenActivity gives it,
 * and hands the outcome back to that activity. completeLoading stores in loggedIn the isMandatory
 * value that the login step reports. onLoaded later passes that flag to the activity on the main
 * thread, together with the loader's result. If completeLoading never ran, the flag passed on is
 * false.
 */
package com.veldefen.ui.splash;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

import org.xml.sax.SAXException;

import unnamed.AppConfig;
import unnamed.AppConfigLoader;
import unnamed.ConfigFileStore;
import unnamed.LoginDisclaimer;
import unnamed.MarketDataContext;
import unnamed.ResponseBody;

/**
 * The splash screen's configuration load: AppConfigLoader downloads or reads the configuration and
 * checks the licence; completeLoading then logs in with the stored credentials, if any.
 */
public class SplashLoader extends AppConfigLoader {
    public final SplashScreenActivity activity;
    public boolean loggedIn;

    public SplashLoader(AbstractBaseApplication application, SplashScreenActivity activity) {
        super(application, 0);
        this.activity = activity;
    }

    @Override
    public boolean completeLoading(MarketDataContext dataContext, AppConfig appConfig, ConfigFileStore store, boolean useCachedConfig, boolean configChanged) throws IOException, InterruptedException, SAXException {
        LoginDisclaimer result = this.application.createConfigLoader((ResponseBody) dataContext, store, false, false, false);
        // SplashScreenActivity uses this flag to choose between the tab hub and the login screen.
        this.loggedIn = result.isMandatory();
        // This always returns true, so the outcome of the login step reaches the activity only
        // through loggedIn.
        return true;
    }

    @Override
    public void onLoaded(final Boolean result) {
        // The loader runs on a worker thread. Posting to the main handler lets activity.onLoaded
        // change views such as the status text.
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.onLoaded(result, loggedIn);
            }
        });
    }
}
