/*
 * Names the two kinds of trading object placed on a chart, Order and Position; each label is
 * registered in a static map from label to constant.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsTradeOnChartType {
    ORDER("Order"),
    POSITION("Position");
    
    private static Map<String, StatisticsTradeOnChartType> mappings;
    private String value;

    public static StatisticsTradeOnChartType valueOf(int tradeOnChartType) {
        return mappings.get(tradeOnChartType);
    }
    
    StatisticsTradeOnChartType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }
    
    /**
     * Lazy creation lets the constructors register labels even though they run before the class's
     * static initializers.
     */
    synchronized private static Map<String, StatisticsTradeOnChartType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsTradeOnChartType>();
        }
        return mappings;
    }
    
    public String getValue(){
        return value;
    }
}
