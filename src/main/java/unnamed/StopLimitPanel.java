package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;

/**
 * Limit price input of a stop-limit order, stepped by one pip and shown with all of the
 * instrument's decimals.
 */
public class StopLimitPanel extends TradingActionBase implements SliderControl.ValueChangeListener {
    public final SliderControl limitInput;

    public StopLimitPanel(Context context, OrderState orderState, VeldeFenTradingAccount account, TradingAccountService service) {
        super(context, orderState, account, service);
        limitInput = new SliderControl(context, this, 1 * Math.pow(10, -instrument.getPipDecimals()), instrument.getAllDecimals());
        limitInput.view.setTitle(context.getString(StringRes.limit));
        // An order being edited starts from the limit price it was saved with.
        limitInput.setValueSilently(orderState.getRemainingQuantity());
    }

    public View getView2() {
        return limitInput.getView();
    }

    public double getPrice2() {
        return limitInput.getValue();
    }

    @Override
    public void onPriceChanged(double value) {
    }
}
