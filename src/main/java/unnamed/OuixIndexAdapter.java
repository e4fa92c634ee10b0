/*
 * Converts OuixIndexQuery.Data, whose single ouix_index field is an object handed to
 * ScoresJsonAdapter wrapped by Adapters.obj$default. read loops while the reader matches that one
 * name. Unlike a nullable field, the key is required: if it never appears, the null check throws.
 * writeValue writes the name and delegates the object to the same wrapped adapter, so reading and
 * writing use one format.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OuixIndexAdapter implements ValueAdapter {
   public static final OuixIndexAdapter INSTANCE = new OuixIndexAdapter();

   public static final List NAMES = ListUtils.listOf("ouix_index");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.writeValue(writer, customScalarAdapters, (OuixIndexQuery.Data)value);
   }

   @Override
   public OuixIndexQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      OuixIndexQuery.OuixIndex data;
      // A repeated key overwrites the previous value, so the last one wins. The loop stops at the
      // first selectName result other than 0.
      for(data = null; reader.selectName(NAMES) == 0; data = (OuixIndexQuery.OuixIndex)Adapters.obj$default(ScoresJsonAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters)) {
      }

      // Throws NullPointerException when no ouix_index key was read.
      Intrinsics.checkNotNull(data);
      return new OuixIndexQuery.Data(data);
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OuixIndexQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("ouix_index");
      Adapters.obj$default(ScoresJsonAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getOuixIndex());
   }
}
