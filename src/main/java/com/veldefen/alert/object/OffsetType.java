/*
 * Three offset kinds, each with a fixed int code that valueOf(int) maps back through a shared
 * table filled as the constants are built, so valueOf(2) gives PIPS and an unknown code gives
 * null. toString turns a constant into a localized label by looking up "offset.type." plus its
 * code. PRICE_FIELDS offers all three kinds, while NON_PRICE_FIELDS leaves out PIPS.
 */
package com.veldefen.alert.object;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataProvider;
import unnamed.ServiceLocator;

/**
 * The Enum OffsetType.
 */
public enum OffsetType {
	VALUE(0),
	PERCENT(1),
	PIPS(2);

	public static OffsetType[] PRICE_FIELDS = new OffsetType[]{VALUE, PERCENT, PIPS};
	public static OffsetType[] NON_PRICE_FIELDS = new OffsetType[]{VALUE, PERCENT};
	
    private int value;
    private DataProvider i18n;
    /**
     * Has no initializer, since one would run after the constructors and replace the table they
     * filled.
     */
    private static Map<Integer, OffsetType> mappings;
	
    /**
     * Value of int.
     *
     * @param i the i
     * @return the offset type
     */
    static public OffsetType valueOf(int i) {
        return mappings.get(i);
    }
	
	private OffsetType(int value) {
		this.value = value;
        i18n = ServiceLocator.getDataProvider(); 
		getMappings().put(value, this);
	}
	 
	private static synchronized Map<Integer, OffsetType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, OffsetType>();         
        }
        return mappings;
    }
	    
	public int getValue() {
        return value;
    }
	
    @Override
	public String toString() {
		return i18n.getString("offset.type." + getValue());
	}    
    
}
