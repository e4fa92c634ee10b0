/*
 * Converts UpdateFavAddressesCryptoMutation.Data to and from JSON. Its only root field,
 * update_user, is delegated in both directions to FavoriteAddressesAdapter, wrapped by
 * Adapters.obj$default.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserDataAdapter implements Adapter {
    public static final UpdateUserDataAdapter INSTANCE = new UpdateUserDataAdapter();
    /**
     * selectName reports the index of the next name in this list, and the read loop runs while
     * that index is 0, which is update_user.
     */
    public static final List ROOT_FIELDS = CollectionsKt.listOf("update_user");

    @Override
    public UpdateFavAddressesCryptoMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        UpdateFavAddressesCryptoMutation.UpdateUser user = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // If update_user appears more than once, the last value read wins.
        while (reader.selectName(ROOT_FIELDS) == 0) {
            user = (UpdateFavAddressesCryptoMutation.UpdateUser) Adapters.obj$default(FavoriteAddressesAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // user is still null when update_user never appeared. It passes through Intrinsics.checkNotNull before Data
        // is built.
        Intrinsics.checkNotNull(user);
        return new UpdateFavAddressesCryptoMutation.Data(user);
    }

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts the untyped value to Data, so a value of another type fails with
        // ClassCastException.
        writeUpdateUser(writer, customScalarAdapters, (UpdateFavAddressesCryptoMutation.Data) value);
    }

    public void writeUpdateUser(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, UpdateFavAddressesCryptoMutation.Data value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // No beginObject or endObject is called here, so the enclosing object must already be
        // open.
        jsonWriter.name("update_user");
        Adapters.obj$default(FavoriteAddressesAdapter.INSTANCE, false, 1, null).toJson(jsonWriter, customScalarAdapters, value.getUpdateUser());
    }
}
