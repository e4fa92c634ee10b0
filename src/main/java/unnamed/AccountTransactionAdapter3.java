/*
 * Converts an UpdateOpenOrderMutation.Fee transaction record to and from JSON for the Apollo
 * runtime, through one shared INSTANCE. Reading matches each incoming key against FIELD_NAMES by
 * position and stores its value in a local slot for that field. It builds the Fee once selectName
 * stops returning an index. Writing emits the same twenty keys in the same order from the Fee
 * getters. Scalars go through the shared Adapters, while transaction_class and type go to their
 * own enum adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter3 implements ValueAdapter {
    /**
     * The adapter holds no per-call state, so this one instance serves every read and write.
     */
    public static final AccountTransactionAdapter3 INSTANCE = new AccountTransactionAdapter3();
    /**
     * Order matters: read() maps the index from selectName to a field by position. For example,
     * "amount" is index 14 and lands in d2, so inserting or reordering a name here shifts the
     * meaning of every case after it.
     */
    public static final List FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "account_transaction_id", "parent_transaction_id", "client_transaction_id", "user_id", "account_id", "payment_id", "currency_id", "transaction_class", "type", "order_id", "trade_id", "conversion_id", "margin_trade_id", "amount", "post_balance", "comment", "created_at", "created_by", "created_at_iso"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast happens before delegating, so a value of any other type fails with
        // ClassCastException here, before anything is written.
        writeFee(writer, customScalarAdapters, (UpdateOpenOrderMutation.Fee) value);
    }

    @Override
    public UpdateOpenOrderMutation.Fee read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // There is one slot per field, all starting null. A slot still null at the end means the
        // key never appeared or, for the fields read with NullableStringAdapter, its value was
        // null.
        Double d = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        AccountTransactionClass accountTransactionClass = null;
        AccountTransactionType accountTransactionType = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        Double d2 = null;
        Double d3 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        String str15 = null;
        // Both continue and break in the cases lead back to the next selectName call. Keys may
        // therefore arrive in any order, and a repeated key overwrites the earlier value in its
        // slot.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // serial_id is read as a Double, not a String, and is one of the required
                    // fields checked at the end.
                    d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 1:
                    str = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    str2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // client_transaction_id is optional and may stay null in the result. The same
                    // holds for payment_id, order_id, trade_id, conversion_id, margin_trade_id,
                    // comment and created_by.
                    str3 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    str4 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    str5 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    str6 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    str7 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    // Enum fields are decoded by their dedicated adapters, the same ones writeFee
                    // uses. This keeps both directions on one representation.
                    accountTransactionClass = (AccountTransactionClass) AccountTransactionClassAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 9:
                    accountTransactionType = TransactionTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 10:
                    str8 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    str9 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    str10 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    str11 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    d2 = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 15:
                    d3 = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 16:
                    str12 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    str13 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    str14 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    str15 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                // This case is reached when selectName gives no index in FIELD_NAMES. It is the
                // only way out of the loop, and it builds the result.
                default:
                    // Each required field is checked here, so input missing one of them throws
                    // instead of returning a partly filled Fee. For example, with no post_balance,
                    // d3 is still null and the check on it fails. The Double slots are unboxed
                    // only after their own check passes.
                    Intrinsics.checkNotNull(d);
                    double doubleValue = d;
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str4);
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(str7);
                    Intrinsics.checkNotNull(accountTransactionClass);
                    Intrinsics.checkNotNull(accountTransactionType);
                    Intrinsics.checkNotNull(d2);
                    double doubleValue2 = d2;
                    Intrinsics.checkNotNull(d3);
                    double doubleValue3 = d3;
                    Intrinsics.checkNotNull(str13);
                    Intrinsics.checkNotNull(str15);
                    // Arguments are passed in FIELD_NAMES order. The optional slots go through
                    // unchecked and may be null.
                    return new UpdateOpenOrderMutation.Fee(doubleValue, str, str2, str3, str4, str5, str6, str7, accountTransactionClass, accountTransactionType, str8, str9, str10, str11, doubleValue2, doubleValue3, str12, str13, str14, str15);
            }
        }
    }

    /**
     * Emits name/value pairs only, with no beginObject or endObject, so the writer must already be
     * inside an open object. Keys go out in FIELD_NAMES order with the same adapter per field as
     * read(), so output it produces reads back into the same slots.
     */
    public void writeFee(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation.Fee value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
        writer.name("account_transaction_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccountTransactionId());
        writer.name("parent_transaction_id");
        // parent_transaction_id uses the non-null StringAdapter, matching read(), where it is a
        // required field.
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getParentTransactionId());
        writer.name("client_transaction_id");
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
        // The same enum adapters as read() are used, so written values are in the form read()
        // accepts.
        AccountTransactionClassAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTransactionClass());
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
