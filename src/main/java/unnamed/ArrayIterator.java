/*
 * Walks an array from first to last element as a read-only Iterator: index counts the elements
 * already returned, hasNext compares it with the array length, next turns a read past the end into
 * NoSuchElementException, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator implements Iterator, KMappedMarker {
   public final Object[] items;
   public int index;

   public ArrayIterator(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      this.items = array;
   }

   @Override
   public boolean hasNext() {
      boolean hasMore;
      if(this.index < this.items.length) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   @Override
   public Object next() {
      try {
         return this.items[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         // Undo the increment so index stays at the length and hasNext keeps returning false.
         --this.index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
