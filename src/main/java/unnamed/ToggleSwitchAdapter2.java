/*
 * JSON adapter that stores a ToggleSwitch as its raw string value. It turns such strings back into
 * ToggleSwitch through the companion's fromRawValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ToggleSwitchAdapter2 implements ValueAdapter<ToggleSwitch> {
   public static final ToggleSwitchAdapter2 INSTANCE = new ToggleSwitchAdapter2();

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ToggleSwitch value) {
      writer.value(value.getRawValue());
   }

   @Override
   public ToggleSwitch read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      // Expects a string token at the reader's position. How unrecognized strings convert is left
      // to fromRawValue.
      String rawValue = reader.nextString();
      return ToggleSwitch.Companion.fromRawValue(rawValue);
   }
}
