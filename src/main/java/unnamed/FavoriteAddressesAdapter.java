/*
 * Converts between the JSON for an updated user and UpdateFavAddressesCryptoMutation.UpdateUser,
 * which carries a single field: favorite_addresses_crypto. That field is a nullable list whose
 * items go through FavoriteAddressItemAdapter, and reading and writing use the same adapter chain.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddressesAdapter implements ValueAdapter {
    public static final FavoriteAddressesAdapter INSTANCE = new FavoriteAddressesAdapter();
    public static final List<String> FIELD_NAMES = ListUtils.singletonList("favorite_addresses_crypto");

    @Override
    public void write(JsonWriter jsonWriter, f customScalarAdapters, Object value) {
        toJson(jsonWriter, customScalarAdapters, (UpdateFavAddressesCryptoMutation.UpdateUser) value);
    }

    @Override
    public UpdateFavAddressesCryptoMutation.UpdateUser read(JsonReader jsonReader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // Reads while the next name matches the only entry in FIELD_NAMES. Any other result ends
        // the loop, so when the field never appears the list stays null and the user is built with
        // it.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            list = (List) Adapters.nullable(Adapters.list(Adapters.obj$default(FavoriteAddressItemAdapter.INSTANCE, false, 1, null))).read(jsonReader, customScalarAdapters);
        }
        return new UpdateFavAddressesCryptoMutation.UpdateUser(list);
    }

    public void toJson(JsonWriter jsonWriter, f customScalarAdapters, UpdateFavAddressesCryptoMutation.UpdateUser updateUser) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(updateUser, "value");
        jsonWriter.name("favorite_addresses_crypto");
        // A null list is written as JSON null through the nullable wrapper. Otherwise each item is
        // written by FavoriteAddressItemAdapter.
        Adapters.nullable(Adapters.list(Adapters.obj$default(FavoriteAddressItemAdapter.INSTANCE, false, 1, null))).write(jsonWriter, customScalarAdapters, updateUser.getFavoriteAddressesCrypto());
    }
}
