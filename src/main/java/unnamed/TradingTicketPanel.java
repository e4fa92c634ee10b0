/*
 * Builds the order ticket controls for one instrument, either from an existing order's parameters
 * or from the instrument alone, and keeps the quantity slider in one of two modes. With the
 * protection box checked it works in pips (maximum 1, two decimals, value from calculatePips);
 * unchecked it works in prices (maximum one pip, the instrument's full decimals, value from
 * calculatePrice for the current side). Both conversions are relative to pipsValue, filled by the
 * order's price or the first usable price book, and the assembled view tree is built once and
 * cached.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.BaseApplication;

import java.util.Date;

/**
 *  Simple Trading Ticket panel of order parameters including buy/sell selector,
 *  volume, price, and time in force.
 */
public class TradingTicketPanel extends TradingOrderPanel
        implements TimeInForceSelector.Listener {

    public QuoteItem lastPriceBook;
    public OrderSideSelector sideSelector;
    public TimeInForceSelector timeInForceSelector;
    public ExpirationPicker expiryPanel;
    public SliderWidget quantityInput;
    public VolumeSlider lotSizePanel;
    public CheckBoxRow protectionPanel;
    public boolean isDerivative;
    public View cachedLayout;

    /**
     * Creates a trading ticket panel for given initial order parameters.
     * @param ctx activity context
     * @param params Initial order parameters
     * @param account Target trading account
     * @param tradingSession Trading session handle
     */
    public TradingTicketPanel(Context ctx, OrderState params, VeldeFenTradingAccount account,
                       TradingAccountService tradingSession) {
        super(ctx, params, account, tradingSession);
        // isDerivative is set before buildViews, which reads it to decide the protection box
        // visibility.
        isDerivative = InstrumentType.DERIVATIVE == params.getInstrument().getInstrumentType();
        buildViews();
    }

    /**
     * Creates a trading ticket panel.
     * @param ctx activity context
     * @param instrument instrument of trade
     * @param account Target trading account
     * @param tradingSession Trading session handle
     */
    public TradingTicketPanel(Context ctx, InstrumentInformation instrument,
                       VeldeFenTradingAccount account, TradingAccountService tradingSession,
                       boolean createListener) {
        super(ctx, instrument, account, tradingSession, createListener);
        isDerivative = InstrumentType.DERIVATIVE == instrument.getInstrumentType();
        buildViews();
    }

    private void buildViews() {

        // A new ticket starts on BUY and an existing order keeps its side; the side controls are
        // enabled only for a new ticket.
        sideSelector = new OrderSideSelector(context, null,
                orderParams != null ? orderParams.getSide() : OrderSide.BUY);
        quantityInput = new SliderWidget(context, listener2);
        protectionPanel = new CheckBoxRow(context, new CheckBoxRow.OnCheckedListener() {
            @Override
            public void onValueChanged(boolean newVal) {
                // Toggling the box converts the current quantity between pip and price form.
                if (newVal) {
                    useDerivativeStep();
                } else {
                    useSpotStep();
                }
            }
        }, orderParams != null ? orderParams.isPersistent() : true);

        sideSelector.setControlsEnabled(orderParams == null);
        double maxQuantity = 100;
        double quantityStep = 1;
        int decimals = 2;
        // A new ticket keeps maximum 100, step 1 and 2 decimals, and enables the input when an
        // order is pending or the application has tracking on.
        if (orderParams == null) {
            quantityInput.setEnabledView(pendingOrder || (
                    (BaseApplication) context.getApplicationContext()).isTrackingEnabled());
        } else {
            // For an existing order pipsValue starts at the order's price, so onPriceBook ignores
            // incoming books. A non-persistent order steps by one pip, e.g. 0.0001 for 4 pip
            // decimals, with the instrument's full decimals, and the maximum becomes the order's
            // limit price.
            pipsValue = (orderParams.getPrice());
            if (!orderParams.isPersistent()) {
                quantityStep *= Math.pow(10, -instrument.getPipDecimals());
                decimals = instrument.getAllDecimals();
            }
            maxQuantity = orderParams.getLimitPrice();
            quantityInput.setEnabledView(orderParams.isTrailingEnabled());
        }
        quantityInput.setValueRange(maxQuantity, quantityStep, decimals);

        VeldeFenTradingSettings settings = options.getSettings(account);
        // With no settings the box keeps its visibility. It stays visible when pip distances are
        // supported or the instrument is not a derivative; otherwise it is unchecked, disabled and
        // hidden, the state onPriceBook checks to switch to price form.
        if (settings != null) {
            if (settings.isProtectingDistancesInPipsSupported() || !isDerivative) {
                protectionPanel.getView().setVisibility(View.VISIBLE);
            } else {
                protectionPanel.setChecked(false);
                protectionPanel.getView().setEnabled(false);
                protectionPanel.getView().setVisibility(View.GONE);
            }
        }

        // The lot size panel is created only under both conditions, so it is null otherwise and
        // its callers check for that.
        if (isOrderQuantityProtected() && isEnabled2() ) {

            double defaultLotSize;
            // An existing order starts the slider at its executed quantity, a new ticket at the
            // instrument's minimum order size.
            if (orderParams != null) {
                defaultLotSize = orderParams.getExecutedQuantity();
            } else {
                defaultLotSize = instrument.getMinOrderSize();
            }

            lotSizePanel = new VolumeSlider(context, this,
                    defaultLotSize,
                    instrument.getMinOrderSize(),
                    instrument.getLotSize(),
                    instrument.getFromCurrency());

            if (instrument.isRwa()) {
                lotSizePanel.setLabel(AppServices.resources.getString(StringRes.LOT_SIZE_LABEL) + " (LOT)");
            } else {
                lotSizePanel.setLabel(AppServices.resources.getString(StringRes.LOT_SIZE_LABEL));
            }
            lotSizePanel.setMaxValue(instrument.getMinOrderSize());
            lotSizePanel.setSliderValue(instrument.getMaxOrderSize());
            lotSizePanel.setOwner(listener);
        }
    }

    public boolean isProtectionEnabled() {
        return protectionPanel.isChecked();
    }

    private void applyPriceBook(QuoteItem item) {
        if (item == null) {
            return;
        }
        // The reference comes from field 10 on BUY and field 11 otherwise, including when no side
        // selector exists. A non-numeric field throws NumberFormatException, which onPriceBook
        // catches.
        if (sideSelector != null && sideSelector.getSide() == OrderSide.BUY) {
            pipsValue =
                    Double.parseDouble(item.getProvider().getField((short) 10));
        } else {
            pipsValue =
                    Double.parseDouble(item.getProvider().getField((short) 11));
        }
    }

    public void onPriceBook(QuoteItem item) {
        try {
            // Only the first usable book is applied: once pipsValue is nonzero, later books return
            // at once. If parsing fails, lastPriceBook is already stored but pipsValue stays 0, so
            // the next book tries again.
            if (pipsValue != 0) {
                return;
            }
            lastPriceBook = item;
            if (sideSelector != null && sideSelector.getSide() == OrderSide.BUY) {
                // openPrice and pipsValue are read from the same field, so both hold the same
                // value afterwards.
                openPrice =
                        Double.parseDouble(item.getProvider().getField((short) 10));
            } else {
                openPrice =
                        Double.parseDouble(item.getProvider().getField((short) 11));
            }
            applyPriceBook(item);
            // The disabled, unchecked box left by buildViews for derivatives without pip support
            // puts the quantity into price form once the reference exists.
            if (!protectionPanel.getView().isEnabled() && !protectionPanel.isChecked()) {
                useSpotStep();
            }
        } catch (NumberFormatException e) {
        }
    }

    public void setQuantityDecimals(int decimals) {
        quantityInput.setMaxDigits(decimals);
    }

    public void setQuantityAuto(boolean newVal) {
        quantityInput.setEnabledView(newVal);
    }

    public void setProtectionChecked(boolean newValue) {
        protectionPanel.setChecked(newValue);
    }

    public void setQuantity(double value) {
        quantityInput.setValueView(value);
    }

    public void setMinLotValue(double value) {
        if (lotSizePanel != null) {
            lotSizePanel.setValue(value);
        }
    }

    public void setMaxLotValue(double value) {
        if (lotSizePanel != null) {
            lotSizePanel.setSliderValue(value);
        }
    }

    public void setSide(OrderSide side, boolean update) {
        // Nothing happens when the side is unchanged. With protection off, a known reference and
        // update set, the quantity goes to pips against the old reference, pipsValue is reloaded
        // for the new side, and the pips are turned back into a price for that side, keeping the
        // distance while the reference moves.
        if (sideSelector != null && sideSelector.getSide() != side) {
            sideSelector.updateSide(side);
            if(!isProtectionEnabled() && pipsValue != 0 && update) {
                useDerivativeStep();
                // With no stored book this returns early and the old reference stays.
                applyPriceBook(lastPriceBook);
                useSpotStep();
            }
        }
    }

    public void setTimeInForce(OrderTimeInForceType selectedType) {
        if (timeInForceSelector != null) {
            timeInForceSelector.setSelection(selectedType);
        }
    }

    public void hideTimeInForce(int type) {
        if (timeInForceSelector != null) {
            timeInForceSelector.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueChanged3(double v2) {
    }

    public void useDerivativeStep() {
        quantityInput.setMaximum(1);
        // Without a reference price the value is left as is and only maximum and precision change.
        if (pipsValue != 0) {
            quantityInput.setValueView(
                    calculatePips(false, quantityInput.getValue(), pipsValue));
        }
        quantityInput.setPrecision(2);
    }

    public void useSpotStep() {
        // One pip, e.g. 0.0001 for 4 pip decimals. Precision is set before converting here,
        // whereas useDerivativeStep converts first.
        quantityInput.setMaximum(1 * Math.pow(10, -instrument.getPipDecimals()));
        quantityInput.setPrecision(instrument.getAllDecimals());
        if (pipsValue != 0) {
            quantityInput.setValueView(
                    calculatePrice(false, quantityInput.getValue(), pipsValue, sideSelector.getSide()));
        }
    }

    /**
     * Shows the expiry panel for GTD/GTT orders when expiry durations are available.
     */
    @Override
    public void onTypeSelected(OrderTimeInForceType type) {
        if (expiryPanel != null) {
            if (type == OrderTimeInForceType.GTD || type == OrderTimeInForceType.GTT) {
                if (OrderEntryPanel.hasExpiryDurations(timeInForceSelector.getTypes())) {
                    expiryPanel.getView().setVisibility(View.VISIBLE);
                    // setVisible then receives whether hasGttDuration finds a GTT duration among
                    // the selector's types.
                    expiryPanel.setVisible(
                            OrderEntryPanel.hasGttDuration(timeInForceSelector.getTypes()));
                } else {
                    expiryPanel.getView().setVisibility(View.GONE);
                }
            } else {
                expiryPanel.getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean canProceed(boolean showAll) {
        boolean valid = true;
        // The non-short-circuit & below runs the lot size validation even after the expiry check
        // failed, so both validations run.
        if (getTimeInForce() == OrderTimeInForceType.GTD
                || getTimeInForce() == OrderTimeInForceType.GTT) {
            valid = expiryPanel.isValid(showAll);
        }
        if (lotSizePanel != null) {
            valid = lotSizePanel.validate(showAll) & valid;
        }
        return valid;
    }

    @Override
    public void setListener(VisibilityControl listener) {
        super.setListener(listener);
        if (lotSizePanel != null) {
            // The lot size panel takes the new owner too, as buildViews set it from listener.
            lotSizePanel.setOwner(listener);
        }
    }

    @Override
    public void setListener(Listener listener) {
        super.setListener(listener);
        quantityInput.setListener(listener);
    }

    public Date getExpiryDate() {
        if (expiryPanel == null) {
            return null;
        }
        return expiryPanel.getDate();
    }

    public double getLotValue() {
        if (lotSizePanel == null) {
            return 0;
        }
        return lotSizePanel.getValue();
    }

    public double getQuantityValue() {
        return quantityInput.getValue();
    }

    public OrderTimeInForceType getTimeInForce() {
        if (timeInForceSelector != null) {
            return timeInForceSelector.getSelectedType();
        } else {
            return null;
        }
    }

    public View getView3() {
        // Built on the first call and reused, so panels created later are not added. Order: side,
        // lot size, quantity, protection, then time in force.
        if (cachedLayout != null) {
            return cachedLayout;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(sideSelector.getView());
        if (lotSizePanel != null) {
            layout.addView(lotSizePanel.getView());
        }
        layout.addView(quantityInput.getView());
        layout.addView(protectionPanel.getView());
        if (timeInForceSelector != null) {
            layout.addView(timeInForceSelector.getView());
            // The expiry panel is added only together with the selector.
            layout.addView(expiryPanel.getView());
        }
        cachedLayout = layout;
        return cachedLayout;
    }

    public boolean isQuantityValid() {
        return quantityInput.isEnabled();
    }

    public void hideLotSize() {
        if (lotSizePanel != null) {
            lotSizePanel.getView().setVisibility(View.GONE);
        }
    }

    public void resetQuantity() {
        quantityInput.refreshView();
    }

    public void hideProtection() {
        protectionPanel.getView().setVisibility(View.GONE);
    }

    public void hideSide() {
        sideSelector.getView().setVisibility(View.GONE);
    }
}
