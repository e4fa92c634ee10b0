/*
 * Apollo adapter between CreateVaultDepositMutation.Data and its JSON response object, which has a
 * single field create_vault_deposit whose value is handled by DataResponseAdapter. One shared
 * INSTANCE is built in the static block, together with the list of response names that fromJson
 * matches.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CreateVaultDepositAdapter implements Adapter {
    public static final CreateVaultDepositAdapter INSTANCE;
    public static final List RESPONSE_NAMES;

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CreateVaultDepositMutation.Data) value);
    }

    @Override
    public CreateVaultDepositMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        CreateVaultDepositMutation.CreateVaultDepositData createVaultDeposit = null;

        // Reads values while the next name matches index 0 of RESPONSE_NAMES; the first name that
        // doesn't ends the loop, and a repeated key keeps the last value read.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            createVaultDeposit = (CreateVaultDepositMutation.CreateVaultDepositData)Adapters.obj$default(DataResponseAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }

        // Throws when the response held no create_vault_deposit value.
        Intrinsics.checkNotNull(createVaultDeposit);
        return new CreateVaultDepositMutation.Data(createVaultDeposit);
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, CreateVaultDepositMutation.Data value) {
        writer.name("create_vault_deposit");
        Adapters.obj$default(DataResponseAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getCreate_vault_deposit());
    }

    static {
        INSTANCE = new CreateVaultDepositAdapter();
        // Index 0 must stay create_vault_deposit, matching the loop in fromJson and the name written by
        // write().
        RESPONSE_NAMES = CollectionsKt.listOf("create_vault_deposit");
    }
}
