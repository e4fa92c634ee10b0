/*
 * Builds the dashboard's repositories and view models by hand in onCreate, from the application
 * object, shared preferences and ServiceLocator2, then hosts them in a Compose navigation graph
 * whose start destination is "Dashboard". Control passes from setContent through DashboardRoot and
 * DashboardNavHost to buildNavGraph, which returns the builder lambda that registers every route.
 * When that lambda runs, it creates the deposit, withdraw, margin and vault view models once, and
 * several routes share each of them. Only DashboardViewModel and WithdrawVaultViewModel come from
 * a ViewModelProvider; the rest are plain objects held by the lambdas that capture them.
 */
package com.veldefen.ui.dashboard_compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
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
import com.veldefen.data.repository.WithdrawRepository
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.BaseApplication
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import com.veldefen.ui.margin.MarginBalanceViewModel
import com.veldefen.ui.margin.components.MarginBalanceScreen
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel
import com.veldefen.ui.ouinextoken.OuinexTokenViewModel
import com.veldefen.ui.ouinexvault.OuinexVaultViewModel
import com.veldefen.ui.ouinexvault.composables.OuinexVaultScreen
import com.veldefen.ui.ouinexvault.deposit.DepositVaultViewModel
import com.veldefen.ui.ouinexvault.deposit.OuinexVaultDepositScreen
import com.veldefen.ui.ouinexvault.history.composables.OuinexVaultHistoryScreen
import com.veldefen.ui.ouinexvault.withdraw.WithdrawVaultViewModel
import com.veldefen.ui.ouinexvault.withdraw.components.WithdrawVaultScreen
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel
import com.veldefen.ui.wallet.DepositScreen
import com.veldefen.ui.wallet.DepositViewModel
import com.veldefen.ui.wallet.WalletViewModel
import com.veldefen.ui.wallet.WithdrawScreen
import com.veldefen.ui.wallet.WithdrawViewModel
import com.veldefen.ui.wallet.withdrawInfoScreen
import unnamed.AccountSecurityDelegate
import unnamed.AddressBookViewModel
import unnamed.AppPreferences2
import unnamed.AppSurface
import unnamed.AssetIdPrefs
import unnamed.CryptoAddressBookActions
import unnamed.CurrencyRepositoryImpl
import unnamed.DashboardViewModelFactory
import unnamed.DemoEnvironmentChecker
import unnamed.DepositRepository
import unnamed.EarnCardViewModel
import unnamed.FiatAddressBookActions
import unnamed.MarginViewModel
import unnamed.NetworkService
import unnamed.ScaffoldWithTopBarBack
import unnamed.ServiceLocator2
import unnamed.Strings
import unnamed.OuinexTokenRepository
import unnamed.WalletRepository
import unnamed.WithdrawVaultViewModelFactory
import unnamed.DashboardScreen
import unnamed.HistoryScreen
import unnamed.DepositInfoScreen

/**
 * Single activity for the dashboard flow; every destination is a composable route inside it, so
 * moving between screens goes through the NavHostController and never starts another activity.
 */
class OuinexDashboardActivity : BaseActivity() {

    /**
     * Order matters: super.onCreate runs first, then every dependency is built before setContent,
     * because the composition captures them. The action bar update comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application object is not an AbstractBaseApplication,
        // so the activity cannot start under any other application class.
        val base = application as AbstractBaseApplication
        // The cast fails fast when the trading API is not the Ouinex implementation
        val api = base.appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI

        // One trading repository is shared by the wallet, margin and earn view models here, and is
        // passed down to the nav graph for the history, margin and vault routes.
        val walletRepository = base.getTradingRepository()
        // This NetworkService instance serves as the token view model's repository and, through
        // the tokenRepository alias below, is the value handed to DashboardRoot.
        val networkServiceCompat = NetworkService(ServiceLocator2)
        // Wraps the app-private "ouinex_prefs" preferences file. The same instance reaches
        // WalletViewModel and, later, MarginBalanceViewModel as its favoritesRepository.
        val assetIdPrefs: AssetIdPrefs = AssetIdPrefs(
            getSharedPreferences("ouinex_prefs", MODE_PRIVATE)
        )
        // This compiles only because NetworkService is a subtype of OuinexTokenRepository. No new
        // object is created; it is the same instance built above.
        val tokenRepository: OuinexTokenRepository = networkServiceCompat
        // The only use of the cast trading API is to supply tradingInfo to this checker. The
        // checker is shared by the wallet, dashboard and margin view models.
        val demoEnvChecker = DemoEnvironmentChecker(api.tradingInfo)

        // One currency repository is shared by the wallet, quick-convert, withdraw, margin, vault,
        // deposit-vault and withdraw-vault view models.
        val currencyRepository = CurrencyRepositoryImpl(ServiceLocator2)

        // WalletViewModel with all 4 deps
        val walletVm = WalletViewModel(walletRepository, assetIdPrefs, demoEnvChecker, currencyRepository)

        // Launch the intents emitted by the token view model
        val ouinexTokenVm = OuinexTokenViewModel(
            repository = networkServiceCompat,
            baseApplication = applicationContext as BaseApplication
        )
        // Observing with the activity as lifecycle owner delivers intents only while the activity
        // is at least started, and the observer is removed on destroy. Each emitted Intent opens a
        // new activity from this one.
        ouinexTokenVm.intentLiveData.observe(this) { i ->
            startActivity(i)
        }

        // The margin and earn view models here feed only the dashboard factory. buildNavGraph
        // builds its own MarginBalanceViewModel and EarnCardViewModel for its routes.
        val marginVm = MarginViewModel(walletRepository)
        val earnCardVm = EarnCardViewModel(walletRepository)
        // This takes the conversions service of ServiceLocator2. The token view model takes the NetworkService
        // built on ServiceLocator2 above.
        val quickConvertVm = OuinexQuickConvertViewModel(ServiceLocator2.getWithdrawalService()!!, currencyRepository, base.verificationRepository)
        // Takes both the application and this activity. The same delegate instance goes to the
        // dashboard factory and, through DashboardRoot, to the deposit and withdraw view models as
        // their mfaRepository.
        val accountDelegate = AccountSecurityDelegate(base, this)

        // Dashboard ViewModel (uses factory)
        val dashFactory = DashboardViewModelFactory(
            walletVm,
            ouinexTokenVm,
            base.verificationRepository,
            demoEnvChecker,
            marginVm,
            earnCardVm,
            quickConvertVm,
            accountDelegate
        )
        // The provider is scoped to this activity's ViewModelStore, so the factory runs only when
        // no DashboardViewModel is stored yet. After a configuration change, the stored instance
        // comes back, still holding the sub-view-models from the first onCreate, while the ones
        // just built above are only passed to the factory.
        val dashboardVm = ViewModelProvider(this, dashFactory)[DashboardViewModel::class.java]


        // ---- AddressBook ViewModels ----
        val wallet = base.appSession.userAccount
        // Both action objects below share this one preferences object, which is built for the
        // current user account.
        val prefs = AppPreferences2(this, wallet)

        val cryptoActions = CryptoAddressBookActions(prefs)
        val fiatActions   = FiatAddressBookActions(prefs)

        // Crypto and fiat view models share this repository. The WithdrawInfo route later builds a
        // separate AddressBookRepositoryImpl of its own.
        val repo = AddressBookRepositoryImpl(ServiceLocator2)

        val cryptoVm = CryptoAddressBookViewModel(repo, cryptoActions)
        val fiatVm   = FiatAddressBookViewModel(repo, fiatActions)

        // Combines the crypto and fiat address-book view models into one object. Its only consumer
        // is WithdrawViewModel, inside the nav graph.
        val fiftyFiftyAddressBookViewModel = AddressBookViewModel(
            cryptoVm,
            fiatVm
        )
        // The final argument is positional after named ones. Kotlin accepts this only because base
        // is the last parameter of DashboardRoot, so reordering those parameters breaks this call.
        setContent {
            DashboardRoot(
                model = dashboardVm,
                activity = this,
                accountDelegate = accountDelegate,
                tokenRepository = tokenRepository,
                currencyRepo =  currencyRepository,
                addressBookViewModel = fiftyFiftyAddressBookViewModel,
                walletRepository = walletRepository,
                assetIdPrefs = assetIdPrefs,
                demoEnvironmentChecker = demoEnvChecker,
                base
            )
        }

        // Runs after the content is set. It is skipped silently when actionBarController is null.
        actionBarController?.update()
    }

    /**
     * Adds no state of its own: it applies the AppSurface wrapper and forwards every dependency
     * unchanged to DashboardNavHost.
     */
    @Composable
    private fun DashboardRoot(
        model: DashboardViewModel,
        activity: OuinexDashboardActivity,
        accountDelegate: AccountSecurityDelegate,
        tokenRepository: OuinexTokenRepository,
        currencyRepo: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository,
        assetIdPrefs: AssetIdPrefs,
        demoEnvironmentChecker: DemoEnvironmentChecker,
        base: AbstractBaseApplication
    ) {
        AppSurface{
            DashboardNavHost(
                            model = model,
                            activity = activity,
                            accountSecurityDelegate = accountDelegate,
                            tokenRepository = tokenRepository,
                            currencyRepository = currencyRepo,
                            addressBookViewModel = addressBookViewModel,
                            walletRepository = walletRepository,
                            assetIdPrefs = assetIdPrefs,
                            demoEnvChecker = demoEnvironmentChecker,
                abstractBaseApplication = base
            )

        }

    }

    /**
     * Owns the navigation controller. Every route receives the same controller, so navigate and
     * navigateUp calls from any screen act on one back stack.
     */
    @Composable
    private fun DashboardNavHost(
        model: DashboardViewModel,
        activity: OuinexDashboardActivity,
        accountSecurityDelegate: AccountSecurityDelegate,
        tokenRepository: OuinexTokenRepository,
        currencyRepository: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository,
        assetIdPrefs: AssetIdPrefs,
        demoEnvChecker: DemoEnvironmentChecker,
        abstractBaseApplication: AbstractBaseApplication
    ) {
        // rememberNavController keeps the same controller, and therefore the back stack, across
        // recompositions of this function.
        val nav = rememberNavController()
        // The builder lambda is remembered with the controller and all dependencies as keys. A new
        // lambda, and so a new set of route view models whenever it runs, is produced only when
        // one of those keys changes identity.
        NavHost(
            navController = nav,
            startDestination = "Dashboard",
            builder = remember(
                nav,
                model,
                activity,
                accountSecurityDelegate,
                tokenRepository,
                currencyRepository,
                addressBookViewModel,
                walletRepository,
                assetIdPrefs,
                demoEnvChecker,
                abstractBaseApplication
            ) {
                // Calling buildNavGraph creates nothing yet. It only returns the lambda; the
                // repositories and view models inside are built when NavHost invokes it on a
                // NavGraphBuilder.
                buildNavGraph(
                    nav = nav,
                    model = model,
                    activity = activity,
                    accountSecurityDelegate = accountSecurityDelegate,
                    tokenRepository = tokenRepository,
                    currencyRepository = currencyRepository,
                    addressBookViewModel = addressBookViewModel,
                    walletRepository = walletRepository,
                    assetIdPrefs = assetIdPrefs,
                    demoEnvChecker = demoEnvChecker,
                    abstractBaseApplication = abstractBaseApplication
                )
            }

        )
    }

    /**
     * Not composable: the returned lambda registers destinations and builds shared objects in
     * declaration order. depositVm serves Deposit, DepositInfo, History and Margin. withdrawVm
     * serves History, Withdraw and WithdrawInfo. vaultRepo serves all four vault routes. The
     * deposit userId falls back to "" when the session has no userInfo or no id. The onCreate
     * tokenRepository is accepted here, but the vault routes use a NetworkService built inside
     * this lambda.
     */
    private fun buildNavGraph(
        nav: NavHostController,
        model: DashboardViewModel,
        activity: OuinexDashboardActivity,
        accountSecurityDelegate: AccountSecurityDelegate,
        tokenRepository: OuinexTokenRepository,
        currencyRepository: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository,
        assetIdPrefs: AssetIdPrefs,
        demoEnvChecker: DemoEnvironmentChecker,
        abstractBaseApplication: AbstractBaseApplication
    ): (NavGraphBuilder.() -> Unit) = {

        composable("Dashboard") {
            // The only route with no back action. It shows the logo top bar and the
            // DashboardViewModel that was created through the activity's ViewModelProvider.
            DashboardScaffoldRoute(nav, model)
        }

        // ---- Deposit ----
        val userIdString = activity.getAppInstance().getOuinexApi().getSessionOrThrow().userInfo?.getUserId() ?: ""

        val depositRepository = DepositRepository(activity.applicationContext,ServiceLocator2)
        val depositVm = DepositViewModel(
            repository = depositRepository,
            mfaRepository = accountSecurityDelegate,
            verificationRepository = abstractBaseApplication.verificationRepository,
            userId = userIdString
        )

        composable("Deposit") { DepositRoute(depositVm, nav) }
        composable("DepositInfo") { DepositInfoRoute(depositVm, nav) }

        // ---- History + Withdraw ----
        val withdrawRepository = WithdrawRepository(activity.applicationContext,ServiceLocator2)
        val withdrawVm = WithdrawViewModel(
            repository = withdrawRepository,
            mfaRepository = accountSecurityDelegate,
            currencyRepository = currencyRepository,
            verificationRepository = abstractBaseApplication.verificationRepository,
            addressBookViewModel = addressBookViewModel
        )

        composable("History") {
            // History receives the same depositVm and withdrawVm instances as the Deposit and
            // Withdraw routes, not copies.
            TransactionHistoryRoute(
                walletRepository,
                depositVm,
                withdrawVm,
                nav
            )
        }
        composable("Withdraw") { WithdrawRoute(withdrawVm, nav) }

        val cryptoAddressRepository = AddressBookRepositoryImpl(ServiceLocator2)
        composable("WithdrawInfo") {
            // This route's repository is the one built just above in the graph, a different
            // instance from the repository inside addressBookViewModel.
            WithdrawInfoRoute(withdrawVm, cryptoAddressRepository, nav)
        }

        val marginVM = MarginBalanceViewModel(
            walletRepository = walletRepository,
            favoritesRepository = assetIdPrefs,
            appRepository = demoEnvChecker,
            currencyRepository = currencyRepository
        )

        composable("Margin") {

            // Margin reuses the Deposit routes' depositVm. Its MarginBalanceViewModel takes
            // assetIdPrefs as favoritesRepository and demoEnvChecker as appRepository.
            MarginBalanceRoute(nav, marginVM, depositVm)
        }


        // Vault repository and VM
        val vaultRepo = OuinexVaultRepositoryImpl(ServiceLocator2)
        val userRepository = UserProfileSettingsRepositoryImpl(activity.applicationContext,abstractBaseApplication)
        val earnCardViewModel = EarnCardViewModel(walletRepository)
        val networkService = NetworkService(ServiceLocator2)

        // Vault ViewModel (use shared repository)
        val vaultVm = OuinexVaultViewModel(
            vaultRepository = vaultRepo,
            currencyRepository = currencyRepository,
            walletRepository = walletRepository,
            earnViewModel = earnCardViewModel,
            tokenRepository = networkService
        )

        // Vault Screen
        composable("Vault") { VaultRoute(nav, vaultVm) }

        // Vault History (pass same repo)
        composable("VaultHistory") { VaultHistoryRoute(nav, vaultRepo) }

        composable(
            route = "VaultDeposit?vaultId={vaultId}",
            arguments = listOf(
                navArgument("vaultId") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val vaultId = backStackEntry.arguments?.getString("vaultId") ?: ""
            // A missing vaultId reaches DepositVaultRoute as "". For example, navigating to
            // "VaultDeposit" with no query gives vaultId = "". The networkService passed here is
            // the instance built inside this graph.
            DepositVaultRoute(walletRepository,vaultRepo, currencyRepository,userRepository,networkService,nav, vaultId)
        }


        composable(
            route = "Withdraw?vaultId={vaultId}&cryptoName={cryptoName}&cryptoSymbol={cryptoSymbol}",
            arguments = listOf(
                navArgument("vaultId") { type = NavType.StringType },
                navArgument("cryptoName") { type = NavType.StringType },
                navArgument("cryptoSymbol") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            WithdrawVaultRoute(vaultRepo, currencyRepository, nav, backStackEntry)
        }



    }


    // ---------- Composables as individual routes ----------
    @Composable
    private fun AnimatedContentScope.DashboardScaffoldRoute(
        nav: NavHostController,
        model: DashboardViewModel
    ) {
        // Unlike the other wrapped routes, this scaffold has a logo and no onBackPressed, so
        // system back is the only way out of the start destination.
        ScaffoldWithTopBarLogo(
            title = stringResource(Strings.dashboardTitle)
        ) {
            DashboardBody(nav, model)
        }
    }

    @Composable
    private fun DashboardBody(
        nav: NavHostController,
        model: DashboardViewModel
    ) {
        DashboardScreen(nav, model)
    }

    /**
     * Shares the DepositViewModel instance with DepositInfoRoute, History and Margin.
     */
    @Composable
    private fun AnimatedContentScope.DepositRoute(
        model: DepositViewModel,
        nav: NavHostController
    ) {
        DepositScreen(model, nav)
    }

    @Composable
    private fun AnimatedContentScope.DepositInfoRoute(
        model: DepositViewModel,
        nav: NavHostController
    ) {
        DepositInfoScreen(model, nav)
    }

    @Composable
    private fun AnimatedContentScope.TransactionHistoryRoute(
        walletRepository: WalletRepository,
        depositVm: DepositViewModel,
        withdrawVm: WithdrawViewModel,
        nav: NavHostController
    ) {
        // Passes the shared wallet repository alongside both view models, so this screen reads
        // data from both sources.
        HistoryScreen(
            walletRepository = walletRepository,
            depositViewModel = depositVm,
            withdrawViewModel = withdrawVm,
            navController = nav
        )
    }

    @Composable
    private fun AnimatedContentScope.WithdrawRoute(
        model: WithdrawViewModel,
        nav: NavHostController
    ) {
        WithdrawScreen(model, nav)
    }

    /**
     * The address-book repository is passed to the screen directly rather than through
     * WithdrawViewModel.
     */
    @Composable
    private fun AnimatedContentScope.WithdrawInfoRoute(
        model: WithdrawViewModel,
        repo: AddressBookRepositoryImpl,
        nav: NavHostController
    ) {
        withdrawInfoScreen(model, repo, nav)
    }


    @Composable
    private fun AnimatedContentScope.MarginBalanceRoute(
        nav: NavHostController,
        marginVM: MarginBalanceViewModel,
        depositViewModel: DepositViewModel
    ) {
        // navigateUp pops this destination and returns to whichever route sits below it on the
        // shared back stack.
        ScaffoldWithTopBarBack(
            title = stringResource(Strings.marginTitle),
            content = {
                MarginBalanceContent(marginVM,depositViewModel,nav )
            },
            onBackPressed = { nav.navigateUp() }
        )
    }

    @Composable
    private fun MarginBalanceContent(
        marginVM: MarginBalanceViewModel,
        depositViewModel: DepositViewModel,
        nav: NavHostController
    ) {

        MarginBalanceScreen(
            marginVM,
            depositViewModel,
            nav
        )

    }

    @Composable
    private fun AnimatedContentScope.VaultRoute(
        nav: NavHostController,
        vaultVm: OuinexVaultViewModel
    ) {
        // The title is a fixed literal here, while the other back-bar routes look theirs up
        // through Strings.
        ScaffoldWithTopBarBack(
            title = "Earn",
            content = {
                VaultContent(vm = vaultVm, nav = nav)
            },
            onBackPressed = {nav.navigateUp()}
        )
    }


    @Composable
    private fun VaultContent(
        vm: OuinexVaultViewModel,
        nav: NavHostController
    ) {
        // Pass nav for navigation.
        OuinexVaultScreen(viewModel = vm, navController = nav)
    }

    @Composable
    private fun AnimatedContentScope.DepositVaultRoute(
        walletRepository: WalletRepository,
        vaultRepository: OuinexVaultRepositoryImpl,
        currencyRepository: CurrencyRepositoryImpl,
        userSettingsRepository: UserProfileSettingsRepositoryImpl,
        networkService: NetworkService,
        nav: NavHostController,
        vaultId: String
    ) {
        // remember keyed on vaultId builds a new DepositVaultViewModel only when the id changes
        // during composition. It is not held in a ViewModelStore, so the route leaving and
        // re-entering composition also builds a fresh one. Opening vault "a", going back, then
        // opening "a" again gives two separate instances.
        val depositVaultViewModel = remember(vaultId) {
            DepositVaultViewModel(
                vaultRepository = vaultRepository,
                currencyRepository = currencyRepository,
                userProfileRepository = userSettingsRepository,
                walletRepository = walletRepository,
                vaultId = vaultId,
                tokenRepository = networkService
            )
        }

        ScaffoldWithTopBarBack(
            title = stringResource(Strings.depositVaultTitle),
            content = {
                DepositVaultContent(
                    vm = depositVaultViewModel,
                    nav = nav
                )
            },
            onBackPressed = {nav.navigateUp()}
        )
    }

    @Composable
    private fun DepositVaultContent(
        vm: DepositVaultViewModel,
        nav: NavHostController
    ) {
        OuinexVaultDepositScreen (
            viewModel = vm,
            navController = nav
        )

    }


    /**
     * Reads its arguments from the back-stack entry itself instead of taking them as parameters,
     * unlike DepositVaultRoute.
     */
    @Composable
    private fun AnimatedContentScope.WithdrawVaultRoute(
        vaultRepository: OuinexVaultRepositoryImpl,
        currencyRepository: CurrencyRepositoryImpl,
        nav: NavHostController,
        backStackEntry: NavBackStackEntry
    ) {
        // orEmpty turns a missing argument into "". For example, "Withdraw?vaultId=7" leaves
        // cryptoName and cryptoSymbol empty.
        val vaultId = backStackEntry.arguments?.getString("vaultId").orEmpty()
        val cryptoName = backStackEntry.arguments?.getString("cryptoName").orEmpty()
        val cryptoSymbol = backStackEntry.arguments?.getString("cryptoSymbol").orEmpty()

        // A new factory object is made on every recomposition, but the provider below uses it only
        // when no WithdrawVaultViewModel exists yet for this entry.
        val factory = WithdrawVaultViewModelFactory(
            vaultRepository = vaultRepository,
            currencyRepository = currencyRepository,
            vaultId = vaultId,
            cryptoName = cryptoName,
            cryptoSymbol = cryptoSymbol
        )

        // Scoped to the back-stack entry: the same view model is returned while the entry stays on
        // the stack, and it is cleared when the entry is popped. Later argument values cannot
        // reach an instance that already exists.
        val withdrawVaultViewModel =
            ViewModelProvider(backStackEntry, factory)[WithdrawVaultViewModel::class.java]


        ScaffoldWithTopBarBack(
            title = stringResource(Strings.withdrawVaultTitle),
            content = {
                WithdrawVaultContent(
                    withdrawVaultViewModel = withdrawVaultViewModel,
                    nav = nav
                )
            },
            onBackPressed = {
                nav.navigateUp()
            }
        )

    }

    @Composable
    private fun AnimatedContentScope.WithdrawVaultContent(
        withdrawVaultViewModel: WithdrawVaultViewModel,
        nav: NavHostController
    ) {
        // Forwards only the view model and controller. All vault, currency and argument data
        // reaches the screen through the view model.
        WithdrawVaultScreen(
            withdrawVaultViewModel,
            nav
        )
    }

    @Composable
    private fun AnimatedContentScope.VaultHistoryRoute(nav: NavHostController,
                                                       vaultRepo: OuinexVaultRepositoryImpl) {
        // Unlike the other vault routes, history gets no view model. The shared vaultRepo is
        // passed straight down.
        ScaffoldWithTopBarBack(
            title = stringResource(Strings.vaultHistoryTitle),
            content = {
                VaultHistoryContent(vaultRepository = vaultRepo, nav = nav)
            },
            onBackPressed = { nav.navigateUp() }
        )
    }

    @Composable
    private fun VaultHistoryContent(vaultRepository: OuinexVaultRepositoryImpl, nav: NavHostController) {
        // The screen takes the repository itself and the navigation controller, with no view model
        // in between.
        OuinexVaultHistoryScreen(repository = vaultRepository,
            navController = nav)
    }
}
