/*
 * Reads and writes a verification-type enum as its raw JSON string value. read turns the next
 * string into an enum value through fromRawValue, and write emits getRawValue(), so a value
 * written here reads back as the same raw string.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.VerificationType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationTypeAdapter implements ValueAdapter {

	public static final VerificationTypeAdapter INSTANCE = new VerificationTypeAdapter();

	@Override
	public VerificationType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A JSON null is rejected here with an exception before any enum lookup.
		Intrinsics.checkNotNull(nextString);
		return VerificationType.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		writeVerificationType(writer, customScalarAdapters, (VerificationType) value);
	}

	/**
	 * Writes a bare string value, so the caller must already have written the field name.
	 */
	public void writeVerificationType(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VerificationType value) {
		writer.value(value.getRawValue());
	}
}
