/*
 * Converts a transaction record between JSON and TransactionDto.Data for Apollo's JSON reader and
 * writer. read matches each incoming key against fieldNames by position and keeps the last value
 * seen for each key. It builds the record once the reader reports no further known name. write
 * emits the same six keys in a fixed order. The shared instance holds no state, so one object
 * serves all calls.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter5 implements ValueAdapter {
    public static final AccountTransactionAdapter5 instance = new AccountTransactionAdapter5();
    /**
     * Order matters here: read maps the index returned by selectName to a field, so "amount" is
     * case 2 and "currency" is case 5. Reordering this list without changing the switch would fill
     * the wrong fields.
     */
    public static final List fieldNames = Lists.asList(new String[]{"currency_id", "type", "amount", "post_balance", "created_at_iso", "currency"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridges the untyped interface method to the typed one; a value of another type fails
        // here with ClassCastException.
        write(writer, customScalarAdapters, (TransactionDto.Data) value);
    }

    @Override
    public TransactionDto.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double amount = null;
        String currencyId = null;
        AccountTransactionType type = null;
        Double postBalance = null;
        String createdAt = null;
        TransactionDto.CurrencyInfo currency = null;
        // Keys may arrive in any order; each pass of the loop consumes one recognised name and its
        // value.
        while (true) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    currencyId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    type = TransactionTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 2:
                    amount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    postBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    createdAt = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    // The nested currency object is read through CurrencySerialAdapter and may be
                    // JSON null, which leaves currency null.
                    currency = (TransactionDto.CurrencyInfo) Adapters.nullable(Adapters.obj$default(CurrencySerialAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                // Any index outside 0–5 ends the object. Every field except currency is required:
                // if one is missing or was read as null, its check throws NullPointerException and
                // no record is built.
                default:
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(amount);
                    // Unboxed because the record stores amount and post balance as primitive
                    // doubles.
                    double amountValue = amount.doubleValue();
                    Intrinsics.checkNotNull(postBalance);
                    double postBalanceValue = postBalance.doubleValue();
                    Intrinsics.checkNotNull(createdAt);
                    return new TransactionDto.Data(currencyId, type, amountValue, postBalanceValue, createdAt, currency);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TransactionDto.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currency_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.currencyId());
        writer.name("type");
        TransactionTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.type());
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.amount());
        writer.name("post_balance");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.postBalance());
        writer.name("created_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.createdAtIso());
        writer.name("currency");
        // Writes the currency object or JSON null, mirroring case 5 of read.
        Adapters.nullable(Adapters.obj$default(CurrencySerialAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.currency());
    }
}
