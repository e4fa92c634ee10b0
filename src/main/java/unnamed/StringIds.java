/*
 * Gathers string resource ids from R.string under fields of the same names, so other code can
 * refer to them through this class. Each field holds only the int id, not the text, which is still
 * looked up from the resources.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class StringIds {
    public static final int analysesTitle = R.string.analysesTitle;
    public static final int analysisInfoTitle = R.string.analysisInfoTitle;
    public static final int close = R.string.close;
    public static final int conditionTab = R.string.conditionTab;
    public static final int delta_colon = R.string.delta_colon;
    public static final int loadMore = R.string.loadMore;
    public static final int loading_text = R.string.loading_text;
    public static final int noValue = R.string.noValue;
    public static final int patternTab = R.string.patternTab;
    public static final int ticks = R.string.ticks;
    public static final int value = R.string.value;
}
