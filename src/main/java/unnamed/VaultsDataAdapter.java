/*
 * Converts the vault balance query's response data to and from JSON. read matches field names
 * against RESPONSE_KEYS and fills one local variable per field until selectName returns an index
 * outside 0 to 2. write emits the same three fields in the same order. All three fields must be
 * present when reading, or the not-null checks throw.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultsDataAdapter implements ValueAdapter {
    /**
     * The adapter holds no state, so this single instance is shared.
     */
    public static final VaultsDataAdapter INSTANCE = new VaultsDataAdapter();
    /**
     * The position of each key is the index that selectName returns: 0 for the balance, 1 for the
     * totals and 2 for the accounts.
     */
    public static final List RESPONSE_KEYS;

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (VaultsTotalUserBalanceQuotedQuery.Data) value);
    }

    @Override
    public VaultsTotalUserBalanceQuotedQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        Double totalBalanceQuoted = null;
        VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum totalSum = null;
        List accounts = null;

        while (true) {
            // Index 0 reads the balance, 1 reads the totals object, 2 reads the accounts list, and
            // any other value ends the loop.
            int index = reader.selectName(RESPONSE_KEYS);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        break;
                    }
                    // Each element of the list is read as an object through DepositBalanceAdapter.
                    accounts = (List) (Adapters.list(Adapters.obj$default(DepositBalanceAdapter.INSTANCE, false, 1, null))).read(reader, customScalarAdapters);
                    continue;
                }
                // The totals object is read through VaultsTotalsAdapter.
                totalSum = (VaultsTotalUserBalanceQuotedQuery.VaultsTransactionsTotalSum) (Adapters.obj$default(VaultsTotalsAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                continue;
            } else {
                totalBalanceQuoted = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            }
        }

        // These checks throw if a key never appeared in the input. Because the balance is checked
        // first, a missing balance is reported before a missing totals object or accounts list.
        Intrinsics.checkNotNull(totalBalanceQuoted);
        double balance = totalBalanceQuoted.doubleValue();
        Intrinsics.checkNotNull(totalSum);
        List accountList = accounts;
        Intrinsics.checkNotNull(accounts);
        return new VaultsTotalUserBalanceQuotedQuery.Data(balance, totalSum, accountList);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTotalUserBalanceQuotedQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only names and values are written here, with no beginObject or endObject call.
        writer.name("vaults_total_user_balance_quoted");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getVaultsTotalUserBalanceQuoted());
        writer.name("vaults_transactions_total_sum");
        Adapters.obj$default(VaultsTotalsAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getVaultsTransactionsTotalSum());
        writer.name("vaults_accounts");
        Adapters.list(Adapters.obj$default(DepositBalanceAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getVaultsAccounts());
    }

    static {
        // Fills RESPONSE_KEYS once when the class loads, before INSTANCE can read any input.
        List keys = CollectionsKt.listOf(new String[]{"vaults_total_user_balance_quoted", "vaults_transactions_total_sum", "vaults_accounts"});
        RESPONSE_KEYS = keys;
    }
}
