/*
 * Apollo JSON adapter for the UpdateUser result of the notifications-options mutation, an object
 * whose single field is notifications_options. Reading and writing both hand that nested object to
 * NotificationsOptionsValueAdapter, wrapped to accept null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationsOptionsAdapter2 implements ValueAdapter {
    public static final NotificationsOptionsAdapter2 INSTANCE = new NotificationsOptionsAdapter2();

    /**
     * Names passed to selectName; read matches on the position of notifications_options in this
     * list, 0.
     */
    public static final List ROOT_FIELD_NAMES = ListUtils.listOf("notifications_options");

    @Override
    public UpdateNotificationsOptionsMutation.UpdateUser read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateNotificationsOptionsMutation.NotificationsOptions notificationsOptions = null;

        // Reads while the next name is notifications_options; any other name or the end of the
        // object ends the loop. An absent field leaves null, and a repeated one keeps its last
        // value.
        while (reader.selectName(ROOT_FIELD_NAMES) == 0){
            notificationsOptions = (UpdateNotificationsOptionsMutation.NotificationsOptions) Adapters.nullable(Adapters.obj$default(NotificationsOptionsValueAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }

        return new UpdateNotificationsOptionsMutation.UpdateUser(notificationsOptions);
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts to UpdateUser, so any other value type throws ClassCastException.
        writeNotificationsOptions(jsonWriter, customScalarAdapters, (UpdateNotificationsOptionsMutation.UpdateUser) value);
    }

    public void writeNotificationsOptions(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateNotificationsOptionsMutation.UpdateUser value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The name is written every time, and a null value is handled by the nullable wrapper.
        writer.name("notifications_options");
        Adapters.nullable(Adapters.obj$default(NotificationsOptionsValueAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getNotificationsOptions());
    }
}
