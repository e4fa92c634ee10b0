/*
 * Apollo adapter that converts OrderTimeInForce to and from a bare JSON string holding its raw
 * value. OrderTimeInForce.Companion.fromRawValue does the string-to-enum mapping on read, and
 * getRawValue supplies the string on write. Callers share the stateless INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TimeInForceAdapter implements ValueAdapter {
    public static final TimeInForceAdapter INSTANCE = new TimeInForceAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        // Bridge for the untyped interface; an argument of any other type throws
        // ClassCastException.
        write(writer, customScalarAdapters, (OrderTimeInForce) obj);
    }

    @Override
    public OrderTimeInForce read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reads the current token as a string, so a non-string token fails here.
        String nextString = jsonReader.nextString();
        // A null string makes this check throw before any conversion.
        Intrinsics.checkNotNull(nextString);
        return OrderTimeInForce.Companion.fromRawValue(nextString);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderTimeInForce value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes a bare value with no name, so the caller must already have positioned the writer
        // at a field or array slot.
        writer.value(value.getRawValue());
    }
}
