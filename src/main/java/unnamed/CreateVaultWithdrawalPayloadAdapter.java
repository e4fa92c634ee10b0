/*
 * Maps the payload of the vault-withdrawal mutation between JSON and objects. The outer adapter
 * handles status, message and data, and hands data to the nested VaultTransactionDataAdapter,
 * which handles the one vault_transaction_id field. No field is checked after reading, so a
 * missing field simply stays null in the built object. Writing emits each field name in a fixed
 * order whatever its value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes create_vault_withdrawal of CreateVaultWithdrawalMutation: { status message data { vault_transaction_id } }.
 */
public final class CreateVaultWithdrawalPayloadAdapter implements ValueAdapter {
    public static final CreateVaultWithdrawalPayloadAdapter INSTANCE = new CreateVaultWithdrawalPayloadAdapter();
    /**
     * Indices 0, 1 and 2 of this list are the case labels in read; the two must stay in the same
     * order.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("status", "message", "data");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload) value);
    }

    @Override
    public CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String status = null;
        String message = null;
        CreateVaultWithdrawalMutation.VaultTransactionData data = null;
        while (true) {
            // Any result but 0 to 2 ends the loop and builds the payload from whatever was seen; a
            // field repeated in the input keeps its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    status = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    message = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // data goes through the nested adapter wrapped with Adapters.nullable and
                    // Adapters.obj, the same wrapping write uses, so reading and writing stay
                    // symmetric.
                    data = (CreateVaultWithdrawalMutation.VaultTransactionData) Adapters.nullable(Adapters.obj(VaultTransactionDataAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // No field is required, so an empty object yields a payload with status,
                    // message and data all null.
                    return new CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload(status, message, data);
            }
        }
    }

    /**
     * Writes status, message and data in the same order as RESPONSE_NAMES, and opens no object
     * itself.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultWithdrawalMutation.CreateVaultWithdrawalPayload value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("status");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getStatus());
        writer.name("message");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMessage());
        writer.name("data");
        Adapters.nullable(Adapters.obj(VaultTransactionDataAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getData());
    }

    /**
     * Reads and writes data: { vault_transaction_id }.
     */
    public static final class VaultTransactionDataAdapter implements ValueAdapter {
        public static final VaultTransactionDataAdapter INSTANCE = new VaultTransactionDataAdapter();
        /**
         * The nested list has one name, so only index 0 is read and any other result ends the
         * object.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("vault_transaction_id");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (CreateVaultWithdrawalMutation.VaultTransactionData) value);
        }

        @Override
        public CreateVaultWithdrawalMutation.VaultTransactionData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String vaultTransactionId = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        vaultTransactionId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        // vault_transaction_id is optional, so a missing one yields
                        // VaultTransactionData holding null.
                        return new CreateVaultWithdrawalMutation.VaultTransactionData(vaultTransactionId);
                }
            }
        }

        /**
         * Mirrors read for the nested object, writing the one name and its possibly null id.
         */
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultWithdrawalMutation.VaultTransactionData value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("vault_transaction_id");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getVaultTransactionId());
        }
    }
}
