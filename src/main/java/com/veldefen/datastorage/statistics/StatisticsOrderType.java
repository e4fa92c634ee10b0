/*
 * Names three order kinds whose labels equal their constant names; every constructor registers its
 * label in a shared static map.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsOrderType {
    MARKET("MARKET"),
    LIMIT("LIMIT"),
    STOP("STOP");
    
    private static Map<String, StatisticsOrderType> mappings;
    private String value;

    public static StatisticsOrderType valueOf(int statisticsOrderType) {
        return mappings.get(statisticsOrderType);
    }
    
    StatisticsOrderType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }
    
    /**
     * Builds the map lazily since the constructors call this before any static initializer could
     * run; synchronized guards the first creation.
     */
    synchronized private static Map<String, StatisticsOrderType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsOrderType>();
        }
        return mappings;
    }
    
    public String getValue(){
        return value;
    }
}
