package unnamed;

/**
 * Another name of kotlin.jvm.internal.Intrinsics, with two members of its own.
 */
public final class Checks extends Intrinsics {
    private Checks() {
    }

    public static void checkValueNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static int compareValues(int thisVal, int anotherVal) {
        return kotlin.jvm.internal.Intrinsics.compare(thisVal, anotherVal);
    }
}
