/*
 * Converts between the query's JSON response and NotificationSettingsQuery.Data, handing the
 * nested settings object to NotificationChannelsAdapter through Adapters.obj in both directions.
 * It keeps no per-call state, so the single INSTANCE serves every call.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of NotificationSettingsQuery: { notification_settings { client email push sms } }.
 */
public final class NotificationSettingsDataAdapter implements ValueAdapter {
    public static final NotificationSettingsDataAdapter INSTANCE = new NotificationSettingsDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("notification_settings");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts and forwards to the typed write; a value of any other type throws
        // ClassCastException.
        write(writer, customScalarAdapters, (NotificationSettingsQuery.Data) value);
    }

    @Override
    public NotificationSettingsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        NotificationSettingsQuery.Settings2 notificationSettings = null;
        while (true) {
            // selectName gives the index of the field just read in RESPONSE_NAMES; any other
            // answer stops the loop and builds the result.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    notificationSettings = (NotificationSettingsQuery.Settings2) Adapters.obj(NotificationChannelsAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without notification_settings fails here with a
                    // NullPointerException instead of yielding Data with a null field.
                    Intrinsics.checkNotNull(notificationSettings);
                    return new NotificationSettingsQuery.Data(notificationSettings);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NotificationSettingsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The name is written before its value and must match the name that read selects on.
        writer.name("notification_settings");
        Adapters.obj(NotificationChannelsAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getNotification_settings());
    }
}
