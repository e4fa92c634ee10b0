/*
 * Writes an UpdateAntiPhishingCodeMutation as GraphQL input with two string fields,
 * antiPhishingCode and token. The read method always throws, so this adapter can write values but
 * never parse them from a response.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AntiPhishingInputAdapter implements ValueAdapter {
   public static final AntiPhishingInputAdapter INSTANCE = new AntiPhishingInputAdapter();

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // Generic ValueAdapter entry point. The cast throws ClassCastException if value is not an
      // UpdateAntiPhishingCodeMutation.
      this.write(writer, customScalarAdapters, (UpdateAntiPhishingCodeMutation)value);
   }

   @Override
   public UpdateAntiPhishingCodeMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateAntiPhishingCodeMutation value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only field names and values are written, with no beginObject or endObject, so the caller
      // must already have opened the enclosing JSON object.
      writer.name("antiPhishingCode");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAntiPhishingCode());
      writer.name("token");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getToken());
   }
}
