/*
 * Presents a short[] as a read-only Collection whose elements are UnsignedShort boxes. Most
 * instance methods delegate to static storage helpers that act on the raw array, so the same logic
 * runs on an unwrapped array. Every mutating Collection method throws
 * UnsupportedOperationException, yet the array is held by reference and reachable through
 * getStorage and storageSet, so its contents can still change. Iteration uses UShortArrayIterator,
 * which walks the array by index and boxes each value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.ArraysKt;

public final class UShortArrayCollection implements Collection, KMappedMarker {

    /**
     * Held as given, not copied.
     */
    public final short[] storage;

    @Override
    public Object[] toArray() {
        // CollectionToArray fills the array from the collection's iterator, so it holds
        // UnsignedShort boxes, not Short values.
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    public UShortArrayCollection(short[] storage) {
        this.storage = storage;
    }

    public static final UShortArrayCollection box(short[] sArr) {
        return new UShortArrayCollection(sArr);
    }

    /**
     * The new array is zero-filled: size 3 gives {0, 0, 0}; a negative size throws
     * NegativeArraySizeException.
     */
    public static short[] createStorage(int size) {
        return wrapStorage(new short[size]);
    }

    /**
     * Returns the same array after the null check.
     */
    public static short[] wrapStorage(short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "storage");
        return sArr;
    }

    public static boolean storageContains(short[] sArr, short s) {
        return ArraysKt.contains(sArr, s);
    }

    public static boolean storageContainsAll(short[] sArr, Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // An empty collection counts as contained, even for an empty array.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object element : collection) {
            // Any element that is not an UnsignedShort, including a plain Short, makes the result
            // false.
            if (!(element instanceof UnsignedShort) || !ArraysKt.contains(sArr, ((UnsignedShort) element).unbox())) {
                return false;
            }
        }
        return true;
    }

    public static boolean storageEquals(short[] sArr, Object obj) {
        // Intrinsics.areEqual falls back to the array's own equals, which is identity, so two
        // wrappers are equal only when they share one array.
        return (obj instanceof UShortArrayCollection) && Intrinsics.areEqual(sArr, ((UShortArrayCollection) obj).getStorage());
    }

    public static final short storageGet(short[] sArr, int i) {
        return UnsignedShort.of(sArr[i]);
    }

    public static int storageSize(short[] sArr) {
        return sArr.length;
    }

    public static int storageHashCode(short[] sArr) {
        // The hash is computed from the array contents.
        return Arrays.hashCode(sArr);
    }

    public static boolean storageIsEmpty(short[] sArr) {
        return sArr.length == 0;
    }

    public static Iterator storageIterator(short[] sArr) {
        return new UShortArrayIterator(sArr);
    }

    public static final void storageSet(short[] sArr, int i, short s) {
        // Writes into the shared array, so every wrapper of that array sees the change.
        sArr[i] = s;
    }

    public static String storageToString(short[] sArr) {
        // Values print as signed shorts: {1, -1} gives "UShortArray(storage=[1, -1])".
        return "UShortArray(storage=" + Arrays.toString(sArr) + ")";
    }

    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-UnsignedShort argument, null included, gives false instead of throwing.
        if (!(obj instanceof UnsignedShort)) {
            return false;
        }
        return containsValue(((UnsignedShort) obj).unbox());
    }

    @Override
    public boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return storageContainsAll(this.storage, collection);
    }

    public boolean containsValue(short s) {
        return storageContains(this.storage, s);
    }

    @Override
    public boolean equals(Object obj) {
        return storageEquals(this.storage, obj);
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

    public final short[] getStorage() {
        return this.storage;
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public String toString() {
        return storageToString(this.storage);
    }

    public static final class UShortArrayIterator implements Iterator, KMappedMarker {

        /**
         * Next position to read; starts at 0, and hasNext turns false once it reaches the array
         * length.
         */
        public int index;
        public final short[] array;

        public UShortArrayIterator(short[] sArr) {
            Intrinsics.checkNotNullParameter(sArr, "array");
            this.array = sArr;
        }

        public short nextValue() {
            int i = this.index;
            short[] sArr = this.array;
            if (i < sArr.length) {
                this.index = i + 1;
                return UnsignedShort.of(sArr[i]);
            }
            // The message is the failing index, e.g. "3" for a three-element array.
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            return UnsignedShort.box(nextValue());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
