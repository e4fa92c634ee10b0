/*
 * Converts the DepositData result of CreateVaultDepositMutation to and from JSON as an object with
 * one nullable string field, account_transaction_id. read keeps consuming while the reader matches
 * that single name and builds DepositData from the last value it saw. writeValue emits the name
 * followed by the value through the nullable string adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionIdAdapter implements ValueAdapter {
   public static final AccountTransactionIdAdapter INSTANCE = new AccountTransactionIdAdapter();

   /**
    * The only key read accepts. Its position 0 in this list is what selectName returns when that
    * key comes up.
    */
   public static final List NAMES = ListUtils.listOf("account_transaction_id");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // The untyped entry point casts, so a value that is not DepositData throws
      // ClassCastException.
      this.writeValue(writer, customScalarAdapters, (CreateVaultDepositMutation.DepositData) value);
   }

   @Override
   public CreateVaultDepositMutation.DepositData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      String accountTransactionId;
      // Each match at index 0 overwrites the id, so a repeated key leaves its last value. The loop
      // ends at the first selectName result other than 0, and if the key never appears the id
      // stays null.
      for(accountTransactionId = null; reader.selectName(NAMES) == 0; accountTransactionId = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters)) {
      }

      return new CreateVaultDepositMutation.DepositData(accountTransactionId);
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultDepositMutation.DepositData value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // No beginObject or endObject is written here, so the field lands inside whatever object the
      // writer is already in.
      writer.name("account_transaction_id");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getAccount_transaction_id());
   }
}
