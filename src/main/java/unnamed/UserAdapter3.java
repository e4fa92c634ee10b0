/*
 * Converts the MFA status query's data between JSON and MfaStatusQuery.Data. Its only field,
 * "user", is handed to MfaStatusUserAdapter, wrapped as an object adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserAdapter3 implements ValueAdapter {
    public static final UserAdapter3 INSTANCE = new UserAdapter3();
    public static final List FIELD_NAMES = ListUtils.singletonList2("user");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts the untyped value; anything other than MfaStatusQuery.Data throws
        // ClassCastException.
        writeValue(writer, customScalarAdapters, (MfaStatusQuery.Data) value);
    }

    @Override
    public MfaStatusQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        MfaStatusQuery.User user = null;
        // Reads while the next name is "user", index 0 of the one-entry list; if the field
        // repeats, its last value is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            user = (MfaStatusQuery.User) Adapters.obj$default(MfaStatusUserAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // Throws if the response carried no user field, so Data is never built around null.
        Intrinsics.checkNotNull(user);
        return new MfaStatusQuery.Data(user);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MfaStatusQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user");
        Adapters.obj$default(MfaStatusUserAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getUser());
    }
}
