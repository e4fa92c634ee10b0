package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ArrayIds {
    public static final int alertTimescales = R.array.alertTimescales;
}
