/*
 * Serialises the filter fields of a ClosedPositionsQuery into an object the caller has already
 * opened, writing each field only when its Option is Present; reading it back is refused with
 * IllegalStateException.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes ClosedPositionsQuery as a JSON input object. It is never read back.
 */
public final class FilterInputAdapter2 implements Adapter {
   public static final FilterInputAdapter2 instance = new FilterInputAdapter2();

   @Override
   public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
      writeValue(writer, customScalarAdapters, (ClosedPositionsQuery) value);
   }

   @Override
   public ClosedPositionsQuery fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, ClosedPositionsQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // An absent Option writes neither the name nor a value, so the server sees the field missing
      // rather than null.
      Option option = value.getInstrumentId();
      Option.Present present;
      if (option instanceof Option.Present) {
         writer.name("instrument_id");
         present = (Option.Present)option;
         // instrument_id has no nullable wrapper, unlike side, pager and dateRange.
         Adapters.present(Adapters.StringAdapter).writeValue(writer, customScalarAdapters, present);
      }

      option = value.getSide();
      if (option instanceof Option.Present) {
         writer.name("side");
         present = (Option.Present)option;
         // A Present value of null writes an explicit JSON null here, while an absent side writes
         // nothing.
         Adapters.present(Adapters.nullable(MarginPositionSideAdapter.INSTANCE)).writeValue(writer, customScalarAdapters, present);
      }

      option = value.getPager();
      if (option instanceof Option.Present) {
         writer.name("pager");
         present = (Option.Present)option;
         // pager is written as a nested object through PagerInputAdapter, or as null; dateRange
         // below follows the same pattern with TimeRangeInputAdapter.
         Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, (Object)null))).writeValue(writer, customScalarAdapters, present);
      }

      option = value.getDateRange();
      if (option instanceof Option.Present) {
         writer.name("dateRange");
         present = (Option.Present)option;
         Adapters.present(Adapters.nullable(Adapters.obj$default(TimeRangeInputAdapter.INSTANCE, false, 1, (Object)null))).writeValue(writer, customScalarAdapters, present);
      }

   }
}
