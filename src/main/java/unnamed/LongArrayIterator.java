/*
 * Iterates a long array from index 0 to its end as a Kotlin LongIterator, returning primitive
 * longs.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;
import kotlin.jvm.internal.Intrinsics;

public final class LongArrayIterator extends LongIterator {
    public final long[] array;
    public int index;

    public LongArrayIterator(long[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public long nextLong() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so that index stays at array.length and hasNext stays false.
            // Example: with length 2, a third call reads index 2 and fails, and index goes back
            // from 3 to 2.
            --this.index;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
