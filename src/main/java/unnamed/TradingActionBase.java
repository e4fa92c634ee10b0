/*
 * A base for trading actions, holding the context, instrument, account and service they act on.
 * One constructor takes the instrument directly. The other takes order state, keeps it, and reads
 * the instrument from it. canProceed returns true unless a subclass overrides it, and setListener
 * stores a listener that this class itself does not read.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;

public abstract class TradingActionBase {
    public Context context;
    public InstrumentInformation instrument;
    public VeldeFenTradingAccount account;
    public TradingAccountService options;
    /**
     * Stays null when the instrument constructor is used, so code reading it must allow for that.
     */
    public OrderState orderParams;
    public VisibilityControl listener;

    public TradingActionBase(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account, TradingAccountService options) {
        this.context = context;
        this.instrument = instrument;
        this.account = account;
        this.options = options;
    }

    public TradingActionBase(Context context, OrderState orderParams, VeldeFenTradingAccount account, TradingAccountService options) {
        this.context = context;
        this.orderParams = orderParams;
        // orderParams must not be null, since getInstrument is called on it before the remaining
        // fields are set.
        this.instrument = orderParams.getInstrument();
        this.account = account;
        this.options = options;
    }

    public boolean canProceed(boolean confirmClicked) {
        // confirmClicked is ignored here, so every call allows the action.
        return true;
    }

    public void setListener(VisibilityControl listener) {
        this.listener = listener;
    }
}
