/*
 * Builds and holds the shared input controls for a trading order: side, amount, an optional
 * secondary amount field, an optional tracking picker, price, time-in-force duration and expiry
 * date. init reads app and account settings plus either orderParams or the instrument's defaults,
 * then creates the controls. When orderParams is set, init locks side, duration and expiry.
 * buildLayout stacks the controls vertically once and caches the result; the duration selector is
 * not part of it and is reached through getDurationInput. Quotes, side changes and duration
 * selections feed back into the price field and expiry visibility, and canProceed checks the
 * amount and, for GTD or GTT, the expiry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Order entry panel representing common inputs (quantity, price, duration) for trading
 */
public class OrderEntryPanel extends TradingActionBase implements VolumeSlider.ValueListener, AmountInputField.ValueChangeListener, TimeInForceSelector.Listener, SliderControl.ValueChangeListener {

    public TimeInForceSelector durationInput;
    public OrderSideSelector sideInput;
    public ExpirationPicker expiryInput;
    public VolumeSlider amountInput;
    public SliderControl priceInput;
    public SelectableSpinnerPicker trackingInput;

    /**
     * Null unless secondaryEnabled; its concrete type depends on useNominalInput and is chosen in
     * init.
     */
    public PriceInput secondaryInput;
    public boolean secondaryEnabled;
    public boolean useNominalInput;

    /**
     * Latest quote from onQuote, reused by setSideAndApply to reprice after a side change.
     */
    public QuoteItem lastQuote;
    /**
     * Set by the first buildLayout call and returned unchanged by every later call.
     */
    public LinearLayout layoutCache;
    public VeldeFenTradingSettings tradingSettings;

    /**
     * init reads inherited fields such as orderParams, instrument, options and account, so it is
     * called after the superclass constructor returns.
     */
    public OrderEntryPanel(Context context, OrderState order, VeldeFenTradingAccount account, TradingAccountService tradingAccountService) {
        super(context, order, account, tradingAccountService);
        init();
    }

    public OrderEntryPanel(Context context, InstrumentInformation instr, VeldeFenTradingAccount account, TradingAccountService tradingAccountService) {
        super(context, instr, account, tradingAccountService);
        init();
    }

    private void init() {
        /*
         * Load order parameters
         */
        if (context instanceof BaseActivity) {
            // Both flags stay false when the context is not a BaseActivity, which leaves the
            // secondary input uncreated.
            secondaryEnabled = ((BaseActivity) context).getAppInstance().isSecondaryInputEnabled();
            useNominalInput = ((BaseActivity) context).getAppInstance().isNominalInputUsed();
        }
        tradingSettings = options.getSettings(account);

        double volume;
        OrderTimeInForceType duration = null;
        double priceValue = 0;
        // With orderParams, amount, duration and price come from it. Otherwise amount starts at
        // the instrument's minimum size, price at 0 and duration at the settings' default market
        // duration, or null without settings.
        if (orderParams != null) {
            volume = orderParams.getAmount();
            duration = orderParams.getTimeInForce();
            priceValue = orderParams.getPrice();
        } else {
            volume = instrument.getMinOrderSize();
            if (tradingSettings != null) {
                boolean tracksEnabled = options.getAccountInfo(account).isTracksEnabled();
                // The tracking picker exists only for a panel without orderParams whose settings
                // allow hedging control and whose account has tracks enabled and tracking allowed;
                // elsewhere it stays null and getTrackSymbol falls back to settings.
                if (tradingSettings.isHedgingControllable() && tracksEnabled && options.isTrackingAllowed(account)) {
                    trackingInput = new SelectableSpinnerPicker(context);
                }
                duration = tradingSettings.getDefaultMarketOrderDuration();
            }
        }
        // A panel without orderParams starts on BUY; otherwise the side comes from orderParams.
        sideInput = new OrderSideSelector(context, null, orderParams == null ? OrderSide.BUY : orderParams.getSide());
        new BigDecimal(String.valueOf(instrument.getMinOrderSize()));
        amountInput = new VolumeSlider(context, this, volume, instrument.getAmountStep(), instrument.getLotSize(), instrument.getFromCurrency());

        if (secondaryEnabled) {
            // useNominalInput true selects AmountInputField and false selects NominalVolumeInput;
            // both start at the current volume.
            if (useNominalInput) {
                secondaryInput = new AmountInputField(context, this, volume, instrument.getMinOrderSize());
            } else {
                secondaryInput = new NominalVolumeInput(context, volume, instrument.getNominalVolumeUnit());
            }
        }
        // Quantity is frozen only for an order with a non-blank order ID whose settings reject
        // quantity changes; secondaryInput is guarded by secondaryEnabled because it is null
        // otherwise.
        if (orderParams != null && orderParams.getOrder() != null && !StringUtils2.isBlank(orderParams.getOrder().getOrderID())) {
            if (tradingSettings != null && !tradingSettings.isOrderQuantityChangeSupported()) {
                amountInput.setEnabled(false);

                if (secondaryEnabled) {
                    secondaryInput.setEnabled(false);
                }
            }
        }

        // Price step is one pip, 10^-pipDecimals: 4 pip decimals give 0.0001 and 2 give 0.01; the
        // control's precision is the instrument's full decimal count.
        priceInput = new SliderControl(context, this, 1 * Math.pow(10, -instrument.getPipDecimals()), instrument.getAllDecimals());

        sideInput.setControlsEnabled(orderParams == null);
        // Panels without orderParams start at price 0, the value onQuote checks before filling in
        // a quoted price.
        priceInput.setValueSilently(priceValue);

        // RWA instruments label the amount with a LOT suffix.
        if (instrument.isRwa()) {
            amountInput.setLabel(AppServices.appContext.getString(StringRes.amount) + " (LOT)");
        } else {
            amountInput.setLabel(AppServices.appContext.getString(StringRes.amount));
        }

        amountInput.setMaxValue(instrument.getMinOrderSize());
        amountInput.setSliderValue(instrument.getMaxOrderSize());

        // Only the AmountInputField variant, chosen when useNominalInput is true, is given the
        // instrument's size figures.
        if (secondaryInput != null && useNominalInput) {
            secondaryInput.setAmount(instrument.getMinOrderSize());
            secondaryInput.setStopPrice(instrument.getMaxOrderSize());
        }

        // Limit-style durations apply when orderParams holds a non-market order or no order; a
        // panel without orderParams, or with a MARKET order, gets the market list. Each branch
        // then runs onTypeSelected so expiry visibility matches the initial selection.
        if (orderParams != null && (orderParams.getOrder() == null || orderParams.getOrder().getOrderType() != OrderType.MARKET)) {
            List<OrderTimeInForceType> timeFrame = buildDurations(tradingSettings);
            durationInput = new TimeInForceSelector(context, this, duration, timeFrame);

            expiryInput = new ExpirationPicker(context, orderParams != null ? orderParams.getOrder().getExpiryDate() : null);
            onTypeSelected(durationInput.getSelectedType());
        } else {

            List<OrderTimeInForceType> timeFrame = buildMarketDurations(tradingSettings);
            durationInput = new TimeInForceSelector(context, this, duration, timeFrame);
            expiryInput = new ExpirationPicker(context, orderParams != null ? orderParams.getOrder().getExpiryDate() : null);
            onTypeSelected(durationInput.getSelectedType());
        }

        amountInput.getProgress();

        if (orderParams != null) {
            // Duration and expiry are locked for any panel with orderParams. The expiry is also
            // dimmed to 60% opacity, and any failure while dimming is ignored so init still
            // completes.
            durationInput.setEnabledState(false);
            if (expiryInput != null) {
                expiryInput.setEnabled(false);
                try {
                    expiryInput.getView().setAlpha(0.6f);
                } catch (Throwable t) {
                    // do nothing
                }
            }
        }
    }

    public OrderState getOrder() {
        return null;
    }

    public void setAmount(double amount) {
        amountInput.setValue(amount);
    }

    /**
     * The side is updated first so applyQuote reads the new side; a null lastQuote leaves the
     * price as is and an unparsable quote field is swallowed.
     */
    public void setSideAndApply(OrderSide side, boolean applyPrice) {
        if (sideInput != null) {
            sideInput.updateSide(side);
            if (applyPrice) {
                try {
                    applyQuote(lastQuote);
                } catch (NumberFormatException nfe) {
                    // suppress
                }
            }
        }
    }

    /**
     * The secondary input follows the amount input so the two are shown or hidden together.
     */
    public void setAmountVisibility(int visibility) {
        amountInput.getView().setVisibility(visibility);

        if (secondaryInput != null) {
            secondaryInput.getView().setVisibility(visibility);
        }
    }

    public void setSideEnabled(boolean enabled) {
        sideInput.setControlsEnabled(enabled);
    }

    public void setSideVisibility(int visibility) {
        sideInput.getView().setVisibility(visibility);
    }

    public void setDuration(OrderTimeInForceType type) {
        if (durationInput != null) {
            durationInput.setSelection(type);
        }
    }
    public void setSide(OrderSide side) {
        sideInput.updateSide(side);
    }

    public void setPrice(double price) {
        priceInput.setValueSilently(price);
    }

    public void setSideListener(OrderSideSelector.SideChangeListener listener) {
        sideInput.setListener(listener);
    }

    public void setDurations(List<OrderTimeInForceType> durations) {
        durationInput.setTypes(durations);
    }
    public void setDurationVisibility(int visibility) {
        durationInput.getView().setVisibility(visibility);
    }
    public void setPriceDecimals(int pipDecimals) {
        priceInput.setVisible(pipDecimals);
    }
    public void setPrecision(int precision) {
        amountInput.setProgress(precision);
        priceInput.setStepCount(precision);
    }

    public double getAmount() {
        return amountInput.getValue();
    }

    public OrderSide  getSide() {
        return sideInput.getSide();
    }
    public double getPrice() {
        return priceInput.getValue();
    }

    public OrderTimeInForceType getDuration() {
        return durationInput == null ? null : durationInput.getSelectedType();
    }

    public Date getExpiryDate() {
        return expiryInput == null ? null : expiryInput.getDate();
    }

    public void hideExpiry() {
        if (expiryInput != null) {
            expiryInput.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Exposed separately because buildLayout does not add the duration selector to its layout.
     */
    public TimeInForceSelector getDurationInput() {
        return durationInput;
    }

    /**
     * Order from top to bottom: side, amount, optional secondary, optional tracking, price,
     * optional expiry. Since the result is cached, the first call fixes which views the layout
     * contains.
     */
    public LinearLayout buildLayout() {
        if (layoutCache != null) {
            return layoutCache;
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);

            root.addView(sideInput.getView());
            root.addView(amountInput.getView());

            if (secondaryInput != null) {
                root.addView(secondaryInput.getView());
            }
            if (trackingInput != null) {
                root.addView(trackingInput.getView());
            }

            // && binds tighter than ||: price is shown for panels without orderParams, and for
            // orderParams whose order is present and not MARKET; orderParams with a null order
            // hides it.
            if (orderParams == null || orderParams.getOrder() != null && orderParams.getOrder().getOrderType() != OrderType.MARKET) {
                root.addView(priceInput.getView());
            }

            if (expiryInput != null) {
                root.addView(expiryInput.getView());
            }

            layoutCache = root;
            return layoutCache;
        }
    }

    public void setTrackSymbols(List<String> trackingAccounts) {
        if (trackingInput != null) {
            trackingInput.setOptions(trackingAccounts);
        }
    }

    /**
     * Prefers the picker's selection; with no picker or no selection it falls back to the
     * settings' new track symbol, or null without settings.
     */
    public String getTrackSymbol() {
        if (trackingInput == null || trackingInput.getSelectedValue() == null) {
            VeldeFenTradingSettings settings = options.getSettings(account);
            if (settings != null) {
                return settings.getNewTrackSymbol();
            } else {
                return null;
            }
        } else {
            return trackingInput.getSelectedValue();
        }
    }

    @Override
    public boolean canProceed(boolean tap) {
        boolean valid = true;
        // Expiry is checked only for GTD and GTT. valid is computed first, so the amount check
        // still runs when the expiry is invalid and both controls see the same tap flag.
        boolean durVal = getDuration() == OrderTimeInForceType.GTD || getDuration() == OrderTimeInForceType.GTT;
        if (durVal) {
            valid = expiryInput.isValid(tap);
        }
        return (amountInput != null ? amountInput.validate(tap) : true) && valid;
    }

    @Override
    public void setListener(VisibilityControl validityListener) {
        super.setListener(validityListener);
        expiryInput.setValidityListener(validityListener);
        amountInput.setOwner(validityListener);
        if (secondaryInput != null) {
            secondaryInput.setChangeListener(validityListener);
        }
    }

    @Override
    public void onValueChanged3(double value) {
        onAmountChanged(value);
    }

    @Override
    public void onValueChanged4(double value) {
        onValueChanged(value);
    }

    public void onValueChanged(double value) {

    }

    @Override
    public void onPriceChanged(double value) {

    }

    /**
     * Keeps the secondary field in step with the amount by passing it the instrument's nominal
     * volume for the new value.
     */
    public void onAmountChanged(double value) {
        if (secondaryInput != null) {
            secondaryInput.setLimitPrice(instrument.getNominalVolume(value));
        }
    }

    @Override
    public void onTypeSelected(OrderTimeInForceType type) {
        if (expiryInput != null) {
            // Expiry is shown only when GTD or GTT is selected and the offered list contains one
            // of them; setVisible then receives whether GTT is offered.
            if ((type == OrderTimeInForceType.GTD || type == OrderTimeInForceType.GTT) && hasExpiryDurations(durationInput.getTypes())) {
                expiryInput.getView().setVisibility(View.VISIBLE);

                expiryInput.setVisible(hasGttDuration(durationInput.getTypes()));
            } else {
                expiryInput.getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both helpers treat a null list as false.
     */
    public static boolean hasExpiryDurations(List<OrderTimeInForceType> types) {
        return types != null && (types.contains(OrderTimeInForceType.GTD) || types.contains(OrderTimeInForceType.GTT));
    }

    public static boolean hasGttDuration(List<OrderTimeInForceType> types) {
        return types != null && types.contains(OrderTimeInForceType.GTT);
    }

    /**
     * Without settings or a supported entry list, GTC and DAY are offered. Otherwise entitlement
     * LIMIT durations win when the settings support entitlements and one exists for the symbol,
     * else the settings' entry durations. GTD is then dropped for every type but SPOT: a non-spot
     * [GTC, GTD, DAY] becomes [GTC, DAY].
     */
    public List<OrderTimeInForceType> buildDurations(VeldeFenTradingSettings tradingSettings) {
        List<OrderTimeInForceType> list = new ArrayList<>();
        if (tradingSettings == null || tradingSettings.getSupportedEntryOrderDurations(instrument) == null) {
            list.add(OrderTimeInForceType.GTC);
            list.add(OrderTimeInForceType.DAY);
        } else {
            if (tradingSettings.supportsOrderEntitlements() && options.getEntitlement(account, instrument.getSymbol()) != null) {
                list.addAll(options.getEntitlement(account, instrument.getSymbol()).getDurations(OrderType.LIMIT));
            } else {
                list.addAll(tradingSettings.getSupportedEntryOrderDurations(instrument));
            }
        }
        if (instrument.getInstrumentType() == InstrumentType.SPOT) {
            return list;
        }
        list.remove(OrderTimeInForceType.GTD);
        return list;
    }

    /**
     * Without settings no market durations are offered; otherwise entitlement MARKET durations
     * take precedence over the settings' list as in buildDurations, with no GTD filter.
     */
    public List<OrderTimeInForceType> buildMarketDurations(VeldeFenTradingSettings tradingSettings) {
        if (tradingSettings == null) {
            return new ArrayList<>();
        }
        if (tradingSettings.supportsOrderEntitlements() && options.getEntitlement(account, instrument.getSymbol()) != null) {
            return options.getEntitlement(account, instrument.getSymbol()).getDurations(OrderType.MARKET);
        } else {
            return tradingSettings.getSupportedMarketOrderDurations(instrument);
        }

    }

    public void onQuote(QuoteItem quote) {
        lastQuote = quote;
        // Quotes are always remembered but fill the price only for a panel without orderParams
        // whose price is still 0, so once the price is non-zero later quotes no longer overwrite
        // it.
        if (orderParams == null && priceInput.getValue() == 0) {
            try {
                applyQuote(quote);
            } catch (NumberFormatException nfe) {
                // suppress
            }
        }
    }

    private void applyQuote(QuoteItem quote) {
        if (quote == null) {
            return;
        }
        // Buy reads provider field 11; any other side, or a missing side selector, reads field 10.
        // Double.parseDouble throws NumberFormatException on non-numeric text, and both callers
        // catch it.
        if (sideInput != null && sideInput.getSide() == OrderSide.BUY) {
            priceInput.setValueSilently(Double.parseDouble(quote.getProvider().getField((short) 11)));
        } else {
            priceInput.setValueSilently(Double.parseDouble(quote.getProvider().getField((short) 10)));
        }
    }
}
