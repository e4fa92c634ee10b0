/*
 * Notices when the app goes to the background and comes back, using one static flag. onTrimMemory
 * at level 20 sets wentToBackground, then pauses the trial manager and notifies the trade context
 * through the session of QuoteNavigator.mainActivity. The next resumed activity that sees the flag
 * runs, in order, the session timeout check, the user sync and the delayed portfolio start. It
 * then clears the flag, so these steps run once per return. The other lifecycle and memory
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;

public class ForegroundWatcher implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
   /**
    * Static, so every instance shares it. Only onTrimMemory sets it and only onActivityResumed
    * clears it.
    */
   public static boolean wentToBackground = false;

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
   }

   @Override
   public void onLowMemory() {
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityResumed(final Activity activity) {
      if (wentToBackground) {
         this.checkSessionTimeout(activity);
         this.syncSession(activity);
         this.maybeStartPortfolio(activity);
         Log.d(ForegroundWatcher.class.getName(), "app went to foreground");
         // Cleared after the three steps, so resumes of other activities skip them until the next
         // background event.
         wentToBackground = false;
      }
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }

   @Override
   public void onTrimMemory(int level) {
      // 20 is TRIM_MEMORY_UI_HIDDEN: the app's UI is no longer visible
      if (level == 20) {
         Log.d(ForegroundWatcher.class.getName(), "app went to background");
         wentToBackground = true;
         // Without a main activity or an app session, only the flag is set.
         Activity mainActivity = QuoteNavigator.mainActivity;
         if (mainActivity != null) {
            final BaseAppController appSession = ((BaseApplication)mainActivity.getApplication()).getAppSession();
            if (appSession != null) {
               appSession.getTrialManager().pause();
               appSession.getTradeContext().onBackground();
            }

         }
      }
   }

   public final void syncSession(Activity activity) {
      final BaseApplication application = (BaseApplication)activity.getApplication();
      final BaseAppController appController = application.getAppSession();
      if (appController != null) {
         // The sync needs a logged-in user and runs on the controller's executor, not on the
         // calling thread.
         if (appController.getSession().getUser() != null) {
            appController.getExecutor().execute(new Runnable() {
               @Override
               public void run() {
                  appController.getNftaRouter().sync(application);
               }
            });
         }

      }
   }

   public final void checkSessionTimeout(Activity activity) {
      // When the splash screen is the resumed activity, the whole check, including the
      // preload_interst write, is skipped for this return.
      if (!(activity instanceof SplashScreenActivity)) {
         final BaseApplication application = (BaseApplication)activity.getApplication();
         if (application.getAppSession() != null && application.getAppSession().getPreferences() != null && application.getAppSession().getPreferences().isEnabled()) {
            if (application.startCount != null) {
               long time = System.currentTimeMillis();
               int timeout = application.getConfigManager().getSettings().getSessionTimeout();
               // startCount is in milliseconds and the timeout in seconds. Example: a startCount
               // taken 90,000 ms ago gives 90.0, which meets a timeout of 60 and shows the dialog.
               // A null startCount skips the timeout test.
               if ((double)(time - application.startCount) / 1000.0 >= (double)timeout) {
                  String message;
                  if (application.getAppConfig().getContent().getTimeoutMessage() != null) {
                     message = application.getAppConfig().getContent().getTimeoutMessage();
                  } else {
                     message = activity.getString(StringRes.session_timeout);
                  }

                  BaseTheme theme = application.getDefaultTheme();
                  // The OK button has no listener, so pressing it only dismisses the dialog.
                  new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
               }
            }

            // Runs whenever preferences are enabled, whether or not the timeout fired. It sets
            // preload_interst to true once.
            SharedPreferences store = PreferenceStore.getPreferences(activity, application.getAppSession().getSession());
            if (!store.getBoolean("preload_interst", false)) {
               store.edit().putBoolean("preload_interst", true).apply();
            }

         }
      }
   }

   public final void maybeStartPortfolio(Activity activity) {
      BaseAppController appController = ((BaseApplication)activity.getApplication()).getAppSession();
      // Starts only when the workspaces include the portfolio workspace id.
      if (appController != null && appController.getWorkspaces().contains("com.veldefen.portfolio")) {
         final BaseAppController appController2 = appController;
         appController.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
               try {
                  // Waits two seconds on the executor thread first. If interrupted, the stack
                  // trace is printed and the start still happens.
                  Thread.sleep(2000L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }

               appController2.getTradeService().start();
            }
         });
      }
   }
}
