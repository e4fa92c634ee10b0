/*
 * Builds an order entry screen from an OrderEntryPanel, plus a StopLimitPanel when the account's
 * settings support stop-limit orders and the instrument is not a derivative. Amount and price
 * edits in the panel refresh the summary through updateOrderAmount, and quotes are passed on to
 * the panel. createOrderData copies the panel's fields into the shared orderData before returning
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;

public class OrderEntryView extends BaseTradeView {
    public OrderEntryPanel orderForm;
    public StopLimitPanel stopLimitPanel;

    public OrderEntryView(Context context, OrderState orderState, VeldeFenTradingAccount veldeFenTradingAccount, TradingAccountService service) {
        super(context, orderState, veldeFenTradingAccount, service);
        boolean isDerivative = InstrumentType.DERIVATIVE == orderState.getInstrument().getInstrumentType();
        // Subclassed inline so that every amount or price change also refreshes the summary; a
        // price change reuses the panel's current amount.
        this.orderForm = new OrderEntryPanel(context, this.orderData, veldeFenTradingAccount, service) {
            @Override
            public void setAmount(double d) {
                super.setAmount(d);
                OrderEntryView.this.updateOrderAmount(d);
            }

            @Override
            public void setPrice(double d) {
                super.setPrice(d);
                OrderEntryView.this.updateOrderAmount(getAmount());
            }
        };
        this.orderForm.setListener(this);
        VeldeFenTradingSettings settings = service.getSettings(veldeFenTradingAccount);
        if (settings != null && settings.isStopLimitOrderSupported() && !isDerivative) {
            this.stopLimitPanel = new StopLimitPanel(context, orderState, veldeFenTradingAccount, service);
            // Created invisible and added to the layout by createContentView, so it takes up space
            // without being shown.
            this.stopLimitPanel.getView2().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onChanged(QuoteItem quoteItem) {
        super.onChanged(quoteItem);
        this.orderForm.onQuote(quoteItem);
    }

    @Override
    public OrderState createOrderData() {
        // Writes into the same orderData object and returns it each time. The stop-limit panel's
        // getPrice2 value is written through setRemainingQuantity only when that panel exists.
        this.orderData.setAmount(this.orderForm.getAmount());
        this.orderData.setSide(this.orderForm.getSide());
        this.orderData.setTimeInForce(this.orderForm.getDuration());
        this.orderData.setPrice(this.orderForm.getPrice());
        this.orderData.setExpiresAt(this.orderForm.getExpiryDate());
        if (this.stopLimitPanel != null) {
            this.orderData.setRemainingQuantity(this.stopLimitPanel.getPrice2());
        }
        return this.orderData;
    }

    @Override
    public View createContentView() {
        ViewGroup linearLayout = this.orderForm.buildLayout();
        if (this.stopLimitPanel != null) {
            linearLayout.addView(this.stopLimitPanel.getView2());
        }
        return linearLayout;
    }

    @Override
    public boolean updateDisabled(boolean z) {
        return this.orderForm.canProceed(z);
    }

    @Override
    public OrderType getOrderType() {
        return null;
    }

    public final void updateOrderAmount(double d) {
        // For instruments where isRwa() holds, the amount is multiplied by the lot size: 3 with a
        // lot size of 100 gives 300.
        if (this.instrument.isRwa()) {
            d *= this.instrument.getLotSize();
        }
        // The summary is refreshed only once the panel, its order and the inner order all exist;
        // otherwise the call does nothing.
        if (!(this.orderForm == null || this.orderForm.getOrder() == null || this.orderForm.getOrder().getOrder() == null)) {
            updateSummary(this.orderForm.getPrice(), d, this.orderForm.getSide(), this.orderForm.getOrder().getOrder().getOrderType(), this.instrument);
        }
    }
}
