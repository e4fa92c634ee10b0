/*
 * Shows a margin balance screen and a deposit info screen in Compose, navigated between inside one
 * activity. onCreate builds both view models through an activity-owned ViewModelStore before
 * calling setContent. It then passes them down through AppSurface and a NavHost to each route.
 * Both routes get the same DepositViewModel instance, so deposit state set on the margin screen is
 * still there on the deposit info screen. onDestroy clears the store, which ends both view models.
 */
package com.veldefen.ui.margin

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.NavHost
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import com.veldefen.ui.margin.components.MarginBalanceScreen
import com.veldefen.ui.wallet.DepositViewModel
import unnamed.AppSurface
import unnamed.DepositInfoScreen
import unnamed.DepositRepository
import unnamed.AccountSecurityDelegate
import unnamed.AssetIdPrefs
import unnamed.CurrencyRepositoryImpl
import unnamed.DemoEnvironmentChecker
import unnamed.ServiceLocator2
import com.veldefen.ouinex.R

class MarginBalanceActivity : BaseActivity() {

    @Composable
    private fun contentWrapper(
        viewModel: MarginBalanceViewModel,
        depositViewModel: DepositViewModel
    ) {
        AppSurface {
            navHostContent(viewModel, depositViewModel)
        }
    }

    @Composable
    private fun navHostContent(
        viewModel: MarginBalanceViewModel,
        depositViewModel: DepositViewModel
    ) {
        // rememberNavController keeps one controller across recompositions, so the back stack
        // survives redraws of this content.
        val navController = rememberNavController()
        // The route strings here and in buildNavGraph must match exactly, or navigation to a route
        // fails at runtime.
        NavHost(
            navController = navController,
            startDestination = "Margin",
            builder = { buildNavGraph(viewModel, depositViewModel, navController) }
        )
    }

    private fun NavGraphBuilder.buildNavGraph(
        viewModel: MarginBalanceViewModel,
        depositViewModel: DepositViewModel,
        navController: NavHostController
    ) {
        // MarginBalanceScreen receives navController, so it can push "DepositInfo" onto the back
        // stack.
        composable("Margin") { marginComposable(viewModel, depositViewModel, navController) }
        composable("DepositInfo") { depositInfoComposable(depositViewModel, navController) }
    }

    @Composable
    private fun marginComposable(
        viewModel: MarginBalanceViewModel,
        depositViewModel: DepositViewModel,
        navController: NavHostController
    ) {
        ScaffoldWithTopBarLogo(stringResource(R.string.margin_balance_title)) {
            marginScreenContent(
                viewModel,
                depositViewModel,
                navController
            )
        }
    }

    @Composable
    private fun marginScreenContent(viewModel: MarginBalanceViewModel, depositViewModel: DepositViewModel, navController: NavHostController) {
        MarginBalanceScreen(viewModel, depositViewModel, navController)
    }

    @Composable
    private fun depositInfoComposable(
        viewModel: DepositViewModel,
        navController: NavHostController
    ) {
        DepositInfoScreen(viewModel, navController)
    }

    /**
     * The store belongs to this activity instance only, so each new instance starts with an empty
     * store.
     */
    private val screenViewModels = ViewModelStore()

    /**
     * The provider looks up the store by a key derived from T's class. It calls builder only when
     * no entry exists, so a second held call with the same T would return the first instance and
     * ignore its builder.
     */
    private inline fun <reified T : ViewModel> held(crossinline builder: () -> T): T =
        ViewModelProvider(screenViewModels, object : ViewModelProvider.Factory {
            // The cast holds because the provider only requests T::class.java, which is exactly
            // what builder returns.
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = builder() as VM
        })[T::class.java]

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts throw ClassCastException if the application or active API is of another type.
        val base = application as AbstractBaseApplication
        val ouinexApi = base.appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI
        // MODE_PRIVATE keeps the file to this app; every reader of "ouinex_prefs" shares the
        // same entries.
        val prefs = getSharedPreferences("ouinex_prefs", Context.MODE_PRIVATE)
        // Both view models are built directly here, so each onCreate, including after a
        // configuration change, starts them with fresh state; they are cleared in onDestroy.
        val viewModel = held {
            MarginBalanceViewModel(
                base.getTradingRepository(),
                AssetIdPrefs(prefs),
                DemoEnvironmentChecker(ouinexApi.tradingInfo),
                CurrencyRepositoryImpl(ServiceLocator2)
            )
        }

        // orEmpty turns a missing userInfo or user id into an empty string instead of null.
        val userUid = getAppInstance().getOuinexApi().getSessionOrThrow().userInfo?.getUserId().orEmpty()
        val depositRepository = DepositRepository(applicationContext, ServiceLocator2)
        val depositViewModel = held {
            DepositViewModel(
                repository = depositRepository,
                mfaRepository = AccountSecurityDelegate(base, this),
                verificationRepository = base.verificationRepository,
                userId = userUid
            )
        }

        // Content is set only after both view models exist, because the composables read them
        // immediately.
        setContent {
            contentWrapper(viewModel, depositViewModel)
        }

        actionBarController?.update()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear runs each view model's onCleared and empties the store once the activity is gone.
        screenViewModels.clear()
    }
}
