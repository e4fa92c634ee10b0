/*
 * Converts AntiPhishingCodeQuery.Data to and from JSON. The data object has the single field user,
 * which AntiPhishingCodeAdapter2 handles in both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataAdapter2 implements Adapter {
    public static final UserDataAdapter2 INSTANCE = new UserDataAdapter2();
    /**
     * Field names for selectName; index 0 is user.
     */
    public static final List ROOT_FIELDS = CollectionsKt.listOf("user");

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (AntiPhishingCodeQuery.Data) value);
    }

    @Override
    public AntiPhishingCodeQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AntiPhishingCodeQuery.User user = null;
        // selectName returns 0 while the next name is user, and any other result ends the loop; if
        // user repeats, the last value wins.
        while (reader.selectName(ROOT_FIELDS) == 0) {
            user = (AntiPhishingCodeQuery.User) Adapters.obj$default(AntiPhishingCodeAdapter2.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // A response without user throws here rather than building Data with a null user.
        Intrinsics.checkNotNull(user);
        return new AntiPhishingCodeQuery.Data(user);
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, AntiPhishingCodeQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user");
        // Writes user as a nested object through the same adapter that fromJson reads with.
        Adapters.obj$default(AntiPhishingCodeAdapter2.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getUser());
    }
}
