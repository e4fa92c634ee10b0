package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.OrderSide;

/**
 * One leg of a one-cancels-other order: its number, its side and its price. Amount, duration and
 * expiry are shared by all legs and set by the OCO panel.
 */
public class OcoLegView extends TradingActionBase implements ViewSource, SliderControl.ValueChangeListener {
    public final int legNumber;
    public final OrderSideSelector sideInput;
    public final SliderControl priceInput;
    public LinearLayout layout;

    public OcoLegView(Context context, OrderState orderState, VeldeFenTradingAccount account, TradingAccountService service, int legNumber, OrderSideSelector.SideChangeListener sideListener) {
        super(context, orderState, account, service);
        this.legNumber = legNumber;
        this.sideInput = new OrderSideSelector(context, sideListener, orderState.getSide());
        this.priceInput = new SliderControl(context, this, 1 * Math.pow(10, -instrument.getPipDecimals()), instrument.getAllDecimals());
        this.priceInput.setValueSilently(orderState.getPrice());
    }

    public void setSide(OrderSide side) {
        sideInput.updateSide(side);
    }

    /**
     * The leg's state with the side and price shown in its inputs.
     */
    public OrderState getOrderState() {
        orderParams.setSide(sideInput.getSide());
        orderParams.setPrice(priceInput.getValue());
        return orderParams;
    }

    @Override
    public View getView() {
        if (layout == null) {
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView number = new TextView(context);
            number.setText(String.valueOf(legNumber));
            layout.addView(number);
            layout.addView(sideInput.getView());
            layout.addView(priceInput.getView());
        }
        return layout;
    }

    @Override
    public void onPriceChanged(double value) {
    }
}
