package unnamed;

/**
 * Another name of the marker parameter type of Kotlin's synthetic default-argument constructors
 * (kotlin.jvm.internal.DefaultConstructorMarker); callers always pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
