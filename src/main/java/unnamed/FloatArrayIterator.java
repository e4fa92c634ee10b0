/*
 * Iterates over a float array in order. index always points at the next element to return.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.FloatIterator;
import kotlin.jvm.internal.Intrinsics;

public final class FloatArrayIterator extends FloatIterator {
    public final float[] array;
    public int index;

    public FloatArrayIterator(float[] array2) {
        Intrinsics.checkNotNullParameter(array2, "array");
        this.array = array2;
    }

    @Override
    public float nextFloat() {
        try {
            float[] fArr = this.array;
            int i = this.index;
            // The index moves on before the array is read, so a read past the end leaves it one
            // too far.
            this.index = i + 1;
            return fArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Stepping back keeps index equal to the array length after a failed call. For
            // example, on an empty array it stays 0, and hasNext goes on returning false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
