/*
 * Builds the address book screen by hand from one preferences object tied to the session's user
 * account. Separate crypto and fiat action sets sit on top of that object, and a single repository
 * is shared by both list view models. The two view models are wrapped in one AddressBookViewModel
 * and passed, together with the same repository, to the Compose content.
 */
package com.veldefen.ui.ouinexsettings.addressbook

import android.os.Bundle
import androidx.activity.compose.setContent
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel
import unnamed.AddressBookContent
import unnamed.AddressBookViewModel
import unnamed.AppPreferences2
import unnamed.AppSurface
import unnamed.CryptoAddressBookActions
import unnamed.FiatAddressBookActions
import unnamed.ServiceLocator2

class AddressBookActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application is not an AbstractBaseApplication.
        val application = application as AbstractBaseApplication

        // The cast fails early if the active trading API is not the Ouinex one
        val ouinexTradingApi =
            application.appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI

        // Both action sets share this preferences instance, backed by the session's user
        // account.
        val appPreferences = AppPreferences2(this, application.appSession.userAccount)

        val cryptoActions = CryptoAddressBookActions(appPreferences)
        val fiatActions = FiatAddressBookActions(appPreferences)

        val repository = AddressBookRepositoryImpl(ServiceLocator2)

        // Created directly rather than through a ViewModelProvider, so every call to onCreate,
        // including one after a configuration change, builds fresh instances.
        val cryptoViewModel = CryptoAddressBookViewModel(repository, cryptoActions)
        val fiatViewModel = FiatAddressBookViewModel(repository, fiatActions)

        val viewModel = AddressBookViewModel(cryptoViewModel, fiatViewModel)

        setContent {
            AppSurface {
                AddressBookContent(
                    onBackDispatcher = onBackPressedDispatcher,
                    viewModel = viewModel,
                    repository = repository,
                )
            }
        }

        // Runs after setContent; the safe call skips the update when there is no action bar
        // controller.
        actionBarController?.update()
    }

}
