/*
 * Converts between JSON objects with twenty transaction fields and AllOrdersSubscription.Fee
 * values, as one shared, stateless Apollo Adapter. fromJson reads keys in any order, matching each
 * against FIELD_NAMES by position and sending it to a string, double or enum adapter. When no
 * listed name is matched, it checks the required fields and builds the Fee. toJson casts its
 * argument and passes it to writeValue, which emits the same twenty names in list order.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter6 implements Adapter {

  /**
   * A single instance is enough because the adapter keeps no state between calls.
   */
  public static final AccountTransactionAdapter6 INSTANCE = new AccountTransactionAdapter6();

  /**
   * Order matters: selectName returns a position in this list, and the switch cases 0 to 19 in
   * fromJson rely on it, so inserting or reordering a name means renumbering those cases.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("serial_id","account_transaction_id","parent_transaction_id","client_transaction_id","user_id","account_id","payment_id","currency_id","transaction_class","type","order_id","trade_id","conversion_id","margin_trade_id","amount","post_balance","comment","created_at","created_by","created_at_iso");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value){
    // The cast throws ClassCastException if the value is not a Fee.
    writeValue(writer, customScalarAdapters, (AllOrdersSubscription.Fee) value);
  }

  @Override
  public AllOrdersSubscription.Fee fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    // Every field starts as null so the final branch can tell a key that never appeared from one
    // that was read.
    Double serial_id = null;
    String account_transaction_id = null;
    String parent_transaction_id = null;
    String client_transaction_id = null;
    String user_id = null;
    String account_id = null;
    String payment_id = null;
    String currency_id = null;
    AccountTransactionClass transaction_class = null;
    AccountTransactionType type = null;
    String order_id = null;
    String trade_id = null;
    String conversion_id = null;
    String margin_trade_id = null;
    Double amount = null;
    Double post_balance = null;
    String comment = null;
    String created_at = null;
    String created_by = null;
    String created_at_iso = null;
    while (true) {
      // A key that appears twice is simply read again, and the later value overwrites the earlier
      // one.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0: serial_id = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);break;
        case 1: account_transaction_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        case 2: parent_transaction_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        // Nullable adapters accept JSON null, so optional fields such as client_transaction_id may
        // stay null and are passed to the constructor unchanged.
        case 3: client_transaction_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 4: user_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        case 5: account_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        case 6: payment_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 7: currency_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        // The cast narrows the enum adapter's result to AccountTransactionClass and throws
        // ClassCastException if it returns another type.
        case 8: transaction_class = (AccountTransactionClass) AccountTransactionClassAdapter.INSTANCE.fromJson(reader, customScalarAdapters);break;
        case 9: type = TransactionTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);break;
        case 10: order_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 11: trade_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 12: conversion_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 13: margin_trade_id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 14: amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);break;
        case 15: post_balance = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);break;
        case 16: comment = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 17: created_at = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        case 18: created_by = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);break;
        case 19: created_at_iso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);break;
        default:{
          // End of the object: the required fields must have been read
          Intrinsics.checkNotNull(serial_id);
          // The Double is unboxed only after the null check, because unboxing null would throw;
          // for example, a JSON serial_id of 42 becomes 42.0 here.
          double serialIdValue = serial_id;
          Intrinsics.checkNotNull(account_transaction_id);
          Intrinsics.checkNotNull(parent_transaction_id);
          Intrinsics.checkNotNull(user_id);
          Intrinsics.checkNotNull(account_id);
          Intrinsics.checkNotNull(currency_id);
          Intrinsics.checkNotNull(transaction_class);
          Intrinsics.checkNotNull(type);
          Intrinsics.checkNotNull(amount);
          double amountValue = amount;
          Intrinsics.checkNotNull(post_balance);
          double postBalanceValue = post_balance;
          Intrinsics.checkNotNull(created_at);
          Intrinsics.checkNotNull(created_at_iso);
          // The arguments follow FIELD_NAMES order, and the unboxed doubles are used for
          // serial_id, amount and post_balance.
          return new AllOrdersSubscription.Fee(serialIdValue, account_transaction_id, parent_transaction_id, client_transaction_id, user_id, account_id, payment_id, currency_id, transaction_class, type, order_id, trade_id, conversion_id, margin_trade_id, amountValue, postBalanceValue, comment, created_at, created_by, created_at_iso);
        }
      }
    }
  }

  /**
   * Writes only the name and value pairs; opening and closing the enclosing JSON object is left to
   * the caller.
   */
  public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      AllOrdersSubscription.Fee value) {
    // Each name is written just before its value, so a name without a value breaks the writer's
    // pairing.
    writer.name("serial_id");
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getSerialId());
    writer.name("account_transaction_id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters,
        value.getAccountTransactionId());
    writer.name("parent_transaction_id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters,
        value.getParentTransactionId());
    writer.name("client_transaction_id");
    // Nullable fields go through NullableStringAdapter so that a null value is written as JSON
    // null.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getClientTransactionId());
    writer.name("user_id");
    // Required strings use StringAdapter, matching the non-null checks fromJson applies when
    // reading the same keys.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUserId());
    writer.name("account_id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getAccountId());
    writer.name("payment_id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPaymentId());
    writer.name("currency_id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCurrencyId());
    writer.name("transaction_class");
    // Both enum fields are written through their own adapters' write method, which is also how
    // they were decoded in fromJson.
    AccountTransactionClassAdapter.INSTANCE.write(writer, customScalarAdapters,
        value.getTransactionClass());
    writer.name("type");
    TransactionTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
    writer.name("order_id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getOrderId());
    writer.name("trade_id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getTradeId());
    writer.name("conversion_id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getConversionId());
    writer.name("margin_trade_id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMarginTradeId());
    writer.name("amount");
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getAmount());
    writer.name("post_balance");
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPostBalance());
    writer.name("comment");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getComment());
    writer.name("created_at");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAt());
    writer.name("created_by");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCreatedBy());
    writer.name("created_at_iso");
    // created_at_iso is written last, so the output keeps the FIELD_NAMES order and fromJson can
    // read it back unchanged.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
  }
}
