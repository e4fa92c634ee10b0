/*
 * Maps the margin order status type to and from a bare JSON string through a shared singleton:
 * read takes the next string token and resolves it with MarginOrderStatus.Companion.fromRawValue,
 * and write emits getRawValue, so both directions use the same raw string form.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginOrderStatusAdapter implements ValueAdapter {
    public static final MarginOrderStatusAdapter INSTANCE = new MarginOrderStatusAdapter();

    @Override
    public void write(JsonWriter writer, f customScalarAdapters, Object value) {
        writeMarginOrderStatus(writer, customScalarAdapters, (MarginOrderStatus) value);
    }

    @Override
    public MarginOrderStatus read(JsonReader reader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        final String rawValue = reader.nextString();
        // Throws when nextString yields null, so fromRawValue only ever receives a string.
        Intrinsics.checkNotNull(rawValue);
        return MarginOrderStatus.Companion.fromRawValue(rawValue);
    }

    public void writeMarginOrderStatus(JsonWriter writer, f customScalarAdapters, MarginOrderStatus value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.value(value.getRawValue());
    }
}
