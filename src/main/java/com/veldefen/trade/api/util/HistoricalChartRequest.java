/*
 * Describes one chart-history request. Either a chart field or a price side says which price
 * series is wanted, and each constructor sets exactly one of them, leaving the other null. Symbol,
 * point count, bar length, session type and subscribe flag are fixed at construction. The field
 * and the end time can still be changed afterwards.
 */
package com.veldefen.trade.api.util;

import com.veldefen.trade.api.price.PriceSide;

/**
 * Request for the last historicalPoints bars of a symbol, timescale seconds each, ending at
 * endDate (seconds; the time of the request unless set).
 */
public class HistoricalChartRequest {

    private final String symbol;

    private InstrumentChartParameters.InstrumentChartField field;

    private PriceSide priceSide;

    private final int historicalPoints;

    private final long timescale;

    private final int sessionType;

    private final boolean subscribe;

    /**
     * Evaluated as the object is built, so by default it is the creation time in whole seconds;
     * integer division drops the milliseconds, so 12,345 ms gives 12.
     */
    private long endDate = System.currentTimeMillis() / 1000;

    public HistoricalChartRequest(String symbol, InstrumentChartParameters.InstrumentChartField field, int historicalPoints, int timescale, int sessionType, boolean subscribe) {
        this.symbol = symbol;
        this.field = field;
        this.historicalPoints = historicalPoints;
        // The int bar length widens to long here.
        this.timescale = timescale;
        this.sessionType = sessionType;
        this.subscribe = subscribe;
    }

    public HistoricalChartRequest(String symbol, PriceSide priceSide, int historicalPoints, int timescale, int sessionType, boolean subscribe) {
        // The cast selects the field constructor, since a bare null would match both overloads.
        // priceSide is set only after that call returns, and field stays null for this request.
        this(symbol, (InstrumentChartParameters.InstrumentChartField) null, historicalPoints, timescale, sessionType, subscribe);
        this.priceSide = priceSide;
    }

    public String getSymbol() {
        return symbol;
    }

    public InstrumentChartParameters.InstrumentChartField getField() {
        return field;
    }

    public void setField(InstrumentChartParameters.InstrumentChartField field) {
        this.field = field;
    }

    public PriceSide getPriceSide() {
        return priceSide;
    }

    public int getHistoricalPoints() {
        return historicalPoints;
    }

    public long getTimescale() {
        return timescale;
    }

    public int getSessionType() {
        return sessionType;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
