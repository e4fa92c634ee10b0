package unnamed;

import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What is kept per trading provider (by provider id and mode): the trade board of the first
 * session that connected to it (TradingSession.getLoginInfo); the instrument editor reads them as
 * its groups. A session without one (the exchange's: no saved board) keeps nothing.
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
        if (login == null) {
            return;
        }
        String key = keyOf(account.getProvider());
        List list = (List) this.entries.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entries.put(key, list);
        }
        list.add(login);
    }
}
