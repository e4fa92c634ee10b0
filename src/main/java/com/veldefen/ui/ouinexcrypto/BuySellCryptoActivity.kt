/*
 * Shows a buy/sell crypto screen inside a Compose navigation host with two routes: "BuySell" as
 * the start and "BuySellWebView". onCreate builds one OuinexQuickConvertViewModel from the service
 * locator and the application's verification repository. It then sets content that passes through
 * AppSurface, the NavHost and the route registration. Each route is wrapped in a scaffold with a
 * back bar, but the back actions differ. The start route hands back to the activity's dispatcher,
 * while the web view route pops the navigation stack. The quick convert screen receives the shared
 * model and the nav controller.
 */
package com.veldefen.ui.ouinexcrypto

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel
import unnamed.AppSurface
import unnamed.BuySellCryptoComposables
import unnamed.ComposableContent
import unnamed.CurrencyRepositoryImpl
import unnamed.ScaffoldWithTopBarBack
import unnamed.ServiceLocator2
import unnamed.Strings
import unnamed.quickConvertScreen

/**
 * Buy/Sell Crypto Activity.
 * Wraps QuickConvert screen with a top back bar.
 */
class BuySellCryptoActivity : BaseActivity() {

    @Composable
    private fun buildContent(
        application: AbstractBaseApplication,
        model: OuinexQuickConvertViewModel,
        activity: BuySellCryptoActivity,
    ) {
        AppSurface {
            navHostContent(application, model, activity)
        }
    }

    @Composable
    private fun navHostContent(
        application: AbstractBaseApplication,
        model: OuinexQuickConvertViewModel,
        activity: BuySellCryptoActivity,
    ) {
        val controller = rememberNavController()
        // The start destination string must match a route registered in registerDestinations, or
        // NavHost has no node to open.
        NavHost(navController = controller, startDestination = "BuySell") {
            registerDestinations(application, activity, model, controller)
    }
    }

    private fun NavGraphBuilder.registerDestinations(
        application: AbstractBaseApplication,
        activity: BuySellCryptoActivity,
        model: OuinexQuickConvertViewModel,
        controller: NavHostController,
    ) {
        composable("BuySell") {
            buySellScreen(application, activity, model, controller, this)
        }
        composable("BuySellWebView") {
            buySellWebViewScreen(controller, this)
        }
    }

    @Composable
    private fun buySellScreen(
        application: AbstractBaseApplication,
        activity: BuySellCryptoActivity,
        model: OuinexQuickConvertViewModel,
        controller: NavHostController,
        scope: AnimatedContentScope,
    ) {
        // The flag starts false, refresh is invoked on the application's verification repository,
        // and the value handed to the quick convert screen is then true. These steps run again
        // each time this destination recomposes.
        var kycUrl = false
        application.verificationRepository.refresh()
        kycUrl = true
        val title = stringResource(Strings.buySellTitle)
        ScaffoldWithTopBarBack(
            title = title,
            onBackPressed = { goBack(activity) },
            content = { quickConvertContent(model, controller, kycUrl) },
        )
    }

    @Composable
    private fun quickConvertContent(
        model: OuinexQuickConvertViewModel,
        controller: NavHostController,
        kycUrl: Boolean,
    ) {
        quickConvertScreen(model, controller, kycUrl)
    }

    /**
     * Going through the dispatcher lets any registered back callbacks run before the default
     * action of leaving the activity.
     */
    private fun goBack(activity: BuySellCryptoActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    @Composable
    private fun buySellWebViewScreen(
        controller: NavHostController,
        scope: AnimatedContentScope,
    ) {
        val title = stringResource(Strings.buySellTitle)
        ScaffoldWithTopBarBack(
            title = title,
            onBackPressed = { navigateBack(controller) },
            content = { ComposableContent(BuySellCryptoComposables.webViewLambda) },
        )
    }

    /**
     * navigateUp pops the web view back to the "BuySell" destination, so the user stays inside
     * this activity.
     */
    private fun navigateBack(controller: NavHostController) {
        controller.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application as AbstractBaseApplication

        // The !! operators make onCreate throw a NullPointerException if the withdrawal service or
        // the verification repository is null. The model is constructed directly rather than
        // through a ViewModelProvider, so every onCreate, including after rotation, makes a fresh
        // instance.
        val model = OuinexQuickConvertViewModel(
            convertService = ServiceLocator2.getWithdrawalService()!!,
            currencyRepository = CurrencyRepositoryImpl(ServiceLocator2),
            kycStateStore = application.verificationRepository!!,
        )
        setContent { buildContent(application, model, this) }
        // The ?. skips hiding when there is no controller; each route draws its own top bar
        // through the scaffold.
        actionBarController?.hide()
    }
}
