/*
 * Converts KycType to and from its raw string for Apollo's JSON reader and writer, with one shared
 * instance. read looks the string up through KycType.Companion.fromRawValue, and write passes the
 * value on to writeKycType, which emits getRawValue().
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.KycType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes KycType as its raw string value.
 */
public final class KycTypeValueAdapter implements ValueAdapter {

	public static final KycTypeValueAdapter INSTANCE = new KycTypeValueAdapter();

	@Override
	public KycType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A null string from the reader throws here before any lookup.
		Intrinsics.checkNotNull(nextString);
		return KycType.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// Any value that is not a KycType fails this cast with ClassCastException.
		writeKycType(writer, customScalarAdapters, (KycType) value);
	}

	public void writeKycType(JsonWriter writer, CustomScalarAdapters customScalarAdapters, KycType value) {
		writer.value(value.getRawValue());
	}
}
