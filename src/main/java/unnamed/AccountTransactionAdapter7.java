/*
 * Converts a CreateOrderMutation fee record to and from JSON as a flat set of 20 named fields.
 * write casts the untyped value and hands it to toJson, which emits every name and then its value
 * in FIELD_NAMES order. read does the reverse: it fills one local per field as names arrive in any
 * order, and builds the Fee once selectName returns an index outside the list. FIELD_NAMES is
 * shared by both directions, so its indices, the read cases and the Fee constructor order must
 * change together. Scalars use the shared Adapters; the two enum fields use
 * AccountTransactionClassAdapter and TransactionTypeAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no instance fields, so the single INSTANCE can be shared by every caller.
 */
public final class AccountTransactionAdapter7 implements ValueAdapter {

  public static final AccountTransactionAdapter7 INSTANCE = new AccountTransactionAdapter7();

  /**
   * A name's position here is the index selectName returns. For example, index 14 ("amount") goes
   * to case 14 and on to the 15th constructor argument, so reordering entries without reordering
   * the cases would mix fields up.
   */
  public static final List FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "account_transaction_id", "parent_transaction_id", "client_transaction_id", "user_id", "account_id", "payment_id", "currency_id", "transaction_class", "type", "order_id", "trade_id", "conversion_id", "margin_trade_id", "amount", "post_balance", "comment", "created_at", "created_by", "created_at_iso"});

  @Override
  public void write(final JsonWriter writer, final CustomScalarAdapters customScalarAdapters, final Object value) {
    // The cast throws ClassCastException for anything that is not a CreateOrderMutation.Fee.
    toJson(writer, customScalarAdapters, (CreateOrderMutation.Fee) value);
  }

  /**
   * Emits only name/value pairs, so the writer must already be inside an open JSON object. The
   * eight optional fields go through the Nullable adapters, so a null value is written as JSON
   * null.
   */
  public void toJson(final JsonWriter writer, final CustomScalarAdapters customScalarAdapters, final CreateOrderMutation.Fee value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("serial_id");
    // The primitive serial id is boxed so the generic DoubleAdapter can take it; amount and
    // post_balance below are handled the same way.
    Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getSerial_id()));
    writer.name("account_transaction_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccount_transaction_id());
    writer.name("parent_transaction_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getParent_transaction_id());
    writer.name("client_transaction_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getClient_transaction_id());
    writer.name("user_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUser_id());
    writer.name("account_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAccount_id());
    writer.name("payment_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPayment_id());
    writer.name("currency_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
    writer.name("transaction_class");
    // Enum fields delegate to their own adapters rather than to a scalar adapter.
    AccountTransactionClassAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTransaction_class());
    writer.name("type");
    TransactionTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
    writer.name("order_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getOrder_id());
    writer.name("trade_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTrade_id());
    writer.name("conversion_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getConversion_id());
    writer.name("margin_trade_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMargin_trade_id());
    writer.name("amount");
    Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getAmount()));
    writer.name("post_balance");
    Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getPost_balance()));
    writer.name("comment");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getComment());
    writer.name("created_at");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreated_at());
    writer.name("created_by");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreated_by());
    writer.name("created_at_iso");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreated_at_iso());
  }

  @Override
  public CreateOrderMutation.Fee read(final JsonReader reader, final CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // One local per field, all starting null, so the default branch can tell which required fields
    // never appeared. If a name appears twice, the later value replaces the earlier one.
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
    while (true) {
      // selectName matches the next name against FIELD_NAMES and returns its index. Each case
      // reads the value, and both continue and break lead back here for the next name.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
          continue;
        case 1:
          str = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 2:
          str2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 3:
          // Nullable fields stay null both when absent and when the JSON holds null, and they are
          // not checked at the end.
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
        // Any result outside 0 to 19 ends the loop. checkNotNull then throws if any of the twelve
        // fields read by non-nullable adapters never arrived, so a payload missing post_balance
        // fails here instead of producing a Fee.
        default:
          Intrinsics.checkNotNull(d);
          double doubleValue = d.doubleValue();
          Intrinsics.checkNotNull(str);
          Intrinsics.checkNotNull(str2);
          Intrinsics.checkNotNull(str4);
          Intrinsics.checkNotNull(str5);
          Intrinsics.checkNotNull(str7);
          Intrinsics.checkNotNull(accountTransactionClass);
          Intrinsics.checkNotNull(accountTransactionType);
          Intrinsics.checkNotNull(d2);
          double doubleValue2 = d2.doubleValue();
          Intrinsics.checkNotNull(d3);
          double doubleValue3 = d3.doubleValue();
          Intrinsics.checkNotNull(str13);
          Intrinsics.checkNotNull(str15);
          // The three doubles are unboxed first. Arguments follow FIELD_NAMES order, and the eight
          // nullable strings are passed as they are.
          return new CreateOrderMutation.Fee(doubleValue, str, str2, str3, str4, str5, str6, str7, accountTransactionClass, accountTransactionType, str8, str9, str10, str11, doubleValue2, doubleValue3, str12, str13, str14, str15);
      }
    }
  }
}
