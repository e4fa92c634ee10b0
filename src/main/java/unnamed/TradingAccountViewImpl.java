/*
 * Subclasses TradingAccountView without adding behaviour, and the constructor hands the context
 * and account straight to the base view.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.trading.account.TradingAccountView;

/**
 * The white-label brand's trading account view.
 */
public class TradingAccountViewImpl extends TradingAccountView {
    public TradingAccountViewImpl(Context context, VeldeFenTradingAccount account) {
        super(context, account);
    }
}
