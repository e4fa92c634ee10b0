/*
 * Names eight trendline drawing kinds, each with a readable label; the constructor stores the
 * label and registers it in a static label-to-constant map.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsTrendlineType {
    CLOSE("Trendline on Close"),
    FREEHAND("Trendline freehand"),
    HIGH_LOW("Trendline on High/Low"),
    LOW("Trendline on Low"),
    HIGH("Trendline on High"),
    HORIZONTAL_HIGH_LOW("Horizontal line on High/Low"),
    HORIZONTAL_CLOSE("Horizontal line on Close"),
    HORIZONTAL_FREE_HAND("Horizontal freehand");

    /**
     * Labels are the keys, so two constants with the same label would leave only the later one in
     * the map.
     */
    private static Map<String, StatisticsTrendlineType> mappings;
    private String value;

    public static StatisticsTrendlineType valueOf(int trendlineType) {
        return mappings.get(trendlineType);
    }

    StatisticsTrendlineType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }

    /**
     * Created on first call because the constant constructors reach the map before static
     * initialization; synchronized makes that first creation single.
     */
    synchronized private static Map<String, StatisticsTrendlineType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsTrendlineType>();
        }
        return mappings;
    }

    public String getValue(){
        return value;
    }
}
