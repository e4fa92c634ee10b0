/*
 * Converts MarginInstrumentsQuery response data to and from JSON, where it holds one field,
 * margin_instruments, a list of objects that MarginInstrumentAdapter handles one at a time. Both
 * directions build the same list adapter from Adapters.list over Adapters.obj$default. The static
 * block sets up the shared INSTANCE and the one-name RESPONSE_NAMES list that read matches
 * against.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentsAdapter implements ValueAdapter {
   public static final MarginInstrumentsAdapter INSTANCE;
   public static final List RESPONSE_NAMES;

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.write(writer, customScalarAdapters, (MarginInstrumentsQuery.Data)value);
   }

   @Override
   public MarginInstrumentsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List marginInstruments = null;

      // The loop keeps going while the next name is margin_instruments, and any other result from
      // selectName ends reading.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // A new list adapter is built on every pass and reads the whole array. A repeated key
         // replaces the list read earlier.
         marginInstruments = Adapters.list(Adapters.obj$default(MarginInstrumentAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
      }

      // A response without margin_instruments leaves the list null, and checkNotNull throws. An
      // empty JSON array still passes, since it yields an empty list rather than null.
      Intrinsics.checkNotNull(marginInstruments);
      return new MarginInstrumentsQuery.Data(marginInstruments);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentsQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("margin_instruments");
      Adapters.list(Adapters.obj$default(MarginInstrumentAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getMarginInstruments());
   }

   static {
      MarginInstrumentsAdapter adapter = new MarginInstrumentsAdapter();
      INSTANCE = adapter;
      RESPONSE_NAMES = ListUtils.singletonList2("margin_instruments");
   }
}
