/*
 * Names five Fibonacci chart tools, each with a display label; every constructor also records its
 * label in a static map from label to constant.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsFibonacciType {
    ARCS("Fibonacci Arcs"),
    FANS("Fibonacci Fans"),
    TIME_ZONES("Fibonacci TimeZones"),
    EXTENSIONS("Fibonacci Extensions"),
    RETRACEMENTS("Fibonacci Retracements");

    /**
     * Filled during constant construction; with an initializer, the later static initialization
     * would swap in an empty map.
     */
    private static Map<String, StatisticsFibonacciType> mappings;
    private String value;

    public static StatisticsFibonacciType valueOf(int statisticsFibonacciType) {
        return mappings.get(statisticsFibonacciType);
    }

    StatisticsFibonacciType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }

    /**
     * Creates the map on first use, because enum constructors run before the class's static field
     * setup.
     */
    synchronized private static Map<String, StatisticsFibonacciType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsFibonacciType>();
        }
        return mappings;
    }

    public String getValue(){
        return value;
    }
}
