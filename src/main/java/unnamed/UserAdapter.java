/*
 * Converts FavFiatDestinationsQuery data to and from JSON. Its single user field, under the user
 * key, is read and written through UserFieldAdapter wrapped by Adapters.obj, which handles the
 * nested object's own fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserAdapter implements ValueAdapter {
    public static final UserAdapter INSTANCE = new UserAdapter();

    public static final List RESPONSE_NAMES = ListUtils.singletonList("user");

    /**
     * Casts the untyped value, so a non-Data argument throws ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (FavFiatDestinationsQuery.Data) value);
    }

    @Override
    public FavFiatDestinationsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        FavFiatDestinationsQuery.User user = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only the user key, index 0, is read; the loop stops at any other result, and a repeated
        // key keeps the last object.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            user = (FavFiatDestinationsQuery.User) Adapters.obj$default(UserFieldAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // A response without user throws here instead of building Data with a null user.
        Intrinsics.checkNotNull(user);
        return new FavFiatDestinationsQuery.Data(user);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavFiatDestinationsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user");
        Adapters.obj$default(UserFieldAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getUser());
    }
}
