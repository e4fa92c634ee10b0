package unnamed;

public abstract class ThrowablesKt {

    /**
     * Always returns the first argument; the second is ignored.
     */
    public static final Throwable select(Throwable throwable, Throwable other) {
        Intrinsics.h(throwable, "<this>");
        return throwable;
    }
}
