/*
 * Converts one margin instrument price bar between JSON and
 * MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar, through a stateless singleton reached
 * by INSTANCE. read collects values by their index in FIELD_NAMES until no listed name follows,
 * then builds the bar. writeValue writes the same six names in list order. Only name and value
 * pairs are handled, so the caller opens and closes the JSON object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPriceAdapter implements ValueAdapter {
   public static final MarginPriceAdapter INSTANCE;
   public static final List FIELD_NAMES;

   static {
      MarginPriceAdapter adapter = new MarginPriceAdapter();
      INSTANCE = adapter;
      // The case numbers in read are positions in this list; changing its order changes which
      // value lands in which field.
      FIELD_NAMES = Lists.listOf("margin_instrument_id", "high", "low", "open", "close", "updated_at_iso");
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // Casts the untyped value, so an object of another class throws ClassCastException.
      this.writeValue(writer, customScalarAdapters, (MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar)value);
   }

   @Override
   public MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String marginInstrumentId = null;
      Double high = null;
      Double low = null;
      Double open = null;
      Double close = null;
      String updatedAtIso = null;

      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            marginInstrumentId = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         case 1:
            // The four prices use the nullable adapter and stay null when the field is absent or
            // JSON null.
            high = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 2:
            low = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 3:
            open = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 4:
            close = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 5:
            updatedAtIso = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         // Any result outside 0 to 5 ends reading. Only the instrument id and the update time are
         // required, and each fails its check when missing. A repeated name keeps its last value.
         default:
            Intrinsics.checkNotNull(marginInstrumentId);
            Intrinsics.checkNotNull(updatedAtIso);
            return new MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar(marginInstrumentId, high, low, open, close, updatedAtIso);
         }
      }
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("margin_instrument_id");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMarginInstrumentId());
      writer.name("high");
      // Null prices are written as JSON null rather than skipped, so every bar carries all six
      // names.
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getHigh());
      writer.name("low");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getLow());
      writer.name("open");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getOpen());
      writer.name("close");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getClose());
      writer.name("updated_at_iso");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
   }
}
