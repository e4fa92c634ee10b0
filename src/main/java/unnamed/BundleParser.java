package unnamed;

import org.achartengine.finchart.SerializableChartBundle;

/**
 * Reads a chart bundle that ChartPreferences kept serialized (StringUtils2.deserializeFromBase64).
 */
public final class BundleParser {

    /** The bundle the deserialized object is; null for none. */
    public static SerializableChartBundle parse(Object deserialized) {
        return (SerializableChartBundle) deserialized;
    }
}
