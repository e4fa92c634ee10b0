/*
 * Collects shorts in a growable array. append stores one element after making room, and
 * toShortArray copies out the filled prefix. getCapacity returns the number of stored elements,
 * not the array length, and the array grows to at least twice its length when it is too small.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ShortArrayBuilder extends CapacityBase {
    public short[] data;
    public int size;

    @Override
    public Object getElements() {
        return UShortArrayCollection.box(toShortArray());
    }

    public ShortArrayBuilder(short[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.data = bufferWithData;
        // The initial count is the full length of the given array, so all of it counts as filled
        // data.
        this.size = UShortArrayCollection.storageSize(bufferWithData);
        // Makes sure the array can hold at least 10 elements.
        ensureCapacity(10);
    }

    public ShortArrayBuilder(short[] sArr, DefaultConstructorMarker defaultConstructorMarker) {
        this(sArr);
    }

    @Override
    public int getCapacity() {
        return this.size;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (UShortArrayCollection.storageSize(this.data) < requiredCapacity) {
            short[] sArr = this.data;
            // The new length is the larger of the required size and twice the current length; e.g.
            // length 10 with 11 required grows to 20.
            short[] copyOf = Arrays.copyOf(sArr, RangesKt.coerceAtLeast(requiredCapacity, UShortArrayCollection.storageSize(sArr) * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.data = UShortArrayCollection.wrapStorage(copyOf);
        }
    }

    public final void append(short element) {
        // The $default bridge with mask 1 calls ensureCapacity with the argument default set in
        // CapacityBase.
        CapacityBase.ensureCapacity$default(this, 0, 1, null);
        short[] dataArray = this.data;
        // The current count becomes the write index, and the count goes up by one before the
        // element is stored.
        int index = getCapacity();
        this.size = index + 1;
        UShortArrayCollection.storageSet(dataArray, index, element);
    }

    public short[] toShortArray() {
        // The copy is cut to the count, so unused spare slots are dropped.
        short[] copyOf = Arrays.copyOf(this.data, getCapacity());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return UShortArrayCollection.wrapStorage(copyOf);
    }
}
