/*
 * Converts VaultsTransactionsTotalSum to and from a JSON object with four double fields: the
 * all-time, today, 7-day and 30-day vault transaction sums. read maps each field name to its index
 * in FIELD_NAMES and stores the value in the matching local. writeTotals emits the four fields in
 * that same order, and write only casts its argument before delegating.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultsTotalsAdapter implements ValueAdapter {
    public static final VaultsTotalsAdapter INSTANCE = new VaultsTotalsAdapter();
    /**
     * read's branches depend on these positions, so reordering this list means changing read to
     * match.
     */
    public static final List FIELD_NAMES = Lists.asList(new String[]{"vaults_transactions_total_sum", "vaults_transactions_today_total_sum", "vaults_transactions_7d_total_sum", "vaults_transactions_30d_total_sum"});

    @Override
    public VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double totalSum = null;
        Double sum7d = null;
        Double todaySum = null;
        Double sum30d = null;
        while (true) {
            // For example, the key "vaults_transactions_7d_total_sum" yields 2 and fills sum7d. A
            // repeated key overwrites the earlier value.
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                totalSum = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (index == 1) {
                todaySum = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (index == 2) {
                sum7d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (index != 3) {
                // A field that never appeared leaves its local null, so checkNotNull throws
                // NullPointerException and no partial object is built.
                Intrinsics.checkNotNull(totalSum);
                Intrinsics.checkNotNull(todaySum);
                Intrinsics.checkNotNull(sum7d);
                Intrinsics.checkNotNull(sum30d);
                // Unboxes the values in constructor order: total, today, 7-day, 30-day.
                return new VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum(totalSum.doubleValue(), todaySum.doubleValue(), sum7d.doubleValue(), sum30d.doubleValue());
            } else {
                sum30d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            }
        }
    }

    public void writeTotals(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Boxes each getter's primitive back to Double so DoubleAdapter can write it, in the same
        // order read expects.
        writer.name("vaults_transactions_total_sum");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getVaultsTransactionsTotalSum()));
        writer.name("vaults_transactions_today_total_sum");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getVaultsTransactionsTodaySum()));
        writer.name("vaults_transactions_7d_total_sum");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getVaultsTransactions7dSum()));
        writer.name("vaults_transactions_30d_total_sum");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getVaultsTransactions30dSum()));
    }

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) {
        // Any argument of another type fails the cast with ClassCastException.
        writeTotals(writer, customScalarAdapters, (VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum) obj);
    }
}
