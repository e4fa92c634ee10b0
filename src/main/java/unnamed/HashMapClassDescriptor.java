/*
 * Describes a HashMap to kotlinx.serialization under the serial name kotlin.collections.HashMap,
 * built from the given key and value descriptors.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.MapLikeDescriptor;

public final class HashMapClassDescriptor extends MapLikeDescriptor {

	public HashMapClassDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
		super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
		Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
		Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
	}
}
