/*
 * Apollo adapter that maps VaultRateType values to and from the JSON strings used in requests and
 * responses. read takes the next string token and turns it into a constant with fromRawValue.
 * writeValue emits the constant's raw value. write and read receive and return the type through
 * the ValueAdapter interface, so write casts its argument.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.VaultRateType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultRateTypeAdapter implements ValueAdapter {

    public static final VaultRateTypeAdapter INSTANCE = new VaultRateTypeAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a VaultRateType throws ClassCastException here.
        writeValue(writer, customScalarAdapters, (VaultRateType) value);
    }

    @Override
    public VaultRateType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The token must be a string. If nextString returns null, the check on the next line fails
        // before any mapping is attempted.
        String nextString = reader.nextString();
        Intrinsics.checkNotNull(nextString);
        // fromRawValue here and getRawValue in writeValue must stay inverse, or a written value
        // will not read back as the same constant.
        return VaultRateType.Companion.fromRawValue(nextString);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultRateType vaultRateType) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(vaultRateType, "value");
        // The raw value is written as a plain JSON string, the same form read expects.
        writer.value(vaultRateType.getRawValue());
    }
}
