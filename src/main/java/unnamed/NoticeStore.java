/*
 * Keeps accepted accounts in a list matched by isSameAccount, not equals; both methods lock the
 * store, so a check never sees an update half done.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The live trading accounts whose risk notice the user has accepted in this session.
 */
public class NoticeStore {
    public final List accepted = new ArrayList();

    public synchronized boolean isAccepted(VeldeFenTradingAccount account) {
        for (Object o : accepted) {
            if (((VeldeFenTradingAccount) o).isSameAccount(account)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void setAccepted(VeldeFenTradingAccount account, boolean isAccepted) {
        // Walks backwards so that removing an entry does not skip the next one; every match goes,
        // leaving at most one entry after adding.
        for (int i = accepted.size() - 1; i >= 0; i--) {
            if (((VeldeFenTradingAccount) accepted.get(i)).isSameAccount(account)) {
                accepted.remove(i);
            }
        }
        if (isAccepted) {
            accepted.add(account);
        }
    }
}
