/*
 * Writes the variables of an InstrumentsQuery as JSON name and value pairs for use as input. Three
 * optional fields are written only when set. The two include flags are always written. The caller
 * must open and close the surrounding JSON object. Reading throws, because this type is only ever
 * sent and never received.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes InstrumentsQuery as input JSON. Reading is never supported.
 */
public final class FilterInputAdapter implements ValueAdapter {
    public static final FilterInputAdapter INSTANCE = new FilterInputAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (InstrumentsQuery) value);
    }

    @Override
    public InstrumentsQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Throws on every call, whatever the reader contains.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // An absent Option omits the key entirely. A Present option holding null still writes the
        // key with JSON null through the nullable adapter. The server can therefore tell an unset
        // field from one explicitly cleared. The same rule applies to page and limit.
        if (value.getIsActive() instanceof Option.Present) {
            writer.name("is_active");
            Adapters.present(Adapters.nullable(ToggleSwitchAdapter2.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) value.getIsActive());
        }
        if (value.getPage() instanceof Option.Present) {
            writer.name("page");
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) value.getPage());
        }
        if (value.getLimit() instanceof Option.Present) {
            writer.name("limit");
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) value.getLimit());
        }
        // These two fields are not optional, so both keys appear in every payload.
        writer.name("includeCurrencies");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getIncludeCurrencies());
        writer.name("includePrices");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getIncludePrices());
    }
}
