/*
 * Hands out consecutive ints under a lock; value starts one below startOffset, so the first
 * count() returns startOffset (default 1).
 */
package unnamed;

public class SequenceCounter implements Countable {
   public int value;

   public SequenceCounter() {
      this(1);
   }

   public SequenceCounter(int startOffset) {
      this.value = startOffset - 1;
   }

   @Override
   public final synchronized int count() {
      return ++this.value;
   }
}
