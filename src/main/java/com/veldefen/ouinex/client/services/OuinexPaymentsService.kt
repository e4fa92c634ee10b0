/*
 * Serves payment limits, fees, routes, payment lists and fee estimates by sending GraphQL queries
 * and mutations through the shared graphqlExecutor. Each PaymentMessageFactory override first
 * prepares its arguments, then hands a matching suspend method to doBlocking, and the result of
 * that call becomes the return value. Each suspend method builds one generated message and sends
 * it to OuinexGraphqlServer.PRIMARY. It also passes a companion extractor that picks the one field
 * it needs from the response data. No state beyond the executor is held, so calls do not depend on
 * each other's order.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference
import com.veldefen.ouinex.model.service1.type.PaymentType
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CalculatePaymentsLimitsMutation
import unnamed.EstimatePaymentFeeMutation
import unnamed.EstimatePaymentFeeWithPreferenceMutation
import unnamed.PaymentMessageFactory
import unnamed.PaymentsFeesQuery
import unnamed.PaymentsLimitsQuery
import unnamed.PaymentsRoutesQuery
import unnamed.TransactionDto

/**
 * graphqlExecutor is public and marked JvmField, so Java callers see it as a plain field; every
 * query and mutation in this class goes through it.
 */
class OuinexPaymentsService(@JvmField val graphqlExecutor: OuinexGraphqlExecutor) : PaymentMessageFactory {

    // The arguments are copied before they are handed to the coroutine.
    override fun calculatePaymentsLimits(forCurrencyId: String, andNotionCurrencyId: String, forPaymentType: PaymentType) =
        run {
            val safeCurrencyId = "$forCurrencyId"
            val safeNotionCurrency = "$andNotionCurrencyId"
            // Rebuilds the type from its rawValue via valueOf before doBlocking runs, so any
            // failure in that lookup happens on the calling thread.
            val safePaymentType = PaymentType.valueOf(forPaymentType.rawValue)
            doBlocking { queryCalculatedLimits(safeCurrencyId, safeNotionCurrency, safePaymentType) }
        }

    /**
     * The Boolean is passed straight through with no preparation, unlike the String and enum
     * arguments in the other overrides.
     */
    override fun fetchPayments(include: Boolean) = doBlocking { queryPayments(include) }

    override fun fetchPaymentsRoutes(forCurrencyId: String) =
        run {
            val safeCurrencyId = "$forCurrencyId"
            doBlocking { queryPaymentRoutes(safeCurrencyId) }
        }

    override fun estimatePaymentFee(amount: Double, andPaymentType: PaymentType, usingPaymentRouteId: String, preference: CryptoNetworkFeePreference?) =
        run {
            val safePaymentType = PaymentType.valueOf(andPaymentType.rawValue)
            val safeRouteId = "$usingPaymentRouteId"
            // A null preference stays null here, which later selects the estimate mutation that
            // carries no preference.
            val safeFeePreference = preference?.let { CryptoNetworkFeePreference.valueOf(it.rawValue) }
            doBlocking { queryEstimatedFee(amount, safePaymentType, safeRouteId, safeFeePreference) }
        }

    override fun fetchPaymentsLimits(forCurrencyId: String, andLimitGroupId: String) =
        run {
            val safeCurrencyId = "$forCurrencyId"
            val safeLimitGroupId = "$andLimitGroupId"
            doBlocking { queryPaymentLimits(safeCurrencyId, safeLimitGroupId) }
        }

    override fun fetchPaymentsFee(forCurrencyId: String, andFeeGroupId: String) =
        run {
            val safeCurrencyId = "$forCurrencyId"
            val safeFeeGroupId = "$andFeeGroupId"
            doBlocking { queryPaymentFees(safeCurrencyId, safeFeeGroupId) }
        }

    /**
     * Calculating limits is sent as a mutation rather than a query, and its result is read from
     * calculate_payments_limits.
     */
    suspend fun queryCalculatedLimits(currencyId: String, notionCurrency: String, type: PaymentType) =
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, CalculatePaymentsLimitsMutation(currencyId, notionCurrency, type), ::extractCalculatedLimits)

    suspend fun queryEstimatedFee(amount: Double, paymentType: PaymentType, paymentRouteId: String, networkFeePreference: CryptoNetworkFeePreference?) =
        if (networkFeePreference != null) {
        val message = EstimatePaymentFeeWithPreferenceMutation(amount, paymentType, paymentRouteId, networkFeePreference)
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, message, ::extractEstimatedFeeWithPreference)
    } else {
        val message = EstimatePaymentFeeMutation(amount, paymentType, paymentRouteId)
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, message, ::extractEstimatedFee)
    }

    /**
     * The include flag goes into a TransactionDto message, which serves as the query here, and the
     * list is read from the payments field of its Payments response.
     */
    suspend fun queryPayments(include: Boolean) =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, TransactionDto(include), ::extractPayments)

    suspend fun queryPaymentFees(currencyId: String, feeGroupId: String) =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, PaymentsFeesQuery(currencyId, feeGroupId), ::extractPaymentFees)

    suspend fun queryPaymentRoutes(currencyId: String) =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, PaymentsRoutesQuery(currencyId), ::extractPaymentRoutes)

    suspend fun queryPaymentLimits(currencyId: String, limitGroupId: String) =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, PaymentsLimitsQuery(currencyId, limitGroupId), ::extractPaymentLimits)

    companion object {
        // Each extractor is passed as a function reference and uses a safe call, so a null data
        // object maps to null instead of throwing.
        private fun extractCalculatedLimits(data: CalculatePaymentsLimitsMutation.Data?) = data?.calculate_payments_limits
        private fun extractEstimatedFeeWithPreference(data: EstimatePaymentFeeWithPreferenceMutation.Data?) = data?.estimate_payment_fee
        private fun extractEstimatedFee(data: EstimatePaymentFeeMutation.EstimatePaymentFeeData?) = data?.estimatePaymentFee
        private fun extractPayments(data: TransactionDto.Payments?) = data?.payments
        private fun extractPaymentFees(data: PaymentsFeesQuery.PaymentsFeesData?) = data?.payments_fees
        private fun extractPaymentRoutes(data: PaymentsRoutesQuery.Data?) = data?.payments_routes
        private fun extractPaymentLimits(data: PaymentsLimitsQuery.Data?) = data?.payments_limits
    }
}
