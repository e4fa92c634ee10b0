package unnamed;

/**
 * Another name of kotlin.jvm.internal.Intrinsics: checkParameter is checkNotNullParameter and
 * checkValue is checkNotNull.
 */
public final class NullChecks extends Intrinsics {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValue(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
