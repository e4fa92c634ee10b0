/*
 * Declares a buffer with capacity access and a static helper that fills in a default capacity for
 * ensureCapacity.
 */
package unnamed;

public abstract class CapacityBase {

    public abstract int getCapacity();
    public abstract void ensureCapacity(int capacity);
    public abstract Object getElements();

    // Default-argument bridge: bit 0 of mask selects getCapacity() + 1 as the requested capacity.
    public static void ensureCapacity$default(CapacityBase buffer, int capacity, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // With mask 1 and a current capacity of 5, the passed capacity is ignored and 6 is
        // requested. With mask 0 the passed value goes through unchanged.
        buffer.ensureCapacity((mask & 1) != 0 ? buffer.getCapacity() + 1 : capacity);
    }
}
