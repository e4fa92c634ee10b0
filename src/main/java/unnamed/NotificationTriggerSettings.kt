/*
 * Pairs one notification trigger with its title and each channel's settings.
 */
package unnamed

import com.veldefen.data.model.notification.NotificationTrigger

data class NotificationTriggerSettings(
    val trigger: NotificationTrigger,
    val title: String,
    val channels: List<NotificationChannelSettings>
)
