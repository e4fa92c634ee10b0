package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class DimenIds {
    public static final int buttonSize = R.dimen.buttonSize;
    public static final int editMinWidth = R.dimen.editMinWidth;
}
