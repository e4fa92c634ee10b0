package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class Layouts {
    public static final int listItem = R.layout.list_item;
}
