/*
 * Serializes the two variables of PaymentsLimitsQuery, currencyId and limitGroupId, as plain
 * string pairs. Variables only ever go out, so read refuses to run, and write hands off to
 * serialize.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of PaymentsLimitsQuery: $currencyId and $limitGroupId.
 */
public final class PaymentsLimitsQueryVariablesAdapter implements ValueAdapter {
    public static final PaymentsLimitsQueryVariablesAdapter INSTANCE = new PaymentsLimitsQueryVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast fails with a ClassCastException for anything but a PaymentsLimitsQuery.
        serialize(writer, customScalarAdapters, (PaymentsLimitsQuery) value);
    }

    @Override
    public PaymentsLimitsQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This always throws after the argument checks, so the adapter cannot parse a response.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Only the two pairs are written, with no beginObject or endObject. Both variables go through
     * the non-null StringAdapter, so each must be set.
     */
    public void serialize(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsLimitsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currencyId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("limitGroupId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getLimitGroupId());
    }
}
