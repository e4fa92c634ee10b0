/*
 * Reads and writes the Aggregated limits object of CalculatePaymentsLimitsMutation as JSON with
 * daily, weekly and monthly fields, each handed to its own object adapter. read matches names
 * against PERIODS and stops at the first result outside it, requiring all three parts;
 * writePeriods emits them in that same fixed order.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class RecurrenceAdapter implements ValueAdapter {
    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
        writePeriods(writer, customScalarAdapters, (CalculatePaymentsLimitsMutation.Aggregated) value);
    }

    /**
     * selectName gives each name's index in PERIODS: 0 daily, 1 weekly, 2 monthly. Any other value
     * ends the loop and builds the result. The parts may arrive in any order, a repeated name
     * overwrites the earlier value, and a part never seen makes checkNotNull throw.
     */
    @Override
    public CalculatePaymentsLimitsMutation.Aggregated read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        CalculatePaymentsLimitsMutation.DailyLimitAlt daily = null;
        CalculatePaymentsLimitsMutation.WeeklyLimitAlt weekly = null;
        CalculatePaymentsLimitsMutation.MonthlyLimitAlt monthly = null;
        while (true) {
            int name = reader.selectName(PERIODS);
            if (name != 0) {
                if (name != 1) {
                    if (name != 2) {
                        Intrinsics.checkNotNull(daily);
                        Intrinsics.checkNotNull(weekly);
                        Intrinsics.checkNotNull(monthly);
                        return new CalculatePaymentsLimitsMutation.Aggregated(daily, weekly, monthly);
                    }
                    // The monthly part is read with RangeAdapter, the same adapter writePeriods
                    // uses for it.
                    monthly = (CalculatePaymentsLimitsMutation.MonthlyLimitAlt) Adapters.obj$default(RangeAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
                } else {
                    weekly = (CalculatePaymentsLimitsMutation.WeeklyLimitAlt) Adapters.obj$default(WeeklyLimitAltAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
                }
            } else {
                daily = (CalculatePaymentsLimitsMutation.DailyLimitAlt) Adapters.obj$default(DailyLimitAltAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the names in PERIODS order, each value through the same adapter its read branch uses.
     * Neither this method nor read opens or closes the enclosing JSON object, which is left to the
     * calling code.
     */
    public void writePeriods(JsonWriter jsonwriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.Aggregated aggregated) {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(aggregated, "value");
        jsonwriter.name("daily");
        Adapters.obj$default(DailyLimitAltAdapter.INSTANCE, false, 1, null).write(jsonwriter, customScalarAdapters, aggregated.getDaily());
        jsonwriter.name("weekly");
        Adapters.obj$default(WeeklyLimitAltAdapter.INSTANCE, false, 1, null).write(jsonwriter, customScalarAdapters, aggregated.getWeekly());
        jsonwriter.name("monthly");
        Adapters.obj$default(RangeAdapter.INSTANCE, false, 1, null).write(jsonwriter, customScalarAdapters, aggregated.getMonthly());
    }

    public RecurrenceAdapter() {
    }

    public static final RecurrenceAdapter INSTANCE = new RecurrenceAdapter();
    /**
     * Order matters: read maps indexes 0, 1 and 2 to daily, weekly and monthly, so reordering this
     * list would send fields to the wrong adapters.
     */
    public static final List PERIODS = Lists.listOf("daily", "weekly", "monthly");
}
