/*
 * Log event wrapping a client notification, whose message text is fixed at construction as a
 * localized alert string formatted with the notification type's name.
 */
package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.notification.ClientNotificationMessage;
import com.veldefen.ui.AbstractBaseApplication;

public class NotificationLogEvent extends LogEvent {

	public ClientNotificationMessage notification;

	public NotificationLogEvent(String provider, ClientNotificationMessage notification) {
		super(provider);
		this.notification = notification;
		// A null notification or type throws NullPointerException here.
		this.message = AbstractBaseApplication.appResources.getString(R.string.net_x_alert, notification.getNotificationType().toString());
	}

	public ClientNotificationMessage getNotification() {
		return notification;
	}
}
