/*
 * Keeps the user's profile settings in Compose state for a settings screen to read and edit. On
 * creation, one coroutine fills the state first from the repository's fetchToken result and then
 * from refreshSession. Each time, it maps the country code to a dialling prefix and strips that
 * prefix from the phone number. The update methods change only the time zone, the auto time zone
 * flag or the currency, and onSaveChanges sends those three values through createSession and shows
 * the outcome in a toast.
 */
package com.veldefen.ui.ouinexsettings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.settings.CountryInfo
import kotlinx.coroutines.launch
import unnamed.SessionApi
import unnamed.StringRes
import unnamed.UserProfileSettingsState

class UserProfileSettingsViewModel(
    private val userProfileSettingsRepository: SessionApi,
    private val countryData: List<CountryInfo>,
) : ViewModel() {

    /**
     * Backed by Compose mutable state, so composables that read profile recompose whenever the
     * setter assigns a new object.
     */
    private val profileState = mutableStateOf(UserProfileSettingsState("", "", "", "", "", false, "", null, 0L, 511, null))

    init {
        viewModelScope.launch {
            // Runs before the remote fetch in the same coroutine, so remote values overwrite local
            // ones; if this call throws, the remote fetch never starts.
            loadLocalUserProfileSettings()
            fetchRemoteUserProfileSettings()
        }
    }

    private fun getCountryPrefix(countryId: String?): String {
        // Falls back to "+1" when countryId is null or when no entry has that id.
        return countryData.find { it.id == countryId }?.prefix ?: "+1"
    }


    /**
     * Function to load the locally stored user profile data
     */
    private suspend fun loadLocalUserProfileSettings() {
        profile = userProfileSettingsRepository.fetchToken().let { data ->
            val prefix = getCountryPrefix(data.countryCode)
            profile.copy(
                data.email,
                data.phoneNumber.removePrefix(prefix).removePrefix("+"),
                data.countryCode,
                prefix,
                data.timeZone,
                data.autoTimeZone,
                data.currency,
                data.profilePicture,
                profile.lastTimedSavedProfilePicture
            )
        }
    }

    /**
     * Function to fetch user profile data from the remote source
     */
    private suspend fun fetchRemoteUserProfileSettings() {
        profile = userProfileSettingsRepository.refreshSession().let { data ->
            val prefix = getCountryPrefix(data.countryCode)
            profile.copy(
                data.email,
                data.phoneNumber.removePrefix(prefix).removePrefix("+"),
                data.countryCode,
                prefix,
                data.timeZone,
                data.autoTimeZone,
                data.currency,
                data.profilePicture,
                profile.lastTimedSavedProfilePicture
            )
        }
    }

    fun updateAutoTimeZone(enabled: Boolean) {
        // Rebuilds the state object with only the flag changed; nothing is persisted until
        // onSaveChanges.
        profile = profile.copy(profile.email, profile.phoneNumber, profile.countryCode, profile.prefix, profile.timeZone, enabled, profile.currency, profile.profilePicture, profile.lastTimedSavedProfilePicture)
    }

    fun updateTimeZone(newTimeZone: String) {
        profile = profile.copy(profile.email, profile.phoneNumber, profile.countryCode, profile.prefix, newTimeZone, profile.autoTimeZone, profile.currency, profile.profilePicture, profile.lastTimedSavedProfilePicture)
    }

    fun updateCurrency(newCurrency: String) {
        profile = profile.copy(profile.email, profile.phoneNumber, profile.countryCode, profile.prefix, profile.timeZone, profile.autoTimeZone, newCurrency, profile.profilePicture, profile.lastTimedSavedProfilePicture)
    }

    fun onSaveChanges(context: Context) {
        viewModelScope.launch {
            // Sends only the time zone, auto time zone flag and currency; email, phone and picture
            // are not included.
            val success = userProfileSettingsRepository.createSession(
                profile.timeZone,
                profile.autoTimeZone,
                profile.currency,
            )
            if (success) {
                Toast.makeText(context, context.getString(StringRes.saveChangesSuccess), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, context.getString(StringRes.saveChangesError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    var profile: UserProfileSettingsState
        get() = profileState.value
        set(value) {
            profileState.value = value
        }

}
