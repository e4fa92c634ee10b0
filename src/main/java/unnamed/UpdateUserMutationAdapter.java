/*
 * Converts mutation response data between JSON and UpdateNotificationsOptionsMutation.Data, whose
 * single field is the update_user object. The nested object itself is read and written by
 * NotificationsOptionsAdapter, wrapped as an object adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserMutationAdapter implements Adapter {

    public static final UpdateUserMutationAdapter INSTANCE = new UpdateUserMutationAdapter();

    /**
     * Names that fromJson looks for; update_user sits at index 0.
     */
    public static final List ROOT_FIELDS = CollectionsKt.listOf("update_user");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Untyped bridge that casts the value to Data before writing.
        toJson(writer, customScalarAdapters, (UpdateNotificationsOptionsMutation.Data) value);
    }

    @Override
    public UpdateNotificationsOptionsMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateNotificationsOptionsMutation.UpdateUser updateUser = null;
        // The loop runs while selectName returns 0, the index of update_user, and ends on any
        // other result; if the name repeats, the later value replaces the earlier one.
        while (reader.selectName(ROOT_FIELDS) == 0) {
            updateUser = (UpdateNotificationsOptionsMutation.UpdateUser) Adapters.obj$default(NotificationsOptionsAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // Throws NullPointerException if update_user never appeared in the object.
        Intrinsics.checkNotNull(updateUser);
        return new UpdateNotificationsOptionsMutation.Data(updateUser);
    }

    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateNotificationsOptionsMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only the field name; the nested adapter on the next line writes its value.
        writer.name("update_user");
        Adapters.obj$default(NotificationsOptionsAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getUpdateUser());
    }
}
