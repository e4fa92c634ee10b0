/*
 * A trade view for closing an open position. Its only content is a volume slider whose starting
 * value is capped by both the instrument's maximum order size and the position amount. getAmount
 * reads the slider's chosen amount. createOrderData and getOrderType return null. updateDisabled
 * defers to the slider's validation.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;

public class ClosePositionView extends BaseTradeView {

	public PositionInfoWrapper position;
	public VolumeSlider amountInput;

	public View contentView;

	public ClosePositionView(Context context, final VeldeFenTradingAccount account, PositionInfoWrapper position,
			TradingAccountService order) {
		super(context, position.getInstrumentInformation(), account, order);
		this.position = position;

		// Example: with a maximum order size of 50, a position of 80 gives max 50 and triggers the
		// toast below; a position of 30 gives 30 and no toast.
		double max = Math.min(this.instrument.getMaxOrderSize(), position.getAmount());

		amountInput = new VolumeSlider(context, null, max, instrument.getMinOrderSize(),
				instrument.getLotSize(), instrument.getFromCurrency());
		
		//RWA
		if (instrument.isRwa()) {
			amountInput.setLabel(AppServices.resources.getString(StringRes.u2) + " (LOT)");
		}
		else{
			amountInput.setLabel(AppServices.resources.getString(StringRes.u2));
		}
		
		amountInput.setMaxValue(this.instrument.getMinOrderSize());
		amountInput.setSliderValue(max);

		amountInput.setOwner(this);
		if (position.getAmount() > max) {
			Toast.makeText(context, String.format("The maximum amount which can be closed is %s.", this.instrument.getMaxOrderSize()), Toast.LENGTH_LONG).show();
		}
	}
	

	@Override
	public View createContentView() {
		// The layout is built once and cached in contentView, so later calls return the same view.
		if (this.contentView != null)
			return this.contentView;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		View amountView = this.amountInput.getView();
		layout.addView(amountView);

		this.contentView = layout;
		return layout;
	}

	@Override
	public OrderState createOrderData() {
		return null;
	}

	@Override
	public boolean updateDisabled(boolean disable) {
		// Returns false while amountInput is null, otherwise the slider's validate result for the
		// given flag.
		if(this.amountInput == null)
			return false;
		else
			return this.amountInput.validate(disable);
	}

	@Override
	public OrderType getOrderType() {
		return null;
	}

	public double getAmount() {
		return amountInput.getValue();
	}
}
