/*
 * Reads and writes the margin trading config query result as JSON. The result wraps one object
 * under margin_trading_config, which MarginTradingConfigFieldAdapter parses and writes. write
 * casts its Object argument and passes it on to writeValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginTradingConfigAdapter implements ValueAdapter {

   public static final MarginTradingConfigAdapter instance = new MarginTradingConfigAdapter();
   public static final List marginTradingConfig = ListUtils.singletonList2("margin_trading_config");

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

      // Throws ClassCastException if value is not a MarginTradingConfigQuery.Data.
      writeValue(writer, customScalarAdapters, (MarginTradingConfigQuery.Data)value);
   }

   @Override
   public MarginTradingConfigQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      MarginTradingConfigQuery.Margin_trading_config margin_trading_config = null;
      // Loops while selectName reports index 0, the only name in marginTradingConfig; a later
      // duplicate of the field overwrites an earlier one.
      while (reader.selectName(marginTradingConfig) == 0) {
         margin_trading_config = (MarginTradingConfigQuery.Margin_trading_config)Adapters.obj$default(MarginTradingConfigFieldAdapter.instance, false, 1, null).read(reader, customScalarAdapters);
      }

      // Throws when the JSON object had no margin_trading_config field, since the variable then
      // stays null.
      Intrinsics.checkNotNull(margin_trading_config);

      return new MarginTradingConfigQuery.Data(margin_trading_config);
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginTradingConfigQuery.Data value) {

      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");

      writer.name("margin_trading_config");
      // Uses the same wrapped object adapter as read, so the output has the shape read accepts.
      Adapters.obj$default(MarginTradingConfigFieldAdapter.instance, false, 1, null).write(writer, customScalarAdapters, value.getMarginTradingConfig());
   }
}
