package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A news source of a provider group in the older, extended form: its name and its options, each a type code and its display name.
 */
public class ExtendedSourceInfo {
    public final String name;
    public final List options;

    public ExtendedSourceInfo(String name, List options) {
        this.name = name;
        this.options = options;
    }

    public static class Option {
        public final String key;
        public final String value;
        /** The option's own sub-options (key and display name), in the order read. */
        public final List details = new ArrayList();

        public Option(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public List getDetails() {
            return details;
        }
    }

    public String getName() {
        return name;
    }

    public List getOptions() {
        return options;
    }
}
