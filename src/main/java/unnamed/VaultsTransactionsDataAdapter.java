/*
 * Converts VaultsTransactionsQuery's response object, whose single field is vaults_transactions,
 * to VaultsTransactionsQuery.Data and back. read reads the field as a JSON array of objects,
 * parsing each element with VaultTransactionAdapter. It returns once selectName reports something
 * other than that field. The Object-typed write casts and then forwards to the typed write.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of VaultsTransactionsQuery: { vaults_transactions { ... } }.
 */
public final class VaultsTransactionsDataAdapter implements ValueAdapter {
    public static final VaultsTransactionsDataAdapter INSTANCE = new VaultsTransactionsDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("vaults_transactions");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value of another type throws ClassCastException.
        write(writer, customScalarAdapters, (VaultsTransactionsQuery.Data) value);
    }

    @Override
    public VaultsTransactionsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This remains null until vaults_transactions is read.
        List vaultsTransactions = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    vaultsTransactions = Adapters.list(Adapters.obj(VaultTransactionAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // If the response lacked the field, checkNotNull throws rather than returning
                    // Data without a list.
                    Intrinsics.checkNotNull(vaultsTransactions);
                    return new VaultsTransactionsQuery.Data(vaultsTransactions);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTransactionsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("vaults_transactions");
        // Elements are written with the same adapter that read uses, keeping write and read
        // symmetric.
        Adapters.list(Adapters.obj(VaultTransactionAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getVaultsTransactions());
    }
}
