package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes response data that holds a single notifications_options field.
 */
public final class NotificationsOptionsAdapter2 implements ValueAdapter {
    public static final NotificationsOptionsAdapter2 INSTANCE = new NotificationsOptionsAdapter2();

    public static final List ROOT_FIELD_NAMES = OkCancelView.listOf("notifications_options");

    @Override
    public UserData.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.h(reader, "reader");
        Intrinsics.h(customScalarAdapters, "customScalarAdapters");
        UserData.NotificationsOptions notificationsOptions = null;

        // The loop ends at the first name other than notifications_options or at the end of the
        // object. A repeated key overwrites the earlier value, and if the key never appears the
        // data holds null.
        while (reader.selectName(ROOT_FIELD_NAMES) == 0){
            notificationsOptions = (UserData.NotificationsOptions) Adapters.b(Adapters.d(NotificationsOptionsObjectAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }

        return new UserData.Data(notificationsOptions);
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        writeNotificationsOptions(jsonWriter, customScalarAdapters, (UserData.Data) value);
    }

    public void writeNotificationsOptions(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UserData.Data value) {
        Intrinsics.h(writer, "writer");
        Intrinsics.h(customScalarAdapters, "customScalarAdapters");
        Intrinsics.h(value, "value");
        // The key is always written, even when the options are null.
        writer.name("notifications_options");
        Adapters.b(Adapters.d(NotificationsOptionsObjectAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getNotificationsOptions());
    }
}
