/*
 * Converts VaultsQuery's response object, whose only field is enabled_vaults, to VaultsQuery.Data
 * and back. read reads that field as a list of objects, each element parsed by VaultRateAdapter.
 * It returns as soon as selectName reports anything other than that field. The Object-typed write
 * casts its value and delegates to the typed write.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of VaultsQuery: { enabled_vaults { ... } }.
 */
public final class VaultsQueryDataAdapter implements ValueAdapter {
    public static final VaultsQueryDataAdapter INSTANCE = new VaultsQueryDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("enabled_vaults");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not VaultsQuery.Data throws ClassCastException here.
        write(writer, customScalarAdapters, (VaultsQuery.Data) value);
    }

    @Override
    public VaultsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This stays null until the field is seen, so an absent field can be detected.
        List enabledVaults = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    enabledVaults = Adapters.list(Adapters.obj(VaultRateAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // Reaching the end without enabled_vaults throws here instead of building Data
                    // with a null list.
                    Intrinsics.checkNotNull(enabledVaults);
                    return new VaultsQuery.Data(enabledVaults);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("enabled_vaults");
        // The same list-of-objects adapter as in read, so a written value reads back to an equal
        // list.
        Adapters.list(Adapters.obj(VaultRateAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getEnabledVaults());
    }
}
