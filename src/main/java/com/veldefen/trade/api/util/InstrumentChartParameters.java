package com.veldefen.trade.api.util;

import java.util.List;
import java.util.Map;

/**
 * Chart history a trading API offers for an instrument: which price fields it has per time scale
 * (in seconds).
 */
public class InstrumentChartParameters {

    public enum InstrumentChartField {
        BID(0),
        ASK(1),
        TRADE(2);

        private final int value;

        InstrumentChartField(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Map<Long, List<InstrumentChartField>> supportedFieldsForTimescales;

    public InstrumentChartParameters(Map<Long, List<InstrumentChartField>> supportedFieldsForTimescales) {
        this.supportedFieldsForTimescales = supportedFieldsForTimescales;
    }

    public Map<Long, List<InstrumentChartField>> getSupportedFieldsForTimescalesMapping() {
        return supportedFieldsForTimescales;
    }
}
