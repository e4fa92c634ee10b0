/*
 * Holds process-wide boolean flags that are computed once, when the class is initialized. The four
 * match flags are fixed at false, and enabled is always true. jvmPlatform and nativePlatform
 * record which platform singleton FlagSource.platform returns, and sourceFlag copies
 * FlagSource.flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static final boolean firstPlatformMatch;
    public static final boolean secondPlatformMatch;
    public static final boolean thirdPlatformMatch;
    public static final boolean fourthPlatformMatch;
    public static final boolean jvmPlatform;
    public static final boolean nativePlatform;
    public static final boolean sourceFlag;
    public static final boolean enabled = true;

    static {
        FeatureFlags featureFlags = INSTANCE;
        FlagSource.platform(featureFlags);
        FlagSource.platform(featureFlags);
        FlagSource.platform(featureFlags);
        FlagSource.platform(featureFlags);
        firstPlatformMatch = false;
        secondPlatformMatch = false;
        thirdPlatformMatch = false;
        fourthPlatformMatch = false;
        // Each platform flag is true only when the returned platform equals that singleton, so at
        // most one of the two can be true.
        jvmPlatform = Intrinsics.areEqual(FlagSource.platform(featureFlags), Platform.JvmPlatform.INSTANCE);
        nativePlatform = Intrinsics.areEqual(FlagSource.platform(featureFlags), Platform.NativePlatform.INSTANCE);
        sourceFlag = FlagSource.flag(featureFlags);
    }

    public final boolean getFirstPlatformMatch() {
        return firstPlatformMatch;
    }

    public final boolean getSourceFlag() {
        return sourceFlag;
    }
}
