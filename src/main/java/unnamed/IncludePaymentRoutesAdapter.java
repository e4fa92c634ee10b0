/*
 * Serializes the includePaymentRoutes variable of a CurrenciesQuery as a single named boolean
 * field and refuses to parse one.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class IncludePaymentRoutesAdapter implements ValueAdapter {
   public static final IncludePaymentRoutesAdapter INSTANCE = new IncludePaymentRoutesAdapter();

   /**
    * Emits the field name, then its boolean value through the shared boolean adapter, so the
    * writer must be positioned where an object member may begin.
    */
   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, CurrenciesQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("includePaymentRoutes");
      Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getIncludePaymentRoutes());
   }

   /**
    * Every call throws IllegalStateException, whatever the reader holds.
    */
   @Override
   public CurrenciesQuery read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   /**
    * Entry point for the untyped interface; a value that is not a CurrenciesQuery fails the cast.
    */
   @Override
   public void write(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
      this.writeValue(writer, customScalarAdapters, (CurrenciesQuery)value);
   }
}
