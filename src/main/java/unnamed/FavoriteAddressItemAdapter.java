/*
 * Converts one favorite crypto address entry between JSON and
 * UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto, which holds only a currency id. A
 * single shared INSTANCE serves every call: write casts the value and hands it to toJson, and read
 * walks the fields through FIELD_NAMES.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one favorite_addresses_crypto entry of UpdateFavAddressesCryptoMutation:
 * { currency_id }.
 */
public final class FavoriteAddressItemAdapter implements ValueAdapter {
    public static final FavoriteAddressItemAdapter INSTANCE = new FavoriteAddressItemAdapter();
    public static final List<String> FIELD_NAMES = ListUtils.singletonList("currency_id");

    @Override
    public void write(JsonWriter jsonWriter, f customScalarAdapters, Object value) {
        toJson(jsonWriter, customScalarAdapters, (UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto) value);
    }

    @Override
    public UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto read(JsonReader jsonReader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String currencyId = null;
        // The loop runs while the reader selects currency_id (index 0), so a repeated key keeps
        // its last value; any other result ends the loop.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            currencyId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
        }
        // Fails when no currency_id was read, so an entry is never built with a null id.
        Intrinsics.checkNotNull(currencyId);
        return new UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto(currencyId);
    }

    public void toJson(JsonWriter jsonWriter, f customScalarAdapters, UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only this name and its string value, with no enclosing object braces.
        jsonWriter.name("currency_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getCurrencyId());
    }
}
