/*
 * Converts one account-transaction JSON object to and from an OpenOrdersQuery.Fee for the Apollo
 * GraphQL runtime. RESPONSE_NAMES fixes the twenty keys the reader looks for. read maps each key's
 * position in that list to the matching field, collects values until the reader reports no further
 * listed name, then checks the required fields and builds the object. writeFields emits the same
 * twenty keys in the same order, passing strings and doubles to the shared Adapters and the two
 * enum fields to their own adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter implements ValueAdapter {
    public static final AccountTransactionAdapter INSTANCE = new AccountTransactionAdapter();
    /**
     * Positions in this list are the case numbers in read, so inserting, removing or reordering a
     * key shifts every later case and the switch must change with it; for example "amount" sits at
     * index 14 and is handled by case 14.
     */
    public static final List RESPONSE_NAMES = Lists.listOf(new String[]{"serial_id", "account_transaction_id", "parent_transaction_id", "client_transaction_id", "user_id", "account_id", "payment_id", "currency_id", "transaction_class", "type", "order_id", "trade_id", "conversion_id", "margin_trade_id", "amount", "post_balance", "comment", "created_at", "created_by", "created_at_iso"});

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters f, Object value) {
        // The untyped value must be an OpenOrdersQuery.Fee; any other type fails the cast with
        // ClassCastException before anything is written.
        this.writeFields(writer, f, (OpenOrdersQuery.Fee) value);
    }

    @Override
    public OpenOrdersQuery.Fee read(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        // Both arguments are checked before any token is read, so a null reader or scalar-adapter
        // set fails at once.
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts as null so the final checks can tell which keys were never seen, and
        // the three numeric fields are boxed Doubles for the same reason; a key that appears twice
        // overwrites its earlier value.
        Double serialId = null;
        Double amount = null;
        Double postBalance = null;
        String accountTransactionId = null;
        String parentTransactionId = null;
        String clientTransactionId = null;
        String userId = null;
        String accountId = null;
        String paymentId = null;
        String currencyId = null;
        AccountTransactionClass transaction_class = null;
        AccountTransactionType type = null;
        String orderId = null;
        String tradeId = null;
        String conversionId = null;
        String marginTradeId = null;
        String comment = null;
        String createdAt = null;
        String createdBy = null;
        String createdAtIso = null;
        while (true) {
            // selectName returns the position of the next key found in RESPONSE_NAMES; the loop
            // keeps reading values until it returns something outside 0–19, which lands in the
            // default branch.
            switch (jsonReader.selectName(RESPONSE_NAMES)) {
                case 0:
                    serialId = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 1:
                    accountTransactionId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 2:
                    parentTransactionId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 3:
                    // Nullable fields such as client_transaction_id go through
                    // NullableStringAdapter, so a JSON null is kept as null and is not checked
                    // later; required fields use StringAdapter or DoubleAdapter.
                    clientTransactionId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 4:
                    userId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 5:
                    accountId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 6:
                    paymentId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 7:
                    currencyId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 8:
                    // transaction_class and type are decoded by their own enum adapters rather
                    // than as plain strings.
                    transaction_class = (AccountTransactionClass) AccountTransactionClassAdapter.INSTANCE.read(jsonReader, customScalarAdapters);
                    continue;
                case 9:
                    type = TransactionTypeAdapter.INSTANCE.read(jsonReader, customScalarAdapters);
                    continue;
                case 10:
                    orderId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 11:
                    tradeId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 12:
                    conversionId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 13:
                    marginTradeId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 14:
                    amount = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 15:
                    postBalance = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 16:
                    comment = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 17:
                    createdAt = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 18:
                    createdBy = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    continue;
                case 19:
                    createdAtIso = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    // break here leaves only the switch, not the while loop, so the reader is
                    // asked for the next key exactly as after continue.
                    break;
                default:
                    // Twelve fields are required and each is checked here; if, say, post_balance
                    // never appeared, its check fails and no object is returned. The eight
                    // nullable ids and texts may stay null.
                    Intrinsics.checkNotNull(serialId);
                    // Unwrapped only after its null check, so a missing serial_id fails at the
                    // check rather than during unboxing.
                    double serial_id = serialId.doubleValue();
                    Intrinsics.checkNotNull(accountTransactionId);
                    Intrinsics.checkNotNull(parentTransactionId);
                    Intrinsics.checkNotNull(userId);
                    Intrinsics.checkNotNull(accountId);
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(transaction_class);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(amount);
                    double amountValue = amount.doubleValue();
                    Intrinsics.checkNotNull(postBalance);
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(createdAtIso);
                    // Constructor arguments follow the RESPONSE_NAMES order, with the three
                    // doubles passed as primitives.
                    return new OpenOrdersQuery.Fee(serial_id, accountTransactionId, parentTransactionId, clientTransactionId, userId, accountId, paymentId, currencyId, transaction_class, type, orderId, tradeId, conversionId, marginTradeId, amountValue, postBalance.doubleValue(), comment, createdAt, createdBy, createdAtIso);
            }
        }
    }

    /**
     * Writes the same keys in the same order that read expects, so its output can be read back by
     * this adapter; it writes names and values only and calls no beginObject or endObject of its
     * own.
     */
    public void writeFields(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters f, OpenOrdersQuery.Fee value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(f, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Key strings are typed again here rather than taken from RESPONSE_NAMES, so renaming a
        // key means changing both places.
        jsonWriter.name("serial_id");
        Adapters.DoubleAdapter.write(jsonWriter, f, value.getSerialId());
        jsonWriter.name("account_transaction_id");
        Adapters.StringAdapter.write(jsonWriter, f, value.getAccountTransactionId());
        jsonWriter.name("parent_transaction_id");
        Adapters.StringAdapter.write(jsonWriter, f, value.getParentTransactionId());
        jsonWriter.name("client_transaction_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getClientTransactionId());
        jsonWriter.name("user_id");
        Adapters.StringAdapter.write(jsonWriter, f, value.getUserId());
        jsonWriter.name("account_id");
        Adapters.StringAdapter.write(jsonWriter, f, value.getAccountId());
        jsonWriter.name("payment_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getPaymentId());
        jsonWriter.name("currency_id");
        Adapters.StringAdapter.write(jsonWriter, f, value.getCurrencyId());
        jsonWriter.name("transaction_class");
        // Nullable fields are still written, as JSON null through NullableStringAdapter, rather
        // than being left out.
        AccountTransactionClassAdapter.INSTANCE.write(jsonWriter, f, value.getTransactionClass());
        jsonWriter.name("type");
        TransactionTypeAdapter.INSTANCE.write(jsonWriter, f, value.getType());
        jsonWriter.name("order_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getOrderId());
        jsonWriter.name("trade_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getTradeId());
        jsonWriter.name("conversion_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getConversionId());
        jsonWriter.name("margin_trade_id");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getMarginTradeId());
        jsonWriter.name("amount");
        Adapters.DoubleAdapter.write(jsonWriter, f, value.getAmount());
        jsonWriter.name("post_balance");
        Adapters.DoubleAdapter.write(jsonWriter, f, value.getPostBalance());
        jsonWriter.name("comment");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getComment());
        jsonWriter.name("created_at");
        Adapters.StringAdapter.write(jsonWriter, f, value.getCreatedAt());
        jsonWriter.name("created_by");
        Adapters.NullableStringAdapter.write(jsonWriter, f, value.getCreatedBy());
        jsonWriter.name("created_at_iso");
        Adapters.StringAdapter.write(jsonWriter, f, value.getCreatedAtIso());
    }
}
