package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screens that follow a trading account, each with the account it follows. Adding a listener
 * again moves it to the new account.
 */
public class AccountListenerRegistry {
    public final Map<Object, VeldeFenTradingAccount> listeners = new LinkedHashMap<Object, VeldeFenTradingAccount>();

    public synchronized void addListener(Object listener, VeldeFenTradingAccount account) {
        listeners.put(listener, account);
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
