/*
 * Converts one account-transaction JSON object to and from a ClosedOrdersQuery.Fee through the
 * shared INSTANCE. read asks selectName for the position of each incoming field name in
 * RESPONSE_NAMES and stores the decoded value in a matching local. Once selectName gives a result
 * outside 0–19, read checks the required fields and builds the Fee. writeTransaction emits the
 * same twenty names in list order. transaction_class and type go to AccountTransactionClassAdapter
 * and TransactionTypeAdapter, and every other field goes to a stock scalar adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter4 implements ValueAdapter {
    /**
     * The class has no instance fields, so this one instance can serve every caller.
     */
    public static final AccountTransactionAdapter4 INSTANCE = new AccountTransactionAdapter4();
    /**
     * A name's position in this list is the index selectName returns and the case label in read;
     * for example "amount" is 14 and "post_balance" is 15. Inserting or reordering a name shifts
     * every later case.
     */
    public static final List<String> RESPONSE_NAMES = Lists.asList(new String[]{"serial_id", "account_transaction_id", "parent_transaction_id", "client_transaction_id", "user_id", "account_id", "payment_id", "currency_id", "transaction_class", "type", "order_id", "trade_id", "conversion_id", "margin_trade_id", "amount", "post_balance", "comment", "created_at", "created_by", "created_at_iso"});

    @Override
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // The cast is unchecked, so a value that is not a Fee throws ClassCastException.
        writeTransaction(writer, customScalarAdapters, (ClosedOrdersQuery.Fee) value);
    }

    @Override
    public ClosedOrdersQuery.Fee read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts as null so the default branch can tell which required fields never
        // arrived. The doubles are boxed for the same reason. If a name repeats, the last value
        // read wins.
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
        AccountTransactionClass transactionClass = null;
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
            // Each case stores one field and loops back. Either continue or break returns to the
            // next selectName, because nothing follows the switch inside the loop.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Fields read with Adapters.DoubleAdapter here are written with Adapters.DoubleAdapter in writeTransaction. Fields
                    // read with Adapters.StringAdapter or Adapters.NullableStringAdapter use the same adapter there too, so a change must be
                    // made in both methods.
                    serialId = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 1:
                    accountTransactionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    parentTransactionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // A nullable field stays null both when it is absent and when it holds JSON
                    // null, and it reaches the constructor as is.
                    clientTransactionId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    userId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    accountId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    paymentId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    // The raw string is resolved to an AccountTransactionClass by the delegate's
                    // fromRawValue lookup.
                    transactionClass = AccountTransactionClassAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 9:
                    type = TransactionTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 10:
                    orderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    tradeId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    conversionId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    marginTradeId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    amount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 15:
                    postBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 16:
                    comment = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    createdAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    createdBy = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    {
                        // The twelve non-nullable fields are checked here. A response missing,
                        // say, user_id fails with a NullPointerException instead of producing a
                        // partial Fee. The eight nullable fields pass through unchecked.
                        Intrinsics.checkNotNull(serialId);
                        // Unboxing happens only after the check; amount and postBalance follow the
                        // same pattern below.
                        double serialIdValue = serialId;
                        Intrinsics.checkNotNull(accountTransactionId);
                        Intrinsics.checkNotNull(parentTransactionId);
                        Intrinsics.checkNotNull(userId);
                        Intrinsics.checkNotNull(accountId);
                        Intrinsics.checkNotNull(currencyId);
                        Intrinsics.checkNotNull(transactionClass);
                        Intrinsics.checkNotNull(type);
                        Intrinsics.checkNotNull(amount);
                        double amountValue = amount;
                        Intrinsics.checkNotNull(postBalance);
                        double postBalanceValue = postBalance;
                        Intrinsics.checkNotNull(createdAt);
                        Intrinsics.checkNotNull(createdAtIso);
                        // The argument order follows RESPONSE_NAMES, not the order the locals are
                        // declared in, where the three doubles come first.
                        return new ClosedOrdersQuery.Fee(serialIdValue, accountTransactionId, parentTransactionId,
                                clientTransactionId, userId, accountId, paymentId, currencyId, transactionClass, type,
                                orderId, tradeId, conversionId, marginTradeId, amountValue, postBalanceValue, comment,
                                createdAt, createdBy, createdAtIso);
                    }
            }
        }
    }

    /**
     * Writes only names and values, in RESPONSE_NAMES order, so the caller must open and close the
     * enclosing object. Each field uses the adapter that read uses for it.
     */
    public void writeTransaction(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, ClosedOrdersQuery.Fee value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
        writer.name("account_transaction_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccountTransactionId());
        writer.name("parent_transaction_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getParentTransactionId());
        writer.name("client_transaction_id");
        // A null value is handed on to NullableStringAdapter instead of skipping the name, so all
        // twenty names appear in the output.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getClientTransactionId());
        writer.name("user_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("account_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccountId());
        writer.name("payment_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPaymentId());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("transaction_class");
        // writeTransactionClass writes the raw string that read later resolves back through
        // fromRawValue.
        AccountTransactionClassAdapter.INSTANCE.writeTransactionClass(writer, customScalarAdapters, value.getTransactionClass());
        writer.name("type");
        TransactionTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
        writer.name("order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getOrderId());
        writer.name("trade_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTradeId());
        writer.name("conversion_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getConversionId());
        writer.name("margin_trade_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMarginTradeId());
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("post_balance");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getPostBalance());
        writer.name("comment");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getComment());
        writer.name("created_at");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAt());
        writer.name("created_by");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedBy());
        writer.name("created_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
    }
}
