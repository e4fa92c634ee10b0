/*
 * Base trade view that hands order entry to an OrderPanel built in the constructor and keeps the
 * buy/sell view and the summary in step with it. The panel's overridden callbacks route side,
 * amount and price changes back here. applySummary pushes price, amount, side and type to the
 * summary. The slippage views show VWAP prices for both sides, taken either from a QuoteStore
 * provider or from the session's price book. quoteSource holds the latest quote, whose slippage
 * setting overrides the global default.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;
import com.veldefen.ui.trading.views.BuySellSlippageView;

import java.util.List;

public abstract class TradingViewBase extends BaseTradeView implements OrderPanelContract.SideChangeListener {
    /**
     * Null until the constructor assigns it, so methods that may run during construction check it
     * first.
     */
    public final OrderPanel controller;
    /**
     * Last quote passed to onChanged; while it is null, updateSlippageViews uses only the global
     * slippage default.
     */
    public QuoteItem quoteSource;

    public final void updateSlippageViews() {
        PriceBook priceBook;
        TradingSession session = this.settingsProvider.getSession(this.account);
        // Returns without touching the views when the account has no session or the symbol has no
        // price book.
        if (session == null || (priceBook = session.getBridge().getPriceBook(this.instrument.getSymbol())) == null) {
            return;
        }
        if (this.buySellView instanceof BuySellSlippageView) {
            BuySellSlippageView buySellSlippageView = (BuySellSlippageView) this.buySellView;
            double amount = this.controller.getAmount();
            // Slippage is priced for at least the minimum order size: an amount of 0.5 with a
            // minimum of 1 is priced as 1.
            if (amount < this.instrument.getMinOrderSize()) {
                amount = this.instrument.getMinOrderSize();
            }
            // The global default applies unless the current quote has its own setting, which then
            // wins even when it is false.
            Boolean slippageEnabled = NetworkUtil.isEnabled();
            if (this.quoteSource != null) {
                Boolean quoteSetting = ((BaseApplication) this.context.getApplicationContext()).getAppSettings().getSlippageSettings().isEnabledFor(this.quoteSource.getQuote());
                if (quoteSetting != null) {
                    slippageEnabled = quoteSetting;
                }
            }
            // A null setting gives false here.
            boolean enabled = Boolean.TRUE == slippageEnabled;
            // Both sides are priced from the same amount against the same book, buy first, then
            // sell.
            PriceUtils.VwapPriceWrapper buyPrice = TradingUtils.resolveOrderAmountFromBook(amount, this.instrument, priceBook, OrderSide.BUY);
            buySellSlippageView.showSlippage(buyPrice, OrderSide.BUY, this.instrument, enabled);
            ((BuySellSlippageView) this.buySellView).showSlippage(TradingUtils.resolveOrderAmountFromBook(amount, this.instrument, priceBook, OrderSide.SELL), OrderSide.SELL, this.instrument, enabled);
        }
    }

    public void setOrderList(List orderTypes) {
        OrderPanel orderPanel = this.controller;
        if (orderPanel != null) {
            // The list holds the tracks of the instrument's open positions, offered as the tracks
            // the order may go to.
            orderPanel.setTrackSymbols(orderTypes);
        }
    }

    @Override
    public boolean accept(OrderSide side) {
        // The panel takes the new side first, and the result is whatever the base class returns.
        this.controller.setSide(side);
        return super.accept(side);
    }

    @Override
    public void onChanged(QuoteItem item) {
        // quoteSource is stored before any other step, so later slippage refreshes price against
        // this quote.
        this.quoteSource = item;
        super.onChanged(item);
        OrderPanel orderPanel = this.controller;
        if (orderPanel != null) {
            orderPanel.setQuote(item);
            // Here slippage comes from the QuoteStore provider rather than the session price book,
            // and only when the provider is one.
            if ((item.getProvider() instanceof QuoteStore) && (this.buySellView instanceof BuySellSlippageView)) {
                double amount = this.controller.getAmount();
                if (amount < this.instrument.getMinOrderSize()) {
                    amount = this.instrument.getMinOrderSize();
                }
                Boolean slippageEnabled = NetworkUtil.isEnabled();
                // quoteSource was just set to item, so the per-quote setting is read without the
                // null check updateSlippageViews needs.
                Boolean quoteSetting = ((BaseApplication) this.context.getApplicationContext()).getAppSettings().getSlippageSettings().isEnabledFor(this.quoteSource.getQuote());
                if (quoteSetting != null) {
                    slippageEnabled = quoteSetting;
                }
                boolean enabled = Boolean.TRUE == slippageEnabled;
                PriceUtils.VwapPriceWrapper buyPrice = TradingUtils.resolveOrderAmount(amount, this.instrument, (QuoteStore) item.getProvider(), OrderSide.BUY);
                ((BuySellSlippageView) this.buySellView).showSlippage(buyPrice, OrderSide.BUY, this.instrument, enabled);
                ((BuySellSlippageView) this.buySellView).showSlippage(TradingUtils.resolveOrderAmount(amount, this.instrument, (QuoteStore) item.getProvider(), OrderSide.SELL), OrderSide.SELL, this.instrument, enabled);
            }
        }
    }

    @Override
    public View createContentView() {
        return this.controller.createView();
    }

    @Override
    public boolean updateDisabled(boolean quoteAvailable) {
        return this.controller.updateDisabled(quoteAvailable);
    }

    /**
     * The panel subclass keeps buySellView in step with OCO updates, order selection and side
     * changes. Amount changes refresh slippage, and amount and price changes the summary.
     */
    public TradingViewBase(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account, final OrderType type, TradingAccountService service) {
        super(context, instrument, account, service);
        OrderPanel orderPanel = new OrderPanel(context, instrument, account, type, this, service) {
            @Override
            public void updateOcoSides(OrderSide latestOcoSide, boolean updateBuySellView) {
                super.updateOcoSides(latestOcoSide, updateBuySellView);
                // The buy/sell view follows the OCO side only when the caller asks, so the panel
                // can update OCO sides alone.
                if (updateBuySellView) {
                    TradingViewBase.this.buySellView.setSide(latestOcoSide);
                }
            }

            @Override
            public void onOrderSelected(EntryList.EntryItem orderChange) {
                super.onOrderSelected(orderChange);
                OrderSide side = orderChange.getOrder().getSide();
                // Entries whose order has no side leave both the panel and the view unchanged.
                if (side != null) {
                    TradingViewBase.getController(TradingViewBase.this).setSide(side);
                    TradingViewBase.this.buySellView.setSide(orderChange.getOrder().getSide());
                }
            }

            @Override
            public void onSideChanged(OrderSide side) {
                super.onSideChanged(side);
                // Forwards to this view's onSideChanged, which refreshes the summary.
                TradingViewBase.this.onSideChanged(side);
            }

            @Override
            public void onAmountChanged(double amount) {
                super.onAmountChanged(amount);
                // Slippage is recomputed only when updateDisabled(false) returns true, while the
                // summary is refreshed either way.
                if (updateDisabled(false)) {
                    TradingViewBase.refreshSlippage(TradingViewBase.this);
                }
                TradingViewBase.this.applySummary();
            }

            @Override
            public void onPriceChanged(double price) {
                // Also reached when the first quote fills the price.
                super.onPriceChanged(price);
                TradingViewBase.this.applySummary();
            }
        };
        this.controller = orderPanel;
        orderPanel.setListener(this);
    }

    /**
     * Builds the panel from existing order state; this panel does not override onAmountChanged or
     * onPriceChanged, so amount and price edits do not refresh slippage or the summary from here.
     */
    public TradingViewBase(Context context, OrderState orderData, VeldeFenTradingAccount account, TradingAccountService service) {
        super(context, orderData.getInstrument(), account, service);
        OrderPanel orderPanel = new OrderPanel(context, orderData, account, this, service) {
            @Override
            public void updateOcoSides(OrderSide latestOcoSide, boolean updateBuySellView) {
                super.updateOcoSides(latestOcoSide, updateBuySellView);
                if (updateBuySellView) {
                    TradingViewBase.this.buySellView.setSide(latestOcoSide);
                }
            }

            @Override
            public void onOrderSelected(EntryList.EntryItem orderChange) {
                super.onOrderSelected(orderChange);
                OrderSide side = orderChange.getOrder().getSide();
                if (side != null) {
                    TradingViewBase.getController(TradingViewBase.this).setSide(side);
                    TradingViewBase.this.buySellView.setSide(side);
                }
            }

            @Override
            public void onSideChanged(OrderSide side) {
                super.onSideChanged(side);
                TradingViewBase.this.onSideChanged(side);
            }
        };
        this.controller = orderPanel;
        orderPanel.setListener(this);
    }

    public List getOrders() {
        return this.controller.getOcoOrders();
    }

    public void setOrderChange(EntryList.EntryItem orderChange) {
        OrderPanel orderPanel = this.controller;
        if (orderPanel != null) {
            orderPanel.addEntry(orderChange);
        }
    }

    /**
     * Reverse of setOrderChange, removing the entry from the panel.
     */
    public void applyOrderEvent(EntryList.EntryItem orderChange) {
        this.controller.removeEntry(orderChange);
    }

    @Override
    public void onSideChanged(OrderSide side) {
        applySummary();
    }

    /**
     * Hands the panel's price, amount, side and type to the summary, as OcoOrderPanel.applyPrice
     * does, with an RWA amount scaled by lot size. The panel's callbacks can fire before
     * controller is assigned.
     */
    public final void applySummary() {
        if (this.controller != null) {
            double amount = this.controller.getAmount();
            // RWA amounts count lots: 3 lots with a lot size of 10 reach the summary as 30.
            if (this.instrument.isRwa()) {
                amount *= this.instrument.getLotSize();
            }
            // A MARKET order type stays MARKET, and every other type reaches the summary as LIMIT.
            updateSummary(this.controller.getPrice(), amount, this.controller.getSide(), getOrderType() == OrderType.MARKET ? com.veldefen.trade.commons.order.OrderType.MARKET : com.veldefen.trade.commons.order.OrderType.LIMIT, this.instrument);
        }
    }

    public void changeSide(OrderSide side) {
        // Sets the side on both the panel and the base view, whereas accept sets the panel and
        // then defers to super.
        this.controller.setSide(side);
        setOrderSide(side);
    }

    @Override
    public OrderState createOrderData() {
        return this.controller.buildOrder();
    }

    @Override
    public OrderType getOrderType() {
        return this.controller.getOrderType();
    }

    public void resetOrder() {
        this.controller.showEntryList();
    }

    /**
     * Static accessors that the anonymous panel uses to reach this view.
     */
    public static OrderPanel getController(TradingViewBase tradingViewBase) {
        return tradingViewBase.controller;
    }

    public static void refreshSlippage(TradingViewBase tradingViewBase) {
        tradingViewBase.updateSlippageViews();
    }
}
