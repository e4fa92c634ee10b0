/*
 * Static hooks keyed by an int slot id; they keep no state between calls.
 */
package unnamed;

// All operations are no-ops.
public abstract class SlotOperations {
   public static void resetSlot(int slotId) {
   }

   public static void acknowledgeSlot(int slotId) {
   }

   public static void releaseSlot(int slotId) {
   }
}
