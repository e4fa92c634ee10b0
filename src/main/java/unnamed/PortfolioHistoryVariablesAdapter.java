/*
 * Turns a PortfolioHistoryQuery into the JSON variables of its request. write casts the value and
 * passes it, with the scalar adapters wrapped by f.of, to serializeVariables. That method emits
 * currency_id, interval and timestamp in that order, each through its own adapter. Reading is
 * refused, because this type is only ever written out.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of PortfolioHistoryQuery: $currency_id, $interval and $timestamp.
 */
public final class PortfolioHistoryVariablesAdapter implements ValueAdapter {
    public static final PortfolioHistoryVariablesAdapter instance = new PortfolioHistoryVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a PortfolioHistoryQuery fails here with a ClassCastException.
        serializeVariables(writer, com.apollographql.apollo3.api.f.of(customScalarAdapters), (PortfolioHistoryQuery) value);
    }

    @Override
    public PortfolioHistoryQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Any attempt to parse this type from a response ends here, once the null checks have
        // passed.
        throw new IllegalStateException("Input type used in output position");
    }

    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, PortfolioHistoryQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each name is written just before its value, so the writer must already be inside an open
        // JSON object.
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("interval");
        PortfolioHistoryIntervalAdapter.INSTANCE.write(writer, customScalarAdapters, value.getInterval());
        writer.name("timestamp");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTimestamp());
    }
}
