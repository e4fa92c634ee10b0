/*
 * Converts the margin currencies query result to and from JSON. The result has one field,
 * margin_currencies, a list whose elements pass through CurrencyAdapter4 when read and when
 * written.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginCurrenciesAdapter implements ValueAdapter {

   public static final MarginCurrenciesAdapter instance = new MarginCurrenciesAdapter();
   /**
    * The one-entry name list that selectName matches in read, so index 0 means margin_currencies.
    */
   public static final List marginCurrencies = ListUtils.singletonList2("margin_currencies");

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

      writeValue(writer, customScalarAdapters, (MarginCurrenciesQuery.MarginCurrenciesData)value);
   }

   @Override
   public MarginCurrenciesQuery.MarginCurrenciesData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      List margin_currencies = null;
      // Keeps reading while the next name is margin_currencies; any other selectName result ends
      // the loop. If the field repeats, the last value read is kept.
      while (reader.selectName(marginCurrencies) == 0) {
         margin_currencies = Adapters.list(Adapters.obj$default(CurrencyAdapter4.instance, false, 1, null)).read(reader, customScalarAdapters);
      }

      // If margin_currencies never appeared, the list is still null and this check throws instead
      // of building the result.
      Intrinsics.checkNotNull(margin_currencies);

      return new MarginCurrenciesQuery.MarginCurrenciesData(margin_currencies);
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginCurrenciesQuery.MarginCurrenciesData value) {

      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");

      // The field name is written first so that the list written next becomes its value.
      writer.name("margin_currencies");
      Adapters.list(Adapters.obj$default(CurrencyAdapter4.instance, false, 1, null)).writeValue(writer, customScalarAdapters, value.getMargin_currencies());
   }
}
