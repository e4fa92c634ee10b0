package unnamed

import com.veldefen.data.model.notification.NotificationSettings
import com.veldefen.data.model.notification.NotificationType

/** The exchange's notification settings: what it offers, what the user has on, and saving that. */
interface NotificationRepository {
    suspend fun fetchAvailableNotifications(): NotificationSettings

    suspend fun fetchAllowedNotifications(): Map<NotificationType, Collection<String>>

    suspend fun saveNotificationSettings(pushList: List<String>, emailList: List<String>): Boolean
}
