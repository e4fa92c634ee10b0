/*
 * Reads and writes the top-level data object that holds a single "user" field. The nested user
 * object is handled by UserDataAdapter, wrapped by Adapters.obj$default. read loops while the next
 * name is "user" and requires at least one to have arrived. writeUser emits the name followed by
 * the nested object.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UserAdapter2 implements ValueAdapter {
    public static final UserAdapter2 INSTANCE = new UserAdapter2();
    /**
     * "user" is the only entry, so selectName returns 0 for it, and any other result ends the read
     * loop.
     */
    public static final List<String> RESPONSE_NAMES = ListUtils.singletonList2("user");

    @Override
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // The cast is unchecked, so a value that is not a UserData.Data throws ClassCastException.
        writeUser(writer, customScalarAdapters, (UserData.Data) value);
    }

    @Override
    public UserData.Data read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UserData.User user = null;
        // If "user" repeats, the last value wins. If it never appears, user is still null when
        // passed to Intrinsics.checkNotNull.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The obj wrapper reads the nested object's own braces, so UserDataAdapter sees only
            // the user's fields.
            user = (UserData.User) Adapters.obj$default(UserDataAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // When no "user" field was read, this throws a NullPointerException instead of building a
        // Data.
        Intrinsics.checkNotNull(user);
        return new UserData.Data(user);
    }

    public void writeUser(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, UserData.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user");
        Adapters.obj$default(UserDataAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getUser());
    }
}
