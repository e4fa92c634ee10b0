/*
 * Shows incoming trading log events in an alert dialog. registerListener attaches a host listener,
 * but only when the user's preferences allow trading notifications. That listener sends events to
 * handleEvent, which filters them and passes the rest to showEvent. If no dialog is open,
 * showEvent builds one around the adapter. While one is open, it adds the event to the top of the
 * list. Dismissing the dialog clears the list, resets the adapter and builder, and calls
 * host.onLogEventHandled. checkTooManyConnections runs when the dialog is built and again when it
 * is dismissed. It starts a logout when a login event reports too many connections while
 * disconnected.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.login.LoginError;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.login.AbstractLoginActivity;
import com.veldefen.ui.splash.SplashScreenActivity;
import com.veldefen.whitelabel.WhiteLabelApplication;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;

public class TradingLogAlertController {

    public final AbstractBaseApplication host;
    public LogEventAdapter adapter;
    public AlertDialog.Builder dialogBuilder;

    public TradingLogAlertController(AbstractBaseApplication appContext) {
        host = appContext;
    }

    /**
     * Does nothing unless the application is a WhiteLabelApplication. Only the first matching
     * event starts a LogoutTask, then the scan stops. The flag is passed straight to that task.
     */
    public final void checkTooManyConnections(Activity activity, List<LogEvent> list, boolean enabledStartedForTheFirstTime) {
        if (!(activity.getApplication() instanceof WhiteLabelApplication))
            return;
        for (int i = 0; i < list.size(); i++) {
            LogEvent event = list.get(i);
            if (event instanceof LoginLogEvent) {
                LoginLogEvent login = (LoginLogEvent) event;
                if (login.getLoginError() == LoginError.LOGGED_OFF_TOO_MANY_CONNECTIONS && login.getLoginState() == LoginState.DISCONNECTED) {
                    new LogoutTask(activity, AppContext.getInstance(), AppContext.getInstance().getAccount(), null, enabledStartedForTheFirstTime).start(AppContext.getInstance().getExecutor());
                    break;
                }
            }
        }
    }

    public final void showEvent(LogEvent logEvent) {
        // A null dialogBuilder means no log dialog is currently showing.
        if (dialogBuilder == null) {
            if (adapter == null)
                adapter = new LogEventAdapter(host.getContext(), host.getLogConfig());

            // login and notification events are shown even on the login and splash screens
            boolean forceShow;

            if (logEvent instanceof LoginLogEvent || logEvent instanceof NotificationLogEvent) {
                forceShow = true;
            } else {
                forceShow = false;
            }

            Activity activity = host.getCurrentActivity();
            // On the login or splash screen, events other than login and notification events are
            // dropped. The host is still told the event was handled.
            if ((activity instanceof AbstractLoginActivity || activity instanceof SplashScreenActivity) && !forceShow) {
                host.onLogEventHandled();
                return;
            }

            // The event is added before the activity null check. With no activity, the event stays
            // in the adapter and dialogBuilder stays null, so the next call adds to the same list
            // and tries to show it again.
            adapter.getItems().add(logEvent);

            if (activity != null) {
                dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemedAlertDialog.getThemeResId()));
                dialogBuilder.setTitle(activity.getString(StringRes.trading_log_title));
                // A checked index of -1 selects no row, and the null listener makes row taps do
                // nothing.
                dialogBuilder.setSingleChoiceItems(adapter, -1, null);

                dialogBuilder.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Passes true when the dialog opens and false in the dismiss listener below.
                checkTooManyConnections(activity, adapter.getItems(), true);

                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        List<LogEvent> list = adapter.getItems();
                        checkTooManyConnections(activity, list, false);
                        list.clear();
                        adapter.notifyDataSetChanged();
                        // Clearing both fields makes the next event build a fresh adapter and
                        // dialog.
                        adapter = null;
                        dialogBuilder = null;
                        host.onLogEventHandled();
                    }
                });

                dialogBuilder.create().show();
            }
        } else {
            // While a dialog is open, the newest event goes to index 0 so it appears on top.
            adapter.insertItem(0, logEvent);
        }
    }

    public AbstractBaseApplication getHost() {
        return host;
    }

    public void registerListener(LogEvent event) {
        // Defaults to showing notifications when there is no user profile.
        boolean showTradingNotification = true;
        if (host.getUserProfile() != null)
        {
            AppPreferences2 settings = new AppPreferences2(host.getContext(), host.getUserProfile());
            showTradingNotification = settings.isShowTradingNotifications();
        }
        if (showTradingNotification) {
            TradingListeners.EventListener listener = new TradingListeners.EventListener(event) {
                @Override
                public void onEvent(Object object) {
                    dispatch((LogEvent) object);
                }

                public void dispatch(LogEvent event) {
                    handleEvent(event);
                }
            };
            host.addLogListener(listener);
        }
    }

    public final void handleEvent(LogEvent event) {
        if (event instanceof LoginLogEvent) {
            LoginLogEvent loginEvent = (LoginLogEvent) event;
            String message = loginEvent.getMessage();
            // A login event is shown only if its trimmed message is non-empty or it carries a
            // login error. For example, message "  " with a null error is ignored. Event types not
            // checked here are never shown.
            if ((message != null && message.trim().length() > 0) || loginEvent.getLoginError() != null) {
                showEvent(event);
            }
        } else if (event instanceof OrderLogEvent || event instanceof TradeLogEvent) {
            showEvent(event);
        } else if (event instanceof NotificationLogEvent) {
            showEvent(event);
        }
    }
}
