/*
 * Converts CryptoNetworkFeePreference to and from its raw JSON string through the shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes CryptoNetworkFeePreference as its raw string value.
 */
public final class FeePreferenceAdapter implements ValueAdapter {

	public static final FeePreferenceAdapter INSTANCE = new FeePreferenceAdapter();

	@Override
	public CryptoNetworkFeePreference read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A null string fails here instead of reaching fromRawValue, which turns the raw text into
		// the preference.
		Intrinsics.checkNotNull(nextString);
		return CryptoNetworkFeePreference.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// A value that is not a CryptoNetworkFeePreference fails at this cast.
		writeFeePreference(writer, customScalarAdapters, (CryptoNetworkFeePreference) value);
	}

	public void writeFeePreference(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CryptoNetworkFeePreference value) {
		// Writes the bare raw value, the same text that read turns back into a preference.
		writer.value(value.getRawValue());
	}
}
