/*
 * Converts a ClientCustomProperty to and from a JSON object with string fields property and value.
 * read keeps asking selectName for the next known field, stores it by its index in RESPONSE_NAMES,
 * and stops at the first index outside the list; write emits both fields in the same order through
 * the nullable string adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import java.util.Objects;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class PropertyValueAdapter implements ValueAdapter {
  public static final PropertyValueAdapter INSTANCE = new PropertyValueAdapter();

  /**
   * Order matters: read maps index 0 to property and index 1 to value.
   */
  public static final List RESPONSE_NAMES = Lists.listOf(new String[]{"property", "value"});

  @Override
  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Routes the untyped interface call to the typed overload; a value of any other type throws
    // ClassCastException.
    write(writer, customScalarAdapters, (UpdateCustomPropertiesMutation.ClientCustomProperty) value);
  }

  @Override
  public UpdateCustomPropertiesMutation.ClientCustomProperty read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    String _property = null;
    String _value = null;
    
     // The label lets the default case leave the while loop; a plain break would only leave the
     // switch.
     outer: while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: _property = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
        case 1: _value = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
        default: break outer;
      }
    }
    // Both fields are read with the nullable adapter. Only property is required: a missing or
    // null property throws NullPointerException here, while a null value is kept as null.
    Objects.requireNonNull(_property);
    return new UpdateCustomPropertiesMutation.ClientCustomProperty(_property, _value);
  }

  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      UpdateCustomPropertiesMutation.ClientCustomProperty value) {
    writer.name("property");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getProperty());
    writer.name("value");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getValue());
  }
}
