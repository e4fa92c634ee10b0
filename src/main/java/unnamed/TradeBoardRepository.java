package unnamed;

import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What is kept per trading provider (by provider id and mode): the logins that connected to it.
 */
public class TradeBoardRepository {
    public final Map entries = new HashMap();

    public static String keyOf(TradingProviderInfo provider) {
        return provider.getId() + "|" + provider.getModeName();
    }

    /**
     * Null when nothing is kept for the provider.
     */
    public synchronized List findByProvider(TradingProviderInfo provider) {
        List list = (List) this.entries.get(keyOf(provider));
        return list == null ? null : new ArrayList(list);
    }

    public synchronized void add(Object login, VeldeFenTradingAccount account) {
        String key = keyOf(account.getProvider());
        List list = (List) this.entries.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entries.put(key, list);
        }
        list.add(login);
    }
}
