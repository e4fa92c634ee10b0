/*
 * Builds the vault feature's UI. onCreate creates the repositories, a network service and one
 * top-level view model, then hands them to a Compose tree made of AppSurface and a NavHost. The
 * graph has four string routes, with "Vault" as the start, plus "VaultHistory", "VaultDeposit" and
 * "Withdraw". Each route wraps its screen in a scaffold, and on the three secondary routes the
 * back action calls navigateUp. The deposit and withdraw routes read their query arguments from
 * the back stack entry and get a view model scoped to that entry. The same repository instances
 * are passed down through every builder, so all screens share them.
 */
package com.veldefen.ui.ouinexvault

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.veldefen.data.repository.OuinexVaultRepositoryImpl
import com.veldefen.data.repository.UserProfileSettingsRepositoryImpl
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import com.veldefen.ui.ouinexvault.composables.OuinexVaultScreen
import com.veldefen.ui.ouinexvault.deposit.DepositVaultViewModel
import com.veldefen.ui.ouinexvault.deposit.OuinexVaultDepositScreen
import com.veldefen.ui.ouinexvault.history.composables.OuinexVaultHistoryScreen
import com.veldefen.ui.ouinexvault.withdraw.WithdrawVaultViewModel
import com.veldefen.ui.ouinexvault.withdraw.components.WithdrawVaultScreen
import unnamed.AppSurface
import unnamed.CurrencyRepositoryImpl
import unnamed.EarnCardViewModel
import unnamed.NetworkService
import unnamed.ScaffoldWithTopBarBack
import unnamed.ServiceLocator2
import unnamed.Strings
import unnamed.WalletRepository
import unnamed.WithdrawVaultViewModelFactory

/**
 * The Compose builders live in the companion and take every dependency as a parameter, so none of
 * them reads activity instance state.
 */
class OuinexVaultActivity : BaseActivity() {

    companion object {
        /**
         * rememberNavController keeps one controller across recompositions of this composable. Any
         * navigate call made from the screens must use the route patterns registered in
         * buildVaultGraph.
         */
        @Composable
        fun buildVaultNavHost(
            model: OuinexVaultViewModel,
            vaultRepository: OuinexVaultRepositoryImpl,
            walletRepository: WalletRepository,
            currencyRepository: CurrencyRepositoryImpl,
            settingsRepository: UserProfileSettingsRepositoryImpl,
            networkService: NetworkService
        ) {
            val navController: NavHostController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = "Vault"
            ) {
                // The NavHost builder receiver is passed in as navGraphBuilder, so the graph can
                // be declared in an ordinary function outside the NavHost lambda.
                buildVaultGraph(
                    model = model,
                    navController = navController,
                    vaultRepository = vaultRepository,
                    walletRepository = walletRepository,
                    currencyRepository = currencyRepository,
                    settingsRepository = settingsRepository,
                    networkService = networkService,
                    navGraphBuilder = this
                )
            }
        }

        /**
         * This function is not composable itself; only the lambdas given to composable run during
         * composition. Each lambda receives an AnimatedContentScope as this, which is forwarded to
         * the route builders as scope.
         */
        private fun buildVaultGraph(
            model: OuinexVaultViewModel,
            navController: NavHostController,
            vaultRepository: OuinexVaultRepositoryImpl,
            walletRepository: WalletRepository,
            currencyRepository: CurrencyRepositoryImpl,
            settingsRepository: UserProfileSettingsRepositoryImpl,
            networkService: NetworkService,
            navGraphBuilder: NavGraphBuilder
        ) {
            with(navGraphBuilder) {
                // The start destination takes no arguments. It receives the view model built in
                // onCreate, so the same instance is reused every time this route is shown.
                composable(
                    route = "Vault"
                ) { backStackEntry ->
                    buildEarnScreen(model, navController, this, backStackEntry)
                }

                // History has no route arguments and needs only the vault repository besides the
                // controller.
                composable(
                    route = "VaultHistory"
                ) { backStackEntry ->
                    buildHistoryRoute(
                        navController = navController,
                        vaultRepository = vaultRepository,
                        scope = this,
                        backStackEntry = backStackEntry
                    )
                }

                // The vaultId value ends up in the back stack entry's arguments bundle, where
                // buildDepositRoute reads it by the same key.
                composable(
                    route = "VaultDeposit?vaultId={vaultId}",
                    arguments = listOf(
                        navArgument("vaultId") { type = NavType.StringType }
                    )
                ) { backStackEntry ->
                    buildDepositRoute(
                        walletRepository = walletRepository,
                        vaultRepository = vaultRepository,
                        currencyRepository = currencyRepository,
                        settingsRepository = settingsRepository,
                        networkService = networkService,
                        navController = navController,
                        scope = this,
                        backStackEntry = backStackEntry
                    )
                }

                // Withdraw route with vault and crypto arguments
                composable(
                    route = "Withdraw?vaultId={vaultId}&cryptoName={cryptoName}&cryptoSymbol={cryptoSymbol}",
                    arguments = listOf(
                        navArgument("vaultId") { type = NavType.StringType },
                        navArgument("cryptoName") { type = NavType.StringType },
                        navArgument("cryptoSymbol") { type = NavType.StringType }
                    )
                ) { backStackEntry ->
                    buildWithdrawRoute(
                        vaultRepository = vaultRepository,
                        currencyRepository = currencyRepository,
                        navController = navController,
                        scope = this,
                        backStackEntry = backStackEntry
                    )
                }
            }
        }

        /**
         * The title is the literal "Earn" rather than a string resource, and it is shown in the
         * logo scaffold, which has no back action.
         */
        @Composable
        private fun buildEarnScreen(
            model: OuinexVaultViewModel,
            navController: NavHostController,
            scope: AnimatedContentScope,
            entry: NavBackStackEntry
        ) {
            ScaffoldWithTopBarLogo(title = "Earn") {
                buildVaultScreenContent(model, navController)
            }
        }

        @Composable
        private fun buildVaultScreenContent(model: OuinexVaultViewModel, navController: NavHostController) {
            // The NavController is passed down so the vault screen can navigate to the other
            // routes registered in buildVaultGraph.
            OuinexVaultScreen(viewModel = model, navController = navController)
        }

        @Composable
        private fun buildHistoryRoute(
            navController: NavHostController,
            vaultRepository: OuinexVaultRepositoryImpl,
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            with(scope) {
                val title = stringResource(id = Strings.historyTitle)
                // remember keyed on navController keeps the same lambda instance across
                // recompositions, so the scaffold does not receive a new onBackPressed value each
                // time. A new lambda is built only if the controller itself changes.
                val onBack = remember(navController) { { navigateBackFromHistory(navController) } }
                ScaffoldWithTopBarBack(
                    title = title,
                    content = {
                        buildHistoryScreenContent(
                            vaultRepository = vaultRepository,
                            navController = navController
                        )
                    },
                    onBackPressed = onBack
                )
            }
        }

        @Composable
        private fun buildHistoryScreenContent(
            vaultRepository: OuinexVaultRepositoryImpl,
            navController: NavHostController
        ) {
            OuinexVaultHistoryScreen(vaultRepository, navController)
        }

        private fun navigateBackFromHistory(navController: NavHostController) {
            // Returns to whichever destination is below the history entry on this graph's back
            // stack.
            navController.navigateUp()
        }

        @Composable
        private fun buildDepositRoute(
            walletRepository: WalletRepository,
            vaultRepository: OuinexVaultRepositoryImpl,
            currencyRepository: CurrencyRepositoryImpl,
            settingsRepository: UserProfileSettingsRepositoryImpl,
            networkService: NetworkService,
            navController: NavHostController,
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            with(scope) {
                // A missing route argument falls back to an empty id
                val vaultId = backStackEntry.arguments?.getString("vaultId").orEmpty()
                // Scoped to the back stack entry so it survives recomposition and is cleared
                // when the entry is popped.
                val model: DepositVaultViewModel = ViewModelProvider(backStackEntry, object : ViewModelProvider.Factory {
                    // ViewModelProvider calls create only when the entry's ViewModelStore has no
                    // DepositVaultViewModel yet. On later recompositions a fresh anonymous factory
                    // is built but not used, and the stored instance is returned with the vaultId
                    // captured the first time. The unchecked cast is needed because create is
                    // generic in T while this factory always builds one fixed type.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = DepositVaultViewModel(
                        vaultRepository = vaultRepository,
                        currencyRepository = currencyRepository,
                        userProfileRepository = settingsRepository,
                        walletRepository = walletRepository,
                        vaultId = vaultId,
                        tokenRepository = networkService
                    ) as T
                })[DepositVaultViewModel::class.java]
                // The title is resolved inside composition, so it follows the current
                // configuration's locale.
                val title = stringResource(id = Strings.depositTitle)
                // Same keyed remember as the history route, so the back lambda stays stable across
                // recompositions.
                val onBack = remember(navController) { { navigateBackFromDeposit(navController) } }
                ScaffoldWithTopBarBack(
                    title = title,
                    content = {
                        buildDepositScreenContent(navController = navController, model = model)
                    },
                    onBackPressed = onBack
                )
            }
        }

        @Composable
        private fun buildDepositScreenContent(
            navController: NavHostController,
            model: DepositVaultViewModel
        ) {
            // The screen gets the entry-scoped model, so its state lasts for as long as this
            // deposit entry stays on the back stack.
            OuinexVaultDepositScreen(navController, model)
        }

        private fun navigateBackFromDeposit(navController: NavHostController) {
            navController.navigateUp()
        }

        @Composable
        private fun buildWithdrawRoute(
            vaultRepository: OuinexVaultRepositoryImpl,
            currencyRepository: CurrencyRepositoryImpl,
            navController: NavHostController,
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            with(scope) {
                // Each argument falls back to "" when the bundle or the key is absent, so the
                // factory always receives non-null strings. For example, a route carrying only
                // vaultId gives empty cryptoName and cryptoSymbol values.
                val vaultId = backStackEntry.arguments?.getString("vaultId").orEmpty()
                val cryptoName = backStackEntry.arguments?.getString("cryptoName").orEmpty()
                val cryptoSymbol = backStackEntry.arguments?.getString("cryptoSymbol").orEmpty()

                // A new factory object is built on every composition. As with deposit, it takes
                // effect only the first time the entry's store is asked for a
                // WithdrawVaultViewModel; after that the arguments captured at that point remain
                // in use.
                val factory = WithdrawVaultViewModelFactory(
                    vaultRepository = vaultRepository,
                    currencyRepository = currencyRepository,
                    vaultId = vaultId,
                    cryptoName = cryptoName,
                    cryptoSymbol = cryptoSymbol
                )
                // Scoped to the back stack entry so it survives recomposition
                val model: WithdrawVaultViewModel = ViewModelProvider(backStackEntry, factory)[WithdrawVaultViewModel::class.java]

                // Resolved during composition like the other titles.
                val title = stringResource(Strings.withdrawTitle)
                // Keyed remember keeps this back lambda stable, as on the other routes.
                val onBack = remember(navController) { { navigateBackFromWithdraw(navController) } }

                ScaffoldWithTopBarBack(
                    title = title,
                    content = {
                        buildWithdrawScreenContent(
                            model = model,
                            navController = navController
                        )
                    },
                    onBackPressed = onBack
                )
            }
        }

        @Composable
        private fun buildWithdrawScreenContent(
            model: WithdrawVaultViewModel,
            navController: NavHostController
        ) {
            // The view model and the controller are handed to the withdraw screen unchanged.
            WithdrawVaultScreen(viewModel = model, navController = navController)
        }

        private fun navigateBackFromWithdraw(navController: NavHostController) {
            navController.navigateUp()
        }

        /**
         * This is the root of the composition and is called once from setContent. AppSurface wraps
         * the whole NavHost, so every route draws inside it.
         */
        @Composable
        private fun buildVaultRootContent(
            model: OuinexVaultViewModel,
            vaultRepository: OuinexVaultRepositoryImpl,
            walletRepository: WalletRepository,
            currencyRepository: CurrencyRepositoryImpl,
            settingsRepository: UserProfileSettingsRepositoryImpl,
            networkService: NetworkService
        ) {
            AppSurface {
                buildVaultNavHost(
                    model = model,
                    vaultRepository = vaultRepository,
                    walletRepository = walletRepository,
                    currencyRepository = currencyRepository,
                    settingsRepository = settingsRepository,
                    networkService = networkService
                )
            }
        }
    }

    /**
     * All dependencies are created before setContent, and the content lambda captures them. After
     * that, the action bar controller is updated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application is not an AbstractBaseApplication,
        // so this activity only runs under that application type.
        val baseApp = application as AbstractBaseApplication
        val trading = baseApp.appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI

        // The one ServiceLocator2 object is passed to the vault repository, the currency
        // repository and the network service, so all three resolve their dependencies from the
        // same place.
        val serviceLocator = ServiceLocator2
        val vaultRepository = OuinexVaultRepositoryImpl(serviceLocator)
        val settingsRepository = UserProfileSettingsRepositoryImpl(applicationContext, baseApp)
        val walletRepository = baseApp.tradingRepository
        val currencyRepository = CurrencyRepositoryImpl(serviceLocator)
        // The !! throws NullPointerException when tradingRepository is null, before any UI is set.
        // After this line the local walletRepository is smart-cast to non-null, which lets it be
        // passed to OuinexVaultViewModel and the builders.
        val earnCardViewModel = EarnCardViewModel(walletRepository!!)
        val networkService = unnamed.NetworkService(serviceLocator)

        // The model is constructed directly rather than through ViewModelProvider, so a new one is
        // created on every onCreate, including after a configuration change. It is passed by
        // parameter to the "Vault" route.
        val model = OuinexVaultViewModel(
            vaultRepository = vaultRepository,
            currencyRepository = currencyRepository,
            walletRepository = walletRepository,
            earnViewModel = earnCardViewModel,
            tokenRepository = networkService
        )

        // The lambda captures the instances built above, so recomposition reuses them rather than
        // creating new repositories.
        setContent {
            buildVaultRootContent(
                model = model,
                vaultRepository = vaultRepository,
                walletRepository = walletRepository,
                currencyRepository = currencyRepository,
                settingsRepository = settingsRepository,
                networkService = networkService
            )
        }

        // This runs after the content is set; the ?. skips the update when the base class has no
        // controller.
        actionBarController?.update()
    }
}
