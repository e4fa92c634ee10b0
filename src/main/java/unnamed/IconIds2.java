package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class IconIds2 {
    public static final int addIcon = R.drawable.add_icon;
    public static final int closeIcon = R.drawable.close_icon;
}
