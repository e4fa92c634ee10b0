/*
 * Builds the profile settings screen: onCreate creates the repository from the application context
 * and application, loads the country list, and gets the view model through a factory. It then sets
 * the Compose content inside a scaffold whose back arrow goes through the same dispatcher as the
 * system back.
 */
package com.veldefen.ui.ouinexsettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.veldefen.data.repository.UserProfileSettingsRepositoryImpl
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import unnamed.AppSurface
import unnamed.CountryInfoLoader
import unnamed.ScaffoldWithTopBarBack
import unnamed.UserProfileSettingsScreen
import unnamed.UserProfileSettingsViewModelFactory

class UserProfileSettingsActivity : BaseActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as AbstractBaseApplication
        val repository = UserProfileSettingsRepositoryImpl(applicationContext, app)
        val countries = CountryInfoLoader.loadCountries(applicationContext )

        val factory = UserProfileSettingsViewModelFactory(
            repository,
            allCountries = countries
        )
        // On recreation, ViewModelProvider returns the existing instance and the factory is not
        // used, although the repository and countries are still rebuilt on each onCreate.
        val viewModel : UserProfileSettingsViewModel = ViewModelProvider(this , factory)[UserProfileSettingsViewModel::class.java]

        setContent {
            AppSurface {
                ScaffoldWithTopBarBack(
                    title = "Profile",
                    content = { UserProfileSettingsScreen(viewModel = viewModel, context = this@UserProfileSettingsActivity) },
                    onBackPressed = { this@UserProfileSettingsActivity.onBackPressedDispatcher.onBackPressed() }
                )
            }
        }
        // Runs after the content is set, and does nothing when actionBarController is null.
        actionBarController?.update()
    }

}
