/*
 * Takes one price and size from a price book's top of book for the requested chart field and
 * exposes them as a quote. Volume, high and low always report NaN.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.PriceBook;

public class PriceSnapshot implements PriceQuote2
{
	public double price;
	public double size;
	public double timestamp;
	public double spare;

	public PriceSnapshot(NDChartField priceType, PriceBook priceBook)
	{
		// Both sides of the book must be present. Otherwise the price, size, timestamp and spare
		// fields all keep their default of 0.
		if (priceBook.getBidsTopOfBook() != null && priceBook.getAsksTopOfBook() != null)
		{
			this.timestamp = priceBook.getTimestamp();
			this.spare = Double.NaN;
			this.size = Double.NaN;
			this.price = Double.NaN;
			// A null price type leaves price and size as NaN, with the timestamp already set.
			if (priceType == null)
			{
				return;
			}
			switch (priceType)
			{
				case ASK:
					this.price = priceBook.getAsksTopOfBook().getPrice();
					this.size = priceBook.getAsksTopOfBook().getLots();
					break;
				case BID:
					this.price = priceBook.getBidsTopOfBook().getPrice();
					this.size = priceBook.getBidsTopOfBook().getLots();
					break;
				case LAST:
					// LAST uses the last trade price and volume unless the last price is exactly
					// 0. For example, a last price of 0 falls back to the best bid's price and
					// lots. Double.compare treats -0.0 as different from 0, so -0.0 counts as a
					// real last price.
					if (Double.compare(priceBook.getLast(),0d)!=0)
					{
						this.price = priceBook.getLast();
						this.size = priceBook.getVolume();
					} else {
						this.price = priceBook.getBidsTopOfBook().getPrice();
						this.size = priceBook.getBidsTopOfBook().getLots();
					}
					break;
				// Any other field leaves price and size as NaN.
				default:
					break;
			}
		}
	}

	@Override
	public double getVolume()
	{
		return Double.NaN;
	}

	@Override
	public double getHigh()
	{
		return Double.NaN;
	}

	@Override
	public double getLow()
	{
		return Double.NaN;
	}

	@Override
	public double getTimeStamp()
	{
		return timestamp;
	}

	@Override
	public double getSize()
	{
		return this.size;
	}

	@Override
	public double getPrice()
	{
		return this.price;
	}

	@Override
	public double getSpare()
	{
		return this.spare;
	}

}
