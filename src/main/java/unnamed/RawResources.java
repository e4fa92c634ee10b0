package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class RawResources {
    public static final int COUNTRIES = R.raw.countries;
}
