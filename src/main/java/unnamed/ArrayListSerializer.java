/*
 * Serializes lists with kotlinx.serialization by building into a java.util.ArrayList, and leaves
 * the elements to the element serializer passed in. CollectionSerializer drives the calls: it gets
 * a builder from builder() or toBuilder(), sizes and fills it through checkCapacity and insert,
 * then turns it into the result with toResult. The typed helpers below do the actual ArrayList
 * work.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.CollectionSerializer;

public final class ArrayListSerializer extends CollectionSerializer {
	public final SerialDescriptor descriptor;

	public ArrayListSerializer(KSerializer element) {
		super(element);
		Intrinsics.checkNotNullParameter(element, "element");
		// Built once from the element descriptor; getDescriptor hands back this same instance on
		// every call.
		this.descriptor = new ArrayListDescriptor(element.getDescriptor());
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return this.descriptor;
	}

	@Override
	public ArrayList builder() {
		return new ArrayList();
	}

	@Override
	public int builderSize(Object builder) {
		return builderSize((ArrayList) builder);
	}

	@Override
	public void checkCapacity(Object builder, int size) {
		ensureCapacity((ArrayList) builder, size);
	}

	@Override
	public void insert(Object builder, int index, Object obj) {
		insertAt((ArrayList) builder, index, obj);
	}

	@Override
	public Object toBuilder(Object collection) {
		return toArrayList((List) collection);
	}

	@Override
	public Object toResult(Object builder) {
		return toList((ArrayList) builder);
	}

	public int builderSize(ArrayList arrayList) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		return arrayList.size();
	}

	public void ensureCapacity(ArrayList arrayList, int size) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		arrayList.ensureCapacity(size);
	}

	/**
	 * add(index, obj) shifts later elements right; index must lie between 0 and size inclusive, or
	 * ArrayList throws IndexOutOfBoundsException.
	 */
	public void insertAt(ArrayList arrayList, int index, Object obj) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		arrayList.add(index, obj);
	}

	public ArrayList toArrayList(List list) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		// An ArrayList argument becomes the builder itself, so later inserts change that same
		// list; any other List is copied into a new ArrayList.
		ArrayList arrayList = list instanceof ArrayList ? (ArrayList) list : null;
		return arrayList == null ? new ArrayList(list) : arrayList;
	}

	public List toList(ArrayList arrayList) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		// No copy is made: the filled builder is itself the finished list.
		return arrayList;
	}
}
