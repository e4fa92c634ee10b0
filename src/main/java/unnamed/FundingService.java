package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's currency lists: spot currencies (with or without their payment routes) and
 * margin currencies.
 */
public interface FundingService {
    OuinexResult getCurrencies(boolean safePaymentRoutes);

    OuinexResult getMarginCurrencies();
}
