/*
 * Reads and writes the data root of the bonus-tier query. Its single field, ouix_bonuses, is a
 * list of tier objects handled by BonusTierAdapter. INSTANCE is the one shared adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of OuixBonusesQuery: { ouix_bonuses { ... fee_range { ... } } }.
 */
public final class OuixBonusesQueryDataAdapter implements ValueAdapter {
    public static final OuixBonusesQueryDataAdapter INSTANCE = new OuixBonusesQueryDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("ouix_bonuses");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts and delegates, so a value of any other type fails with ClassCastException.
        write(writer, customScalarAdapters, (OuixBonusesQuery.Data) value);
    }

    @Override
    public OuixBonusesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List ouixBonuses = null;
        while (true) {
            // Result 0 reads the list. Any other result of selectName ends the loop and builds the
            // data.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    ouixBonuses = Adapters.list(Adapters.obj(BonusTierAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without ouix_bonuses leaves the list null, and this check then
                    // throws NullPointerException.
                    Intrinsics.checkNotNull(ouixBonuses);
                    return new OuixBonusesQuery.Data(ouixBonuses);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OuixBonusesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only the field name and the list, so the caller opens and closes the enclosing
        // object.
        writer.name("ouix_bonuses");
        Adapters.list(Adapters.obj(BonusTierAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getOuixBonuses());
    }
}
