package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.veldefen.ui.BaseActivity;

/**
 * Shows a pushed story answer as the app's notification dialog: on the screen in front when
 * there is one, else it waits as the pending notification for the next screen.
 */
public class NotificationEventHandler implements Runnable {
    public final Activity activity;
    public final RequestFailure notification;

    public NotificationEventHandler(Activity activity, RequestFailure notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public void run() {
        Bundle extras = new Bundle();
        extras.putString("com.veldefen.extra_dialog_title", notification.getStory());
        extras.putString("com.veldefen.extra_dialog_message", notification.getBody());
        QuoteNavigator.extras = extras;
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).getAppInstance().showPendingMessage((BaseActivity) activity);
        }
    }
}
