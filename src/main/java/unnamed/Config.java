package unnamed;

import java.util.List;

/**
 * The values a Section's updater applies to its items.
 */
public class Config {
    public List values;

    public List getValues() {
        return values;
    }
}
