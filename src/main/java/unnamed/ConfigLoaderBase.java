/*
 * The loader passes itself to loadConfiguration as the MarketDataContext, so subclasses reach the
 * application, its context and the running flag through it. cancel clears the flag, which the loop
 * checks before each attempt: a load already in progress finishes, but no retry follows. A run
 * cancelled between attempts ends with onLoaded(null) and no onError call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.veldefen.core.login.Disclaimer;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Background load of the application configuration. run() calls loadConfiguration, retrying after
 * network errors up to the maximum number of retries; any other failure goes to onError, and
 * onLoaded gets the result (null after a failure).
 */
public abstract class ConfigLoaderBase implements ResponseBody, Runnable {
    public final AbstractBaseApplication application;
    public final int code;
    /** Set by the licence check. */
    public boolean licensed;
    /**
     * With 1, a network error on attempt 1 gives a second attempt; a failure on attempt 2 goes to
     * onError.
     */
    public Integer maxRetries = 1;
    /**
     * Volatile so a cancel from another thread is seen by the retry loop.
     */
    public volatile boolean running;

    public ConfigLoaderBase(AbstractBaseApplication application, int code) {
        this.application = application;
        this.code = code;
    }

    public abstract Boolean loadConfiguration(MarketDataContext dataContext) throws IOException, InterruptedException, SAXException;

    public abstract boolean completeLoading(MarketDataContext dataContext, AppConfig appConfig, ConfigFileStore store, boolean useCachedConfig, boolean configChanged) throws IOException, InterruptedException, SAXException;

    public abstract String getErrorMessage();

    public void onError(int code, Exception e, boolean isOverlay, boolean isConnectionError, Boolean cancellable, String lmsServer, Disclaimer disclaimer) {
    }

    public void onLoaded(Boolean result) {
    }

    public void setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
    }

    public Context getContext() {
        return this.application.getApplicationContext();
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public AppDependencies getAppEnvironment() {
        // The application must implement AppDependencies, or this cast throws ClassCastException.
        return (AppDependencies) this.application;
    }

    public void cancel() {
        this.running = false;
    }

    @Override
    public void run() {
        this.running = true;
        Boolean result = null;
        for (int attempt = 1; this.running; attempt++) {
            try {
                result = loadConfiguration(this);
                break;
            } catch (Exception e) {
                boolean connectionError = SplashScreenActivity.isNetworkError(e);
                if (connectionError && attempt <= this.maxRetries) {
                    continue;
                }
                Log.e("ConfigLoaderBase", getErrorMessage(), e);
                // Reported as not an overlay, cancellable, with no server or disclaimer; the flag
                // tells whether retries ran out on a network error.
                onError(this.code, e, false, connectionError, Boolean.TRUE, null, null);
                break;
            }
        }
        // Cleared before onLoaded so isRunning is already false inside the callback.
        this.running = false;
        onLoaded(result);
    }
}
