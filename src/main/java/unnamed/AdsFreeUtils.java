package unnamed;

/**
 * Whether the ads-free flags of the configuration grant ads-free use. Only the flags decide;
 * purchases are not looked at here.
 */
public final class AdsFreeUtils {

    public static boolean canUseAdsFree(int flags) {
        return FlagUtils.hasFirstFlag(flags);
    }
}
