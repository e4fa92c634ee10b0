/*
 * Records one throwable as suppressed by another. When the SDK level is at least 19 or unknown, it
 * calls Throwable.addSuppressed; otherwise it defers to ThrowableSuppressor. BuildInfo reads
 * Build.VERSION.SDK_INT once by reflection when the class loads, so the same code also runs off
 * Android, where the lookup fails and sdkInt stays null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionStrategy extends ThrowableSuppressor {

    // Reads the Android SDK level reflectively; null when it is not available.
    public static final class BuildInfo {
        public static final BuildInfo INSTANCE;
        public static final Integer sdkInt;

        static {
            Integer num;
            BuildInfo buildInfo = new BuildInfo();
            INSTANCE = buildInfo;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            // Zero or negative levels are also treated as unknown.
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }

    private final boolean isSdkAtLeast(int sdkVersion) {
        Integer num = BuildInfo.sdkInt;
        // An unknown SDK level counts as new enough, so off Android the standard addSuppressed is
        // used.
        return num == null || num.intValue() >= sdkVersion;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
