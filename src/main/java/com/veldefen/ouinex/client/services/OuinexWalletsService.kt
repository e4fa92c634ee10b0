/*
 * Exposes wallet operations (balance polling, account listing, deposit addresses, balance history
 * and crypto withdrawals) as blocking overrides that wrap suspend functions with doBlocking. Each
 * suspend function builds one GraphQL query or mutation, runs it on the primary server through the
 * executor, and maps the response data down to a single field, which is null when the data is
 * null. Balance lookup chains calls: doFetchBalance resolves the default currency id when no quote
 * currency is given, then fetchAccountsAndComputeBalance lists accounts and sums them into one
 * timestamped point. An error from an earlier step is returned as a new error result with the same
 * errors and connection id, and later steps do not run.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexPollSubscriptionsManager
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference
import com.veldefen.ouinex.model.service1.type.PortfolioHistoryInterval
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CreateWithdrawalCryptoMutation
import unnamed.DefaultCurrencyQuery
import unnamed.CurrencyPresets
import unnamed.CurrencyRateService
import unnamed.DepositAddressCryptoQuery
import unnamed.Option
import unnamed.PortfolioHistoryQuery
import unnamed.PriceHistoryPoint
import unnamed.Subscription2
import unnamed.Clock
import unnamed.TradingAccountsQuery

/**
 * Subscriptions created by monitorBalance are registered with and removed from
 * walletBalanceSubscriptionsManager.
 */
class OuinexWalletsService(
    val graphqlExecutor: OuinexGraphqlExecutor,
    val walletBalanceSubscriptionsManager: OuinexPollSubscriptionsManager.ManagerVariantB,
    val walletAccountsSubscriptionsManager: OuinexPollSubscriptionsManager.ManagerVariantC
) : CurrencyRateService {

    /**
     * The subscription gets a fetch lambda that calls doFetchBalance with both ids null, so each
     * fetch first resolves the default currency, and a removal lambda that unregisters it from the
     * balance manager. It is added with the callback before being returned.
     */
    override fun monitorBalance(callback: (OuinexResult<*>) -> Unit): Subscription2 =
        Subscription2.WalletBalanceSubscription(
            { doBlocking { doFetchBalance(null, null) } },
            { subscription -> walletBalanceSubscriptionsManager.removeSubscription(subscription as Subscription2) }
        ).also { walletBalanceSubscriptionsManager.addSubscription(it, callback) }

    override fun fetchAccounts(
        withQuoteCurrencyId: String,
        hideZeroBalances: Boolean,
        currencyId: String?,
        forCurrency: Boolean
    ): OuinexResult<Any?> =
        doBlocking { fetchAccountsAsync(withQuoteCurrencyId, hideZeroBalances, currencyId, forCurrency) }

    override fun fetchDepositAddressCrypto(forCurrencyId: String, andPaymentRouteId: String): OuinexResult<Any?> =
        doBlocking { getCryptoDepositAddress(forCurrencyId, andPaymentRouteId) }

    override fun fetchBalance(quoteCurrencyId: String?, forCurrencyId: String?): OuinexResult<Any?> =
        doBlocking { doFetchBalance(quoteCurrencyId, forCurrencyId) }

    /**
     * The interval is rebuilt from its raw value before it is passed to the history query.
     */
    override fun fetchBalances(withQuoteCurrencyId: String, interval: PortfolioHistoryInterval): OuinexResult<Any?> =
        doBlocking { fetchBalanceHistory(withQuoteCurrencyId, PortfolioHistoryInterval.fromRawValue(interval.rawValue)) }

    override fun createCryptoWithdrawal(
        amount: Double,
        withCryptoAddress: String,
        paymentRouteId: String?,
        includeFees: Boolean?,
        preference: CryptoNetworkFeePreference?,
        comment: String?,
        mfaToken: String?
    ): OuinexResult<Any?> {
        // A missing fees choice is sent as "off"
        val feesToggle = when (includeFees) {
            true -> ToggleSwitch.on
            false, null -> ToggleSwitch.off
        }
        // A null preference stays null, so the mutation receives an absent option for it.
        val feePreference = preference?.let { CryptoNetworkFeePreference.fromRawValue(it.rawValue) }
        return doBlocking {
            executeCryptoWithdrawal(amount, withCryptoAddress, paymentRouteId, feesToggle, feePreference, comment, mfaToken)
        }
    }

    suspend fun executeCryptoWithdrawal(
        amount: Double,
        cryptoAddress: String,
        paymentRouteId: String?,
        feesToggle: ToggleSwitch,
        preference: CryptoNetworkFeePreference?,
        comment: String?,
        mfaToken: String?
    ): OuinexResult<Any?> {
        // Every nullable argument is wrapped with Option.fromNullable, and the unused optional
        // mutation slots are passed as Option.absent.
        val mfaSignature = Option.fromNullable(mfaToken)

        // Arguments are positional. Amount, address and route come first, then six absent slots,
        // the MFA token, the fees toggle, two more absent slots, the fee preference and the
        // comment. Reordering them would send values into the wrong mutation fields.
        val mutation = CreateWithdrawalCryptoMutation(
            amount,
            cryptoAddress,
            Option.fromNullable(paymentRouteId),
            Option.absent<Any>(),
            Option.absent<Any>(),
            Option.absent<Any>(),
            Option.absent<Any>(),
            Option.absent<Any>(),
            Option.absent<Any>(),
            mfaSignature,
            Option.fromNullable(feesToggle),
            Option.absent<Any>(),
            Option.absent<Any>(),
            Option.fromNullable(preference),
            Option.fromNullable(comment)
        )
        return graphqlExecutor.executeMutation(
            server = OuinexGraphqlServer.PRIMARY,
            mutation = mutation,
            mapper = { data: CreateWithdrawalCryptoMutation.Data? -> data?.create_withdrawal_crypto }
        )
    }

    suspend fun getCryptoDepositAddress(currencyId: String, paymentRouteId: String): OuinexResult<Any?> {
        val query = DepositAddressCryptoQuery(
            currencyId,
            paymentRouteId
        )
        return graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = query,
            mapper = { data: DepositAddressCryptoQuery.Data? -> data?.depositAddressCrypto }
        )
    }

    suspend fun fetchAccountsAsync(
        quoteCurrencyId: String,
        hideZeroBalances: Boolean,
        currencyId: String?,
        forCurrency: Boolean
    ): OuinexResult<Any?> {
        // The Boolean is turned into the ToggleSwitch the query expects, and a null currencyId
        // becomes an absent option.
        val query = TradingAccountsQuery(
            quoteCurrencyId,
            if (hideZeroBalances) ToggleSwitch.on else ToggleSwitch.off,
            Option.fromNullable(currencyId),
            forCurrency
        )
        return graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = query,
            mapper = { data: TradingAccountsQuery.Data? -> data?.accountsBalances }
        )
    }

    suspend fun doFetchBalance(quoteCurrencyId: String?, currencyId: String?): OuinexResult<Any?> {
        // With a quote currency, for example doFetchBalance("q1", null), the accounts are summed
        // at once. With null, fetchCurrencyId runs first, and its id, or the preset USD id when
        // that id is null, becomes the quote currency.
        return if (quoteCurrencyId != null) {
            fetchAccountsAndComputeBalance(quoteCurrencyId, currencyId)
        } else when (val currencyIdResult = fetchCurrencyId()) {
            // Falls back to the preset currency when the server returns none
            is OuinexResult.SuccessResult -> fetchAccountsAndComputeBalance(
                (currencyIdResult.data as String?) ?: CurrencyPresets.usdCurrency.currencyId,
                currencyId
            )
            is OuinexResult.ErrorResult -> OuinexResult.ofErrors(currencyIdResult.errors, currencyIdResult.connectionId)
        }
    }

    suspend fun fetchBalanceHistory(currencyId: String, interval: PortfolioHistoryInterval): OuinexResult<Any?> {
        // The time is whole seconds scaled to milliseconds and sent as a string. For example, 1000
        // seconds is sent as "1000000".
        val currentTimeMs = Clock.nowSeconds() * 1000
        val query = PortfolioHistoryQuery(
            currencyId,
            interval,
            currentTimeMs.toString()
        )
        // The raw history is cast without a check. Entries that do not have exactly two elements
        // are dropped, and [60000.0, 12.5] becomes a point with ms 60000, v 12.5 and this
        // currencyId as its source.
        return graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = query,
            mapper = { data: PortfolioHistoryQuery.Data? ->
                // Each history entry is a [time, value] pair
                (data?.portfolioHistory as List<List<Double>>?)?.filter { it.size == 2 }?.map { history ->
                    PriceHistoryPoint(
                        ms = history[0].toLong(),
                        v = history[1],
                        sourceId = currencyId
                    )
                }
            }
        )
    }

    /**
     * The success result carries the currency id, or null when the data or the currency is
     * missing. doFetchBalance handles that null.
     */
    suspend fun fetchCurrencyId(): OuinexResult<Any?> {
        val query = DefaultCurrencyQuery()
        return graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = query,
            mapper = { data: DefaultCurrencyQuery.Data? -> data?.currency?.id }
        )
    }

    suspend fun fetchAccountsAndComputeBalance(
        quoteCurrencyId: String,
        currencyId: String?
    ): OuinexResult<Any?> {
        // Zero balances are always included here, and forCurrency is always false.
        val accountsResult = fetchAccountsAsync(quoteCurrencyId, false, currencyId, false)
        return when (accountsResult) {
            is OuinexResult.SuccessResult -> {
                @Suppress("UNCHECKED_CAST")
                val accounts = accountsResult.data as List<TradingAccountsQuery.Accounts_balance>?
                val balanceTotal = accounts?.sumOf { it.free_balance_quoted ?: 0.0 } ?: 0.0
                // The point is stamped with the current time in milliseconds and tagged with the
                // quote currency, not with currencyId.
                OuinexResult.ofSuccess(
                    PriceHistoryPoint(
                        sourceId = quoteCurrencyId,
                        ms = Clock.nowSeconds() * 1000,
                        v = balanceTotal
                    ),
                    accountsResult.connectionId
                )
            }
            is OuinexResult.ErrorResult -> OuinexResult.ofErrors(accountsResult.errors, accountsResult.connectionId)
        }
    }
}
