package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class DrawableIds {
    public static final int chart_watermark = R.drawable.chart_watermark;
    public static final int icDelete = R.drawable.ic_delete;
    public static final int ic_done = R.drawable.ic_done;
    public static final int ic_info = R.drawable.ic_info;
    public static final int iconUpper = R.drawable.icon_upper;
    public static final int searchIcon = R.drawable.search_icon;
}
