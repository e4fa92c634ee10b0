/*
 * Stateless converter that turns exchange data (order books with price bars, instrument
 * definitions, orders, historical bars and a currency) into the trading API's PriceBook,
 * InstrumentInformation, Order, HistoricalData and AccountData. Each method reads its input once
 * and builds or fills one result. The list methods loop over their input: convertInstruments calls
 * convertInstrument for each entry, and convertOrders skips orders whose instrument the trading
 * link does not know. Price-bar fields that are null become 0, and volume is reported in both bar
 * methods as volumeTo multiplied by close.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderType;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass;
import com.veldefen.trade.api.VeldeFenTradingLink;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.price.HistoricalData;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.api.util.HistoricalChartRequest;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OuinexDataConverter {
	/**
	 * Single shared instance; the converter keeps no state between calls.
	 */
	public static final OuinexDataConverter INSTANCE = new OuinexDataConverter();

	/**
	 * Either part may be missing. A null orderbook leaves only the bar fields set, and an empty
	 * bar list leaves only the book fields set.
	 */
	public final PriceBook buildPriceBook(String symbol, Orderbook orderbook, List instrumentPriceBar) {
		Intrinsics.checkNotNullParameter(symbol, "symbol");
		Intrinsics.checkNotNullParameter(instrumentPriceBar, "instrumentPriceBar");
		PriceBook priceBook = new PriceBook(symbol);
		if (orderbook != null) {
			// Converts the book time to seconds. A value that is non-positive or larger than
			// System.currentTimeMillis() falls back to the current time in seconds.
			long timestamp = (long) (orderbook.getTimestampMillis() / 1000);
			long currentTimeMillis = System.currentTimeMillis();
			if (timestamp <= 0 || timestamp > currentTimeMillis) {
				priceBook.setTimestamp(currentTimeMillis / 1000);
			} else {
				priceBook.setTimestamp(timestamp);
			}
			// NaN marks a side with no levels; last is set only when both sides supply a first
			// price.
			double minAsk = Double.NaN;
			List sell = orderbook.getSell();
			int size = sell.size();
			if (size > 0) {
				Quote[] quotes = new Quote[size];
				for (int i = 0; i < size; i++) {
					OuinexPriceLevel level = (OuinexPriceLevel) sell.get(i);
					quotes[i] = new Quote(level.getPrice(), level.getSize());
				}
				// The best ask is whatever level comes first in the sell list; no sorting or
				// minimum search happens here, and the same holds for the buy side below.
				Quote quote = quotes[0];
				Intrinsics.checkNotNull(quote);
				minAsk = quote.getPrice();
				priceBook.setAsks(quotes);
			}
			double maxBid = Double.NaN;
			List buy = orderbook.getBuy();
			int size2 = buy.size();
			if (size2 > 0) {
				Quote[] quotes2 = new Quote[size2];
				for (int i2 = 0; i2 < size2; i2++) {
					OuinexPriceLevel level2 = (OuinexPriceLevel) buy.get(i2);
					quotes2[i2] = new Quote(level2.getPrice(), level2.getSize());
				}
				Quote quote2 = quotes2[0];
				Intrinsics.checkNotNull(quote2);
				maxBid = quote2.getPrice();
				priceBook.setBids(quotes2);
			}
			if (!Double.isNaN(minAsk) && !Double.isNaN(maxBid)) {
				// Last is the midpoint of the first ask and first bid: ask 101 and bid 99 give
				// 100.
				priceBook.setLast((minAsk + maxBid) / 2);
			}
		}
		// Bar 0 supplies low, high, open and volume, and bar 1 supplies the previous close. A
		// missing field becomes 0; a bar not received yet (null) leaves its fields unset.
		PriceBar bar = instrumentPriceBar.isEmpty() ? null : (PriceBar) instrumentPriceBar.get(0);
		if (bar != null) {
			Double low = bar.getLow();
			priceBook.setLow(low != null ? low.doubleValue() : 0.0d);
			Double high = bar.getHigh();
			priceBook.setHigh(high != null ? high.doubleValue() : 0.0d);
			Double open = bar.getOpen();
			priceBook.setOpen(open != null ? open.doubleValue() : 0.0d);
			Double volumeTo = bar.getVolumeTo();
			if (volumeTo != null) {
				double doubleValue = volumeTo.doubleValue();
				Double close = bar.getClose();
				// Volume is volumeTo multiplied by close: 2.5 at a close of 40 gives 100, and a
				// missing close gives 0.
				priceBook.setVolume(doubleValue * (close != null ? close.doubleValue() : 0.0d));
			} else {
				priceBook.setVolume(0.0d);
			}
			// A list that holds bar 0 must also have an index 1, which may hold null; otherwise
			// get(1) throws IndexOutOfBoundsException.
			PriceBar previous = (PriceBar) instrumentPriceBar.get(1);
			Double close2 = previous != null ? previous.getClose() : null;
			priceBook.setPreviousClose(close2 != null ? close2.doubleValue() : 0.0d);
		}
		return priceBook;
	}

	/**
	 * Only the session's wallet balance currency is read from ouinexSession, and it becomes the
	 * commission currency. Instruments of margin class rwa have their quantities re-expressed per
	 * lot.
	 */
	public final InstrumentInformation convertInstrument(InstrumentInfo instrument, OuinexSession ouinexSession) {
		Intrinsics.checkNotNullParameter(instrument, "instrument");
		Intrinsics.checkNotNullParameter(ouinexSession, "ouinexSession");
		double[] ds = TradingUtilities.NEGATIVE_TEN_POWERS;
		// quantityDecimals must be non-null, or checkNotNull throws, and it must be a valid index
		// into the table.
		Integer integer = instrument.getQuantityDecimals();
		Intrinsics.checkNotNull(integer);
		double amountStep = ds[integer.intValue()];
		// The minimum amount is the larger of the table step and the exchange's minQuantity.
		double max = Math.max(amountStep, instrument.getMinQuantity());
		double maxQuantity = instrument.getMaxQuantity();
		// priceDecimals picks the amount decimals: 4 or more gives 4, 2 or 3 gives 2, anything
		// lower gives 1. For example, 3 gives 2.
		int amountDecimals = instrument.getPriceDecimals() >= 4.0d ? 4 : instrument.getPriceDecimals() >= 2.0d ? 2 : 1;
		if (instrument.getMarginClass() == MarginInstrumentClass.rwa) {
			Double lotSize = instrument.getLotSize();
			Intrinsics.checkNotNull(lotSize);
			double doubleValue = lotSize.doubleValue();
			Double lotStepSize = instrument.getLotStepSize();
			Intrinsics.checkNotNull(lotStepSize);
			// For rwa, the decimals are the digit count of lotSize/lotStepSize truncated to an
			// int, minus one. lotSize 100 with step 1 gives "100", which is 2; lotSize 1 with step
			// 0.01 also gives 2. Both values must be non-null.
			amountDecimals = String.valueOf((int) (doubleValue / lotStepSize.doubleValue())).length() - 1;
			Double lotSize2 = instrument.getLotSize();
			Intrinsics.checkNotNull(lotSize2);
			// Min and max are divided by lotSize so they count lots: maxQuantity 5000 with lotSize
			// 100 becomes 50.
			max /= lotSize2.doubleValue();
			Double lotSize3 = instrument.getLotSize();
			Intrinsics.checkNotNull(lotSize3);
			maxQuantity /= lotSize3.doubleValue();
		}
		// The instrument id is the symbol's String.hashCode, so a given symbol maps to the same id
		// on every run.
		int hashCode = instrument.getSymbol().hashCode();
		String symbol = instrument.getSymbol();
		CurrencyInfo baseCurrency = instrument.getBaseCurrency();
		String baseCurrencyCode = baseCurrency != null ? baseCurrency.getCode() : null;
		String quoteCurrency = instrument.getQuoteCurrency();
		String description = instrument.getDescription();
		int priceDecimals = (int) instrument.getPriceDecimals();
		InstrumentInformation instrumentInformation = new InstrumentInformation(hashCode, symbol, baseCurrencyCode, quoteCurrency, description, priceDecimals, amountDecimals, max, maxQuantity);
		if (instrument.getMarginClass() == MarginInstrumentClass.rwa) {
			Double lotStepSize2 = instrument.getLotStepSize();
			Intrinsics.checkNotNull(lotStepSize2);
			double doubleValue2 = lotStepSize2.doubleValue();
			Double lotSize4 = instrument.getLotSize();
			Intrinsics.checkNotNull(lotSize4);
			// For rwa, the step in lots replaces the table step: lotStepSize 1 with lotSize 100
			// gives 0.01. The constructor above has already used the table-based minimum.
			amountStep = doubleValue2 / lotSize4.doubleValue();
		}
		instrumentInformation.setAmountStep(amountStep);
		CurrencyInfo baseCurrency2 = instrument.getBaseCurrency();
		instrumentInformation.setFromCurrencyDecimals(baseCurrency2 != null ? baseCurrency2.getDecimals() : 0);
		instrumentInformation.setInstrumentType(new InstrumentTypeMapper(instrument.getInstrumentType()).toInstrumentType());
		instrumentInformation.setVisible(instrument.isVisible());
		// The contract multiplier is fixed at 0 for every instrument.
		instrumentInformation.setContractMultiplier(0.0d);
		instrumentInformation.setMinLeverage(instrument.getMinLeverage());
		instrumentInformation.setMaxLeverage(instrument.getMaxLeverage());
		instrumentInformation.setRwa(instrument.getMarginClass() == MarginInstrumentClass.rwa);
		instrumentInformation.setLotSize(instrument.getLotSize());
		instrumentInformation.setLotStepSize(instrument.getLotStepSize());
		OuinexMarginBalance balance = ouinexSession.getWalletBalance();
		String balanceCurrency = balance != null ? balance.getCurrencyId() : null;
		instrumentInformation.setCommissionCurrency(balanceCurrency);
		OuinexInstrumentMeta meta = instrument.getMeta();
		instrumentInformation.setAliases(meta != null ? meta.getSearchAliases() : null);
		FundingData funding = instrument.getFunding();
		// Commission mode and funding rates are set only when the instrument carries funding data;
		// otherwise they keep InstrumentInformation's defaults.
		if (funding != null) {
			instrumentInformation.setCommissionMode(funding.getRateType());
			instrumentInformation.setInterestSell(funding != null ? funding.getShortFundingRate() : 0.0d);
			instrumentInformation.setInterestBuy(funding != null ? funding.getLongFundingRate() : 0.0d);
		}
		// These setters get the raw exchange quantities, not the per-lot values passed to the
		// constructor, even for rwa instruments.
		instrumentInformation.setMinQuantity(instrument.getMinQuantity());
		instrumentInformation.setMaxQuantity(instrument.getMaxQuantity());
		Double minQuoteQuantity = instrument.getMinQuoteQuantity();
		instrumentInformation.setMinQuoteQuantity(minQuoteQuantity != null ? minQuoteQuantity.doubleValue() : 0.0d);
		Double maxQuoteQuantity = instrument.getMaxQuoteQuantity();
		instrumentInformation.setMaxQuoteQuantity(maxQuoteQuantity != null ? maxQuoteQuantity.doubleValue() : 0.0d);
		Integer quoteDecimals = instrument.getQuoteDecimals();
		instrumentInformation.setQuoteDecimals(quoteDecimals != null ? quoteDecimals.intValue() : 0);
		Integer quantityDecimals = instrument.getQuantityDecimals();
		instrumentInformation.setQuantityDecimals(quantityDecimals != null ? quantityDecimals.intValue() : 0);
		OuinexInstrumentMeta meta2 = instrument.getMeta();
		InstrumentSubTypeInfo tooltip;
		String category;
		if (meta2 != null && (tooltip = meta2.getTooltip()) != null) {
			category = tooltip.getCategory();
		} else {
			category = null;
		}
		// With no tooltip category, the subtype comes from the margin class name: rwa passes "rwa"
		// to the mapper, and a null class passes null.
		if (category == null) {
			MarginInstrumentClass marginClass = instrument.getMarginClass();
			InstrumentTypeMapper instrumentTypeMapper = new InstrumentTypeMapper(marginClass != null ? marginClass.name() : null);
			instrumentInformation.setInstrumentSubType(instrumentTypeMapper.toInstrumentType());
		} else {
			// Reads the same tooltip category again, which is non-null on this branch.
			OuinexInstrumentMeta meta3 = instrument.getMeta();
			String subType = null;
			if (meta3 != null) {
				InstrumentSubTypeInfo tooltip2 = meta3.getTooltip();
				if (tooltip2 != null) {
					subType = tooltip2.getCategory();
				}
			}
			InstrumentTypeMapper instrumentTypeMapper2 = new InstrumentTypeMapper(subType);
			instrumentInformation.setInstrumentSubType(instrumentTypeMapper2.toInstrumentType());
		}
		return instrumentInformation;
	}

	/**
	 * Returns a new list with one converted entry per input, in input order.
	 */
	public final List<InstrumentInformation> convertInstruments(List instruments, OuinexSession ouinexSession) {
		Intrinsics.checkNotNullParameter(instruments, "instruments");
		Intrinsics.checkNotNullParameter(ouinexSession, "ouinexSession");
		ArrayList arrayList = new ArrayList();
		Iterator instrument = instruments.iterator();
		while (instrument.hasNext()) {
			InstrumentInfo instrument2 = (InstrumentInfo) instrument.next();
			arrayList.add(convertInstrument(instrument2, ouinexSession));
		}
		return arrayList;
	}

	/**
	 * A limit order that carries a stop price counts as stop-limit, and stop_market maps to plain
	 * MARKET. Any other constant yields null, which callers must handle.
	 */
	public final OrderType toOrderType(OuinexOrderType type, Double stopPrice) {
		Intrinsics.checkNotNullParameter(type, "type");
		switch (type) {
			case limit:
				if (stopPrice != null) {
					return OrderType.STOP_LIMIT;
				}
				return OrderType.LIMIT;
			case market:
				return OrderType.MARKET;
			case stop_limit:
				return OrderType.STOP_LIMIT;
			case stop_market:
				return OrderType.MARKET;
			default:
				return null;
		}
	}

	/**
	 * Orders whose instrument id the trading link cannot resolve are dropped, so the result can be
	 * shorter than the input.
	 */
	public final List<com.veldefen.trade.commons.order.Order> convertOrders(List orders, VeldeFenTradingLink tradingLink) {
		Intrinsics.checkNotNullParameter(orders, "orders");
		Intrinsics.checkNotNullParameter(tradingLink, "tradingLink");
		List list = new ArrayList();
		Iterator order = orders.iterator();
		while (order.hasNext()) {
			OrderBase orderBase = (OrderBase) order.next();
			InstrumentInformation instrumentInfo = tradingLink.getInstrumentInformation(orderBase.getInstrumentId());
			if (instrumentInfo != null) {
				list.add(OuinexOrderMapper.toOrder(orderBase, instrumentInfo));
			}
		}
		return list;
	}

	public final HistoricalData convertHistoricalData(List list, HistoricalChartRequest historicalChartRequest) {
		double d6;
		HistoricalChartRequest historicalChartRequest2 = historicalChartRequest;
		Intrinsics.checkNotNullParameter(list, "list");
		Intrinsics.checkNotNullParameter(historicalChartRequest2, "historicalChartRequest");
		int size = list.size();
		double[] ds = new double[size];
		double[] ds2 = new double[size];
		double[] ds3 = new double[size];
		double[] ds4 = new double[size];
		double[] ds5 = new double[size];
		double[] ds6 = new double[size];
		// bars are read from the end of the list so the arrays come out in reverse order
		for (int i = size - 1; -1 < i; i--) {
			// i2 mirrors i: with 5 bars, list index 4 lands in slot 0 and index 0 in slot 4.
			int i2 = (size - 1) - i;
			PriceBar bar = (PriceBar) list.get(i);
			long tsMillis = bar.getTsMillis() / 1000;
			if (bar.getTsMillis() == 0) {
				// A bar with no time gets endDate minus i timescales, counted by list index:
				// endDate 1000, timescale 60 and i 2 give 880.
				tsMillis = historicalChartRequest.getEndDate() - (i * historicalChartRequest.getTimescale());
			}
			// A non-positive timestamp leaves the slot at the array's default 0.0.
			if (tsMillis > 0) {
				ds[i2] = (double) tsMillis;
			}
			Double open = bar.getOpen();
			ds2[i2] = open != null ? open.doubleValue() : 0.0d;
			Double close = bar.getClose();
			ds3[i2] = close != null ? close.doubleValue() : 0.0d;
			Double high = bar.getHigh();
			ds4[i2] = high != null ? high.doubleValue() : 0.0d;
			Double low = bar.getLow();
			ds5[i2] = low != null ? low.doubleValue() : 0.0d;
			Double volumeTo = bar.getVolumeTo();
			if (volumeTo != null) {
				double doubleValue = volumeTo.doubleValue();
				// Same volume rule as buildPriceBook: close times volumeTo, or 0 when volumeTo is
				// missing.
				d6 = (close != null ? close.doubleValue() : 0.0d) * doubleValue;
			} else {
				d6 = 0.0d;
			}
			ds6[i2] = d6;
		}
		// The result carries the request, and each column array is stored under its HistoricalData
		// key.
		HistoricalData historicalData = new HistoricalData(historicalChartRequest2);
		HistoricalData historicalData2 = historicalData;
		historicalData2.putData(HistoricalData.TIMESTAMP_SECONDS, ds);
		historicalData2.putData(HistoricalData.VOLUME, ds6);
		historicalData2.putData(HistoricalData.TRADE_OPEN, ds2);
		historicalData2.putData(HistoricalData.TRADE_CLOSE, ds3);
		historicalData2.putData(HistoricalData.TRADE_HIGH, ds4);
		historicalData2.putData(HistoricalData.TRADE_LOW, ds5);
		return historicalData;
	}

	/**
	 * Fills the given AccountData in place: "-" as the id, an empty name, and the currency's id
	 * and precision as account currency and decimals. It turns tracks on and returns the same
	 * object.
	 */
	public final AccountData applyAccountCurrency(CurrenciesQuery.Currency currency, AccountData accountData) {
		Intrinsics.checkNotNullParameter(currency, "currency");
		Intrinsics.checkNotNullParameter(accountData, "accountData");
		accountData.setAccountId("-");
		accountData.setAccountName("");
		accountData.setAccountCurrency(currency.getCurrencyId());
		accountData.setDecimals(currency.getPrecision());
		Boolean valueOf = Boolean.valueOf(true);
		accountData.setTracksEnabled(valueOf);
		return accountData;
	}
}
