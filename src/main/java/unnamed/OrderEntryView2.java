package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.util.TrailingStopTypePreferences;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.BaseApplication;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * User controls for an order ticket.
 * <p>
 *     Contained within the ticket are selectors for
 *     side buy/sell, price, stop, trailing stop and optional volume, stop side, time in force and expiry.
 * </p>
 */
public class OrderEntryView2 extends TradingOrderPanel implements TimeInForceSelector.Listener 
{
	/**
	 * Built lazily by getView2. Until then, adding or removing the trailing stop editor does not
	 * touch any layout.
	 */
	public LinearLayout layout;
	public OrderSideSelector sideSelector;
	public ValueSlider priceInput;
	
	public CheckBoxRow stopToggle;
	public ExpirationPicker expiryPicker;
	public TimeInForceSelector timeInForce;
	public TrailingStopEditor trailingStop;
	public VolumeSlider sizeInput;
	public StopOrderController stopSideSelector;
	public boolean isDerivative;
	public QuoteItem quote;
	
	public OrderEntryView2(Context context, OrderState order, VeldeFenTradingAccount account,
			TradingAccountService service)
	{
		super(context, order, account, service);
		// Must be set before initViews, which reads it to decide whether to hide the stop toggle.
		isDerivative = InstrumentType.DERIVATIVE == order.getInstrument().getInstrumentType();
		initViews();
	}

	public OrderEntryView2(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account,
			TradingAccountService service, boolean pendingOrder)
	{
		super(context, instrument, account, service, pendingOrder);
		isDerivative = InstrumentType.DERIVATIVE == instrument.getInstrumentType();
		initViews();
	}

	/** Clears the input price. */
	public void clearPrice()
	{
		priceInput.refresh();
	}

	/** Hides the stop checkbox. */
	public void hideStopToggle()
	{
		stopToggle.getView().setVisibility(View.GONE);
	}
	
	/** Hides the side selector. */
	public void hideSideSelector() 
	{
		sideSelector.getView().setVisibility(View.GONE);
	}

	/** Hides the trailing stop editor, if any. */
	public void hideTrailingStop() 
	{
		if (trailingStop != null) { 
			trailingStop.getView().setVisibility(View.GONE); 
		}
	}

	/**
	 * A null or empty list returns early and keeps any existing editor. info stays null when
	 * trailingType is null or matches no entry.
	 */
	public final void setupTrailingStopTypes(TrailingType trailingType, List<TrailingStopTypePreferences> supportedTypes)
	{
		if (supportedTypes == null || supportedTypes.isEmpty()) {
			return;
		}
		
		TrailingStopTypePreferences info = null;
		
		if (trailingType != null) {
			Iterator<TrailingStopTypePreferences> i = supportedTypes.iterator();
			while (i.hasNext()) {
				info = i.next();
				
				if (info.getTrailingStopType() == trailingType) {					
					break;
				} else {
					info = null;
				}
			}
		}
		
		// An existing order's offset wins, then the matching preference's default, then 0.
		double defaultValue = orderParams != null ? orderParams.getTrailingOffset() : info != null ? info.getDefaultFluctuatePoints() : 0;
		
		trailingStop = new TrailingStopEditor(context, null, info, supportedTypes, defaultValue);
		// The editor is usable only while the price input is enabled.
		trailingStop.setEnabledState(isStopUsable());
	}

	/** @return whether stop checkbox is checked */
	public boolean isStopEnabled()
	{
		return stopToggle.isChecked();
	}
	
	/** 
	 * Sets a quote from the bid / ask provider and takes the ask or bid,
	 * depending on the selected side, as the open price.
	 */
	public void setQuote(QuoteItem quote)
	{
		// A non-numeric cell is swallowed here. The quote is already stored, and openPrice keeps
		// its previous value.
		try {
			this.quote = quote;
			if (sideSelector != null && sideSelector.getSide() == OrderSide.BUY) {
				openPrice = Double.parseDouble(quote.getProvider().getField((short) 10));
			} else {
				openPrice = Double.parseDouble(quote.getProvider().getField((short) 11));
			}
			
			// The reference price is taken only while pipsValue is 0. Later quotes update only
			// openPrice. The pip step is applied only when the toggle is both disabled and
			// unchecked.
			if (this.pipsValue == 0) {
				
				updateCurrentPrice(quote);

				if(!stopToggle.getView().isEnabled()){
					if(!stopToggle.isChecked()){
						applyPipStep();
					}
				}
			}
		} catch (NumberFormatException err) { }
	}
	
	/**
	 * Creates or removes the stop side selector for new orders.
	 * @param show
	 *        If <code>false</code> the control is removed.
	 */
	public void updateStopSide(boolean show)
	{
		VeldeFenTradingSettings config = options.getSettings(account);
		// Only affects new orders. The layout is not updated here, so a change after getView2 has
		// run stays off screen.
		if (orderParams == null) {
			if (!show) {
				stopSideSelector = null;
			} else {
				if (config != null && config.isOrderStopSideSupported()) {
					stopSideSelector = new StopOrderController(context, null, null);
				}
			}
		}
	}

	public void setPriceDecimals(int allDecimals)
	{
		priceInput.setDecimals(allDecimals);
	}

	public void setPriceEditable(boolean enabled)
	{
		priceInput.setEnabledQuietly(enabled);
	}

	public void setStopChecked(boolean value) 
	{
		stopToggle.setChecked(value);
	}

	public void setSize(double value)
	{
		if (sizeInput != null) {
			sizeInput.setSliderValue(value);
		}

	}

	public void setStopListener(CheckBoxRow.OnCheckedListener listener)
	{
		stopToggle.setListener(listener);
	}

	public void setStopEnabled(boolean value) 
	{
		stopToggle.getView().setEnabled(value);
	}

	/**
	 * Applies the trading side, as highlighted in its view.
	 * @param side 
	 * 		Can be {@link OrderSide#BUY BUY} or {@link OrderSide#SELL SELL}.
	 */
	public void setSide(com.veldefen.trade.commons.order.OrderSide side, boolean updateEnabled)
	{
		// Does nothing when there is no selector or the side is unchanged.
		if (sideSelector != null && sideSelector.getSide() != side) {
			sideSelector.updateSide(side);
			if (!isStopEnabled() && pipsValue != 0 && updateEnabled ) {
				
				// Order matters here. The price is first converted to pips against the old
				// reference. The reference is then refreshed for the new side, and the pips are
				// converted back into a price.
				resetPriceStep();
				updateCurrentPrice(quote);
				applyPipStep();
			}
		}
	}

	/** Sets the input price. */
	public void setPrice(double value)
	{
		priceInput.setValueQuietly(value);
	}

	/** Sets the current instrument volume. */
	public void setSizeValue(double value)
	{
		if (sizeInput != null) {
			sizeInput.setValue(value);
		}
	}

	/**
	 * Sets trailing stop types supported by the broker.
	 * <p>
	 * Handles display of trailing stop options.<br/>
	 * A {@code null} or empty list removes the controls.
	 * </p>
	 * @param types
	 * 		Types available per the session.
	 */
	public void setTrailingStopTypes(List<TrailingStopTypePreferences> types) 
	{
		// Removes the editor from the layout only if the layout has been built.
		if (types == null || types.isEmpty()) {
			if (trailingStop != null) 
			{
				if (layout != null) {
					layout.removeView(trailingStop.getView());
				}
				trailingStop = null;
			}
			
			return;
		}
		
		if (trailingStop != null) {
			// An existing editor is rebound in place. A new one is appended at the bottom, after
			// time in force and expiry.
			trailingStop.bind(types, null, 0);
		} else {
			setupTrailingStopTypes(null, types);
			if (layout != null) {
				layout.addView(trailingStop.getView());
			}
		}
	}

	/** Singles out a time in force selection. */
	public void setTimeInForce(OrderTimeInForceType type) 
	{
		if (timeInForce != null) {
			timeInForce.setSelection(type);
		}
	}
	
	/** controls visibility of the time in force view */
	public void setTimeInForceVisibility(int visibility)
	{
		if (timeInForce != null) {
			timeInForce.getView().setVisibility(visibility);
		}
	}
	
	public void setTrailingStop(TrailingType trailingType, double trailingOffset)
	{
		if (trailingStop != null) {
			trailingStop.selectType(trailingType, trailingOffset);
		}
	}
	
	public void setTrailingLocked(boolean locked) 
	{
		if (trailingStop != null) {
			trailingStop.setEnabledState(!locked);
		}
	}

	public void showStopToggle()
	{
		stopToggle.getView().setVisibility(View.VISIBLE);
	}


	@Override
	public void onValueChanged3(double value)
	{
	}

	/**
	 * Switches the price input to a step of 1 with two decimals,
	 * converting the current value when a reference price is known.
	 */
	public void resetPriceStep()
	{
		priceInput.setSecondaryValue(1);

		if (pipsValue != 0) {
			priceInput.setValueQuietly(calculatePips(true, priceInput.getValue(), pipsValue));
		}
		priceInput.setDecimals(2);
	}

	/**
	 * Switches the price input to a step of one pip with the instrument's decimals,
	 * converting the current value when a reference price is known.
	 */
	public void applyPipStep()
	{
		// The step is one pip, so 4 pip decimals give 0.0001.
		priceInput.setSecondaryValue(1 * Math.pow(10, -instrument.getPipDecimals()));
		priceInput.setDecimals(instrument.getAllDecimals());

		if (pipsValue != 0) {
			// Relies on sideSelector, which initViews always creates.
			priceInput.setValueQuietly(calculatePrice(true, priceInput.getValue(),
					pipsValue, sideSelector.getSide()));
		}
	}

	/**
	 * Stores the ask or bid of the given quote, depending on the selected side,
	 * as the reference price.
	 */
	public void updateCurrentPrice(QuoteItem quote)
	{
		// A null quote keeps the current reference. A non-numeric cell throws
		// NumberFormatException to the caller.
		if (quote == null) {
			return;
		}

		if (sideSelector != null && sideSelector.getSide() == OrderSide.BUY) {
			pipsValue = Double.parseDouble(quote.getProvider().getField((short) 10));
		} else {
			pipsValue = Double.parseDouble(quote.getProvider().getField((short) 11));
		}
	}

	@Override
	public void setListener(TradingOrderPanel.Listener listener)
	{
		super.setListener(listener);
		priceInput.setListener(listener);
	}
	

	/** 
	 * Shows the expiry picker for GTD and GTT selections when expiry durations are available.
	 */
	@Override
	public void onTypeSelected(OrderTimeInForceType type)
	{
		if (expiryPicker != null) {
			if ((type == OrderTimeInForceType.GTD || type == OrderTimeInForceType.GTT) 
					&& OrderEntryPanel.hasExpiryDurations(timeInForce.getTypes())) {
				expiryPicker.getView().setVisibility(View.VISIBLE);
				// Receives whether a GTT duration exists, separately from the view's visibility.
				expiryPicker.setVisible(OrderEntryPanel.hasGttDuration(timeInForce.getTypes()));
			} else {
				expiryPicker.getView().setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public boolean canProceed(boolean showMessage)
	{
		boolean validate = true;
		 
		// Expects expiryPicker to be set whenever GTD or GTT can be selected. Both checks always
		// run, so both can show messages.
		if ((this.getTimeInForce() == OrderTimeInForceType.GTD || this.getTimeInForce() == OrderTimeInForceType.GTT)) {
			validate = expiryPicker.isValid(showMessage);
		}
		
		if (this.sizeInput != null) {
			return this.sizeInput.validate(showMessage) && validate;
		}
		else {
			return true && validate;
		}
	}
	
	/** 
	 * Also passes the callback to the size input, if any.
	 */
	@Override
	public void setListener(VisibilityControl listener)
	{
		super.setListener(listener);
		if (sizeInput != null) {
			sizeInput.setOwner(listener);
		}
	}
	
	/** @return the expiration date, if any */
	public Date getExpiryDate()
	{
		if (expiryPicker == null) {
			return null;
		} else {
			return expiryPicker.getDate();
		}
	}
	
	/** @return The selected time in force type, if any. */
	public OrderTimeInForceType getTimeInForce() 
	{
		return timeInForce != null ? timeInForce.getSelectedType() : null;
	}

	/** @return The chosen volume, if any. */
	public double getSizeValue()
	{
		return sizeInput == null ? 0 : sizeInput.getValue();
	}

	/** @return The price stored in the input. */
	public double getPrice2()
	{
		return priceInput.getValue();
	}

	/** @return The offset value at which the trailing stop is applied. */
	public double getTrailingValue()
	{
		return trailingStop == null ? 0 : trailingStop.getFluctuatePoints();
	}

	/** @return The selected trailing stop type, if any. */
	public TrailingType getTrailingType() 
	{
		return trailingStop == null ? null : trailingStop.getTrailingType();
	}
	
	/** 
	 * @return the trading side specified in the controller.
	 * Note: This is not the trading side of this order.
	 */
	public OrderSide getStopSide() 
	{ 
		return stopSideSelector == null ? null : stopSideSelector.getSide();
	}

	/** @return The root {@link View} of this component. */
	public View getView2()
	{
		// Built once. Only setTrailingStopTypes changes its children afterwards. Child order is
		// the on-screen order.
		if (this.layout != null) {
			return this.layout;
		}
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(sideSelector.getView());
		if (this.sizeInput != null) {
			layout.addView(sizeInput.getView());			
		}
		if (stopSideSelector != null) {
			layout.addView(stopSideSelector.getView());
		}
		layout.addView(priceInput.getView());
		layout.addView(stopToggle.getView());
		if (trailingStop != null) {
			layout.addView(trailingStop.getView());
		}
		if (timeInForce != null) {
			layout.addView(timeInForce.getView());
		}
		if (expiryPicker != null) {
			layout.addView(expiryPicker.getView());
		}
		
		return layout;
	}

	private void initViews()
	{
		// New orders start on BUY and may switch side. Existing orders keep their side fixed.
		OrderSide initialSide = orderParams != null ? orderParams.getSide() : OrderSide.BUY;
		sideSelector = new OrderSideSelector(context, null, initialSide);
		priceInput = new ValueSlider(context, this.listener2);

		// The stop toggle starts checked for new orders.
		boolean stopped = orderParams != null ? orderParams.isVisible() : true;
		stopToggle = new CheckBoxRow(context, new CheckBoxRow.OnCheckedListener()
		{
			@Override
			public void onValueChanged(boolean value)
			{
				if (value) {
					resetPriceStep();
				} else {
					applyPipStep();
				}
			}
		}, stopped);
		
		sideSelector.setControlsEnabled(orderParams == null);
		
		// Default price state is 50 with step 1 and 2 decimals. For an existing order that is not
		// visible, the step becomes one pip with all decimals.
		int decs = 2;

		double value = 50;
		double step = 1;

		if (orderParams == null) {

			// Pending orders always enable the price input. Otherwise the application's tracking
			// setting decides.
			boolean stopEnabled = pendingOrder ? true : ((BaseApplication) context.getApplicationContext()).isTrackingEnabled();
			priceInput.setEnabledQuietly(stopEnabled);
		} else {

			// Seeds the reference price, so conversions work before any quote arrives.
			pipsValue = orderParams.getPrice();
			
			if (!orderParams.isVisible()) {
				decs = instrument.getAllDecimals();
				step *= Math.pow(10, -instrument.getPipDecimals());
			}

			value = orderParams.getStopDistance();

			priceInput.setEnabledQuietly(orderParams.isReduceOnly());
		}
		priceInput.setState(value, step, decs);
		
		//Trailing Stop info.
		VeldeFenTradingSettings config = options.getSettings(account);
		// With no settings, no trailing stop editor is created.
		if (config != null) {
			setupTrailingStopTypes(orderParams != null ? orderParams.getTrailingType() : null, config.getSupportedMarketOrderTrailingStopTypes());
		}
		
		// For derivatives without pip distances, the toggle is forced unchecked, disabled and
		// hidden.
		if (config != null && !config.isProtectingDistancesInPipsSupported() && this.isDerivative){
			this.stopToggle.setChecked(false);
			this.stopToggle.getView().setEnabled(false);
			this.stopToggle.getView().setVisibility(View.GONE);
		}
		else{
			this.stopToggle.getView().setVisibility(View.VISIBLE);
		}
		
		if (isOrderQuantityProtected() && isEnabled2()) {

			// An existing order seeds the size from getTakeProfit(), a new one from the minimum
			// order size.
			double protectedSize = orderParams != null ? orderParams.getTakeProfit() : instrument.getMinOrderSize();
			sizeInput = new VolumeSlider(context, this, protectedSize, instrument.getMinOrderSize(),
					instrument.getLotSize(), instrument.getFromCurrency());
			sizeInput.setMaxValue(instrument.getMinOrderSize());
			sizeInput.setSliderValue(instrument.getMaxOrderSize());
			sizeInput.setOwner(listener);
		}
	}
	/** @return whether the price input is enabled */
	public boolean isStopUsable()
	{
		return priceInput.isEnabled();
	}
	
	/** @return whether the user has trailing stop enabled */
	public boolean isTrailingEnabled()
	{
		return trailingStop == null ? false : trailingStop.isSelected();
	}
	
	public void hideSizeInput() 
	{
		if (this.sizeInput != null) {
			this.sizeInput.getView().setVisibility(View.GONE);
		}
	}
	
}
