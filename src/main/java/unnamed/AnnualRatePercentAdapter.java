/*
 * Converts the single-field Vault object of VaultsTotalUserBalanceQuotedQuery to and from JSON.
 * fromJson reads the annual_rate_percent number and toJson writes it back, while the Object
 * overload casts before delegating.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AnnualRatePercentAdapter implements ValueAdapter {
   public static final AnnualRatePercentAdapter INSTANCE = new AnnualRatePercentAdapter();
   /**
    * Order matters: selectName returns a position in this list, so position 0 is
    * annual_rate_percent.
    */
   public static final List RESPONSE_NAMES = ListUtils.listOf("annual_rate_percent");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (VaultsTotalUserBalanceQuotedQuery.Vault) value);
   }

   @Override
   public VaultsTotalUserBalanceQuotedQuery.Vault fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      Double annualPercentRate = null;
      // The loop goes on only while the next matched name is at position 0, and any other result
      // ends the read. A repeated field keeps its last value, so {"annual_rate_percent": 4.5}
      // yields 4.5.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
         annualPercentRate = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
      }

      // A missing field leaves null here, and the check throws instead of building a Vault.
      Intrinsics.checkNotNull(annualPercentRate);
      return new VaultsTotalUserBalanceQuotedQuery.Vault(annualPercentRate);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTotalUserBalanceQuotedQuery.Vault value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");

      // No beginObject or endObject is written here, so the caller opens and closes the enclosing
      // object.
      writer.name("annual_rate_percent");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getAnnualRatePercent());
   }
}
