package unnamed

import com.veldefen.data.model.notification.NotificationType

/** One channel of a trigger: enabled when the exchange offers it, checked when the user has it on. */
data class NotificationChannelSettings(val type: NotificationType, val enabled: Boolean, val checked: Boolean)
