/*
 * Writes the quoteCurrencyId variable of VaultsTotalUserBalanceQuotedQuery as one named JSON
 * string. Only the write direction works: read checks its arguments and then always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteCurrencyIdAdapter implements ValueAdapter {
   public static final QuoteCurrencyIdAdapter INSTANCE = new QuoteCurrencyIdAdapter();

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.writeValue(writer, customScalarAdapters, (VaultsTotalUserBalanceQuotedQuery)value);
   }

   @Override
   public VaultsTotalUserBalanceQuotedQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // This adapter only serialises input, so decoding always fails with IllegalStateException.
      throw new IllegalStateException("Input type used in output position");
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTotalUserBalanceQuotedQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the name and value are written, with no beginObject or endObject, so the field lands
      // in whatever object the writer already has open.
      writer.name("quoteCurrencyId");
      // Uses the non-nullable StringAdapter, unlike the nullable string adapter used for result
      // fields elsewhere.
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getQuoteCurrencyId());
   }
}
