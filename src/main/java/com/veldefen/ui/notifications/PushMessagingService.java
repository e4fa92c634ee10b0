package com.veldefen.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import unnamed.AlertLoadTask;
import unnamed.AppContext;
import unnamed.PushPreferences;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.UserAccount;

/**
 * Receives a push sent to the device (declared for Firebase's messaging event): the pushes kept
 * for the device are fetched again, as at sign-in, for PushEventHandler to store, and a
 * notification opens the hub on the notifications inbox (its "activity_name_to_open").
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        UserAccount account = AppContext.getInstance().getUserAccount();
        QuoteNavigator.loadTask = new AlertLoadTask(PushPreferences.getPushDeviceId(this, account), account).execute(new Void[0]);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("pushes", getString(StringRes.alerts_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent inbox = new Intent(this, EditableTabActivity.class).putExtra("activity_name_to_open", AlertsListActivity.class.getName());
        manager.notify(1, new NotificationCompat.Builder(this, "pushes")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(StringRes.alerts_title))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, inbox, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
