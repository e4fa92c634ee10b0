/*
 * Declares the vault operations: listing vaults and accounts, interest estimates, deposits,
 * withdrawals, balance reads and transaction history, plus a balance subscription.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The exchange's vault calls. Every call returns OuinexResult except monitorBalance, which returns
 * Subscription2.
 */
public interface MessageFactory2 {
    OuinexResult fetchVaultsAccounts(String withQuoteCurrencyId, boolean accounts);

    OuinexResult estimateInterest(double amount, String forVaultId, int duration);

    OuinexResult createDeposit(double amount, String toVaultId);

    OuinexResult fetchBalance(String quoteCurrencyId);

    OuinexResult createWithdrawal(double amount, String fromVaultId);

    OuinexResult fetchVaults(boolean currencies);

    /**
     * Balance updates arrive through the callback as OuinexResult values, and the returned
     * Subscription2 represents that subscription.
     */
    Subscription2 monitorBalance(Function1<OuinexResult<?>, Unit> callback);

    OuinexResult fetchVaultsTransactions();
}
