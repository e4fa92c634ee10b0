/*
 * Reads and writes the user query's data as GraphQL JSON. Its one required field, user, is read
 * and written through UserAccountAdapter, and reading fails when the field is missing.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataAdapter implements ValueAdapter {
    public static final UserDataAdapter INSTANCE = new UserDataAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("user");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, Object value) {
        writeValue(jsonWriter, scalarAdapters, (UserQuery.Data) value);
    }

    @Override
    public UserQuery.Data fromJson(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        UserQuery.User user = null;
        // The loop ends at the first name that is not user, and the last user value read is kept.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            user = (UserQuery.User) Adapters.obj$default(UserAccountAdapter.INSTANCE, false, 1, null).fromJson(jsonReader, scalarAdapters);
        }
        // A null here means the response had no user field, and the call throws before Data is
        // built.
        Intrinsics.checkNotNull(user);
        return new UserQuery.Data(user);
    }

    /**
     * Writes the key, then hands getUser to UserAccountAdapter for the nested object.
     */
    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, UserQuery.Data data) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        jsonWriter.name("user");
        Adapters.obj$default(UserAccountAdapter.INSTANCE, false, 1, null).toJson(jsonWriter, scalarAdapters, data.getUser());
    }
}
