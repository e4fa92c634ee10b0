/*
 * Apollo JSON adapter that maps ToggleSwitch to and from its raw string. read takes the next
 * string token and resolves it with fromRawValue, and write emits getRawValue. The shared INSTANCE
 * holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSwitchAdapter implements ValueAdapter {
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped entry point casts, so a value that is not a ToggleSwitch throws
        // ClassCastException here.
        writeToggle(writer, customScalarAdapters, (ToggleSwitch) value);
    }

    @Override
    public ToggleSwitch read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String text = reader.nextString();
        // A null string token fails here with a NullPointerException before any conversion.
        Intrinsics.checkNotNull(text);
        return ToggleSwitch.Companion.fromRawValue(text);
    }

    public void writeToggle(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ToggleSwitch value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }

    public static final ToggleSwitchAdapter INSTANCE = new ToggleSwitchAdapter();
}
