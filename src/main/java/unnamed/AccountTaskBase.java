/*
 * Base for background tasks that turn a response body into a result of type T for one trading
 * account, handing the account and listener fixed at construction to the subclass's loadRequests.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Task that passes its response body, fixed account and listener to loadRequests from
 * doInBackground.
 */
public abstract class AccountTaskBase<T> extends AbstractAsyncTask<T> {
    public final VeldeFenTradingAccount account;
    public final TradeDataListener payload;

    public abstract T loadRequests(ResponseBody responseBody, VeldeFenTradingAccount accountParam, TradeDataListener listener);

    public AccountTaskBase(VeldeFenTradingAccount account, TradeDataListener payload) {
        this.account = account;
        this.payload = payload;
    }

    /**
     * Final, so subclasses supply only loadRequests and always receive the stored account and
     * listener.
     */
    @Override
    public final T doInBackground(ResponseBody params) {
        return loadRequests(params, this.account, this.payload);
    }

    @Override
    public String getErrorMessage() {
        return "Exception while loading the trading account positions.";
    }
}
