/*
 * Order entry view set up for a price-only order. It labels the price field and makes it editable
 * only when the order parameters carry a price. It hides the side, size, stop and trailing-stop
 * controls. The price is filled once, either from the order parameters or from the first quote
 * that supplies one.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;

public class TradingOrderController extends OrderEntryView2 {

	public TradingOrderController(Context context, OrderState orderState, VeldeFenTradingAccount user, TradingAccountService placeOrderListener) {	
		super(context, orderState, user, placeOrderListener);	
		initViews();

	}

	public TradingOrderController(Context context, InstrumentInformation inst, VeldeFenTradingAccount user, TradingAccountService placeOrderListener, boolean hasPipValue) {	
		
		super(context, inst, user, placeOrderListener, hasPipValue);	
		initViews();
		
	}

	private void initViews() {
		priceInput.setLabel(context.getString(StringRes.priceLabel));
		// Null order parameters count as having no price.
		boolean hasPrice = orderParams == null ? false : orderParams.hasPrice();
		setPriceEditable(hasPrice);
		if(hasPrice) {
			// The preset price is kept in pipsValue so that updateCurrentPrice sees the field as
			// already filled.
			pipsValue = orderParams.getPrice();
		}
		hideSideSelector();
		hideSizeInput();	
		applyPipStep();
				
		hideStopToggle();
		hideTrailingStop();
		
		
		// Zero means no price yet, so the field is left as it is.
		if(pipsValue != 0) {
			priceInput.setValueQuietly(pipsValue);
		}
	}
	
	@Override
	public void setPriceDecimals(int decimals) {
		priceInput.setDecimals(decimals);
	}
	
	@Override
	public void setStopChecked(boolean checked) {
		super.setStopChecked(checked);
	}
	
	@Override
	public void setStopEnabled(boolean enable) {
		super.setStopEnabled(enable);
	}
	
	@Override
	public void updateCurrentPrice(QuoteItem quote) {
		
		// Fills the field only on the first quote that sets a price: pipsValue 0 before and 1.25
		// after puts 1.25 in the field, while later quotes do not set it here.
		boolean priceIsEmpty = pipsValue == 0;
		super.updateCurrentPrice(quote);
		if(pipsValue != 0 && priceIsEmpty) {
			priceInput.setValueQuietly(pipsValue);
		}
	}
}
