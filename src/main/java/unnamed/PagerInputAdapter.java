/*
 * Serializes PagerInput, the paging input of the exchange queries, as GraphQL variables. This
 * adapter can only write.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a PagerInput: limit and offset, each only when present.
 */
public final class PagerInputAdapter implements ValueAdapter {
    public static final PagerInputAdapter INSTANCE = new PagerInputAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (PagerInput) value);
    }

    @Override
    public PagerInput read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // An input type is never read back from a response, so reading always throws.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes only the field pairs, so the caller opens and closes the object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PagerInput value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // An absent option writes no key at all. For example, defaultPager's input writes "limit":
        // 1000 and then "offset": 0.
        if (value.getLimit() instanceof Option.Present) {
            writer.name("limit");
            // NullableIntAdapter lets a present option hold null, which is written as JSON null.
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) value.getLimit());
        }
        if (value.getOffset() instanceof Option.Present) {
            writer.name("offset");
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) value.getOffset());
        }
    }
}
