/*
 * GraphQL mutation that deposits an amount into a vault and returns the resulting account
 * transaction id. The mutation object carries the two variables and supplies its query text, fixed
 * id and operation name. It writes the variables through VaultAmountAdapter and parses the
 * response through CreateVaultDepositAdapter into a Data tree. In that tree, Data always holds a
 * CreateVaultDepositData, which holds a DepositData that may be null, which in turn holds a
 * transaction id that may be null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateVaultDepositMutation implements fp2 {
    public static final Companion companion = new Companion(null);
    public final double amount;
    public final String vaultId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The query text binds $amount as Float! and $vaultId as String! and selects only
         * account_transaction_id, so the variable names written during serialisation must match
         * these.
         */
        public final String document() {
            return "mutation CreateVaultDeposit($amount: Float!, $vaultId: String!) { create_vault_deposit(vault_id: $vaultId, amount: $amount) { data { account_transaction_id } } }";
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateVaultDepositMutation)) {
            return false;
        }
        CreateVaultDepositMutation createVaultDepositMutation = (CreateVaultDepositMutation) obj;
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ, which
        // matches Double.hashCode in hashCode below.
        return Double.compare(this.amount, createVaultDepositMutation.amount) == 0 && Intrinsics.areEqual(this.vaultId, createVaultDepositMutation.vaultId);
    }

    public int hashCode() {
        return (Double.hashCode(this.amount) * 31) + this.vaultId.hashCode();
    }

    public String toString() {
        return "CreateVaultDepositMutation(amount=" + this.amount + ", vaultId=" + this.vaultId + ')';
    }

    public CreateVaultDepositMutation(double amount, String vaultId) {
        Intrinsics.checkNotNullParameter(vaultId, "vaultId");
        this.amount = amount;
        this.vaultId = vaultId;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getVaultId() {
        return this.vaultId;
    }

    @Override
    public String id() {
        // Fixed identifier string for this operation, returned unchanged for every instance.
        return "589e2ac3bde1bbad4481d1cad4e856e6f376d68b9d4759da8dab83ff1b0a879e";
    }

    @Override
    public String name() {
        return "CreateVaultDeposit";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variable serialisation is delegated entirely to VaultAmountAdapter, which receives this
        // mutation as the value.
        VaultAmountAdapter.INSTANCE.write(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // The mask 1 tells the Kotlin default-argument bridge to use the parameter's own default
        // instead of the passed false.
        return Adapters.obj$default(CreateVaultDepositAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return companion.document();
    }

    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final CreateVaultDepositData create_vault_deposit;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Data) && Intrinsics.areEqual(this.create_vault_deposit, ((Data) obj).create_vault_deposit);
        }

        public int hashCode() {
            // No null check is needed because the constructor rejects a null create_vault_deposit.
            return this.create_vault_deposit.hashCode();
        }

        public String toString() {
            return "Data(create_vault_deposit=" + this.create_vault_deposit + ')';
        }

        public Data(CreateVaultDepositData createVaultDepositData) {
            Intrinsics.checkNotNullParameter(createVaultDepositData, "create_vault_deposit");
            this.create_vault_deposit = createVaultDepositData;
        }

        public final CreateVaultDepositData getCreate_vault_deposit() {
            return this.create_vault_deposit;
        }
    }

    public static final class CreateVaultDepositData {
        public final DepositData data;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof CreateVaultDepositData) && Intrinsics.areEqual(this.data, ((CreateVaultDepositData) obj).data);
        }

        public int hashCode() {
            DepositData depositData = this.data;
            // A null payload hashes to 0, which matches Intrinsics.areEqual treating two nulls as
            // equal.
            if (depositData == null) {
                return 0;
            }
            return depositData.hashCode();
        }

        public String toString() {
            return "Create_vault_deposit(data=" + this.data + ')';
        }

        /**
         * Accepts a null payload; equals, hashCode and toString all handle it.
         */
        public CreateVaultDepositData(DepositData depositData) {
            this.data = depositData;
        }

        public final DepositData getData() {
            return this.data;
        }
    }

    public static final class DepositData {
        public final String account_transaction_id;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof DepositData) && Intrinsics.areEqual(this.account_transaction_id, ((DepositData) obj).account_transaction_id);
        }

        public int hashCode() {
            String transactionId = this.account_transaction_id;
            // A null id hashes to 0, consistent with equals treating two null ids as equal.
            if (transactionId == null) {
                return 0;
            }
            return transactionId.hashCode();
        }

        public String toString() {
            return "Data1(account_transaction_id=" + this.account_transaction_id + ')';
        }

        /**
         * The transaction id may be null; no check is made here.
         */
        public DepositData(String accountTransactionId) {
            this.account_transaction_id = accountTransactionId;
        }

        public final String getAccount_transaction_id() {
            return this.account_transaction_id;
        }
    }
}
