package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes NewsSourceFactory creates: named values a news source carries.
 */
public class DefaultNewsSourceAttributes implements NewsSourceAttributes {
    public final Map<String, String> values = new LinkedHashMap<String, String>();

    public void put(String name, String value) {
        values.put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }
}
