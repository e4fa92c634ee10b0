/*
 * Apollo JSON adapter that reads and writes MarginInstrumentsQuery.MarginFundingData using the
 * five field names in NAMES. read collects each field in whatever order the JSON gives them, and
 * builds the object once the reader reports no further listed name. write emits the same five
 * fields in NAMES order. Both directions are reached through the shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FundingRateAdapter implements ValueAdapter {
    public static final FundingRateAdapter INSTANCE = new FundingRateAdapter();
    /**
     * Order matters here: read maps each name to its index in this list, from 0 for rate_type up
     * to 4 for multiplier.
     */
    public static final List NAMES = Lists.listOf(new String[]{"rate_type", "next_funding_date", "long_funding_rate", "short_funding_rate", "multiplier"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (MarginInstrumentsQuery.MarginFundingData) value);
    }

    @Override
    public MarginInstrumentsQuery.MarginFundingData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rate_type = null;
        String next_funding_date = null;
        Double long_funding_rate = null;
        Double short_funding_rate = null;
        Double multiplier = null;
        while (true) {
            // selectName gives the index of the next name in NAMES. A repeated key overwrites the
            // earlier value, so the last one wins.
            int selectName = reader.selectName(NAMES);
            if (selectName == 0) {
                // Both strings use the nullable adapter, so an explicit JSON null is accepted here
                // but still fails the null check at the end.
                String str = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                rate_type = str;
            } else if (selectName == 1) {
                String str2 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                next_funding_date = str2;
            } else if (selectName == 2) {
                // The doubles are held boxed so that a field never seen stays null and is caught
                // by the final checks.
                Double d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                long_funding_rate = d;
            } else if (selectName == 3) {
                Double d2 = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                short_funding_rate = d2;
            } else if (selectName != 4) {
                // No further known field: all values are required
                Intrinsics.checkNotNull(rate_type);
                // A field missing from the object makes checkNotNull throw NullPointerException,
                // so a partial object is never built.
                Intrinsics.checkNotNull(next_funding_date);
                Intrinsics.checkNotNull(long_funding_rate);
                double doubleValue = long_funding_rate;
                Intrinsics.checkNotNull(short_funding_rate);
                double doubleValue2 = short_funding_rate;
                Intrinsics.checkNotNull(multiplier);
                double doubleValue3 = multiplier;
                return new MarginInstrumentsQuery.MarginFundingData(rate_type, next_funding_date, doubleValue, doubleValue2, doubleValue3);
            } else {
                multiplier = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentsQuery.MarginFundingData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("rate_type");
        // The strings go through the nullable adapter, matching read, and the three doubles go
        // through the non-null one.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRateType());
        writer.name("next_funding_date");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getNextFundingDate());
        writer.name("long_funding_rate");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getLongFundingRate());
        writer.name("short_funding_rate");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getShortFundingRate());
        writer.name("multiplier");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMultiplier());
    }
}
