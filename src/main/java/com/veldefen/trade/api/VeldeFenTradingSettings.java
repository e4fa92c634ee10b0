/*
 * Declares the capability flags and settings a trading back end reports, such as which order
 * types, durations, trailing-stop types, charts and account features it supports, plus helpers for
 * rounding, OCO settings and open profit calculation. Abstract methods must be answered by each
 * implementation, while default methods supply fixed fallbacks that an implementation overrides
 * only where it differs. The per-instrument overloads of the duration getters delegate to their
 * instrument-independent versions, so an implementation can vary durations per instrument by
 * overriding just the overload.
 */
package com.veldefen.trade.api;

import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.util.DecimalRounder;
import com.veldefen.trade.api.util.FullReportPreferences;
import com.veldefen.trade.api.util.OpenProfitCalculator;
import com.veldefen.trade.api.util.OpenProfitLossProvider;
import com.veldefen.trade.api.util.TrailingStopTypePreferences;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OcoSettings;

import java.util.List;

public interface VeldeFenTradingSettings {

    default boolean isEstimatedFeesSupported() {
        return false;
    }

    default boolean isEditOrderSupported() {
        return true;
    }

    default boolean isSecureLoginSupported() { return false;}

    default boolean isPasswordChangeSupported() { return true;}

    default boolean isDayClose (){return false;}
    default boolean isCryptoAccount (){return false;}

    boolean isProtectingDistancesSupported();

    boolean isProtectingDistancesInPipsSupported();

    boolean isDepositSupported();

    boolean isExchangeRatesSupplied();

    boolean isHedgingControllable();

    boolean isHedgingSupported();

    boolean isTradingLogSupported();
    
    boolean isCurrencyExposureSupported();

    default boolean isPositionPriceFormated() {
        return true;
    }

    boolean isProtectingOrderQuantitySupported();
    
    boolean isHistoricalPositionsSupported();

    default boolean isHistoricalPositionsPaginationSupported() {
        return false;
    }

    List<OrderTimeInForceType> getSupportedEntryOrderDurations();
    /**
     * Ignores the instrument and returns the same list as the no-argument version unless
     * overridden, so an implementation whose durations never vary by instrument implements only
     * the abstract method.
     */
    default List<OrderTimeInForceType> getSupportedEntryOrderDurations(InstrumentInformation instrumentInformation){
        return getSupportedEntryOrderDurations();
    }
    
    OrderTimeInForceType getDefaultMarketOrderDuration();
    
    boolean isFullyLoadingInstrumentsAtStartup();

    boolean isInstrumentListSupplied();

    boolean supportsOrderEntitlements();

    default boolean isPartiClosePositionSupported() {
        return false;
    }

    boolean isPositionalOrdersSupported();

    boolean supportsAddingRelatedOrdersOnExisting();

    boolean isCloseAllPositionsSupported();

    boolean isMarketDepthSupported();

    boolean isCancelMultipleOrdersSupported();
    
    boolean isIndividualTradesEODClearingSupported();
    
    boolean isSpreadMinDistanceForStopLossAndTakeProfit();

    boolean isAccountConversionSupported();

    default boolean isMarginLevelSupported() {
        return false;
    }

    boolean isInterestBuySellSupported();

    boolean isDefaultTakeProfitOn();

    boolean isDefaultStopLossOn();
    
    boolean isOrderQuantityChangeSupported();
    
    boolean isOrderTimeInForceChangeSupported();
    
    boolean isPlaceOrdersOnExistingTracksSupported();
    
    default boolean supportsAccountPnLRecalculation() {
        return true;
    }

    boolean isNetProfitLossRecalculatedAndDisplayed();

    boolean isStopLimitOrderSupported();

    /**
     * Declared as a boxed Integer rather than int, so an implementation may return null here.
     */
    Integer getMaxChartPointsPerRequest();

    boolean isUnlimitedSymbolSubscriptionsSupported();

    boolean isBarOpenSameAsLastClose();

    /**
     * Chart data is requested on the bid side unless an implementation overrides this.
     */
    default PriceSide getDefaultChartPriceSide(){
        return PriceSide.BID;
    }
    
    boolean isOrderStopSideSupported();

    boolean isPLComputedAtMidPrice();
    
    DecimalRounder getDecimalRounder();
    
    long[] getSupportedChartHistoryTimeScales();
    
    List<FullReportPreferences> getFullReportPreferences();

    List<TrailingStopTypePreferences> getSupportedEntryOrderTrailingStopTypes();
    List<TrailingStopTypePreferences> getSupportedMarketOrderTrailingStopTypes();

    List<OrderTimeInForceType> getSupportedRelatedOrderDurations();
    /**
     * Same fallback as the entry-order overload: the instrument is ignored and the call goes to
     * the abstract no-argument method below.
     */
    default List<OrderTimeInForceType> getSupportedMarketOrderDurations(InstrumentInformation instrumentInformation) {
        return getSupportedMarketOrderDurations();
    }
    List<OrderTimeInForceType> getSupportedMarketOrderDurations();

    /**
     * BUY maps to BID and every other value, including null, maps to ASK; for example, a SELL
     * order is evaluated at the ask price whatever the instrument, unless overridden.
     */
    default PriceSide getCalculationPriceSide(OrderSide orderSide, InstrumentInformation instrumentInformation) {
        return orderSide == OrderSide.BUY ? PriceSide.BID : PriceSide.ASK;
    }

    OcoSettings getOCOSettings();

    OpenProfitCalculator getOpenProfitCalculator();

    /**
     * Returns null unless overridden, so callers cannot assume a provider is present.
     */
    default OpenProfitLossProvider getOpenProfitLossProvider() {
        return null;
    }

    String getNewTrackSymbol();

    String[] getIntermediaryExchangeCurrencies();
}
