/*
 * Looks up a trading account from a brand id and an account id.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;

public interface TradingAccountFinder {
    VeldeFenTradingAccount findAccount(String brandId, String id);
}
