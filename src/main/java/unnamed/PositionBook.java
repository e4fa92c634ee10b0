/*
 * Keeps position wrappers in a two-level map, from symbol to track to wrapper, and builds priced
 * views from it. addPosition files each wrapper under its instrument symbol and track.
 * collectPositions walks every wrapper, keeps the open or the closed ones, and prices them through
 * the shared RateConverter into PositionInfoWrapper entries with profit, commission and per-trade
 * detail. getNetCurrencyExposures nets the open amounts of each symbol into one amount-weighted
 * open price and feeds accumulate, which builds one Range per currency.
 */
package unnamed;

import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.util.DecimalRounder;
import com.veldefen.trade.api.util.OpenProfitCalculator;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.Position;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PositionBook {
	/**
	 * Raw map from symbol to a HashMap of track to PositionWrapper, so every read needs casts.
	 */
	public HashMap positionsBySymbol = new HashMap();
	public RateConverter rateSource;

	public PositionBook(RateConverter rateSource) {
		this.rateSource = rateSource;
	}

	/**
	 * The unit rate comes from converting 1.0. Low holds that rate and high holds rate times the
	 * running amount; for example, a rate of 1.1 with amounts 100 then 50 gives amount 150, low
	 * 1.1 and high 165.
	 */
	public final void accumulate(final Map amountByCurrency, final String fromCurrency, final String toCurrency, final double amount) {
		double convertedPrice = rateSource.convert(1.0, fromCurrency, toCurrency);
		Range currencyExposure = (Range) amountByCurrency.get(fromCurrency);
		if (currencyExposure == null) {
			currencyExposure = new Range(fromCurrency);
			// A currency first seen with a zero rate is never stored, so its amount is dropped;
			// the setLow and setHigh calls below then touch only the discarded Range.
			if (convertedPrice != 0) {
				currencyExposure.setAmount(amount);
				amountByCurrency.put(fromCurrency, currencyExposure);
			}
		} else {
			currencyExposure.setAmount(currencyExposure.getAmount() + amount);
		}
		currencyExposure.setLow(convertedPrice);
		currencyExposure.setHigh(convertedPrice * currencyExposure.getAmount());
	}

	/**
	 * Returns true both for an unknown symbol and when all of its positions are closed; stops at
	 * the first open one.
	 */
	public boolean isSymbolClosed(String symbol) {
		HashMap positions = (HashMap) positionsBySymbol.get(symbol);
		if (positions != null) {
			for (Iterator iterator = positions.values().iterator(); iterator.hasNext();) {
				PositionWrapper iteratedPosition = (PositionWrapper) iterator.next();
				if (!iteratedPosition.isClosed()) {
					return false;
				}
			}
		}
		return true;
	}

	public void clearPositions() {
		positionsBySymbol.clear();
	}

	public void reset() {
		clearPositions();
	}

	/**
	 * Builds a fresh map on each call, so repeated calls do not add up.
	 */
	public List getNetCurrencyExposures() {
		final Map netExposuresByName = new HashMap();
		PositionWrapper positionWrapper;
		String currencyEnding;
		double netDirectionalAmount;
		double netOpenPrice;
		double amount;

		for (Iterator iterator = positionsBySymbol.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry positionEntry = (Map.Entry) iterator.next();
			HashMap positions = (HashMap) positionEntry.getValue();
			InstrumentInformation instrumentInformation = null;
			netOpenPrice = 0;
			netDirectionalAmount = 0;
			// Running amount-weighted average: buying 100 at 1.20 and then 50 at 1.30 gives
			// (1.20*100 + 1.30*50) / 150 = 185 / 150, about 1.2333.
			for (Iterator iter = positions.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				positionWrapper = (PositionWrapper) entry.getValue();
				if (instrumentInformation == null) {
					instrumentInformation = positionWrapper.getInstrumentInformation();
				}
				// Closed positions count as zero and fall under the threshold below, so they never
				// move the average.
				amount = positionWrapper.isClosed() ? 0 : positionWrapper.getAmount();
				if (Math.abs(amount) > 1e-10) {
					netOpenPrice = netOpenPrice * netDirectionalAmount + positionWrapper.getOpenPrice() * amount;
					netDirectionalAmount += amount;
					// When the net amount returns to zero the price resets to 0, so the next
					// amount restarts the average at its own open price.
					if (Math.abs(netDirectionalAmount) > 1e-10) {
						netOpenPrice /= netDirectionalAmount;
					} else {
						netOpenPrice = 0;
					}
				}
			}
			// A symbol with no positions leaves instrumentInformation null, and a zero net price
			// also skips the symbol.
			if (instrumentInformation != null) {
				if (Math.abs(netOpenPrice) > 1e-10) {
					currencyEnding = instrumentInformation.getCurrencyEnding();
					accumulate(netExposuresByName, instrumentInformation.getFromCurrency(), currencyEnding, netDirectionalAmount);
					// The from currency gains the net amount and the to currency loses its value;
					// a net 150 at about 1.2333 adds +150 and about -185.
					accumulate(netExposuresByName, instrumentInformation.getToCurrency(), currencyEnding, -netDirectionalAmount * netOpenPrice);
				}
			}
		}
		return new ArrayList(netExposuresByName.values());
	}

	public List getOpenPositions(final VeldeFenTradingSettings tradingSettings) {
		return collectPositions(tradingSettings, false);
	}

	/**
	 * Each selected wrapper becomes a new PositionInfoWrapper; the stored wrappers are only read.
	 */
	public List collectPositions(VeldeFenTradingSettings tradingSettings, boolean closed) {
		// Get the relevant settings
		final Double NaN = Double.NaN;
		final boolean plComputedAtMidPrice = tradingSettings.isPLComputedAtMidPrice();
		final DecimalRounder decimalRounder = tradingSettings.getDecimalRounder();
		final OpenProfitCalculator openProfitCalculator = tradingSettings.getOpenProfitCalculator();
		// Start collecting positions
		final LinkedList positions = new LinkedList();
		for (Iterator iterator = positionsBySymbol.entrySet().iterator(); iterator.hasNext();) {
			HashMap instrumentPositions = (HashMap) ((Map.Entry) iterator.next()).getValue();
			for (Iterator iter = instrumentPositions.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				boolean selected = false;
				PositionWrapper positionWrapper = (PositionWrapper) entry.getValue();
				InstrumentInformation instrumentInformation = positionWrapper.getInstrumentInformation();
				double amount = positionWrapper.getAmount();
				String positionTrack = (String) entry.getKey();
				double commission;
				String commissionCcy = positionWrapper.getCommissionCcy();
				if (closed) {
					selected = (positionWrapper.isClosed());
				} else {
					selected = (!positionWrapper.isClosed());
				}
				if (selected) {
					Double price;
					Double profit;
					OrderSide orderSide = positionWrapper.getDirection();
					// The price side depends on the position direction unless P/L is set to be
					// computed at the mid price.
					PriceSide priceSide = tradingSettings.getCalculationPriceSide(orderSide, instrumentInformation);
					if (plComputedAtMidPrice) {
						// Fetch the price and convert the profit at the MID side instead
						priceSide = PriceSide.MID;
					}
					price = rateSource.getPrice(instrumentInformation.getSymbol(), priceSide);
					double openPrice = positionWrapper.getOpenPrice();
					if (price != null) {
						double calculatedProfit;
						if (openProfitCalculator == null) {
							// A BUY of 1000 opened at 1.10 and priced at 1.12 gives 20 in the to
							// currency before conversion and the profit multiplier.
							if (OrderSide.BUY.equals(orderSide)) {
								calculatedProfit = (price - openPrice) * amount;
							} else {
								calculatedProfit = (openPrice - price) * amount;
							}
							// Convert the open profit to the base currency
							calculatedProfit = rateSource.convertAtSide(calculatedProfit, instrumentInformation.getToCurrency(), instrumentInformation.getCurrencyEnding(), priceSide);
							// Multiply by the profit multiplier, if any
							calculatedProfit *= instrumentInformation.getProfitMultiplier();
						} else {
							// A configured calculator replaces the whole default path, including
							// the currency conversion and the multiplier.
							calculatedProfit = openProfitCalculator.calculate(positionWrapper, priceSide, price, rateSource);
						}
						// Rounding applies to the result of either path.
						if (decimalRounder != null) {
							calculatedProfit = decimalRounder.round(calculatedProfit, instrumentInformation);
						}
						profit = calculatedProfit;
					} else {
						price = NaN;
						profit = NaN;
					}
					double aggregatedCommission = 0;
					List trades = new ArrayList();
					List positionList = positionWrapper.getPositions();
					// Without trade details, the wrapper's own commission is used whole.
					if (positionList != null) {
						Double PL;
						PositionWrapper trade;
						for (Iterator iter2 = positionList.iterator(); iter2.hasNext();) {
							Position trade2 = (Position) iter2.next();
							double tradeAmount = trade2.getAmount();
							double absoluteTradeAmount = Math.abs(tradeAmount);
							// Trades whose amount and closed amount cancel out add no commission.
							if (Math.abs(tradeAmount + trade2.getClosedAmount()) > 1e-10) { // Commission changes only matters for open trades
								// Commission is prorated to the open part: an amount of 1000,
								// closed amount -400 and commission 10 give 600 * 10 / 1000 = 6.
								aggregatedCommission += (absoluteTradeAmount - Math.abs(trade2.getClosedAmount())) * trade2.getCommission() / absoluteTradeAmount;
							}
							// A zero trade amount counts as SELL.
							OrderSide tradeSide = (tradeAmount > 0) ? OrderSide.BUY : OrderSide.SELL;
							priceSide = tradingSettings.getCalculationPriceSide(tradeSide, instrumentInformation);
							// As for the position price, the trade price is fetched after the MID
							// override.
							if (plComputedAtMidPrice) {
								// Fetch the trade price at the MID side instead
								priceSide = PriceSide.MID;
							}
							Double tradePrice = rateSource.getPrice(instrumentInformation.getSymbol(), priceSide);
							double commissionAmount;
							double pipsResult;
							if (tradePrice != null) {
								// Unlike the position profit, trade P/L is converted with convert
								// rather than at a price side, and no profit multiplier is
								// applied.
								PL = (tradeSide == OrderSide.BUY ? 1.0 : -1.0) * (tradePrice - trade2.getOpenPrice()) * absoluteTradeAmount;
								// Convert the open P/L to the base currency
								PL = rateSource.convert(PL, instrumentInformation.getToCurrency(), instrumentInformation.getCurrencyEnding());
								commissionAmount = rateSource.convert(trade2.getCommission(), commissionCcy, instrumentInformation.getCurrencyEnding());
								// Pips are the signed price difference times the instrument's
								// power of ten; for example, a difference of 0.0020 times 10000
								// gives 20.
								pipsResult = (tradeSide == OrderSide.BUY ? 1.0 : -1.0) * (tradePrice - trade2.getOpenPrice()) * instrumentInformation.getTenPowerOfPipDecimals();
							} else {
								tradePrice = NaN;
								PL = NaN;
								commissionAmount = NaN;
								pipsResult = NaN;
							}
							// The trade carries the position's track from getTrack, not the map
							// key used for the position entry.
							trade = new PositionInfoWrapper(instrumentInformation, positionWrapper.getTrack(), tradeSide, absoluteTradeAmount, trade2.getOpenPrice(), tradePrice, trade2.getTime(), PL, commissionAmount, pipsResult, trade2.getInterest(), null);
							trade.setOrderID(trade2.getOrderId());
							trades.add(trade);
						}
					} else {
						aggregatedCommission = positionWrapper.getCommission();
					}
					// Per-trade commissions are converted one by one; the aggregate is converted
					// here from the position's commission currency.
					commission = rateSource.convert(aggregatedCommission, commissionCcy, instrumentInformation.getCurrencyEnding());
					// positionTrack is the map key, which addPosition takes from getTrack.
					PositionWrapper positionInfo = new PositionInfoWrapper(instrumentInformation, positionTrack, orderSide, amount, openPrice, positionWrapper.getRelatedOrdersList(), positionWrapper.getMarginUsage(), positionWrapper.getTime(), price, profit, commission, positionWrapper.getInterest());
					((PositionInfoWrapper) positionInfo).setTrades(trades);
					positions.add(positionInfo);
				}
			}
		}
		// Order follows HashMap iteration, so it is not stable between calls.
		return positions;
	}

	/**
	 * A wrapper with the same symbol and track replaces the earlier one; the inner map for a
	 * symbol is created on first use.
	 */
	public void addPosition(PositionWrapper positionWrapper) {
		InstrumentInformation instrumentInformation = positionWrapper.getInstrumentInformation();
		String symbol = instrumentInformation.getSymbol();
		HashMap positionsByTrack = (HashMap) positionsBySymbol.get(symbol);
		if (positionsByTrack == null) {
			positionsByTrack = new HashMap();
			positionsBySymbol.put(symbol, positionsByTrack);
		}
		String positionTrack = positionWrapper.getTrack();
		positionsByTrack.put(positionTrack, positionWrapper);
	}
}
