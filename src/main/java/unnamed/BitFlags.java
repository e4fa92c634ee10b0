/*
 * Bit set of state flags in which every method synchronizes on the instance. A new instance starts
 * with bit 1 set, which isVisible reads, so it reports visible until clearFlags or another value
 * changes that.
 */
package unnamed;

public class BitFlags {
   public int flags = 1;

   public synchronized void addFlags(int flags) {
      this.flags |= flags;
   }

   public synchronized void clearFlags() {
      this.flags = 0;
   }

   /**
    * True only when every bit of f is set. For example, flags 3 and f 6 give 2 != 6, so false; f
    * of 0 is always true. intersects needs just one shared bit.
    */
   public synchronized boolean hasAllFlags(int f) {
      return (this.flags & f) == f;
   }

   public synchronized boolean isSelected() {
      return this.hasAllFlags(2);
   }

   public synchronized boolean isLocked() {
      return this.hasAllFlags(4);
   }

   public synchronized boolean isDismissed() {
      return this.hasAllFlags(64);
   }

   public synchronized boolean isVisible() {
      return this.hasAllFlags(1);
   }

   public synchronized boolean intersects(int f) {
      return (this.flags & f) != 0;
   }

   public synchronized void addFlagsQuietly(int flags, Object publicHandle, Object hiddenHandle) {
      this.addFlags(flags);
   }
}
