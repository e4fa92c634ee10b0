package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ColorIds {
    public static final int black = R.color.black;
    public static final int blue = R.color.blue;
    public static final int directFx = R.color.directFx;
    public static final int gray = R.color.gray;
    public static final int netStationDark = R.color.netStationDark;
    public static final int noorLight = R.color.noorLight;
    public static final int white = R.color.white;
}
