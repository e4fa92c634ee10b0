package unnamed;

import java.util.List;

/**
 * A news source of a provider group (the newer form): its name and its options, each a source code and its display name.
 */
public class NewsSourceInfo {
    public final String name;
    public final List options;

    public NewsSourceInfo(String name, List options) {
        this.name = name;
        this.options = options;
    }

    public static class Option {
        public final String key;
        public final String value;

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
    }

    public String getName() {
        return name;
    }

    public List getOptions() {
        return options;
    }
}
