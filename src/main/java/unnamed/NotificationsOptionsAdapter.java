/*
 * Reads and writes the UpdateUser part of the notifications-options mutation as GraphQL JSON. Its
 * one field, notifications_options, is passed through a nullable wrapper around
 * NotificationsOptionsValueAdapter both ways, so a null or missing value is allowed.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationsOptionsAdapter implements ValueAdapter {
    public static final NotificationsOptionsAdapter INSTANCE = new NotificationsOptionsAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("notifications_options");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, Object value) {
        writeValue(jsonWriter, scalarAdapters, (UpdateNotificationsOptionsMutation.UpdateUser) value);
    }

    @Override
    public UpdateNotificationsOptionsMutation.UpdateUser fromJson(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        UpdateNotificationsOptionsMutation.NotificationsOptions notificationsOptions = null;
        // selectName returns 0 only for notifications_options, and any other result ends the loop.
        // A repeated field keeps the last value.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            notificationsOptions = (UpdateNotificationsOptionsMutation.NotificationsOptions) Adapters.nullable(Adapters.obj$default(NotificationsOptionsValueAdapter.INSTANCE, false, 1, null)).fromJson(jsonReader, scalarAdapters);
        }
        // Unlike the adapters for required fields, there is no null check here, so a response
        // without the field gives UpdateUser(null).
        return new UpdateNotificationsOptionsMutation.UpdateUser(notificationsOptions);
    }

    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, UpdateNotificationsOptionsMutation.UpdateUser updateUser) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(updateUser, "value");
        jsonWriter.name("notifications_options");
        // The nullable wrapper writes a JSON null when the options are null, and otherwise passes
        // the object to the value adapter.
        Adapters.nullable(Adapters.obj$default(NotificationsOptionsValueAdapter.INSTANCE, false, 1, null)).toJson(jsonWriter, scalarAdapters, updateUser.getNotificationsOptions());
    }
}
