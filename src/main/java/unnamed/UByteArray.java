/*
 * Wraps a byte array as a read-only collection whose elements are the ints 0..255, while the
 * static helpers let callers read, write and size the bare array without allocating a wrapper. The
 * wrapper and the helpers share the same array: the constructor keeps the reference it is given,
 * so a write through o is seen by every UByteArray built on that array.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Read-only collection of unsigned bytes backed by a byte array, with the static helpers the
 * shrunk callers use: k size, b new storage, c storage as is, j get, o set, a/box wrap, q unwrap.
 * Elements are the unsigned values 0..255.
 */
public final class UByteArray extends AbstractCollection {
    /**
     * Not copied, so size, iteration, equality and hashing all follow later changes to the array's
     * contents.
     */
    public final byte[] storage;

    public UByteArray(byte[] storage) {
        this.storage = storage;
    }

    public static UByteArray a(byte[] storage) {
        return new UByteArray(storage);
    }

    public static UByteArray box(byte[] storage) {
        return new UByteArray(storage);
    }

    public static byte[] b(int size) {
        return new byte[size];
    }

    public static byte[] c(byte[] storage) {
        // Throws at once on a null array, so later index or length calls never meet null;
        // otherwise returns the same array unchanged.
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static byte j(byte[] storage, int index) {
        return storage[index];
    }

    public static int k(byte[] storage) {
        return storage.length;
    }

    /**
     * No range check beyond the array's own, so an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void o(byte[] storage, int index, byte value) {
        storage[index] = value;
    }

    public byte[] q() {
        return storage;
    }

    @Override
    public int size() {
        return storage.length;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int index;

            @Override
            public boolean hasNext() {
                return index < storage.length;
            }

            @Override
            public Object next() {
                if (index >= storage.length) {
                    // The message carries the index that ran past the end.
                    throw new NoSuchElementException(String.valueOf(index));
                }
                // Masking with 0xFF gives the unsigned value, so byte -1 yields 255 and byte 0x7F
                // yields 127, boxed as an Integer.
                return storage[index++] & 0xFF;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents, not identity: wrappers over two distinct arrays with equal bytes are
        // equal, which matches hashCode below.
        return other instanceof UByteArray && java.util.Arrays.equals(storage, ((UByteArray) other).storage);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(storage);
    }

    @Override
    public String toString() {
        return "UByteArray(storage=" + java.util.Arrays.toString(storage) + ")";
    }
}
