/*
 * Index-addressed object array that grows when a write goes past its end and reads indexes past
 * its end as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int getLength() {
        return this.array.length();
    }

    public final Object getElement(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Bounds check and read use one snapshot of the array field, so a concurrent swap can't
        // split them; indexes past the end give null.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void setElement(int i, Object obj) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, obj);
            return;
        }
        // New capacity comes from MapSizing.max of i + 1 and twice the length; if that is the
        // larger of the two, length 4 with index 5 grows to 8.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(MapSizing.max(i + 1, length * 2));
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, obj);
        this.array = atomicReferenceArray2;
    }
}
