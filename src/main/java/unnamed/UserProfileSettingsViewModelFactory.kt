/*
 * Supplies UserProfileSettingsViewModel instances built from a repository and country list that
 * the factory holds for its whole lifetime. create builds a new view model on each call when the
 * requested class can hold one, and rejects every other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldefen.data.model.settings.CountryInfo
import com.veldefen.ui.ouinexsettings.UserProfileSettingsViewModel

/** Builds UserProfileSettingsViewModel with the given repository and country list. */
class UserProfileSettingsViewModelFactory(
    private val repository: SessionApi,
    private val allCountries: List<CountryInfo>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is UserProfileSettingsViewModel or one of its supertypes,
        // which makes the cast to T below valid.
        if (modelClass.isAssignableFrom(UserProfileSettingsViewModel::class.java)) {
            return UserProfileSettingsViewModel(repository, allCountries) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
