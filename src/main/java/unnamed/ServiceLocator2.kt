/*
 * Keeps the app's service objects in one place. Each public field can be assigned to override a
 * service. When a field is null, its getter falls back to the matching service from the current
 * session's client. That lookup runs getter, then getSession, then getTradingApi, and the trading
 * API is read from the application context on every call. Account flows differ: getAccountService
 * falls back to DefaultAccountService, which forwards each registration, confirmation and password
 * call, with its callbacks, to the trading API.
 */
package unnamed

import android.content.Context
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseApplication

object ServiceLocator2 {

    @JvmField var orderService: ExchangeTradingApi? = null
    @JvmField var portfolioService: ClientMessageFactory? = null
    @JvmField var tradeService: RequestResponseHolder? = null
    @JvmField var watchlistService: WatchlistService? = null
    @JvmField var quoteService: MessageSource? = null
    @JvmField var marketService: BillingDataApi? = null
    @JvmField var statementService: MessageFactory2? = null
    @JvmField var settingsService: CurrencyRateService? = null
    @JvmField var notificationService: KycMessages? = null
    @JvmField var alertService: PaymentMessageFactory? = null
    @JvmField var fundingService: FundingService? = null
    /**
     * Unlike the other slots, leaving accountService null does not make its getter return null;
     * getAccountService supplies a DefaultAccountService instead.
     */
    @JvmField var accountService: AccountService? = null
    @JvmField var depositService: MessageFactory? = null
    @JvmField var withdrawalService: TradingRequests? = null
    @JvmField var transferService: MessageProvider? = null

    /**
     * Returns null when either the trading API or the session is null, and any getter whose field
     * is unset then returns null too. Because the session is fetched again on every call, a
     * changed session is seen by the next getter call.
     */
    fun getSession(): OuinexSession? {
        return getTradingApi()?.getSessionOrThrow()
    }

    // Each getter returns the assigned service if set, otherwise the current session client's one (not cached)
    fun getFundingService(): FundingService? {
        return fundingService ?: getSession()?.client?.getCurrenciesService()
    }

    fun getWatchlistService(): WatchlistService? {
        return watchlistService ?: getSession()?.client?.getSecurityService()
    }

    fun getQuoteService(): MessageSource? {
        return quoteService ?: getSession()?.client?.getTokenService()
    }


    fun getOrderService(): ExchangeTradingApi? {
        return orderService ?: getSession()?.client?.getOrdersService()
    }

    fun getPortfolioService(): ClientMessageFactory? {
        return portfolioService ?: getSession()?.client?.getNotificationsService()
    }

    fun getTradeService(): RequestResponseHolder? {
        return tradeService ?: getSession()?.client?.getReferralsService()
    }


    fun getStatementService(): MessageFactory2? {
        return statementService ?: getSession()?.client?.getVaultsService()
    }


    fun getNotificationService(): KycMessages? {
        return notificationService ?: getSession()?.client?.getKycService()
    }

    fun getTransferService(): MessageProvider? {
        return transferService ?: getSession()?.client?.getCountriesService()
    }

    fun getWithdrawalService(): TradingRequests? {
        return withdrawalService ?: getSession()?.client?.getConversionsService()
    }

    fun getDepositService(): MessageFactory? {
        return depositService ?: getSession()?.client?.getInstrumentsService()
    }

    fun getMarketService(): BillingDataApi? {
        return marketService ?: getSession()?.client?.getUserService()
    }

    fun getAlertService(): PaymentMessageFactory? {
        return alertService ?: getSession()?.client?.getPaymentsService()
    }

    /**
     * Never returns null: when no override is set, a new DefaultAccountService is created on every
     * call. It holds no state, so separate instances behave the same.
     */
    fun getAccountService(): AccountService {
        return accountService ?: DefaultAccountService()
    }

    /**
     * Looks up the trading API at the moment each account call is made. If getTradingApi returns
     * null, the call does nothing and no callback runs, so a caller waiting on onSuccess or
     * onError never hears back.
     */
    class DefaultAccountService : AccountService {
        override fun registerAccount(
            appContext: Context,
            username: String,
            password: String,
            email: String,
            firstName: String,
            lastName: String,
            dateOfBirth: String,
            countryOfResidence: String,
            phoneNumber: String,
            marketingAgreement: Boolean,
            onSuccess: () -> Unit,
            onConfirmRequired: (String) -> Unit,
            onError: (String) -> Unit
        ) {
            // The username parameter is not part of this request. The data object is built
            // positionally, so the argument order must match its constructor; swapped strings
            // would still compile but send the wrong fields.
            getTradingApi()?.registerIndividualUser(
                appContext,
                OuinexIndividualRegistrationData(
                    firstName,
                    lastName,
                    email,
                    dateOfBirth,
                    countryOfResidence,
                    phoneNumber,
                    password,
                    true
                ),
                onSuccess,
                onConfirmRequired,
                onError
            )
        }

        override fun sendConfirmationCode(
            appContext: Context,
            username: String,
            onCodeSent: (String) -> Unit,
            onError: (String) -> Unit
        ) {
            // Passes the username to confirmSignUpVerification; onCodeSent receives whatever
            // string the API hands back.
            getTradingApi()?.confirmSignUpVerification(appContext, username, onCodeSent, onError)
        }

        override fun registerCompany(
            appContext: Context,
            company: String,
            firstName: String,
            lastName: String,
            countryOfIncorporation: String,
            email: String,
            phoneNumber: String,
            additionalInfo: String,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            // CorporateRegistrationData takes its seven strings positionally, so reordering them
            // here compiles but sends mismatched fields. This flow has only success and error
            // callbacks.
            getTradingApi()?.registerCorporateUser(
                appContext,
                CorporateRegistrationData(
                    company,
                    firstName,
                    lastName,
                    countryOfIncorporation,
                    email,
                    phoneNumber,
                    additionalInfo
                ),
                onSuccess,
                onError
            )
        }

        override fun resetPassword(
            appContext: Context,
            username: String,
            confirmationCode: String,
            newPassword: String,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            // Passes the code and new password straight through; no validation of either happens
            // here.
            getTradingApi()?.resetPassword(
                appContext,
                username,
                confirmationCode,
                newPassword,
                onSuccess,
                onError
            )
        }

        override fun requestPasswordReset(
            appContext: Context,
            email: String,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            // Carried out by resendVerificationEmail for the given email.
            getTradingApi()?.resendVerificationEmail(appContext, email, onSuccess, onError)
        }

        override fun confirmPasswordReset(
            appContext: Context,
            email: String,
            confirmationCode: String,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            // Carried out by confirmSignUp with the email and code.
            getTradingApi()?.confirmSignUp(
                appContext,
                email,
                confirmationCode,
                onSuccess,
                onError
            )
        }
    }

    /**
     * Reads the API from the application on every call rather than caching it. The as cast throws
     * ClassCastException if the application context is not a BaseApplication.
     */
    fun getTradingApi(): OuinexTradingAPI? =
        (AbstractBaseApplication.appContext.applicationContext as BaseApplication).getOuinexApi()

    fun getSettingsService(): CurrencyRateService? {
        return settingsService ?: getSession()?.client?.getWalletsService()
    }
}
