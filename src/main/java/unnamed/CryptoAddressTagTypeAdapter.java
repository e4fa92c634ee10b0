/*
 * Maps CryptoAddressTagType to a bare JSON string and back through its raw value, using one shared
 * INSTANCE. read takes the next string and hands it to the type's fromRawValue. write casts the
 * untyped value and passes it to writeCryptoAddressTagType, which emits getRawValue().
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes CryptoAddressTagType as its raw string value.
 */
public final class CryptoAddressTagTypeAdapter implements ValueAdapter {

	public static final CryptoAddressTagTypeAdapter INSTANCE = new CryptoAddressTagTypeAdapter();

	@Override
	public CryptoAddressTagType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A null string stops here with an exception instead of reaching fromRawValue.
		Intrinsics.checkNotNull(nextString);
		return CryptoAddressTagType.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// A value of any other type fails this cast with ClassCastException.
		writeCryptoAddressTagType(writer, customScalarAdapters, (CryptoAddressTagType) value);
	}

	public void writeCryptoAddressTagType(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CryptoAddressTagType value) {
		writer.value(value.getRawValue());
	}
}
