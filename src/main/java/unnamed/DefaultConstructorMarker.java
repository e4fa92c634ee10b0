package unnamed;

/**
 * Marker parameter type of Kotlin's synthetic default-argument constructors (as
 * kotlin.jvm.internal.DefaultConstructorMarker); callers always pass null.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
