package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Task that passes its response body, fixed account and payload to loadPositions from
 * doInBackground.
 */
public abstract class AccountTaskBase extends AbstractAsyncTask {
    public final VeldeFenTradingAccount account;
    public final Object payload;

    public abstract Object loadPositions(ResponseBody responseBody, VeldeFenTradingAccount accountParam, Object key);

    public AccountTaskBase(VeldeFenTradingAccount account, Object payload) {
        this.account = account;
        this.payload = payload;
    }

    @Override
    public final Object doInBackground(ResponseBody params) {
        return loadPositions(params, this.account, this.payload);
    }

    @Override
    public String getErrorMessage() {
        // The same fixed text is used for every subclass.
        return "Exception while loading the trading account positions.";
    }
}
