package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference;
import com.veldefen.ouinex.model.service1.type.PaymentType;

/**
 * Builds OuinexResult messages for payment operations such as deposits, transfers, cancellations
 * and auto-renewal.
 */
public interface PaymentMessageFactory {
    OuinexResult createAutoRenewal(boolean active);

    OuinexResult createCancellation(String paymentId);

    OuinexResult createDeposit(String accountId, String currencyType);

    OuinexResult createMessage(String first, String second);

    OuinexResult createPayment(String productRefId, String productType, PaymentType paymentMethodId);

    OuinexResult createTransfer(double amount, PaymentType paymentType, String currencyId, CryptoNetworkFeePreference withdrawalFee);
}
