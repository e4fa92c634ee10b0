package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The alert settings that apply when the user has chosen none: name to value, in file order.
 */
public class AlertDefaults {
    public final Map values = new LinkedHashMap();

    public void put(String name, String value) {
        values.put(name, value);
    }

    /**
     * The value under the name, or null when the defaults do not set it.
     */
    public String get(String name) {
        return (String) values.get(name);
    }

    public Map getValues() {
        return values;
    }
}
