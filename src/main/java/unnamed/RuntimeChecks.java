package unnamed;

/**
 * Another name of kotlin.jvm.internal.Intrinsics; its members are those of Intrinsics.
 */
public final class RuntimeChecks extends Intrinsics {
    private RuntimeChecks() {
    }
}
