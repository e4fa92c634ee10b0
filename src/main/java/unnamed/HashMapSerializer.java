/*
 * A kotlinx.serialization serializer for HashMap that plugs HashMap-specific steps into
 * MapLikeSerializer. On decode it builds into a fresh HashMap and returns that same map as the
 * result. On encode it reports the size and walks the entry set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.MapLikeSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashMapSerializer extends MapLikeSerializer {

	public final SerialDescriptor descriptor;

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	public HashMapSerializer(KSerializer kSerializer, KSerializer vSerializer) {
		super(kSerializer, vSerializer, null);
		// The descriptor is built once from the key and value descriptors, so getDescriptor
		// returns the same object each time.
		descriptor = new HashMapClassDescriptor(kSerializer.getDescriptor(), vSerializer.getDescriptor());
	}

	@Override
	public int builderSize(Object obj) {
		return builderSize((HashMap) obj);
	}

	public int builderSize(HashMap hashMap) {
		// Counts keys and values as separate elements, so a map with 3 entries gives 6.
		return hashMap.size() * 2;
	}

	@Override
	public Object toBuilder(Object obj) {
		return toHashMap((Map) obj);
	}

	public Iterator entryIterator(Map map) {
		return map.entrySet().iterator();
	}

	public int mapSize(Map map) {
		return map.size();
	}

	@Override
	public Object toResult(Object obj) {
		return asMap((HashMap) obj);
	}

	@Override
	public void checkCapacity(Object obj, int i) {
		ensureCapacity((HashMap) obj, i);
	}

	@Override
	public Iterator entriesIterator(Object obj) {
		return entryIterator((Map) obj);
	}

	@Override
	public int sizeOf(Object obj) {
		return mapSize((Map) obj);
	}

	@Override
	public HashMap newBuilder() {
		return new HashMap();
	}

	public void ensureCapacity(HashMap hashMap, int i) {
	}

	public HashMap toHashMap(Map map) {
		// A HashMap is reused as the builder without copying, and any other Map is copied into a
		// new HashMap, so the caller's HashMap may be changed while decoding.
		HashMap hashMap = map instanceof HashMap ? (HashMap) map : null;
		return hashMap == null ? new HashMap(map) : hashMap;
	}

	/**
	 * The builder already is the result, so no conversion or copy is made.
	 */
	public Map asMap(HashMap hashMap) {
		return hashMap;
	}
}
