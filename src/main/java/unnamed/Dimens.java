package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class Dimens {
    public static final int MARGIN = R.dimen.MARGIN;
    public static final int SPINNER_MARGIN = R.dimen.SPINNER_MARGIN;
    public static final int actionBarIconSize = R.dimen.actionBarIconSize;
    public static final int b = R.dimen.b;
    public static final int checkBoxHeight = R.dimen.checkBoxHeight;
    public static final int checkBoxLeftMargin = R.dimen.checkBoxLeftMargin;
    public static final int d = R.dimen.d;
    public static final int detailTextSize = R.dimen.detailTextSize;
    public static final int extra_text_size = R.dimen.extra_text_size;
    public static final int f = R.dimen.f;
    public static final int infoTextSize = R.dimen.infoTextSize;
    public static final int labelRightMargin = R.dimen.labelRightMargin;
    public static final int rowMargin = R.dimen.rowMargin;
    public static final int sideMargin = R.dimen.sideMargin;
    public static final int titleTextSize = R.dimen.titleTextSize;
}
