/*
 * Republishes the R.array ids as constants of one class. Each constant equals the R field of the
 * same name, for code that reads an array through Resources.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ArrayRes {
    /**
     * The names keep the case and spelling of the resource names in R.
     */
    public static final int COUNTRY_PLACEHOLDERS = R.array.COUNTRY_PLACEHOLDERS;
    public static final int calendar_update_options = R.array.calendar_update_options;
    public static final int countryCodes = R.array.countryCodes;
    public static final int g = R.array.g;
    public static final int i = R.array.i;
    public static final int importanceLabels = R.array.importanceLabels;
    public static final int saveChartModes = R.array.saveChartModes;
    public static final int save_chart_mode_values = R.array.save_chart_mode_values;
    public static final int scaleKeys = R.array.scaleKeys;
    public static final int scaleLabels = R.array.scaleLabels;
    public static final int supported_languages = R.array.supported_languages;
    public static final int timescaleLabels = R.array.timescaleLabels;
    public static final int timescaleValues = R.array.timescaleValues;
}
