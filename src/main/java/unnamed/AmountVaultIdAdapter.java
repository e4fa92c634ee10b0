/*
 * Serializes a CreateVaultWithdrawalMutation's variables to JSON as an amount number and a
 * nullable vaultId string. Reading is refused, because this type only travels outward as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AmountVaultIdAdapter implements ValueAdapter {
    public static final AmountVaultIdAdapter INSTANCE = new AmountVaultIdAdapter();

    /**
     * Casts the untyped value and delegates to writeValue, so passing anything other than a
     * CreateVaultWithdrawalMutation throws ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (CreateVaultWithdrawalMutation) value);
    }

    /**
     * After the null checks this always throws, because the adapter only serves the input
     * direction.
     */
    @Override
    public CreateVaultWithdrawalMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes two name/value pairs, amount and then vaultId, with no beginObject or endObject, so a
     * JSON object must already be open on the writer.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultWithdrawalMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("vaultId");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getVaultId());
    }
}
