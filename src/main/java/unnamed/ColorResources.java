package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ColorResources {
    public static final int listBackground = R.color.listBackground;
}
