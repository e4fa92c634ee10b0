/*
 * Apollo JSON adapter that reads and writes a payments-limits object made of three nested limit
 * objects, each handled by its own singleton adapter wrapped through Adapters.obj. fromJson loops
 * over field names matched against FREQUENCIES, stores each nested result, and builds Payments
 * once a name outside the list or the end of the object comes up. writeFrequency writes the same
 * three names in a fixed order but writes only names and values, never beginning or ending the
 * enclosing object. toJson only casts and forwards to writeFrequency.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a CalculatePaymentsLimitsMutation.Payments to and from a JSON object with "daily", "weekly" and "monthly"
 * fields.
 */
public final class FrequencyAdapter implements Adapter {
    public static final FrequencyAdapter INSTANCE = new FrequencyAdapter();

    /**
     * The order is part of the contract: selectName returns an index into this list, and fromJson maps 0,
     * 1 and 2 to daily, weekly and monthly.
     */
    public static final List FREQUENCIES = CollectionsKt.listOf(new String[]{"daily", "weekly", "monthly"});

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The unchecked cast means a value that is not a Payments throws ClassCastException before
        // anything is written.
        writeFrequency(writer, customScalarAdapters, (CalculatePaymentsLimitsMutation.Payments) value);
    }

    
    @Override
    public CalculatePaymentsLimitsMutation.Payments fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CalculatePaymentsLimitsMutation.DailyLimit daily = null;
        CalculatePaymentsLimitsMutation.WeeklyLimit weekly = null;
        CalculatePaymentsLimitsMutation.MonthlyLimit monthly = null;
        while (true) {
            // selectName gives the position of the next name in FREQUENCIES, so 0, 1 and 2 select
            // daily, weekly and monthly.
            int selectName = reader.selectName(FREQUENCIES);
            switch (selectName) {
                case 0:
                    // Each branch reads the whole nested object through the wrapped adapter. If a
                    // key appears twice, the later value overwrites the earlier one.
                    daily = (CalculatePaymentsLimitsMutation.DailyLimit) Adapters.obj$default(DailyLimitAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    weekly = (CalculatePaymentsLimitsMutation.WeeklyLimit) Adapters.obj$default(WeeklyLimitAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    monthly = (CalculatePaymentsLimitsMutation.MonthlyLimit) Adapters.obj$default(MonthlyLimitAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
                    break;
                // Any index other than 0 to 2 ends the read. All three limits must have been seen
                // by then, or checkNotNull throws. For example, input that has only "daily" and
                // "weekly" fails on the monthly check.
                default:
                    Intrinsics.checkNotNull(daily);
                    Intrinsics.checkNotNull(weekly);
                    Intrinsics.checkNotNull(monthly);
                    return new CalculatePaymentsLimitsMutation.Payments(daily, weekly, monthly);
            }
        }
    }

    
    /**
     * Writes daily, weekly and monthly in that order, handing each getter's result straight to its
     * nested adapter. A null writer, adapters object or value is rejected before any output.
     */
    public void writeFrequency(d12 writer, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.Payments value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("daily");
        Adapters.obj$default(DailyLimitAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getDaily());
        writer.name("weekly");
        Adapters.obj$default(WeeklyLimitAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getWeekly());
        writer.name("monthly");
        Adapters.obj$default(MonthlyLimitAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getMonthly());
    }
}
