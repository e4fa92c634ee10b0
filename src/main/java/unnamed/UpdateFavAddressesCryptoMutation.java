/*
 * GraphQL mutation that sends a list of favorite crypto address items and asks back for the
 * currency ids of the saved favorites. serializeVariables writes the items through ItemsAdapter,
 * adapter() supplies the response reader, and the nested Data, UpdateUser and
 * FavoriteAddressesCrypto classes follow the selection set of the document text, one level each.
 */
package unnamed;

import com.apollographql.apollo3.api.f;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateFavAddressesCryptoMutation implements fp2 {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final List items;

    public UpdateFavAddressesCryptoMutation(List items) {
        // items must be non-null, but its elements are not checked here.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Passes the whole mutation, so ItemsAdapter receives this object rather than the list
        // itself.
        ItemsAdapter.INSTANCE.writeValue(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // Response JSON is handed to UpdateUserDataAdapter wrapped as an object adapter.
        return Adapters.obj$default(UpdateUserDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.document();
    }

    @Override
    public String id() {
        // A fixed operation identifier returned for every instance whatever its items; it is not
        // computed from the document at run time.
        return "032d0b2556135fd2483cba80f3efb02c21528aa358bc9bbbd08f45aa760ac175";
    }

    @Override
    public String name() {
        // Operation name; it matches the name in the document text.
        return "UpdateFavAddressesCrypto";
    }

    public final List getItems() {
        return this.items;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String document() {
            // The variable is a non-null list of non-null FavoriteAddressCryptoItem values, and
            // the selection asks only for currency_id of each saved favorite, which is all
            // FavoriteAddressesCrypto holds.
            return "mutation UpdateFavAddressesCrypto($items: [FavoriteAddressCryptoItem!]!) { update_user(favorite_addresses_crypto: $items) { favorite_addresses_crypto { currency_id } } }";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateFavAddressesCryptoMutation)) return false;

        UpdateFavAddressesCryptoMutation that = (UpdateFavAddressesCryptoMutation) other;

        if (!Intrinsics.areEqual(this.items, that.items)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hash and equality depend only on items, so two mutations with equal lists behave as the
        // same key.
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateFavAddressesCryptoMutation(items=" + this.items + ")";
    }

    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateUser updateUser;

        public Data(UpdateUser updateUser) {
            // update_user is required in the response data, so a null value fails at construction.
            Intrinsics.checkNotNullParameter(updateUser, "update_user");
            this.updateUser = updateUser;
        }

        public final UpdateUser getUpdateUser() {
            return this.updateUser;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Data)) return false;

            Data that = (Data) other;

            if (!Intrinsics.areEqual(this.updateUser, that.updateUser)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return this.updateUser.hashCode();
        }

        @Override
        public String toString() {
            // Strings here use the GraphQL field names such as update_user, as do the other nested
            // toString methods.
            return "Data(update_user=" + this.updateUser + ")";
        }
    }

    public static final class FavoriteAddressesCrypto {
        public final String currencyId;

        public FavoriteAddressesCrypto(String currencyId) {
            // currency_id must be present on each returned favorite.
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            this.currencyId = currencyId;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FavoriteAddressesCrypto)) return false;

            FavoriteAddressesCrypto that = (FavoriteAddressesCrypto) other;

            if (!Intrinsics.areEqual(this.currencyId, that.currencyId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return this.currencyId.hashCode();
        }

        @Override
        public String toString() {
            return "Favorite_addresses_crypto(currency_id=" + this.currencyId + ")";
        }
    }

    public static final class UpdateUser {
        public final List favoriteAddressesCrypto;

        /**
         * The list may be null, unlike the other fields here; hashCode maps null to 0 and equals
         * treats two nulls as equal.
         */
        public UpdateUser(List list) {
            this.favoriteAddressesCrypto = list;
        }

        public final List getFavoriteAddressesCrypto() {
            return this.favoriteAddressesCrypto;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdateUser)) return false;

            UpdateUser that = (UpdateUser) other;

            if (!Intrinsics.areEqual(this.favoriteAddressesCrypto, that.favoriteAddressesCrypto)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            List list = this.favoriteAddressesCrypto;

            return list == null ? 0 : list.hashCode();
        }

        @Override
        public String toString() {
            return "Update_user(favorite_addresses_crypto=" + this.favoriteAddressesCrypto + ")";
        }
    }
}
