package unnamed;

/** Settings a brand gives its build; a blank full quote setting hides the full quote. */
public class BrandConfig {

    public static class Features {
        public final KeyValueHolder fullQuoteSettings = new KeyValueHolder();

        public KeyValueHolder getFullQuoteSettings() {
            return fullQuoteSettings;
        }
    }

    public final Features features = new Features();

    public Features getFeatures() {
        return features;
    }
}
