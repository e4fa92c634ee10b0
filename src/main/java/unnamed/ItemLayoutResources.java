package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ItemLayoutResources {
    public static final int defaultItem = R.layout.default_item;
}
