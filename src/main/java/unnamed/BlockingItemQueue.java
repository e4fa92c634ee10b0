/*
 * Blocking handoff over the inherited queue: producers call offerItem, and consumers block in
 * takeItem until an item arrives or the buffer is no longer open.
 */
package unnamed;

public final class BlockingItemQueue extends BoundedBuffer {
   public BlockingItemQueue() {
   }

   public Object takeItem() throws InterruptedException {
      synchronized (this.queue) {
         // A loop rather than a single wait, so a spurious wakeup waits again.
         while (this.isOpen() && this.queue.isEmpty()) {
            this.queue.wait();
         }

         // Gives null instead of an item when not running, or when closed with nothing queued.
         return this.running && !this.queue.isEmpty() ? this.queue.removeFirst() : null;
      }
   }

   public boolean offerItem(Object item) {
      if (item == null) {
         throw new NullPointerException("The item to push in the queue cannot be null.");
      } else {
         synchronized (this.queue) {
            if (!this.isOpen()) {
               return false;
            }

            this.queue.add(item);
            this.pushCount++;
            // One item was added, so waking one waiting taker is enough.
            this.queue.notify();
         }

         return true;
      }
   }
}
