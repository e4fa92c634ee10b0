package unnamed;

/**
 * Another name of kotlin.jvm.internal.Intrinsics. Its callers pass parameter names to
 * checkNotNull, so the two-argument form is checkNotNullParameter.
 */
public final class ParamChecks extends Intrinsics {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
