/*
 * Indexes headers held as offset ranges into one text source, in a pooled table probed linearly
 * from each name's hash. A lookup walks forward from the hash slot to a match or an empty slot,
 * and insert links each new entry after the last one with the same name. The table grows by rehash
 * at three-quarters load and goes back to the pool on clear or rehash.
 */
package unnamed;

import io.ktor.http.cio.HeadersData;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

// Open-addressing table; each entry takes 6 ints: hash, name start, name end,
// value start, value end and the slot of the next entry with the same name.
public final class HeaderMultiMap {
   /**
    * All stored offsets index into this source.
    */
   public final TextSource source;
   public int entryCount;
   /**
    * Slot count; stays 0 until the first insert triggers a rehash.
    */
   public int capacity;
   public HeadersData table;

   public HeaderMultiMap(TextSource builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      this.source = builder;
      this.table = (HeadersData)HeadersMaps.getHeadersDataPool().borrow();
   }

   public final CharSequence getHeaderValue(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // Besides saving work, this guard avoids taking a remainder by a zero capacity on an empty
      // map.
      if (this.entryCount == 0) {
         return null;
      } else {
         int startSlot = Math.abs(TextHashing.hashDefault(name, 0, 0, 3, (Object)null)) % this.capacity;

         // The loop needs a free slot to stop, which the growth check in insert provides; it also
         // depends on hashDefault giving the same start slot that insert computed for this name.
         do {
            if (this.table.c(startSlot * 6) == -1) {
               return null;
            }

            if (this.matchesAt(name, startSlot * 6)) {
               return this.valueAt(startSlot * 6);
            }

            ++startSlot;
            startSlot %= this.capacity;
         } while(true);
      }
   }

   public final boolean matchesAt(CharSequence name, int offset) {
      return TextHashing.regionEquals(this.source, this.table.c(offset + 1), this.table.c(offset + 2), name);
   }

   public final CharSequence nameAt(int offset) {
      return this.source.subSequence(this.table.c(offset + 1), this.table.c(offset + 2));
   }

   public final ItemIterable indexSequence() {
      return this.table.d();
   }

   public final void insert(int startAt, int endExclusive, int valueStart, int valueEnd) {
      // Grows before probing so the loop below is sure to reach an empty slot; on the first insert
      // capacity goes from 0 to 128.
      if (this.needsGrow()) {
         this.rehash();
      }

      int hash = Math.abs(TextHashing.hash(this.source, startAt, endExclusive));
      CharSequence name = this.source.subSequence(startAt, endExclusive);
      int slot = hash % this.capacity;
      int backwards_start = -1;
      int index;
      // Walks to the first empty slot, remembering the last same-named entry passed so the new one
      // can be linked after it.
      while (true) {
         index = slot * 6;
         if (this.table.c(index) == -1) {
            break;
         }

         if (this.matchesAt(name, index)) {
            backwards_start = slot;
         }

         slot++;
         slot %= this.capacity;
      }

      this.table.g(index, hash);
      this.table.g(index + 1, startAt);
      this.table.g(index + 2, endExclusive);
      this.table.g(index + 3, valueStart);
      this.table.g(index + 4, valueEnd);
      this.table.g(index + 5, -1);
      // Appends the new slot to this name's chain by setting the previous same-named entry's next
      // field.
      if (backwards_start != -1) {
         this.table.g(backwards_start * 6 + 5, slot);
      }

      ++this.entryCount;
   }

   public final void clear() {
      this.entryCount = 0;
      this.capacity = 0;
      HeadersMaps.getHeadersDataPool().recycle(this.table);
      this.table = (HeadersData)HeadersMaps.getHeadersDataPool().borrow();
   }

   public final void rehash() {
      int previousCount = this.entryCount;
      HeadersData old = this.table;
      // Reset because insert below counts each reinserted entry again.
      this.entryCount = 0;
      // Doubles and sets the 128 bit: 0 becomes 128, 128 becomes 384, 384 becomes 896.
      this.capacity = this.capacity * 2 | 128;
      HeadersData newTable = (HeadersData)HeadersMaps.getHeadersDataPool().borrow();
      newTable.e(old.b() * 2 | 1);
      this.table = newTable;
      Iterator iterator = old.d().iterator();

      while(iterator.hasNext()) {
         int index = ((Number)iterator.next()).intValue();
         this.insert(old.c(index + 1), old.c(index + 2), old.c(index + 3), old.c(index + 4));
      }

      // The old table is recycled only after every entry has been read from it; the count check
      // then confirms no entry was lost.
      HeadersMaps.getHeadersDataPool().recycle(old);
      if (previousCount != this.entryCount) {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public final boolean needsGrow() {
      // Example: with 128 slots this turns true at 96 entries.
      return (double)this.entryCount >= (double)this.capacity * 0.75D;
   }

   public final CharSequence valueAt(int offset) {
      return this.source.subSequence(this.table.c(offset + 3), this.table.c(offset + 4));
   }

   @Override
   public String toString() {
      StringBuilder sbList = new StringBuilder();
      HeadersMaps.dumpTo(this, "", sbList);
      return sbList.toString();
   }
}
