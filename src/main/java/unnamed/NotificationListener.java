package unnamed;

import com.veldefen.trade.api.notification.ClientNotificationMessage;

/**
 * The Interface NotificationListener.
 */
public interface NotificationListener {
	
	/**
	 * On notification.
	 *
	 * @param message the message
	 */
	void onNotification(ClientNotificationMessage message);

}
