package unnamed;

/**
 * Shrunk name of kotlin.jvm.internal.Intrinsics; its members are those of Intrinsics.
 */
public final class hy1 extends Intrinsics {
    private hy1() {
    }
}
