package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * NullableAdapter is a wrapper adapter that handles nullable JSON values.
 * It wraps any Adapter implementation to add support for null value handling.
 */
public final class NullableAdapter2 implements Adapter {
   // The underlying adapter that handles non-null values
   public final Adapter delegate;

   /**
    * Constructs a new NullableAdapter that wraps another adapter.
    *
    * @param wrappedAdapter The adapter to wrap for handling non-null values
    *
    */
   public NullableAdapter2(Adapter wrappedAdapter) {

      Intrinsics.checkNotNullParameter(wrappedAdapter, "wrappedAdapter");
      this.delegate = wrappedAdapter;

      // Ensures we don't create unnecessary nested NullableAdapters
      if (wrappedAdapter instanceof NullableAdapter2) {
         // Nesting would add nothing, since the outer adapter already handles null before the
         // inner one is reached.
         throw new IllegalStateException("The adapter is already nullable");
      }
   }

   /**
    * Writes a value to the output, handling null values specially.
    *
    * @param writer The JSON writer to write to
    * @param customScalarAdapters Custom scalar type adapters
    * @param value The value to write (can be null)
    *
    */
   @Override
   public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Because of this branch and the one in fromJson, the delegate never sees null in either
      // direction.
      if (value == null) {
         // Write explicit JSON null for null values
         writer.nullValue();
      } else {
         // Delegate non-null values to the wrapped adapter
         delegate.toJson(writer, customScalarAdapters, value);
      }
   }

   /**
    * Reads a value from the input, handling null values specially.
    *
    * @param reader The JSON reader to read from
    * @param customScalarAdapters Custom scalar type adapters
    * @return The read value, or null if the input was null
    *
    */
   @Override
   public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // peek() does not consume the token, so the delegate starts reading at the same value.
      if (reader.peek() == JsonReader.Token.NULL) {
         // Consume the null token and return Java null
         reader.skipValue();
         return null;
      } else {
         // Delegate non-null values to the wrapped adapter
         return delegate.fromJson(reader, customScalarAdapters);
      }
   }
}
