/*
 * Converts a fee-breakdown JSON object with fee, value and source keys to and from
 * EstimateMarginOrderQuery.FeesBreakdown for the Apollo runtime. read fills each field from the
 * key's position in RESPONSE_NAMES and builds the result once no further listed key appears;
 * writeFields emits the same three keys in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FeeSourceAdapter implements ValueAdapter {
    public static final FeeSourceAdapter INSTANCE = new FeeSourceAdapter();
    public static final List RESPONSE_NAMES = Lists.listOf(new String[]{"fee", "value", "source"});

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters f, Object value) {
        // A value that is not a FeesBreakdown fails the cast before any output.
        this.writeFields(writer, f, (EstimateMarginOrderQuery.FeesBreakdown) value);
    }

    @Override
    public EstimateMarginOrderQuery.FeesBreakdown read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double fee_double = null;
        String value = null;
        String source = null;

        while (true) {
            // 0 is fee, 1 is value and 2 is source; any other result ends the scan in the
            // innermost branch, which returns.
            int name_ordinal = reader.selectName(RESPONSE_NAMES);
            if (name_ordinal != 0) {
                if (name_ordinal != 1) {
                    if (name_ordinal != 2) {
                        // All three fields are required, so a missing key leaves its variable null
                        // and the matching check fails; fee is unboxed only after its check.
                        Intrinsics.checkNotNull(fee_double);
                        double fee = fee_double;
                        Intrinsics.checkNotNull(value);
                        Intrinsics.checkNotNull(source);
                        return new EstimateMarginOrderQuery.FeesBreakdown(fee, value, source);
                    }
                    // Reading a key again overwrites its earlier value, and the loop then asks for
                    // the next key.
                    source = Adapters.StringAdapter.read(reader, customScalarAdapters);
                } else {
                    value = Adapters.StringAdapter.read(reader, customScalarAdapters);
                }
            } else {
                fee_double = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            }
        }
    }

    public void writeFields(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters f, EstimateMarginOrderQuery.FeesBreakdown feesBreakdown) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(f, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(feesBreakdown, "value");
        jsonWriter.name("fee");
        Adapters.DoubleAdapter.write(jsonWriter, f, feesBreakdown.getFee());
        jsonWriter.name("value");
        Adapters.StringAdapter.write(jsonWriter, f, feesBreakdown.getValue());
        jsonWriter.name("source");
        Adapters.StringAdapter.write(jsonWriter, f, feesBreakdown.getSource());
    }
}
