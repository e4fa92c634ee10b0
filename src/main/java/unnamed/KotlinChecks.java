package unnamed;

/**
 * Another name of kotlin.jvm.internal.Intrinsics: checkParameter is checkNotNullParameter.
 */
public final class KotlinChecks extends Intrinsics {
    private KotlinChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
