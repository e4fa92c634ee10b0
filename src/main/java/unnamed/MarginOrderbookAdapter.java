/*
 * JSON adapter for the margin orderbook subscription data. Its single margin_orderbook field holds
 * an object that InstrumentTickAdapter reads and writes.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginOrderbookAdapter implements ValueAdapter<OrderbookSubscription2.Data> {
   public static final MarginOrderbookAdapter INSTANCE = new MarginOrderbookAdapter();
   public static final List RESPONSE_NAMES = ListUtils.listOf("margin_orderbook");

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderbookSubscription2.Data value) {
      // The field name is written first, then the object under it.
      writer.name("margin_orderbook");
      Adapters.obj$default(InstrumentTickAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getMarginOrderbook());
   }

   @Override
   public OrderbookSubscription2.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      OrderbookSubscription2.MarginOrderbook marginOrderbook = null;

      // Reads margin_orderbook each time selectName matches it at index 0, and stops on any other
      // result. When the field is absent, the data is built with a null orderbook.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         marginOrderbook = (OrderbookSubscription2.MarginOrderbook)Adapters.obj$default(InstrumentTickAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
      }

      return new OrderbookSubscription2.Data(marginOrderbook);
   }
}
