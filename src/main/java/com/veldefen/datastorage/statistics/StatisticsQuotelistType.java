/*
 * Names three quote-list kinds, each with a lowercase, underscore-joined label that its
 * constructor registers in a static label-to-constant map.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsQuotelistType {
    USERLIST("userlist"),
    TRADEBOARD("tradeboard"),
    PREDEFINED_TRADEBOARD("predefined_tradeboard");

    /**
     * Must stay without an initializer: one would run after the constants and drop every
     * registered label.
     */
    private static Map<String, StatisticsQuotelistType> mappings;
    private String value;

    public static StatisticsQuotelistType valueOf(int quotelistType) {
        return mappings.get(quotelistType);
    }

    StatisticsQuotelistType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }

    synchronized private static Map<String, StatisticsQuotelistType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsQuotelistType>();
        }
        return mappings;
    }

    public String getValue(){
        return value;
    }
}
