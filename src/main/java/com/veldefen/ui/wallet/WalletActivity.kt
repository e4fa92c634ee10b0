/*
 * Hosts the wallet's Compose navigation graph. onCreate gathers the repositories, the demo-account
 * checker, the security delegate and a combined crypto/fiat address book view model. It hands them
 * through setWalletContent and buildWalletNavHost to addWalletDestinations, which registers seven
 * routes starting at Dashboard. One DepositViewModel and one WithdrawViewModel are built there and
 * captured by every route that takes them, so those screens read and write the same state.
 * kycStateStore, walletRepository and isDemoAccount arrive nullable but are forced non-null with
 * !! while the graph is built, so each must be present by then.
 */
package com.veldefen.ui.wallet

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import com.veldefen.data.repository.WithdrawRepository
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel

import unnamed.AccountSecurityDelegate
import unnamed.AddressBookViewModel
import unnamed.AppPreferences2
import unnamed.AppSurface
import unnamed.AssetIdPrefs
import unnamed.CryptoAddressBookActions
import unnamed.CurrencyRepositoryImpl
import unnamed.DemoEnvironmentChecker
import unnamed.DepositRepository
import unnamed.FiatAddressBookActions
import unnamed.HistoryTransactionDetailsScreen
import unnamed.KycStateStore
import unnamed.ServiceLocator2
import unnamed.WalletRepository
import unnamed.WalletScreen
import unnamed.HistoryScreen
import unnamed.DepositInfoScreen

class WalletActivity : BaseActivity() {

    /**
     * Renders the start destination with the shared wallet, deposit and withdraw view models, so
     * balances and pending operations come from the same instances the other routes use.
     */
    @Composable
    private fun showDashboard(
        walletVM: WalletViewModel,
        depositViewModel: DepositViewModel,
        withdrawViewModel: WithdrawViewModel,
        navController: NavHostController,
        entry: NavBackStackEntry,
    ) {
        WalletScreen(walletVM, depositViewModel, withdrawViewModel, navController)
    }

    @Composable
    private fun setWalletContent(
        activity: WalletActivity,
        accountSecurityDelegate: AccountSecurityDelegate,
        kycStateStore: KycStateStore?,
        withdrawRepository: WithdrawRepository,
        currencyRepository: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository?,
        isDemoAccount: DemoEnvironmentChecker?,
    ) {
        // AppSurface wraps the whole navigation host, so every destination is drawn inside the
        // same surface.
        AppSurface {
            buildWalletNavHost(
                activity,
                accountSecurityDelegate,
                kycStateStore,
                withdrawRepository,
                currencyRepository,
                addressBookViewModel,
                walletRepository,
                isDemoAccount,
            )
        }
    }

    @Composable
    private fun buildWalletNavHost(
        activity: WalletActivity,
        accountSecurityDelegate: AccountSecurityDelegate,
        kycStateStore: KycStateStore?,
        withdrawRepository: WithdrawRepository,
        currencyRepository: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository?,
        isDemoAccount: DemoEnvironmentChecker?,
    ) {
        // rememberNavController keeps one controller, and with it the back stack, across
        // recompositions; every route receives this same controller to navigate with.
        val navController = rememberNavController()
        // The start destination string must match a route registered in addWalletDestinations,
        // otherwise NavHost cannot resolve where to begin.
        NavHost(navController = navController, startDestination = "Dashboard") {
            addWalletDestinations(
                activity,
                accountSecurityDelegate,
                kycStateStore,
                withdrawRepository,
                currencyRepository,
                addressBookViewModel,
                walletRepository,
                isDemoAccount,
                navController,
            )
        }
    }

    /**
     * Registers each route on the graph and builds the view models the routes share. Routes are
     * plain strings, so screens must navigate with exactly these names, for example
     * navigate("Withdraw").
     */
    private fun NavGraphBuilder.addWalletDestinations(
        activity: WalletActivity,
        accountSecurityDelegate: AccountSecurityDelegate,
        kycStateStore: KycStateStore?,
        withdrawRepository: WithdrawRepository,
        currencyRepository: CurrencyRepositoryImpl,
        addressBookViewModel: AddressBookViewModel,
        walletRepository: WalletRepository?,
        isDemoAccount: DemoEnvironmentChecker?,
        navController: NavHostController,
    ) {
        // If userInfo is null the id is null, and the deposit view model then receives an empty
        // string instead of a user id.
        val userId =
            activity.getAppInstance().getOuinexApi().getSessionOrThrow().userInfo?.getUserId()
        val depositRepository = DepositRepository(activity.applicationContext, ServiceLocator2)
        // kycStateStore!! throws NullPointerException here when the verification repository was
        // null, before any route has been registered.
        val depositViewModel =
            DepositViewModel(depositRepository, accountSecurityDelegate, kycStateStore!!, userId ?: "")
        composable("Deposit") { entry ->
            showDeposit(depositViewModel, navController, entry)
        }
        composable("DepositInfo") { entry ->
            showDepositInfo(depositViewModel, navController, entry)
        }
        // Built once and captured by History, Withdraw, WithdrawInfo and Dashboard, so all of
        // these screens see the same withdrawal state.
        val withdrawViewModel =
            WithdrawViewModel(
                withdrawRepository,
                accountSecurityDelegate,
                currencyRepository,
                kycStateStore,
                addressBookViewModel,
            )
        composable("History") { entry ->
            showTransactionHistory(walletRepository, depositViewModel, withdrawViewModel, navController, entry)
        }
        // The {id} placeholder is parsed as a string argument: navigating to HistoryInfo/42 stores
        // "42" under id, which showHistoryInfo then reads.
        composable(
            "HistoryInfo/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
        ) { entry ->
            showHistoryInfo(walletRepository, navController, entry)
        }
        composable("Withdraw") { entry ->
            showWithdraw(withdrawViewModel, navController, entry)
        }
        // This is a separate AddressBookRepositoryImpl instance from the one created in onCreate,
        // and it is handed only to the withdraw info screen.
        val addressBookRepository = AddressBookRepositoryImpl(ServiceLocator2)
        composable("WithdrawInfo") { entry ->
            showWithdrawInfo(withdrawViewModel, addressBookRepository, navController, entry)
        }
        // Asset id preferences are kept in the ouinex_prefs file opened in MODE_PRIVATE, so only
        // this app can read it.
        val assetIdPrefs = AssetIdPrefs(activity.getSharedPreferences("ouinex_prefs", MODE_PRIVATE))
        // walletRepository and isDemoAccount are forced non-null here; if either is null this
        // throws before Dashboard is registered.
        val walletViewModel = WalletViewModel(walletRepository!!, assetIdPrefs, isDemoAccount!!, currencyRepository)
        composable("Dashboard") { entry ->
            showDashboard(walletViewModel, depositViewModel, withdrawViewModel, navController, entry)
        }
    }

    @Composable
    private fun showDeposit(
        depositVM: DepositViewModel,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        DepositScreen(depositVM, navController)
    }

    @Composable
    private fun showDepositInfo(
        depositVM: DepositViewModel,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        DepositInfoScreen(depositVM, navController)
    }

    @Composable
    private fun showTransactionHistory(
        walletRepository: WalletRepository?,
        depositViewModel: DepositViewModel,
        withdrawViewModel: WithdrawViewModel,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        // walletRepository is forced non-null again at render time, so a null repository fails
        // when History is shown.
        HistoryScreen(walletRepository!!, depositViewModel, withdrawViewModel, navController)
    }

    @Composable
    private fun showHistoryInfo(
        walletRepository: WalletRepository?,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        // The route declares id, so the argument is expected to be present; if it is missing, or
        // walletRepository is null, !! throws.
        val txId = e.arguments?.getString("id")!!
        HistoryTransactionDetailsScreen(navController, walletRepository!!, txId)
    }

    @Composable
    private fun showWithdraw(
        withdrawVM: WithdrawViewModel,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        WithdrawScreen(withdrawVM, navController)
    }

    @Composable
    private fun showWithdrawInfo(
        withdrawVM: WithdrawViewModel,
        addressBookRepository: AddressBookRepositoryImpl,
        navController: NavHostController,
        e: NavBackStackEntry,
    ) {
        withdrawInfoScreen(withdrawVM, addressBookRepository, navController)
    }

    /**
     * Builds every dependency before setContent, so the composition only receives ready instances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val base = application as AbstractBaseApplication
        // The cast throws ClassCastException if the active session's API is not an
        // OuinexTradingAPI.
        val api = base.getAppSession().getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI
        val walletRepo = base.getTradingRepository()
        val isDemoAccount = DemoEnvironmentChecker(api.tradingInfo)
        val withdrawRepo = WithdrawRepository(applicationContext, ServiceLocator2)
        val accountSecurityDelegate = AccountSecurityDelegate(base, this)
        val currencyRepositoryImpl = CurrencyRepositoryImpl(ServiceLocator2)
        val kycStateStore = base.getVerificationRepository()
        val prefs =
            AppPreferences2(this, base.getAppSession().getUserAccount())
        // The crypto and fiat actions share one preferences object, and both view models below
        // share one repository.
        val cryptoActions = CryptoAddressBookActions(prefs)
        val fiatActions = FiatAddressBookActions(prefs)
        val repo = AddressBookRepositoryImpl(ServiceLocator2)
        val cryptoAddressBookViewModel = CryptoAddressBookViewModel(repo, cryptoActions)
        val fiatAddressBookViewModel = FiatAddressBookViewModel(repo, fiatActions)
        // The combined address book view model is passed on to WithdrawViewModel when the graph is
        // built.
        val addressBookViewModel = AddressBookViewModel(cryptoAddressBookViewModel, fiatAddressBookViewModel)

        setContent {
            setWalletContent(
                activity = this,
                accountSecurityDelegate = accountSecurityDelegate,
                kycStateStore = kycStateStore,
                withdrawRepository = withdrawRepo,
                currencyRepository = currencyRepositoryImpl,
                addressBookViewModel = addressBookViewModel,
                walletRepository = walletRepo,
                isDemoAccount = isDemoAccount,
            )
        }
        // actionBarController is nullable; when it is null, no update happens.
        actionBarController?.update()
    }
}
