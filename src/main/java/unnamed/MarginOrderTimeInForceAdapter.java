/*
 * Converts a MarginOrderTimeInForce to and from its raw JSON string for Apollo. Reading takes the
 * next string and maps it through fromRawValue. Writing emits getRawValue. A value therefore
 * survives a round trip only when those two agree.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginOrderTimeInForceAdapter implements ValueAdapter {
  @Override
  public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
      Object value) {
    // The cast makes Java pick the typed overload below rather than this one, so there is no
    // recursion. A value of any other type throws ClassCastException.
    write(writer, customScalarAdapters, (MarginOrderTimeInForce)value);
    }

  @Override
  public MarginOrderTimeInForce read(JsonReader reader,
      com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String rawValue = reader.nextString();
    // A null string from the reader fails here instead of reaching fromRawValue.
    Intrinsics.checkNotNull(rawValue);
    return MarginOrderTimeInForce.Companion.fromRawValue(rawValue);
    }

  public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
      MarginOrderTimeInForce value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.value(value.getRawValue());
    }

  public static final MarginOrderTimeInForceAdapter INSTANCE = new MarginOrderTimeInForceAdapter();
}
