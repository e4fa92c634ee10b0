package com.veldefen.alert.object;

import java.util.HashMap;
import java.util.Map;

/**
 * The Enum ExecutionType.
 */

public enum ExecutionType{
	ON_EACH_UPDATE(0),
	ON_BAR_CLOSE(1),
	ON_BAR_OPEN(2);
	
    private int value;
	
	private static Map<Integer, ExecutionType> mappings;
	
    /**
     * Value of int.
     *
     * @param i the i
     * @return the execution type
     */
    static public ExecutionType valueOf(int i) {
        // Null for an unknown code.
        return mappings.get(i);
    }
	
	private ExecutionType(int value){
		this.value = value;
		// Constants run before other statics, so the map is made lazily here; mappings has no
		// initializer, so nothing resets it afterwards.
		getMappings().put(value, this);
	}
	 
	private static synchronized Map<Integer, ExecutionType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, ExecutionType>();         
        }
        return mappings;
    }

    /**
     * Gets the text key.
     *
     * @return the text key
     */
    public String getTextKey(){
        // ON_BAR_OPEN gives "execution.type.2".
        return "execution.type." + getValue();
    }	
	     
    public int getValue() {
        return value;
    }	
}
