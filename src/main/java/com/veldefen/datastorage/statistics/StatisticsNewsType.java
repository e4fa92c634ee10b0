/*
 * Names four news-related statistics kinds, each with a readable label that the constructor also
 * puts into a shared label-to-constant map.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsNewsType {
    NEWS("news"),
    PUSH_NEWS("push news"),
    HL_NEWS("H/L news"),
    NEWS_SEARCH("news search");
    
    /**
     * Kept without an initializer so the map filled while the constants are built is not replaced
     * by static initialization afterwards.
     */
    private static Map<String, StatisticsNewsType> mappings;
    private String value;

    public static StatisticsNewsType valueOf(int statisticsNewsType) {
        return mappings.get(statisticsNewsType);
    }
    
    StatisticsNewsType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }
    
    synchronized private static Map<String, StatisticsNewsType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsNewsType>();
        }
        return mappings;
    }
    
    public String getValue(){
        return value;
    }
}
