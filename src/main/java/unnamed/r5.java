package unnamed;

/**
 * The shrunk (R8) name of Apollo's Adapters; every member is Adapters'.
 */
public final class r5 extends Adapters {
    private r5() {
    }
}
