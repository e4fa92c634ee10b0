/*
 * Converts CreateVaultDepositData to and from a JSON object with a single "data" field, using
 * Apollo's JsonReader and JsonWriter. The nested value is handled by AccountTransactionIdAdapter,
 * wrapped through Adapters.obj and Adapters.nullable, in both directions. write only casts its
 * argument and hands it to writeData, so both entry points produce the same output.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class DataResponseAdapter implements ValueAdapter {
    public static final DataResponseAdapter INSTANCE = new DataResponseAdapter();
    public static final List DATA_KEYS = ListUtils.singletonList2("data");

    @Override
    public CreateVaultDepositMutation.CreateVaultDepositData read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateVaultDepositMutation.DepositData depositData = null;
        // The loop continues only while selectName returns 0, the index of "data" in DATA_KEYS.
        // Any other result ends it, so a missing field leaves depositData null and a repeated key
        // keeps the last value read.
        while (reader.selectName(DATA_KEYS) == 0) {
            depositData = (CreateVaultDepositMutation.DepositData) Adapters.nullable(Adapters.obj$default(AccountTransactionIdAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }
        return new CreateVaultDepositMutation.CreateVaultDepositData(depositData);
    }

    public void writeData(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, CreateVaultDepositMutation.CreateVaultDepositData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("data");
        // Uses the same wrapped adapter chain as read, so written output has the shape read
        // expects.
        Adapters.nullable(Adapters.obj$default(AccountTransactionIdAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getData());
    }

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) {
        // Any argument that is not CreateVaultDepositData fails the cast with ClassCastException.
        writeData(writer, customScalarAdapters, (CreateVaultDepositMutation.CreateVaultDepositData) obj);
    }
}
