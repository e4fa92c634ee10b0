/*
 * Hosts the Ouinex token screen. onCreate checks the active trading API and builds the view model.
 * It then subscribes to the view model's intent LiveData, so navigation requests it posts start
 * activities here. Finally it sets the Compose content inside the app surface and logo scaffold.
 */
package com.veldefen.ui.ouinextoken

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.BaseApplication
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import unnamed.AppSurface
import unnamed.OuinexTokenScreen
import unnamed.NetworkService
import unnamed.ServiceLocator2
import unnamed.Strings

class OuinexTokenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast unless the active trading API is the Ouinex implementation
        val trading = (application as AbstractBaseApplication)
            .appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI
        // A fresh instance is built on every onCreate rather than retained, so its init fetch runs
        // again each time the activity is created.
        val viewModel = OuinexTokenViewModel(
            NetworkService(ServiceLocator2), applicationContext as BaseApplication
        )
        val observer: LiveData<Intent> = viewModel.intentLiveData
        // Tied to this activity's lifecycle, so posted intents are only started while it is
        // active.
        observer.observe(this) { startActivity(it) }
        setContent {
            AppSurface {
                ScaffoldWithTopBarLogo(
                    title = stringResource(id = Strings.ouinexTokenTitle)
                ) {
                    OuinexTokenScreen(
                        viewModel = viewModel
                    )
                }
            }
        }
        actionBarController?.update()
    }
}
