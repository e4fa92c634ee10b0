/*
 * Converts the instruments query result between JSON and InstrumentsQuery.Data, whose single field
 * is a list of instrument objects. read walks the current object and decodes the instruments array
 * with InstrumentDataAdapter through list and object wrappers. write casts its argument and
 * delegates to writeValue, which writes only the field name and the list, leaving the enclosing
 * object to the caller.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentsAdapter implements ValueAdapter {
    public static final InstrumentsAdapter INSTANCE = new InstrumentsAdapter();
    public static final List<String> FIELD_NAMES = ListUtils.singletonList2("instruments");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (InstrumentsQuery.Data) value);
    }

    @Override
    public InstrumentsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List instruments;
        // Each time selectName reports index 0, the whole array is decoded and replaces any
        // earlier one; any other result stops the loop.
        for(instruments = null; reader.selectName(FIELD_NAMES) == 0; instruments = Adapters.list(Adapters.obj$default(InstrumentDataAdapter.INSTANCE, false, 1, (Object)null)).read(reader, customScalarAdapters)) {
        }

        // If the instruments key never appeared, the list is still null and checkNotNull throws
        // NullPointerException.
        Intrinsics.checkNotNull(instruments);
        return new InstrumentsQuery.Data(instruments);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery.Data data) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("instruments");
        Adapters.list(Adapters.obj$default(InstrumentDataAdapter.INSTANCE, false, 1, (Object)null)).writeValue(writer, customScalarAdapters, data.getInstruments());
    }
}
