/*
 * Loads the notification catalogue and the user's allowed push and email entries once, when the
 * view model is created, merges them through the builder, and exposes the result and a loading
 * flag as StateFlows. Toggles from the UI only rebuild the in-memory settings. Nothing is
 * persisted until saveChanges sends the checked push and email channel lists to the repository and
 * reports its Boolean result through the callback.
 */
package com.veldefen.ui.ouinexsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.notification.NotificationSettings
import com.veldefen.data.model.notification.NotificationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.NotificationChannelSettings
import unnamed.NotificationRepository
import unnamed.NotificationSettingsBuilder
import unnamed.NotificationTriggerSettings

class UserNotificationsSettingsViewModel(
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    private val settingsMapper = NotificationSettingsBuilder()
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _settings = MutableStateFlow<NotificationSettings?>(null)
    val settings: StateFlow<NotificationSettings?> = _settings

    init {
        viewModelScope.launch {
            _loading.value = true
            val notificationSettings = notificationRepository.fetchAvailableNotifications()
            val notificationMap = notificationRepository.fetchAllowedNotifications()
            // A type missing from the map becomes an empty list, so the filter always receives two
            // non-null lists.
            val pushNotifications = notificationMap[NotificationType.PUSH] ?: emptyList<String>()
            val emailNotifications = notificationMap[NotificationType.EMAIL] ?: emptyList<String>()


            _settings.value =
                settingsMapper.applyAllowedFilters(notificationSettings,pushNotifications,emailNotifications)
            // Loading is cleared only after the filtered settings are assigned, so an observer
            // that sees false also finds the settings in place.
            _loading.value = false
        }
    }
    // Restores the unedited settings, then saves that state.
    fun discardChanges(onResult: (Boolean) -> Unit) {
        // When no settings have loaded yet, the value stays null and the save that follows sends
        // two empty lists.
        _settings.value = _settings.value?.reset()

        saveChanges(onResult)
    }
    fun saveChanges(onResult: (Boolean) -> Unit) {

        // Both lists are read before the coroutine starts, so toggles made while the save is
        // running do not change what is sent.
        val pushNotifications = settings.value?.channelsFor(NotificationType.PUSH) ?: mutableListOf<String>()
        val emailNotifications = settings.value?.channelsFor(NotificationType.EMAIL) ?: mutableListOf<String>()

        viewModelScope.launch {
            val ok = notificationRepository.saveNotificationSettings(pushNotifications,emailNotifications)
            onResult(ok)
        }
    }
    /**
     * The whole category and trigger tree is rebuilt with copies so the StateFlow receives a new
     * value. Triggers and channels are matched by ==, so a trigger captured before an earlier
     * toggle no longer equals the stored one, and the call then changes nothing.
     */
    fun setNotificationMethodEnabled(notification: NotificationTriggerSettings, method: NotificationChannelSettings, enabled: Boolean) {
        val current = _settings.value
        _settings.value = current?.withCategories(
            current.categories.map { category ->
                category.copy(
                    triggers = category.triggers.map { notificationSettings ->
                        if (notificationSettings == notification) {
                            notificationSettings.copy(
                                channels = notificationSettings.channels.map {
                                    if (it == method) it.copy(checked = enabled)
                                    else it
                                }
                            )
                        } else {
                            notificationSettings
                        }
                    }
                )
            }
        )
    }

}
