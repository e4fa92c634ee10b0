package unnamed;

/**
 * The placeholder text a price field holds when it has no value.
 */
public abstract class AppStrings {
    public static final String appName = "-";
}
