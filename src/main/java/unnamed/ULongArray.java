/*
 * Wraps a long array as a read-only Collection whose elements come out as UnsignedLong objects.
 * The static storage helpers do the work on the raw array and the instance methods delegate to
 * them, while the nested iterator walks the array in order, boxing each value. Every mutating
 * Collection method throws UnsupportedOperationException, though setElement and getStorage still
 * give write access to the shared array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only collection view of unsigned longs backed by a long array.
 */
public final class ULongArray implements Collection, KMappedMarker {
    /**
     * The constructor keeps the caller's array itself, not a copy, so later writes to that array
     * show through this collection.
     */
    public final long[] storage;

    @Override
    public Object[] toArray() {
        // CollectionToArray fills the array from size and the iterator, so it holds UnsignedLong
        // objects, not raw longs.
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    public ULongArray(long[] storage) {
        this.storage = storage;
    }

    public static final ULongArray box(long[] storage) {
        return new ULongArray(storage);
    }

    /**
     * A new array of the given size, all zeros.
     */
    public static long[] createStorage(int size) {
        return checkStorage(new long[size]);
    }

    public static long[] checkStorage(long[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static boolean storageContains(long[] storage, long element) {
        return ArraysKt.contains(storage, element);
    }

    /**
     * An empty collection counts as contained; otherwise the first element that is not an
     * UnsignedLong, or whose value is absent from the array, makes the result false.
     */
    public static boolean storageContainsAll(long[] storage, Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterable iterable = (Iterable) elements;
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object element : iterable) {
            if (element instanceof UnsignedLong && ArraysKt.contains(storage, ((UnsignedLong) element).getValue())) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Intrinsics.areEqual on arrays falls back to array identity, so two instances are equal only
     * when they wrap the very same array, even though hashCode uses the contents.
     */
    public static boolean storageEquals(long[] storage, Object other) {
        if (!(other instanceof ULongArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(storage, ((ULongArray) other).getStorage())) {
            return false;
        }
        return true;
    }

    /**
     * An index outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
     */
    public static final long getElement(long[] storage, int index) {
        return UnsignedLong.unwrap(storage[index]);
    }

    public static int storageSize(long[] storage) {
        return storage.length;
    }

    public static int storageHashCode(long[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean storageIsEmpty(long[] storage) {
        return storage.length == 0;
    }

    public static Iterator storageIterator(long[] storage) {
        return new ULongArrayIterator(storage);
    }

    public static final void setElement(long[] storage, int index, long element) {
        storage[index] = element;
    }

    /**
     * Arrays.toString prints the stored signed values, so a stored -1 appears as -1, not as its
     * unsigned value.
     */
    public static String storageToString(long[] storage) {
        return "ULongArray(storage=" + Arrays.toString(storage) + ")";
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object element) {
        // null and objects of any other type are reported absent without touching the array.
        if (!(element instanceof UnsignedLong)) {
            return false;
        }
        return containsElement(((UnsignedLong) element).getValue());
    }

    @Override
    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return storageContainsAll(this.storage, elements);
    }

    public boolean containsElement(long element) {
        return storageContains(this.storage, element);
    }

    @Override
    public boolean equals(Object other) {
        return storageEquals(this.storage, other);
    }

    public int getSize() {
        return storageSize(this.storage);
    }

    @Override
    public int hashCode() {
        return storageHashCode(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return storageIsEmpty(this.storage);
    }

    @Override
    public Iterator iterator() {
        return storageIterator(this.storage);
    }

    public final long[] getStorage() {
        return this.storage;
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.getSize();
    }

    @Override
    public String toString() {
        return storageToString(this.storage);
    }

    public static final class ULongArrayIterator implements Iterator, KMappedMarker {
        /**
         * Position of the next element to return; it starts at 0 and only grows.
         */
        public int index;
        public final long[] array;

        public ULongArrayIterator(long[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        public long nextULong() {
            int index = this.index;
            long[] array = this.array;
            if (index >= array.length) {
                // Past the end, the exception message is the current index, for example "3" for a
                // three-element array.
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            this.index = index + 1;
            return UnsignedLong.unwrap(array[index]);
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            return UnsignedLong.of(this.nextULong());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
