package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.VaultsTransactionClass;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for {@link VaultsTransactionClass}
 */
public final class VaultsTransactionClassAdapter implements ValueAdapter {
    /**
     * The adapter holds no state, so one shared instance serves every read and write.
     */
    public static final VaultsTransactionClassAdapter INSTANCE = new VaultsTransactionClassAdapter();

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (VaultsTransactionClass) obj);
    }

    @Override
    public VaultsTransactionClass read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A null string fails the check before the lookup. How unknown strings are mapped is left
        // to fromRawValue.
        String nextString = jsonReader.nextString();
        Intrinsics.checkNotNull(nextString);
        return VaultsTransactionClass.Companion.fromRawValue(nextString);
    }

    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, VaultsTransactionClass vaultsTransactionClass) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(vaultsTransactionClass, "value");
        // Writes the raw value, which is the same string form that read() passes to fromRawValue.
        jsonWriter.value(vaultsTransactionClass.getRawValue());
    }
}
