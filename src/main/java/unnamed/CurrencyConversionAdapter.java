/*
 * Write-only Apollo adapter for CreateConversionForSourceMutation variables. write casts the value
 * and delegates to writeConversion. That method emits instrumentId, sourceCurrency and
 * targetCurrency as nullable strings, sourceAmount only when it is set, and ttl as an int. read
 * always throws, since these variables are only sent and never parsed.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyConversionAdapter implements ValueAdapter {
   public static final CurrencyConversionAdapter INSTANCE = new CurrencyConversionAdapter();

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // value must be a CreateConversionForSourceMutation, or the cast throws ClassCastException.
      this.writeConversion(writer, customScalarAdapters, (CreateConversionForSourceMutation) value);
   }

   @Override
   public CreateConversionForSourceMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Reached when the adapter is asked to parse a response; this input type has no reading
      // form.
      throw new IllegalStateException("Input type used in output position");
   }

   public void writeConversion(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionForSourceMutation value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("instrumentId");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
      writer.name("sourceCurrency");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getSourceCurrency());
      writer.name("targetCurrency");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTargetCurrency());
      // Option.Present separates an amount that was given from one that was not. An absent amount
      // leaves the sourceAmount key out entirely. A present one is written through the nullable
      // double adapter, so a present null becomes JSON null.
      if (value.getSourceAmount() instanceof Option.Present) {
         writer.name("sourceAmount");
         Adapters.nullable(Adapters.DoubleAdapter).write(writer, customScalarAdapters, ((Option.Present) value.getSourceAmount()).getValue());
      }

      writer.name("ttl");
      // ttl is written on every call as a plain non-null int.
      Adapters.IntAdapter.write(writer, customScalarAdapters, value.getTtl());
   }
}
