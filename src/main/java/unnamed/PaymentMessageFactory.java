/*
 * Declares the payment requests the client can make, each returning a result object. They list
 * payments and a currency's routes, limits and fees, and compute limits or an estimated fee from
 * an amount, payment type, route id and network fee preference.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference;
import com.veldefen.ouinex.model.service1.type.PaymentType;

/**
 * The exchange's payment calls: payments, payment routes, limits and fees.
 */
public interface PaymentMessageFactory {
    OuinexResult fetchPayments(boolean include);

    OuinexResult fetchPaymentsRoutes(String forCurrencyId);

    OuinexResult fetchPaymentsLimits(String forCurrencyId, String andLimitGroupId);

    OuinexResult fetchPaymentsFee(String forCurrencyId, String andFeeGroupId);

    OuinexResult calculatePaymentsLimits(String forCurrencyId, String andNotionCurrencyId, PaymentType forPaymentType);

    OuinexResult estimatePaymentFee(double amount, PaymentType andPaymentType, String usingPaymentRouteId, CryptoNetworkFeePreference preference);
}
