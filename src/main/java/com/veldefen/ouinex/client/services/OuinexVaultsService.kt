package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexPollSubscriptionsManager
import com.veldefen.ouinex.utils.doBlocking
import unnamed.Clock
import unnamed.CreateVaultDepositMutation
import unnamed.CreateVaultWithdrawalMutation
import unnamed.CurrencyPresets
import unnamed.DefaultCurrencyQuery
import unnamed.InputType
import unnamed.MarginCurrencyList
import unnamed.MessageFactory2
import unnamed.Subscription2
import unnamed.VaultsAccountsQuery
import unnamed.VaultsQuery
import unnamed.VaultsBalanceQuery
import unnamed.VaultsTransactionsQuery

/**
 * Ouinex Vaults service adapting multiple operations to a common interface.
 *
 * @property graphqlExecutor The GraphQL executor to use for queries and mutations.
 * @property vaultBalanceSubscriptionsManager The subscription manager for vault balance updates.
 */
internal class OuinexVaultsService(
	private val graphqlExecutor: OuinexGraphqlExecutor,
	private val vaultBalanceSubscriptionsManager: OuinexPollSubscriptionsManager.ManagerVariantD,
): MessageFactory2 {
	/**
	 * The extractors receive the untyped response data cast to the operation's Data type. They
	 * return null when the response or any field on the path is null.
	 */
	companion object {
		private fun extractCurrencyId(data: DefaultCurrencyQuery.Data?): String? {
			// Extract the currency ID or null
			return data?.currency?.id
		}

		private fun extractVaultList(data: VaultsQuery.Data?): List<VaultsQuery.EnabledVault>? {
			// Extract the vault list or null
			return data?.enabledVaults as List<VaultsQuery.EnabledVault>?
		}

		private fun extractAccounts(data: VaultsAccountsQuery.Data?): List<VaultsAccountsQuery.VaultsAccount>? {
			// Extract the accounts or null
			return data?.vaults_accounts as List<VaultsAccountsQuery.VaultsAccount>?
		}

		private fun extractTransactions(data: VaultsTransactionsQuery.Data?): List<VaultsTransactionsQuery.Vaults_transaction>? {
			// Extract the transactions or null
			return data?.vaultsTransactions as List<VaultsTransactionsQuery.Vaults_transaction>?
		}

		private fun pollBalance(service: OuinexVaultsService): OuinexResult<*> {
			// Perform a blocking poll executed fetch operation
			return doBlocking {
				// Passing null makes every poll look up the default currency again before querying
				// balance details, so each poll costs two queries and follows any change to the
				// user's default.
				service.doFetchBalance(currencyId = null)
			}
		}

		private fun releaseSubscription(service: OuinexVaultsService, subscription: Subscription2) {
			// Release the specified subscription from the balance subscriptions manager
			service.vaultBalanceSubscriptionsManager.removeSubscription(subscription)
		}

		private fun extractDepositId(data: CreateVaultDepositMutation.Data?): String? {
			// Extract the deposit ID or null
			return data?.create_vault_deposit?.data?.account_transaction_id
		}

		/**
		 * The withdrawal ID is read from the nested data as the vault transaction ID, unlike the
		 * deposit, which is read from the deposit object.
		 */
		private fun extractWithdrawalId(data: CreateVaultWithdrawalMutation.WithdrawalData?): String? {
			// Extract the withdrawal ID or null
			return data?.createVaultWithdrawal?.data?.vaultTransactionId
		}

		private fun extractInterest(data: InputType.Data?): Double? {
			// Extract the interest or null
			return data?.estimatedInterest
		}

		/**
		 * Null response data yields null balance details instead of an error, so the caller gets
		 * whatever result the executor builds from null data.
		 */
		private fun buildBalance(quoteCurrencyId: String, data: VaultsBalanceQuery.Data?): MarginCurrencyList? {
			// Build the balance details to return using the query result data
			if (data != null) {
				val totalUserBalanceQuoted = data.vaultsTotalUserBalanceQuoted
				val totalSum = data.vaultsTransactionsTotalSum
				val totalAll = totalSum.total
				val totalDeposit = totalSum.deposits
				val totalWithdraw = totalSum.withdrawals
				val totalInterest = totalSum.interest
				// Accounts with no vault or no interest rate are skipped. For example, rates 0.02
				// and 0.04 plus one account without a vault average to 0.03. The empty fallback
				// keeps the result at 0.0, because average() of an empty list is NaN.
				val vaults = data.vaultsAccounts
				// Average the vault interest rates, using zero when none are available
				val averageInterest = vaults
					.mapNotNull { it.vault?.annualRatePercent }
					.ifEmpty { listOf(0.0) }
					.average()
				// The timestamp is taken when each response is built, not when the request was
				// sent, and the quote currency ID is stored so the caller knows which currency the
				// totals are in.
				val balanceDetails = MarginCurrencyList(
					totalUserBalanceQuoted,
					totalAll,
					totalDeposit,
					totalWithdraw,
					totalInterest,
					averageInterest,
					Clock.now(),
					quoteCurrencyId
				)
				return balanceDetails
			}
			return null
		}
	}

	/**
	 * Executes operation to fetch latest balance details using the given quoted currency ID.
	 *
	 * @param currencyId The quoted currency ID to use for the balance fetch and update.
	 */
	private suspend fun doFetchBalance(currencyId: String?): OuinexResult<*> {
		// Check for a quote currency ID
		return if (currencyId != null) {
			// Use the quote currency ID for the balance fetch
			queryBalanceDetails(quoteCurrencyId = currencyId)
		}
		else {
			// Retrieve the default user's quote currency ID for use
			val result = queryBalance()
			return when (result) {
				is OuinexResult.SuccessResult<*> -> {
					// A null currency ID from the default currency query falls back to the USD
					// preset, so a user without a default still gets balance details.
					val quoteCurrencyId = result.data as String? ?: CurrencyPresets.usdCurrency.currencyId
					queryBalanceDetails(quoteCurrencyId = quoteCurrencyId.toString())
				}
				is OuinexResult.ErrorResult<*> -> {
					// When the default currency lookup fails, the balance details query is never
					// sent, and its errors and connection ID are passed on in a new error result.
					OuinexResult.ofErrors<Any?>(result.errors, result.connectionId)
				}
			}
		}
	}

	/**
	 * Queries the user's default quoted currency ID to use for building balance details in their current context.
	 */
	private suspend fun queryBalance(): OuinexResult<*> {
		// Create a GraphQL query to fetch a user currency ID to use as default
		val query = DefaultCurrencyQuery()
		// Execute the GraphQL query against the server to receive a user currency ID
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> extractCurrencyId(data as DefaultCurrencyQuery.Data?) }
		)
		return result
	}

	/**
	 * Queries the list of active vaults available using the given currencies or not.
	 *
	 * @param withCurrencies Should the associated currencies be retrieved also.
	 */
	private suspend fun queryVaults(withCurrencies: Boolean): OuinexResult<*> {
		// Create a GraphQL query to fetch the list of vaults available
		val query = VaultsQuery(withCurrencies)
		// Execute the GraphQL query against the server to receive the list of vaults
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> extractVaultList(data as VaultsQuery.Data?) }
		)
		return result
	}

	/**
	 * Queries the list of active vault accounts available using the given quoted currency ID.
	 *
	 * @param quoteCurrencyId The quoted currency ID to use for building balance details.
	 * @param withVaults Should the attached vaults be retrieved also.
	 */
	private suspend fun queryVaultsAccounts(quoteCurrencyId: String, withVaults: Boolean): OuinexResult<*> {
		// Create a GraphQL query to fetch the list of vaults accounts associated with this user
		val query = VaultsAccountsQuery(quoteCurrencyId, withVaults)
		// Execute the GraphQL query against the server to receive the list of vault accounts
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> extractAccounts(data as VaultsAccountsQuery.Data?) }
		)
		return result
	}

	/**
	 * Queries the list of active vault transactions available.
	 */
	private suspend fun queryVaultsTransactions(): OuinexResult<*> {
		// Create a GraphQL query to fetch the list of vault transactions associated with this user
		val query = VaultsTransactionsQuery()
		// Execute the GraphQL query against the server to receive the list of vault transactions
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> extractTransactions(data as VaultsTransactionsQuery.Data?) }
		)
		return result
	}

	/**
	 * Creates a vault deposit transaction with the Ouinex server, using the specified amount and vault ID.
	 *
	 * @param amount The deposit amount to be used for the transaction.
	 * @param vaultId The vault id in which the deposit needs to be made.
	 * @return The deposit transaction ID from the server response.
	 */
	private suspend fun doCreateDeposit(amount: Double, vaultId: String): OuinexResult<*> {
		// Create a mutation to generate a deposit with amount and vaultId
		val mutation = CreateVaultDepositMutation(amount, vaultId)
		// Execute the mutation against the server to generate the vault deposit
		val result = graphqlExecutor.executeMutation(
			server = OuinexGraphqlServer.PRIMARY,
			mutation = mutation,
			mapper = { data: Any? -> extractDepositId(data as CreateVaultDepositMutation.Data?) }
		)
		return result
	}

	/**
	 * Creates a vault withdrawal transaction with the Ouinex server, using the specified amount and vault ID.
	 *
	 * @param amount The withdrawal amount to be used for the transaction.
	 * @param vaultId The vault id in which the withdrawal needs to be made.
	 * @return The withdrawal transaction ID from the server response.
	 */
	private suspend fun doCreateWithdrawal(amount: Double, vaultId: String): OuinexResult<*> {
		// Create a mutation to generate a withdrawal with amount and vaultId
		val mutation = CreateVaultWithdrawalMutation(amount, vaultId)
		// Execute the mutation against the server to generate the vault withdrawal
		val result = graphqlExecutor.executeMutation(
			server = OuinexGraphqlServer.PRIMARY,
			mutation = mutation,
			mapper = { data: Any? -> extractWithdrawalId(data as CreateVaultWithdrawalMutation.WithdrawalData?) }
		)
		return result
	}

	/**
	 * Estimates the expected interest for the specified amount and vault ID over a given duration.
	 *
	 * @param amount The amount to be used for the estimation.
	 * @param vaultId The vault id in which the deposit needs to be made.
	 * @param duration The duration for which the interest is to be calculated.
	 * @return The estimated interest amount.
	 */
	private suspend fun doEstimateInterest(amount: Double, vaultId: String, duration: Int): OuinexResult<*> {
		// Create a query with calculation inputs to estimate return on investment
		val query = InputType(
			amount = amount,
			id = vaultId,
			duration = duration
		)
		// Execute the query against the server to receive the estimated interest
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> extractInterest(data as InputType.Data?) }
		)
		return result
	}

	/**
	 * Queries the vault balance details using the given quoted currency ID.
	 *
	 * @param quoteCurrencyId The quoted currency ID to use for the balance query.
	 */
	private suspend fun queryBalanceDetails(quoteCurrencyId: String): OuinexResult<*> {
		// Create a GraphQL query to fetch the balance details to use as default
		val query = VaultsBalanceQuery(quoteCurrencyId)
		// Execute the GraphQL query against the server to receive the balance details
		val result = graphqlExecutor.executeQuery(
			server = OuinexGraphqlServer.PRIMARY,
			query = query,
			mapper = { data: Any? -> buildBalance(quoteCurrencyId, data as VaultsBalanceQuery.Data?) }
		)
		return result
	}

	/**
	 * Both lambdas capture this service. Polling runs the default-currency balance fetch, and
	 * releasing removes this same poller from the manager, so the returned subscription must be
	 * the instance that was registered.
	 */
	override fun monitorBalance(callback: (OuinexResult<*>) -> Unit): Subscription2 {
		// Create a poll to continuously update the balance details being watched
		val poller: Subscription2 = Subscription2.VaultBalanceSubscription(
			{ OuinexVaultsService.pollBalance(this) },
			{ OuinexVaultsService.releaseSubscription(this, it as Subscription2) }
		)
		// The poller is registered together with the callback before it is returned, so the caller
		// can release it through the subscription.
		vaultBalanceSubscriptionsManager.addSubscription(poller, callback)
		return poller
	}

	/**
	 * A null quote currency ID triggers the default currency lookup. A non-null one goes straight
	 * to the balance details query.
	 */
	override fun fetchBalance(quoteCurrencyId: String?): OuinexResult<*> = doBlocking {
		// Perform the fetch operation to get latest balance details
		doFetchBalance(currencyId = quoteCurrencyId)
	}

	/**
	 * Amount, vault ID and duration are passed unchanged, and the estimated interest is the result
	 * data, or null when absent.
	 */
	override fun estimateInterest(amount: Double, forVaultId: String, duration: Int): OuinexResult<*> = doBlocking {
		// Estimate interest to generate using the vault ID entered, duration and amount to use
		val vaultId = forVaultId.toString()
		doEstimateInterest(amount, vaultId, duration)
	}

	/**
	 * The result data is the new deposit ID, or null when the response carries none.
	 */
	override fun createDeposit(amount: Double, toVaultId: String): OuinexResult<*> = doBlocking {
		// Create a deposit transaction using the vault ID entered and amount to use
		val vaultId = toVaultId.toString()
		doCreateDeposit(amount, vaultId)
	}

	/**
	 * The accounts flag only controls whether the attached vaults are requested with each account.
	 */
	override fun fetchVaultsAccounts(withQuoteCurrencyId: String, accounts: Boolean): OuinexResult<*> = doBlocking {
		// Perform a fetch operation to receive the vault accounts into the result data
		val quoteCurrencyId = withQuoteCurrencyId.toString()
		queryVaultsAccounts(quoteCurrencyId = quoteCurrencyId, withVaults = accounts)
	}

	/**
	 * The result data is the withdrawal transaction ID, or null when the response carries none.
	 */
	override fun createWithdrawal(amount: Double, fromVaultId: String): OuinexResult<*> = doBlocking {
		// Create a withdrawal transaction using the vault ID entered and amount to use
		val vaultId = fromVaultId.toString()
		doCreateWithdrawal(amount, vaultId)
	}

	/**
	 * The currencies flag only controls whether the associated currencies are requested with each
	 * vault.
	 */
	override fun fetchVaults(currencies: Boolean): OuinexResult<*> = doBlocking {
		// Perform a fetch operation to receive the list of active vaults into the result data
		queryVaults(withCurrencies = currencies)
	}

	/**
	 * The result data is the list of vault transactions, or null when the response has none.
	 */
	override fun fetchVaultsTransactions(): OuinexResult<*> = doBlocking {
		// Perform a fetch operation to receive the list of vault transactions into the result data
		queryVaultsTransactions()
	}
}
