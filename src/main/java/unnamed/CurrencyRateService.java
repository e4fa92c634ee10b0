package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference;
import com.veldefen.ouinex.model.service1.type.PortfolioHistoryInterval;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The exchange's wallet calls: accounts and balances, portfolio history, crypto deposit addresses
 * and withdrawals. monitorBalance polls the balance and returns the Subscription2 to release.
 */
public interface CurrencyRateService {
    Subscription2 monitorBalance(Function1<OuinexResult<?>, Unit> callback);

    OuinexResult fetchAccounts(String withQuoteCurrencyId, boolean hideZeroBalances, String currencyId, boolean forCurrency);

    OuinexResult fetchDepositAddressCrypto(String forCurrencyId, String andPaymentRouteId);

    OuinexResult fetchBalance(String quoteCurrencyId, String forCurrencyId);

    OuinexResult fetchBalances(String withQuoteCurrencyId, PortfolioHistoryInterval interval);

    OuinexResult createCryptoWithdrawal(double amount, String withCryptoAddress, String paymentRouteId, Boolean includeFees, CryptoNetworkFeePreference preference, String comment, String mfaToken);
}
