package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class AttrIds {
    public static final int a = R.attr.a;
}
