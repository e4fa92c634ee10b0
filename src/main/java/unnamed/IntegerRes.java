package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class IntegerRes {
    public static final int base_color = R.integer.base_color;
}
