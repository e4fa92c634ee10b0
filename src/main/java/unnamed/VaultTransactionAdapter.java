/*
 * Converts one vault transaction record between JSON and
 * VaultsTransactionsQuery.Vaults_transaction. read accepts the fourteen known fields in any order,
 * matching each name by its position in FIELD_NAMES, then checks the required ones and builds the
 * record. writeValue emits all fourteen names in list order. Enum fields go through their own
 * adapters, and the nested vault and currency objects go through object adapters wrapped to accept
 * JSON null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import com.veldefen.ouinex.model.service1.type.VaultsTransactionClass;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultTransactionAdapter implements ValueAdapter {
    public static final VaultTransactionAdapter INSTANCE = new VaultTransactionAdapter();
    /**
     * Positions in this list are the case labels in read, so reordering or inserting a name shifts
     * every later case, and read must be changed to match.
     */
    public static final List FIELD_NAMES = Lists.listOf(new String[]{"user_id", "currency_id", "vault_transaction_id", "vault_account_id", "account_transaction_id", "amount", "balance_after", "transaction_type", "transaction_class", "comment", "created_by", "created_at_iso", "vault", "currency"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (VaultsTransactionsQuery.Vaults_transaction) value);
    }

    @Override
    public VaultsTransactionsQuery.Vaults_transaction read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String user_id = null;
        String currency_id = null;
        String vault_transaction_id = null;
        String vault_account_id = null;
        String account_transaction_id = null;
        Double amount = null;
        Double balance_after = null;
        AccountTransactionType transaction_type = null;
        VaultsTransactionClass transaction_class = null;
        String comment = null;
        String created_by = null;
        String created_at_iso = null;
        VaultsTransactionsQuery.Vault vault = null;
        VaultsTransactionsQuery.Currency2 currency = null;
        // Loops until selectName returns a value outside 0..13, and the default case then finishes
        // the record.
        while (true) {
            // selectName returns the matched name's position, for example 5 for "amount", which
            // picks the case below.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Index 0 is user_id; the nullable adapter accepts JSON null here, but the
                    // check after the loop still requires a value.
                    user_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    // currency_id and account_transaction_id use the non-null string adapter and
                    // are not among the fields checked after the loop.
                    currency_id = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    vault_transaction_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    vault_account_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    account_transaction_id = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    // Held as a boxed Double so that an absent amount stays null until the final
                    // check.
                    amount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    balance_after = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    // Enum values are decoded by their own adapters.
                    transaction_type = TransactionTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 8:
                    transaction_class = VaultsTransactionClassAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 9:
                    comment = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    created_by = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    created_at_iso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    // The object adapter is wrapped in nullable, so JSON null gives a null vault
                    // instead of an error; a missing field also leaves it null.
                    vault = (VaultsTransactionsQuery.Vault) Adapters.nullable(Adapters.obj$default(VaultRateAdapter2.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                case 13:
                    currency = (VaultsTransactionsQuery.Currency2) Adapters.nullable(Adapters.obj$default(CurrencyAdapter2.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                default:
                    // Required fields are user_id, vault_transaction_id, vault_account_id, amount,
                    // balance_after, transaction_type, transaction_class and created_at_iso; if
                    // any is still null, checkNotNull throws NullPointerException and no record is
                    // built.
                    Intrinsics.checkNotNull(user_id);
                    Intrinsics.checkNotNull(vault_transaction_id);
                    Intrinsics.checkNotNull(vault_account_id);
                    Intrinsics.checkNotNull(amount);
                    // Unboxes to the primitive double the constructor takes; "amount": 12.5
                    // becomes 12.5.
                    double doubleValue = amount.doubleValue();
                    Intrinsics.checkNotNull(balance_after);
                    double doubleValue2 = balance_after.doubleValue();
                    Intrinsics.checkNotNull(transaction_type);
                    Intrinsics.checkNotNull(transaction_class);
                    Intrinsics.checkNotNull(created_at_iso);
                    // The optional comment, created_by, vault and currency fields are passed as
                    // null when absent.
                    return new VaultsTransactionsQuery.Vaults_transaction(user_id, currency_id, vault_transaction_id, vault_account_id, account_transaction_id, doubleValue, doubleValue2, transaction_type, transaction_class, comment, created_by, created_at_iso, vault, currency);
            }
        }
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTransactionsQuery.Vaults_transaction value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each value is written right after its name, in the same order as FIELD_NAMES.
        writer.name("user_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("vault_transaction_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getVaultTransactionId());
        writer.name("vault_account_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getVaultAccountId());
        writer.name("account_transaction_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccountTransactionId());
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("balance_after");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getBalanceAfter());
        writer.name("transaction_type");
        // Enums use the adapters' typed writeValue rather than the untyped write.
        TransactionTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getTransactionType());
        writer.name("transaction_class");
        VaultsTransactionClassAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getTransactionClass());
        writer.name("comment");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getComment());
        writer.name("created_by");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedBy());
        writer.name("created_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("vault");
        // The nullable wrapper lets a null vault be written as JSON null.
        Adapters.nullable(Adapters.obj$default(VaultRateAdapter2.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getVault());
        writer.name("currency");
        Adapters.nullable(Adapters.obj$default(CurrencyAdapter2.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getCurrency());
    }
}
