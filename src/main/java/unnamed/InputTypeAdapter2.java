package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for an input type, which only appears in variables. Reading is never supported.
 */
public final class InputTypeAdapter2 implements ValueAdapter {

   public static final InputTypeAdapter2 INSTANCE = new InputTypeAdapter2();

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      CastChecks.throwIfNotNull(value);

      writeTyped(writer, customScalarAdapters, null);
   }

   @Override
   public Object read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      readTyped(reader, customScalarAdapters);
      return null;
   }

   /**
    * Always throws, so read never returns normally.
    */
   public ConfigLoader2 readTyped(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void writeTyped(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ConfigLoader2 value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("name");
      ValueAdapter stringAdapter = Adapters.NullableStringAdapter;
      throw null;
   }
}
