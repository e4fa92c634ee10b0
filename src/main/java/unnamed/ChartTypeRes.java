package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ChartTypeRes {
    public static final int candleStick = R.string.candleStick;
}
