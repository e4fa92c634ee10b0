package unnamed;

import java.util.Map;

/**
 * Free-form properties of a configuration, by name.
 */
public class PropertyBag {
    public final Map properties;

    public PropertyBag(Map properties) {
        this.properties = properties;
    }
}
