/*
 * A read-only Collection view over an int array whose elements are handed out as UInt objects.
 * Instance methods delegate to static helpers that take the raw array, so the same logic also
 * works on a bare int[]. Every mutating Collection method throws UnsupportedOperationException.
 * The array is held rather than copied, so writes through setAt or by the caller show through the
 * view; iteration uses ArrayIterator, which walks the array once by index.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.collections.ArraysKt;

public final class UIntArrayCollection implements Collection, KMappedMarker {
    /**
     * Shared with whoever passed it in; nothing here copies it.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }


    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public final boolean contains(Object element) {
        // Only UInt elements can match; any other object, including null, gives false.
        if (!(element instanceof UInt)) {
            return false;
        } else if (this.containsValue(((UInt) element).unbox())) {
            return true;
        }
        return false;
    }


    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return containsAllElements(storage, elements);
    }

    public boolean containsValue(int element) {
        return containsElement(storage, element);
    }

    public static final UIntArrayCollection of(int[] storage) {
        return new UIntArrayCollection(storage);
    }

    public static int[] storageOfSize(int size) {
        // Allocates a zero-filled array of the given length. A negative size throws
        // NegativeArraySizeException.
        return wrapStorage(new int[size]);
    }

    public int getSize() {
        return sizeOf(storage);
    }

    public static int[] wrapStorage(final int[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public boolean equals(Object other) {
        return storageEquals(storage, other);
    }


    public static boolean storageEquals(final int[] storage, Object other) {
        if (!(other instanceof UIntArrayCollection)) return false;
        // Intrinsics.areEqual falls back to array equals, which is identity. Two views are
        // therefore equal only when they share the same array, and views over distinct arrays with
        // equal contents are not equal.
        if (!Intrinsics.areEqual(storage, ((UIntArrayCollection) other).getStorage())) return false;
        return true;
    }

    public static boolean containsElement(final int[] storage, final int element) {
        return ArraysKt.contains(storage, element);
    }

    public static boolean containsAllElements(final int[] storage, final Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty argument is trivially contained. Otherwise every element must be a UInt whose
        // unboxed value is in the array, and a single non-UInt makes the result false.
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            if (!(element instanceof UInt) || !ArraysKt.contains(storage, ((UInt) element).unbox())) {
                return false;
            }
        }
        return true;
    }


    public static String toStringOf(final int[] storage) {
        return "UIntArray(storage=" + Arrays.toString(storage) + ")";
    }

    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }


    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    public static final int getAt(final int[] storage, final int index) {
        // Reads the raw int at index and passes it through UInt.wrap. An index outside the array
        // throws ArrayIndexOutOfBoundsException.
        return UInt.wrap(storage[index]);
    }


    public final int[] getStorage() {
        return storage;
    }

    public static int sizeOf(final int[] storage) {
        return storage.length;
    }

    public int hashCode() {
        return hashCodeOf(storage);
    }

    public static int hashCodeOf(final int[] storage) {
        // A content-based hash; views over the same array always get the same value, which keeps
        // it consistent with equals.
        return Arrays.hashCode(storage);
    }

    public static boolean isEmptyStorage(final int[] storage) {
        return storage.length == 0;
    }

    public boolean isEmpty() {
        return isEmptyStorage(storage);
    }

    public Iterator iterator() {
        return iteratorOf(storage);
    }

    public static Iterator iteratorOf(final int[] storage) {
        return new ArrayIterator(storage);
    }

    public static final void setAt(final int[] storage, final int index, final int value) {
        // Writes straight into the given array, so every view over that array sees the change.
        storage[index] = value;
    }

    public String toString() {
        return toStringOf(storage);
    }

    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public int size() {
        return this.getSize();
    }

    /**
     * A forward-only iterator over the array; index starts at 0 and advances by one per element
     * returned.
     */
    public static final class ArrayIterator implements Iterator, KMappedMarker {
        public int index;
        public final int[] array;

        public ArrayIterator(int[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        public boolean hasNext() {
            return this.index < this.array.length;
        }

        public Object next() {
            // Boxes each element as a UInt for the generic Iterator interface.
            return UInt.box(this.nextUnsigned());
        }

        public int nextUnsigned() {
            if (this.index >= this.array.length) {
                // An exhausted iterator throws, with the current index as the message.
                throw new NoSuchElementException(String.valueOf(this.index));
            } else {
                int current = this.index++;
                return UInt.wrap(this.array[current]);
            }
        }

        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
