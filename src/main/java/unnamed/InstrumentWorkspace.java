/*
 * Adds workspace items to the parent class only when they match the current trading account's
 * market, first filling them in from a list of known instruments. It also supplies the account's
 * provider id and username as defaults, using the parent's values when no account is set.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;

import java.util.Iterator;
import java.util.List;

public class InstrumentWorkspace extends QuoteConfigParser
{

	public final List instruments;
	public final VeldeFenTradingAccount tradingAccount;

	public InstrumentWorkspace(List instruments,VeldeFenTradingAccount tradingAccount,ItemWrapper itemWrapper,Countable countable,AbstractShortMapper abstractShortMapper)
	{
		super(itemWrapper,countable,abstractShortMapper);
		this.instruments = instruments;
		this.tradingAccount = tradingAccount;
	}


	@Override
	public void addWorkspace(WorkspaceItem item)
	{
		boolean shouldImport = true;
		if (tradingAccount != null)
		{
			// When an account is set, an item is kept only if its market code equals the provider
			// URL chosen by whether its base symbol is a derivative. An unknown base symbol gets
			// the placeholder from findInstrument, and that placeholder's type drives the choice.
			if (item.getMarketCode().equals(tradingAccount.getProvider().getUrl(findInstrument(item.getBaseSymbol()).getInstrumentType() == InstrumentType.DERIVATIVE)))
			{
				shouldImport = true;
			} else {
				shouldImport = false;
			}
		}
		
		if (shouldImport)
		{
			if (instruments != null && instruments.size() > 0)
			{
				for (int i = 0; i < instruments.size(); i++)
				{
					InstrumentInformation info = (InstrumentInformation) instruments.get(i);

					// The first instrument with an equal symbol fills the item, and the scan stops
					// there. An item with no match is still added unchanged.
					if (info.getSymbol().equals(item.getSymbol())) 
					{
						TradeUtils.fillWorkspaceItem(info, item, tradingAccount);
						break;
					}
				}
			}

			super.addWorkspace(item);
		}
	}

	@Override
	public String getDefaultTradingProviderId()
	{
		if (tradingAccount==null)
		{
			return super.getDefaultTradingProviderId();
		}
		
		return tradingAccount.getProviderId();
	}

	@Override
	public String getDefaultTradingUsername()
	{
		if (tradingAccount==null)
		{
			return super.getDefaultTradingUsername();
		}
		
		return tradingAccount.getTradingUsername();
	}

	/**
	 * Linear search by exact symbol in which the first match wins. It iterates instruments
	 * directly, so the list must not be null.
	 */
	public InstrumentInformation findInstrument(String symbol)
	{
		InstrumentInformation result = null;
		for (Iterator it = instruments.iterator(); it.hasNext();)
		{
			InstrumentInformation instrument = (InstrumentInformation) it.next();

			if (instrument.getSymbol().equals(symbol))
			{
				result = instrument;
				break;
			}
		}
		
		if (result==null)
		{
			// When nothing matches, this returns a placeholder with id -1 instead of null, so
			// callers can use the result without a null check.
			result = new InstrumentInformation(-1, "fake", "fake");
		}
		
		return result;
	}

}
