/*
 * A titled group of notification triggers with their channel settings.
 */
package unnamed

data class NotificationCategorySettings(val title: String, val triggers: List<NotificationTriggerSettings>)
