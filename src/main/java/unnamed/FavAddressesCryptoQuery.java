/*
 * Describes a GraphQL query without variables that fetches the user's saved crypto addresses,
 * through the methods Apollo expects of an operation. document() returns the query text held by
 * the companion, name() gives the operation name, and adapter() wraps
 * FavAddressesCryptoResponseAdapter for reading the response. A result is a Data holding a User
 * whose list carries the address records. Data and FavoriteAddressesCrypto reject a null required
 * field through Kotlin's null checks, while User accepts a null list. Each value type compares and
 * hashes by its fields, and the query itself equals any other instance because it holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FavAddressesCryptoQuery implements j24 {
    /**
     * Shared holder of the query text; document() reads from it on each call.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Top-level response wrapper; user is required, so constructing it with null throws before the
     * field is set.
     */
    public static final class Data implements Operation.Data {
        public final User user;

        public Data(User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        public final User getUser() {
            return this.user;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            return Intrinsics.areEqual(this.user, data.user);
        }

        @Override
        public int hashCode() {
            // No null guard is needed because the constructor already rejected a null user.
            User user = this.user;
            return user.hashCode();
        }

        @Override
        public String toString() {
            return "Data(user=" + this.user + ")";

        }
    }

    /**
     * Wrapper for the user's address list; unlike Data, it accepts a null list.
     */
    public static final class User {
        public final List favorite_addresses_crypto;

        public User(List list) {
            this.favorite_addresses_crypto = list;
        }

        public final List getFavorite_addresses_crypto() {
            return this.favorite_addresses_crypto;
        }

        @Override
        public int hashCode() {
            List list = this.favorite_addresses_crypto;
            // A null list hashes to 0, and equals treats two null lists as equal through areEqual.
            return list == null ? 0 : list.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof User)) {
                return false;
            }
            User user = (User) obj;
            return Intrinsics.areEqual(this.favorite_addresses_crypto, user.favorite_addresses_crypto);
        }

        @Override
        public String toString() {
            return "User(favorite_addresses_crypto=" + this.favorite_addresses_crypto + ")";

        }
    }

    /**
     * One saved address record; only currency_id is checked non-null, and every other field may be
     * null.
     */
    public static final class FavoriteAddressesCrypto {
        public final String currency_id;
        public final String address;
        public final CryptoAddressTagType address_tag_type;
        public final String address_tag_value;
        public final String network;
        public final String psp_service_id;
        public final String name;
        public final String network_name;
        public final String created_at;

        public FavoriteAddressesCrypto(String currency_id, String address,
                                       CryptoAddressTagType address_tag_type, String address_tag_value,
                                       String network, String psp_service_id, String name,
                                       String network_name, String created_at) {
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            this.currency_id = currency_id;
            this.address = address;
            this.address_tag_type = address_tag_type;
            this.address_tag_value = address_tag_value;
            this.network = network;
            this.psp_service_id = psp_service_id;
            this.name = name;
            this.network_name = network_name;
            this.created_at = created_at;
        }

        public final String getAddress() {
            return this.address;
        }

        public final CryptoAddressTagType getAddress_tag_type() {
            return this.address_tag_type;
        }

        public final String getAddress_tag_value() {
            return this.address_tag_value;
        }

        public final String getCreated_at() {
            return this.created_at;
        }

        public final String getCurrency_id() {
            return this.currency_id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNetwork() {
            return this.network;
        }

        public final String getNetwork_name() {
            return this.network_name;
        }

        public final String getPsp_service_id() {
            return this.psp_service_id;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, a null field adding 0;
            // e.g. with only currency_id set to "x", the result is "x".hashCode() multiplied by 31
            // eight times, wrapping on int overflow.
            int result = this.currency_id.hashCode() * 31;
            result = (result + (this.address == null ? 0 : this.address.hashCode())) * 31;
            result = (result + (this.address_tag_type == null ? 0 : this.address_tag_type.hashCode())) * 31;
            result = (result + (this.address_tag_value == null ? 0 : this.address_tag_value.hashCode())) * 31;
            result = (result + (this.network == null ? 0 : this.network.hashCode())) * 31;
            result = (result + (this.psp_service_id == null ? 0 : this.psp_service_id.hashCode())) * 31;
            result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
            result = (result + (this.network_name == null ? 0 : this.network_name.hashCode())) * 31;
            // The last field is added without a final multiplication, matching the fold above.
            return result + (this.created_at == null ? 0 : this.created_at.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FavoriteAddressesCrypto)) {
                return false;
            }
            FavoriteAddressesCrypto other = (FavoriteAddressesCrypto) obj;
            // Fields are compared in the same order as in hashCode, stopping at the first
            // difference.
            if (!Intrinsics.areEqual(this.currency_id, other.currency_id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            // The tag type is compared by reference rather than with areEqual like the other
            // fields.
            if (this.address_tag_type != other.address_tag_type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address_tag_value, other.address_tag_value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.network, other.network)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.psp_service_id, other.psp_service_id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.network_name, other.network_name)) {
                return false;
            }
            return Intrinsics.areEqual(this.created_at, other.created_at);
        }

        @Override
        public String toString() {
            // The label reads Favorite_addresses_crypto rather than the class name, with fields in
            // declaration order.
            return "Favorite_addresses_crypto(currency_id="
                    + this.currency_id
                    + ", address="
                    + this.address
                    + ", address_tag_type="
                    + this.address_tag_type
                    + ", address_tag_value="
                    + this.address_tag_value
                    + ", network="
                    + this.network
                    + ", psp_service_id="
                    + this.psp_service_id
                    + ", name="
                    + this.name
                    + ", network_name="
                    + this.network_name
                    + ", created_at="
                    + this.created_at
                    + ")";
        }
    }

    /**
     * Stateless holder of the query text; the constructor taking the marker only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The selected fields come in the same order as the FavoriteAddressesCrypto constructor
         * parameters.
         */
        public final String getQuery() {
            return "query FavAddressesCrypto { user { favorite_addresses_crypto { currency_id address address_tag_type address_tag_value network psp_service_id name network_name created_at } } }";
        }
    }

    public FavAddressesCryptoQuery() {
    }

    @Override
    public String document() {
        return companion.getQuery();
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps the response adapter as an object adapter, leaving its remaining option at the
        // default.
        return Adapters.obj$default(FavAddressesCryptoResponseAdapter.INSTANCE, false, 1, null);
    }

    /**
     * The query declares no variables, so after checking its arguments this writes nothing.
     */
    @Override
    public void serializeVariables(JsonWriter jsonWriter,
                                   CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public String id() {
        return "d26b5d438a954b574b20a6f18a52d599943e65142873006d075d4838e2d5712e";
    }

    @Override
    public String name() {
        // Matches the operation name in the query text.
        return "FavAddressesCrypto";
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by exact class only, so any two instances are equal; hashCode below is likewise
        // the same for every instance.
        return obj != null && obj.getClass() == FavAddressesCryptoQuery.class;
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(FavAddressesCryptoQuery.class).hashCode();
    }
}
