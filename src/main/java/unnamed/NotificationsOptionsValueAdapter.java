/*
 * Converts between the JSON object of notification options and
 * UpdateNotificationsOptionsMutation.NotificationsOptions, one trigger list per channel. Both
 * directions handle each list with Adapters.list over NotificationTriggerAdapter, so the mapping
 * of single elements lives in that adapter. All four lists are required: read rejects an object
 * missing any of them, and write emits all four.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes notifications_options of UpdateNotificationsOptionsMutation: { client email push sms }.
 */
public final class NotificationsOptionsValueAdapter implements ValueAdapter {
    public static final NotificationsOptionsValueAdapter INSTANCE = new NotificationsOptionsValueAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("client", "email", "push", "sms");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts and forwards to the typed write; a value of another type throws
        // ClassCastException.
        write(writer, customScalarAdapters, (UpdateNotificationsOptionsMutation.NotificationsOptions) value);
    }

    @Override
    public UpdateNotificationsOptionsMutation.NotificationsOptions read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List client = null;
        List email = null;
        List push = null;
        List sms = null;
        while (true) {
            // The case numbers are positions in RESPONSE_NAMES, so reordering that list without
            // the cases would file each list under the wrong channel. Fields may arrive in any
            // order, and a repeated field keeps its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    client = Adapters.list(NotificationTriggerAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 1:
                    email = Adapters.list(NotificationTriggerAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 2:
                    push = Adapters.list(NotificationTriggerAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 3:
                    sms = Adapters.list(NotificationTriggerAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                default:
                    // Any channel absent from the input stays null and fails here with a
                    // NullPointerException, so a partial object is never built.
                    Intrinsics.checkNotNull(client);
                    Intrinsics.checkNotNull(email);
                    Intrinsics.checkNotNull(push);
                    Intrinsics.checkNotNull(sms);
                    return new UpdateNotificationsOptionsMutation.NotificationsOptions(client, email, push, sms);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateNotificationsOptionsMutation.NotificationsOptions value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes in the fixed order client, email, push, sms, each name directly before its list;
        // read accepts this or any other order.
        writer.name("client");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).write(writer, customScalarAdapters, value.getClient());
        writer.name("email");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).write(writer, customScalarAdapters, value.getEmail());
        writer.name("push");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).write(writer, customScalarAdapters, value.getPush());
        writer.name("sms");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).write(writer, customScalarAdapters, value.getSms());
    }
}
