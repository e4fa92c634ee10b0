package com.veldefen.data.model.notification

import unnamed.NotificationCategorySettings

/**
 * The exchange's notification settings screen state: categories of triggers, each with its push
 * and e-mail channels. It keeps the categories it was loaded with, so reset() can restore them.
 */
data class NotificationSettings(val categories: List<NotificationCategorySettings>) {
    private var loaded: List<NotificationCategorySettings> = categories

    fun withCategories(categories: List<NotificationCategorySettings>): NotificationSettings =
        NotificationSettings(categories).also { it.loaded = loaded }

    fun reset(): NotificationSettings = NotificationSettings(loaded)

    /** Names of the triggers whose channel of this type is switched on. */
    fun channelsFor(type: NotificationType): MutableList<String> =
        categories.flatMap { it.triggers }
            .filter { trigger -> trigger.channels.any { it.type == type && it.checked } }
            .mapTo(mutableListOf()) { it.trigger.name }
}
