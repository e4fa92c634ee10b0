/*
 * Converts NotificationTrigger values to and from their raw JSON strings, with INSTANCE as the
 * shared instance. fromJson reads one string and resolves it through
 * NotificationTrigger.Companion.fromRawValue. toJson writes the value's getRawValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.NotificationTrigger;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationTriggerAdapter implements Adapter {

    public static final NotificationTriggerAdapter INSTANCE = new NotificationTriggerAdapter();

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridge for the untyped Adapter method. A value that is not a NotificationTrigger throws
        // ClassCastException here.
        toJson(writer, customScalarAdapters, (NotificationTrigger) value);
    }

    @Override
    public NotificationTrigger fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = reader.nextString();
        // A null string fails here with NullPointerException, before fromRawValue runs.
        Intrinsics.checkNotNull(rawValue);
        return NotificationTrigger.Companion.fromRawValue(rawValue);
    }

    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, NotificationTrigger value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
