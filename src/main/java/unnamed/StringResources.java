package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class StringResources {
    public static final int defaultTitle = R.string.defaultTitle;
}
