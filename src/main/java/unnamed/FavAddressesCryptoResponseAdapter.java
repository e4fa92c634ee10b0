/*
 * Reads and writes the data of a favorites query whose only field is user, passing the user object
 * to the favorite addresses adapter in both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FavAddressesCryptoResponseAdapter implements ValueAdapter {
    public static final FavAddressesCryptoResponseAdapter INSTANCE = new FavAddressesCryptoResponseAdapter();
    /**
     * The only field name selectName matches; index 0 means "user".
     */
    public static final List names = ListUtils.singletonList2("user");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeUser(writer, customScalarAdapters, (FavAddressesCryptoQuery.Data) value);
    }

    @Override
    public FavAddressesCryptoQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        FavAddressesCryptoQuery.User user = null;
        // Loops while the next name is user, so a repeated user field keeps the last value read.
        // The loop stops at the first other name or when no names remain.
        while (reader.selectName(names) == 0) {
            user = (FavAddressesCryptoQuery.User) Adapters.obj$default(FavoriteAddressesCryptoAdapter.INSTANCE,
                    false, 1, null).read(reader, customScalarAdapters);
        }

        // Throws if no user field was read, since Data requires one.
        Intrinsics.checkNotNull(user);

        return new FavAddressesCryptoQuery.Data(user);
    }

    /**
     * Emits the user name and its object but no enclosing object for Data itself.
     */
    public void writeUser(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavAddressesCryptoQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user");
        Adapters.obj$default(FavoriteAddressesCryptoAdapter.INSTANCE, false, 1, null)
                .write(writer, customScalarAdapters, value.getUser());
    }
}
