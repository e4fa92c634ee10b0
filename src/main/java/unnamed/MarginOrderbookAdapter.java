package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Singleton adapter for Data with a single field, margin_orderbook, whose body is handled by
 * InstrumentTickAdapter.
 */
public final class MarginOrderbookAdapter implements ValueAdapter<MarginOrderbookOperation.Data> {
   public static final MarginOrderbookAdapter INSTANCE = new MarginOrderbookAdapter();
   public static final List RESPONSE_NAMES = ListUtils.listOf("margin_orderbook");

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginOrderbookOperation.Data value) {
      writer.name("margin_orderbook");
      // Written without a notNull wrapper, unlike the list adapters.
      ResponseAdapters.objectAdapter(InstrumentTickAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getMarginOrderbook());
   }

   @Override
   public MarginOrderbookOperation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      MarginOrderbookOperation.MarginOrderbook marginOrderbook = null;

      // Reads while the next name is margin_orderbook; later occurrences overwrite earlier ones.
      // If the field is absent, the value stays null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         marginOrderbook = (MarginOrderbookOperation.MarginOrderbook)ResponseAdapters.objectAdapter(InstrumentTickAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
      }

      return new MarginOrderbookOperation.Data(marginOrderbook);
   }
}
