/*
 * Writes a date range query input as JSON; it is write-only, and fromJson always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TimeRangeInputAdapter implements Adapter<DateRangeInput> {
    public static final TimeRangeInputAdapter INSTANCE = new TimeRangeInputAdapter();

    @Override
    public DateRangeInput fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This input type is only ever written, so a request to read one is rejected.
        throw new IllegalStateException("Input type used in output position".toString());
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DateRangeInput value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each bound is written only when Present, so an Absent bound leaves its key out entirely
        // instead of writing null. Example: with only timeFrom set, the output holds just
        // time_from.
        if (value.getTimeFrom() instanceof Option.Present) {
            writer.name("time_from");
            // The present adapter unwraps the option and writes its string with the non-null
            // string adapter.
            Adapters.present(Adapters.StringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getTimeFrom());
        }
        if (value.getTimeTo() instanceof Option.Present) {
            writer.name("time_to");
            Adapters.present(Adapters.StringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getTimeTo());
        }
    }
}
