package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class LayoutRes {
    public static final int calendarFilter = R.layout.calendar_filter;
    public static final int calendarSearch = R.layout.calendar_search;
    public static final int saveChartDialog = R.layout.save_chart_dialog;
}
