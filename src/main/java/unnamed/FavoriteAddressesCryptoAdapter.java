/*
 * JSON adapter for the user object of the favorite crypto addresses query. The object has one
 * field, a nullable list of tag objects, and CryptoAddressTagAdapter reads and writes each tag.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FavoriteAddressesCryptoAdapter implements ValueAdapter<FavAddressesCryptoQuery.User> {
   public static final FavoriteAddressesCryptoAdapter INSTANCE = new FavoriteAddressesCryptoAdapter();
   public static final List RESPONSE_NAMES = ListUtils.listOf("favorite_addresses_crypto");

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavAddressesCryptoQuery.User value) {
      // The key is written first, then the list value under it.
      writer.name("favorite_addresses_crypto");
      Adapters.nullable(Adapters.list(Adapters.obj$default(CryptoAddressTagAdapter.INSTANCE, false, 1, null))).write(writer, customScalarAdapters, value.getFavorite_addresses_crypto());
   }

   @Override
   public FavAddressesCryptoQuery.User read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      List favoriteAddressesCrypto = null;

      // selectName returns 0 only while the next key is favorite_addresses_crypto, so the loop
      // stops on any other result. If the key never appears, the list stays null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         favoriteAddressesCrypto = (List)Adapters.nullable(Adapters.list(Adapters.obj$default(CryptoAddressTagAdapter.INSTANCE, false, 1, null))).read(reader, customScalarAdapters);
      }

      return new FavAddressesCryptoQuery.User(favoriteAddressesCrypto);
   }
}
