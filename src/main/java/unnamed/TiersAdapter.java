/*
 * Converts a tiers query's data, one required list of tier objects each handled by TierAdapter, to
 * and from JSON.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TiersAdapter implements Adapter {
   public static final TiersAdapter instance = new TiersAdapter();
   public static final List FIELD_NAMES = ListUtils.singletonList2("tiers");

   @Override
   public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
      writeValue(writer, customScalarAdapters, (TiersQuery.Data) value);
   }

   @Override
   public TiersQuery.Data fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List tiers = null;

      // Reads while the next name is tiers; a repeated tiers key keeps the last list, and any
      // other index stops the loop.
      while(reader.selectName(FIELD_NAMES) == 0) {
         tiers = Adapters.list(Adapters.obj$default(TierAdapter.INSTANCE, false, 1, (Object)null)).fromJson(reader, customScalarAdapters);
      }

      // A response without tiers makes checkNotNull throw instead of returning data with a null
      // list.
      Intrinsics.checkNotNull(tiers);
      return new TiersQuery.Data(tiers);
   }

   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, TiersQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("tiers");
      // Writes only the name and the list; the braces of the enclosing object come from the
      // caller.
      Adapters.list(Adapters.obj$default(TierAdapter.INSTANCE, false, 1, (Object)null)).writeValue(writer, customScalarAdapters, value.getTiers());
   }
}
