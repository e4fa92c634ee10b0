/*
 * Converts the JSON object with keys balance_quoted and vault to and from a
 * VaultsTotalUserBalanceQuotedQuery.VaultsAccount. Reading loops over the object's names, using
 * RESPONSE_NAMES for lookup, and the vault part is handled by AnnualRatePercentAdapter wrapped to
 * allow null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class DepositBalanceAdapter implements ValueAdapter {
    public static final DepositBalanceAdapter INSTANCE = new DepositBalanceAdapter();
    /**
     * Order matters: selectName returns the index in this list, so 0 means balance_quoted and 1
     * means vault.
     */
    public static final List RESPONSE_NAMES = ListUtils.listOf(new String[]{"balance_quoted", "vault"});

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException if value is not a VaultsAccount.
        writeDeposit(jsonWriter, customScalarAdapters, (VaultsTotalUserBalanceQuotedQuery.VaultsAccount) value);
    }

    @Override
    public VaultsTotalUserBalanceQuotedQuery.VaultsAccount read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double balanceQuoted = null;
        VaultsTotalUserBalanceQuotedQuery.Vault vault = null;
        while (true) {
            int selectName = jsonReader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                balanceQuoted = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
            } else if (selectName != 1) {
                return new VaultsTotalUserBalanceQuotedQuery.VaultsAccount(balanceQuoted, vault);
            } else {
                vault = (VaultsTotalUserBalanceQuotedQuery.Vault) Adapters.nullable(Adapters.obj$default(AnnualRatePercentAdapter.INSTANCE, false, 1, null)).read(jsonReader, customScalarAdapters);
            }
        }
    }

    public void writeDeposit(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, VaultsTotalUserBalanceQuotedQuery.VaultsAccount vaultsAccount) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(vaultsAccount, "value");
        // Both keys are always written, in the same order as RESPONSE_NAMES, and a null vault goes
        // through the nullable wrapper.
        jsonWriter.name("balance_quoted");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, vaultsAccount.getBalanceQuoted());
        jsonWriter.name("vault");
        Adapters.nullable(Adapters.obj$default(AnnualRatePercentAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, vaultsAccount.getVault());
    }
}
