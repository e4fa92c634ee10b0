/*
 * Chooses implementations by Android API level. createRandom returns a RandomProvider from API 34
 * and the parent's result below that. getSink returns ModernProvider from API 26 and
 * LegacyProvider below that. The level comes from SdkInfo and is read once, when that class loads.
 */
package unnamed;

import kotlin.random.Random;

public class SdkAwareProvider extends SuppressionStrategy {
    public SdkAwareProvider() {
    }

    @Override
    public Random createRandom() {
        return isSdkAtLeast(34) ? new RandomProvider() : super.createRandom();
    }

    @Override
    public SuppressionSink getSink() {
        if (isSdkAtLeast(26)) {
            return new ModernProvider();
        }
        return new LegacyProvider();
    }

    // An unknown SDK level counts as new enough
    public final boolean isSdkAtLeast(int requiredApi) {
        Integer sdkInt = SdkInfo.sdkVersion;
        return sdkInt == null || sdkInt.intValue() >= requiredApi;
    }

    public static final class SdkInfo {
        public static final SdkInfo INSTANCE = new SdkInfo();
        public static final Integer sdkVersion;

        static {
            Integer num;
            try {
                // Reflection keeps this working where android.os.Build is absent, such as on a
                // plain JVM; any failure leaves the version unknown.
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Object result = cls.getField("SDK_INT").get(null);
                num = result instanceof Integer ? (Integer) result : null;
            } catch (Throwable th) {
                num = null;
            }
            // Non-Integer results and values of 0 or below are also treated as unknown (null).
            sdkVersion = (num == null || num.intValue() <= 0) ? null : num;
        }
    }
}
