/*
 * Answers a trading platform's capability queries with fixed values, lists and nulls. Its open
 * profit calculator takes position results from the map returned by cachedPL, invoking it at each
 * calculation. Quote-based estimates come from a signed price difference, converted to account
 * currency when a rate provider is given.
 */
package unnamed;

import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.util.DecimalRounder;
import com.veldefen.trade.api.util.ExchangeRateProvider;
import com.veldefen.trade.api.util.OpenProfitCalculator;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OcoSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fixed capability answers for the VeldeFen trading API. Open profit and loss come from cachedPL
 * or from a price formula.
 */
public final class TradingSettingsImpl implements VeldeFenTradingSettings {

    /**
     * Has no members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The same array instance is returned on every call, so a change made through one caller's
     * reference is seen by all callers.
     */
    public static final long[] CHART_TIME_SCALES = {60, 300, 900, 1800, 3600, 14400, 28800, 86400, 604800, 2592000};
    public final Function0 cachedPL;

    /**
     * The function is stored rather than called here, so each profit calculation reads whatever
     * map it returns at that moment.
     */
    public TradingSettingsImpl(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "cachedPL");
        this.cachedPL = action;
    }

    /**
     * Several getters return null, so callers must treat null as "not provided".
     */
    @Override
    public DecimalRounder getDecimalRounder() {
        return null;
    }

    @Override
    public PriceSide getDefaultChartPriceSide() {
        return PriceSide.LAST;
    }

    /**
     * FOK also appears in getSupportedMarketOrderDurations, so the default is one of the offered
     * choices.
     */
    @Override
    public OrderTimeInForceType getDefaultMarketOrderDuration() {
        return OrderTimeInForceType.FOK;
    }

    @Override
    public List getFullReportPreferences() {
        return null;
    }

    @Override
    public String[] getIntermediaryExchangeCurrencies() {
        return null;
    }

    @Override
    public Integer getMaxChartPointsPerRequest() {
        return null;
    }

    @Override
    public String getNewTrackSymbol() {
        return null;
    }

    @Override
    public OcoSettings getOCOSettings() {
        return null;
    }

    /**
     * A new calculator instance is created on each call. Each instance reads the outer cachedPL.
     */
    @Override
    public OpenProfitCalculator getOpenProfitCalculator() {
        return new OpenProfitCalculator() {
            @Override
            public double calculate(PositionWrapper positionWrapper, PriceSide priceSide, double d, ExchangeRateProvider exchangeRateProvider) {
                // A null map means no cached results, and the profit is 0.
                Map map = (Map) TradingSettingsImpl.this.cachedPL.invoke();
                if (map == null) {
                    return 0.0d;
                }
                // Looks up the entry by the position's track, or by the null key when the position
                // is null. A missing entry yields 0.
                PositionData positionData = (PositionData) map.get(positionWrapper != null ? positionWrapper.getTrack() : null);
                if (positionData != null) {
                    return positionData.getProfitLoss();
                }
                return 0.0d;
            }

            // The raw result is sign * d3 * (d - d2). For example, BUY with d = 1.25, d2 = 1.20
            // and d3 = 1000 gives about 50, and SELL with the same inputs gives about -50.
            @Override
            public double calculate(InstrumentInformation instrumentInformation, PriceSide priceSide, double d, ExchangeRateProvider exchangeRateProvider, OrderSide orderSide, double d2, double d3) {
                // Any side other than BUY, including null, counts as -1.
                int i = orderSide == OrderSide.BUY ? 1 : -1;
                double d4 = d2;
                double d5 = d;
                double d6 = d - d4;
                double d7 = i;
                double d8 = d6;
                // Both branches use the same raw amount. With a rate provider it is converted
                // using the instrument's currencies, which are passed as null when the instrument
                // is null; without one it is returned as is.
                return exchangeRateProvider != null ? exchangeRateProvider.exchangeToAccountCurrency(d7 * d3 * (d5 - d4), instrumentInformation != null ? instrumentInformation.getToCurrency() : null, instrumentInformation != null ? instrumentInformation.getCurrencyEnding() : null, priceSide, instrumentInformation != null ? instrumentInformation.getBaseCurrency() : null) : d7 * d3 * d8;
            }
        };
    }

    @Override
    public long[] getSupportedChartHistoryTimeScales() {
        return CHART_TIME_SCALES;
    }

    /**
     * Builds a new list on each call, in the order GTC, GTD, FOK, IOC, so callers may modify it
     * without affecting later calls.
     */
    @Override
    public List<OrderTimeInForceType> getSupportedEntryOrderDurations() {
        List<OrderTimeInForceType> list = new ArrayList<OrderTimeInForceType>();
        list.add(OrderTimeInForceType.GTC);
        list.add(OrderTimeInForceType.GTD);
        list.add(OrderTimeInForceType.FOK);
        list.add(OrderTimeInForceType.IOC);

        return  list;
    }

    /**
     * Returns a new empty list, meaning no trailing stop types, rather than null.
     */
    @Override
    public List getSupportedEntryOrderTrailingStopTypes() {
        return new ArrayList<>();
    }

    /**
     * Market orders are limited to the two immediate durations, IOC and FOK.
     */
    @Override
    public List<OrderTimeInForceType> getSupportedMarketOrderDurations() {
        List<OrderTimeInForceType> list = new ArrayList<OrderTimeInForceType>();
        list.add(OrderTimeInForceType.IOC);
        list.add(OrderTimeInForceType.FOK);

        return list;
    }

    @Override
    public List getSupportedMarketOrderTrailingStopTypes() {
        return new ArrayList<>();
    }

    /**
     * Returns null, unlike the entry and market duration lists.
     */
    @Override
    public List getSupportedRelatedOrderDurations() {
        return null;
    }

    @Override
    public boolean isAccountConversionSupported() {
        return false;
    }

    @Override
    public boolean isBarOpenSameAsLastClose() {
        return false;
    }

    @Override
    public boolean isCancelMultipleOrdersSupported() {
        return true;
    }

    @Override
    public boolean isCloseAllPositionsSupported() {
        return true;
    }

    @Override
    public boolean isCurrencyExposureSupported() {
        return false;
    }

    @Override
    public boolean isDefaultStopLossOn() {
        return false;
    }

    @Override
    public boolean isDefaultTakeProfitOn() {
        return false;
    }

    @Override
    public boolean isDepositSupported() {
        return false;
    }

    @Override
    public boolean isEditOrderSupported() {
        return false;
    }

    @Override
    public boolean isExchangeRatesSupplied() {
        return true;
    }

    @Override
    public boolean isFullyLoadingInstrumentsAtStartup() {
        return true;
    }

    @Override
    public boolean isHedgingControllable() {
        return false;
    }

    /**
     * Both hedging answers are false, so hedging is reported as neither supported nor
     * controllable.
     */
    @Override
    public boolean isHedgingSupported() {
        return false;
    }

    @Override
    public boolean isHistoricalPositionsSupported() {
        return true;
    }

    @Override
    public boolean isIndividualTradesEODClearingSupported() {
        return false;
    }

    @Override
    public boolean isInstrumentListSupplied() {
        return true;
    }

    @Override
    public boolean isInterestBuySellSupported() {
        return true;
    }

    @Override
    public boolean isMarketDepthSupported() {
        return true;
    }

    @Override
    public boolean isNetProfitLossRecalculatedAndDisplayed() {
        return true;
    }

    @Override
    public boolean isOrderQuantityChangeSupported() {
        return true;
    }

    @Override
    public boolean isOrderStopSideSupported() {
        return false;
    }

    @Override
    public boolean isOrderTimeInForceChangeSupported() {
        return true;
    }

    @Override
    public boolean isPLComputedAtMidPrice() {
        return false;
    }

    @Override
    public boolean isPasswordChangeSupported() {
        return false;
    }

    @Override
    public boolean isPlaceOrdersOnExistingTracksSupported() {
        return false;
    }

    @Override
    public boolean isPositionalOrdersSupported() {
        return true;
    }

    @Override
    public boolean isProtectingDistancesInPipsSupported() {
        return false;
    }

    /**
     * Protecting distances are reported as supported, but not in pips (see
     * isProtectingDistancesInPipsSupported).
     */
    @Override
    public boolean isProtectingDistancesSupported() {
        return true;
    }

    @Override
    public boolean isProtectingOrderQuantitySupported() {
        return false;
    }

    @Override
    public boolean isSpreadMinDistanceForStopLossAndTakeProfit() {
        return true;
    }

    @Override
    public boolean isStopLimitOrderSupported() {
        return true;
    }

    @Override
    public boolean isTradingLogSupported() {
        return false;
    }

    @Override
    public boolean isUnlimitedSymbolSubscriptionsSupported() {
        return true;
    }

    @Override
    public boolean supportsAccountPnLRecalculation() {
        return true;
    }

    @Override
    public boolean supportsAddingRelatedOrdersOnExisting() {
        return true;
    }

    @Override
    public boolean supportsOrderEntitlements() {
        return false;
    }

    /**
     * Has no members; the marker constructor only forwards to the no-argument one.
     */
    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public Companion()
        {

        }
    }

}
