/*
 * Converts the query's top-level Data to and from JSON with Apollo. Data has one field,
 * deposit_address_crypto, and its nested object is handled by DepositAddressCryptoAdapter. read
 * matches names by their index in FIELD_NAMES, which the static block builds.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DepositAddressAdapter implements ValueAdapter<DepositAddressCryptoQuery.Data> {
   public static final DepositAddressAdapter INSTANCE;
   public static final List FIELD_NAMES;

   @Override
   public DepositAddressCryptoQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      DepositAddressCryptoQuery.DepositAddressCrypto depositAddressCrypto = null;

      // The loop keeps reading while the next name is at index 0 and stops on any other result. A
      // repeated field overwrites the earlier value.
      while(reader.selectName(FIELD_NAMES) == 0) {
         depositAddressCrypto = (DepositAddressCryptoQuery.DepositAddressCrypto)Adapters.obj$default(DepositAddressCryptoAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
      }

      // If the field never appeared, the value is still null and this throws instead of building
      // Data.
      Intrinsics.checkNotNull(depositAddressCrypto);
      return new DepositAddressCryptoQuery.Data(depositAddressCrypto);
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DepositAddressCryptoQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the name/value pair is written; the caller opens and closes the enclosing object.
      writer.name("deposit_address_crypto");
      Adapters.obj$default(DepositAddressCryptoAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getDepositAddressCrypto());
   }

   static {
      INSTANCE = new DepositAddressAdapter();
      FIELD_NAMES = CollectionsKt.listOf("deposit_address_crypto");
   }
}
