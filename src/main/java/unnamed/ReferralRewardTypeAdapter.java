/*
 * Maps ReferralRewardType to and from a JSON string through its raw value, with one shared
 * instance.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.ReferralRewardType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes ReferralRewardType as its raw string value.
 */
public final class ReferralRewardTypeAdapter implements ValueAdapter {

	public static final ReferralRewardTypeAdapter INSTANCE = new ReferralRewardTypeAdapter();

	@Override
	public ReferralRewardType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A JSON null makes this check throw, so fromRawValue never receives null.
		Intrinsics.checkNotNull(nextString);
		return ReferralRewardType.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// The Object is cast first, so a value of any other type throws ClassCastException.
		writeRewardType(writer, customScalarAdapters, (ReferralRewardType) value);
	}

	public void writeRewardType(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ReferralRewardType value) {
		writer.value(value.getRawValue());
	}
}
