package org.achartengine.finchart;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A chart's state as older versions stored it (Base64 of a serialized object): named values.
 */
public class SerializableChartBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HashMap values = new HashMap();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
