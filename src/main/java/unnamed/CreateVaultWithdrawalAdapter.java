/*
 * Converts the create_vault_withdrawal mutation result between JSON and WithdrawalData, a wrapper
 * around one CreateVaultWithdrawalPayload. In both directions the payload itself goes to
 * CreateVaultWithdrawalPayloadAdapter, wrapped as an object adapter, and this class handles only
 * the single field name around it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateVaultWithdrawalAdapter implements ValueAdapter {
    public static final CreateVaultWithdrawalAdapter INSTANCE = new CreateVaultWithdrawalAdapter();
    /**
     * One-entry name list, so selectName can match only create_vault_withdrawal, at index 0.
     */
    public static final List FIELD_NAMES = ListUtils.singletonList2("create_vault_withdrawal");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Untyped entry point; a value that is not WithdrawalData fails the cast with
        // ClassCastException.
        writeValue(writer, customScalarAdapters, (CreateVaultWithdrawalMutation.WithdrawalData) value);
    }

    @Override
    public CreateVaultWithdrawalMutation.WithdrawalData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload create_vault_withdrawal = null;
        // Keeps reading while the next name matches index 0; if the field appears twice, the last
        // value wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            create_vault_withdrawal = (CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload) Adapters.obj$default(CreateVaultWithdrawalPayloadAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // A missing field leaves the payload null, and this check throws rather than building a
        // result around null.
        Intrinsics.checkNotNull(create_vault_withdrawal);
        return new CreateVaultWithdrawalMutation.WithdrawalData(create_vault_withdrawal);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultWithdrawalMutation.WithdrawalData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the name is written here; the object adapter then emits the payload object as its
        // value.
        writer.name("create_vault_withdrawal");
        Adapters.obj$default(CreateVaultWithdrawalPayloadAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getCreateVaultWithdrawal());
    }
}
