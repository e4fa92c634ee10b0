/*
 * Bit flag set that also keeps a primary and a secondary trading account, set and cleared under
 * the same lock as the flags.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;

public class TradingAccountHolder extends BitFlags {

    public VeldeFenTradingAccount primaryAccount, secondaryAccount;

    @Override
    public synchronized void clearFlags() {
        super.clearFlags();
        primaryAccount = null;
        secondaryAccount = null;
    }

    @Override
    public synchronized void addFlagsQuietly(final int oldFlags, final Object v1, final Object v2) {
        super.addFlagsQuietly(oldFlags, v1, v2);
        // Only a call with oldFlags of 16 stores the accounts; any other value leaves them as they
        // were, and both casts throw on other non-null types.
        if (16 == oldFlags) {
            primaryAccount = (VeldeFenTradingAccount) v1;
            secondaryAccount = (VeldeFenTradingAccount) v2;
        }
    }

    public VeldeFenTradingAccount getSecondaryAccount() {
        return secondaryAccount;
    }

    public VeldeFenTradingAccount getPrimaryAccount() {
        return primaryAccount;
    }
}
