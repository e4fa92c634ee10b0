package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.VaultRateType;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Converts VaultRateType to and from its raw string value.
 */
public final class VaultRateTypeAdapter implements ValueAdapter {

    public static final VaultRateTypeAdapter INSTANCE = new VaultRateTypeAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (VaultRateType) value);
    }

    @Override
    public VaultRateType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        RuntimeChecks.checkNotNullParameter(reader, "reader");
        RuntimeChecks.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String nextString = reader.nextString();
        // A null string from the reader fails here.
        RuntimeChecks.checkNotNull(nextString);
        // fromRawValue here and getRawValue in writeValue must stay inverse, or a written value
        // will not read back as the same constant.
        return VaultRateType.Companion.fromRawValue(nextString);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultRateType vaultRateType) {
        RuntimeChecks.checkNotNullParameter(writer, "writer");
        RuntimeChecks.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        RuntimeChecks.checkNotNullParameter(vaultRateType, "value");
        writer.value(vaultRateType.getRawValue());
    }
}
