/*
 * Reads and writes the user-profile query's data as GraphQL JSON. It has the same single user
 * field as the plain user query, but maps it to UserProfileQuery.UserInfo through
 * UserProfileAdapter, and it rejects responses that lack that field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserResultAdapter implements ValueAdapter {
    public static final UserResultAdapter INSTANCE = new UserResultAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("user");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, Object value) {
        writeValue(jsonWriter, scalarAdapters, (UserProfileQuery.Data) value);
    }

    @Override
    public UserProfileQuery.Data fromJson(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        // Stays null until selectName matches user at index 0; any other name ends the loop, and a
        // later duplicate overwrites an earlier one.
        UserProfileQuery.UserInfo user = null;
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            user = (UserProfileQuery.UserInfo) Adapters.obj$default(UserProfileAdapter.INSTANCE, false, 1, null).fromJson(jsonReader, scalarAdapters);
        }
        // Guarantees that Data is never built with a null user; a missing field throws here
        // instead.
        Intrinsics.checkNotNull(user);
        return new UserProfileQuery.Data(user);
    }

    /**
     * The field name is written before UserProfileAdapter writes the nested profile object.
     */
    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, UserProfileQuery.Data data) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        jsonWriter.name("user");
        Adapters.obj$default(UserProfileAdapter.INSTANCE, false, 1, null).toJson(jsonWriter, scalarAdapters, data.getUser());
    }
}
