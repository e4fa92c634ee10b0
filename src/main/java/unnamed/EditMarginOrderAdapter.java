/*
 * Converts the response data of UpdateOpenOrderMutation2 to and from JSON, where it is a single
 * boolean field named edit_margin_order. The static block creates the shared INSTANCE and
 * RESPONSE_NAMES, the one-element list that read matches field names against. Reading and writing
 * use the same field name, so a Data value that is written reads back as an equal one.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class EditMarginOrderAdapter implements ValueAdapter {
   public static final EditMarginOrderAdapter INSTANCE;
   public static final List RESPONSE_NAMES;

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.write(writer, customScalarAdapters, (UpdateOpenOrderMutation2.Data)value);
   }

   @Override
   public UpdateOpenOrderMutation2.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Boolean editMarginOrder = null;

      // selectName returns 0 while the next name is edit_margin_order, and any other return value
      // ends the loop. If the key repeats, the value read last wins.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         editMarginOrder = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
      }

      // If the field never appeared, editMarginOrder is still null and checkNotNull throws. A
      // response lacking edit_margin_order therefore fails here instead of defaulting to false.
      Intrinsics.checkNotNull(editMarginOrder);
      boolean booleanValue = editMarginOrder;
      return new UpdateOpenOrderMutation2.Data(booleanValue);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation2.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("edit_margin_order");
      Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getEditMarginOrder());
   }

   static {
      EditMarginOrderAdapter adapter = new EditMarginOrderAdapter();
      INSTANCE = adapter;
      RESPONSE_NAMES = ListUtils.singletonList2("edit_margin_order");
   }
}
