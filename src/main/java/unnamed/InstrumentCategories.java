package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The category of each instrument type code (the type of an instrument, or the suffix after the
 * last '.' of its symbol). A type with no category set has category 0.
 */
public class InstrumentCategories {
    public final Map<String, Byte> categories = new HashMap<String, Byte>();

    public void setCategory(String type, byte category) {
        categories.put(type, category);
    }

    public byte getCategory(String type) {
        Byte category = categories.get(type);
        return category == null ? 0 : category;
    }
}
