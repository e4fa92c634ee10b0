/*
 * Converts one account transaction between its JSON form and a
 * ReferralsTransactionsQuery.AccountTransaction, through a stateless singleton reached by
 * INSTANCE. read walks the object's names by their index in FIELD_NAMES, keeps each value it
 * finds, and builds the result once no listed name follows. writeValue emits the same five names
 * in the same order. Neither method opens or closes the surrounding JSON object, so the caller
 * must place the reader or writer inside it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionAdapter2 implements ValueAdapter {
   public static final AccountTransactionAdapter2 INSTANCE;
   public static final List FIELD_NAMES;

   static {
      AccountTransactionAdapter2 adapter = new AccountTransactionAdapter2();
      INSTANCE = adapter;
      // The position of each name here is the case number that read switches on, so reordering
      // this list sends values to the wrong fields.
      FIELD_NAMES = Lists.listOf("currency_id", "type", "amount", "post_balance", "created_at_iso");
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // This is the untyped entry point; a value of any other class fails the cast with
      // ClassCastException.
      this.writeValue(writer, customScalarAdapters, (ReferralsTransactionsQuery.AccountTransaction)value);
   }

   @Override
   public ReferralsTransactionsQuery.AccountTransaction read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Double amount = null;
      Double postBalance = null;
      String currencyId = null;
      AccountTransactionType type = null;
      String createdAtIso = null;

      // Names may arrive in any order, and a name that repeats overwrites the value read earlier.
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            currencyId = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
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
            createdAtIso = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         // Any result outside 0 to 4 ends the object. All five values are required: a missing
         // field, or a JSON null read for currency_id or created_at_iso, fails its check before
         // the constructor runs.
         default:
            Intrinsics.checkNotNull(currencyId);
            Intrinsics.checkNotNull(type);
            Intrinsics.checkNotNull(amount);
            // The checked boxed amounts are unboxed to the primitive doubles that the constructor
            // takes.
            double amountValue = amount;
            Intrinsics.checkNotNull(postBalance);
            double postBalanceValue = postBalance;
            Intrinsics.checkNotNull(createdAtIso);
            return new ReferralsTransactionsQuery.AccountTransaction(currencyId, type, amountValue, postBalanceValue, createdAtIso);
         }
      }
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ReferralsTransactionsQuery.AccountTransaction value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("currency_id");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
      writer.name("type");
      TransactionTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
      writer.name("amount");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
      writer.name("post_balance");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getPostBalance());
      writer.name("created_at_iso");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
   }
}
