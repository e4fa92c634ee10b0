package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ColorRes {
    public static final int iconTint = R.color.iconTint;
    public static final int inform_color = R.color.inform_color;
    public static final int menuIcon = R.color.menuIcon;
}
