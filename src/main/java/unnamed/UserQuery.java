/*
 * Describes the User GraphQL query for Apollo. It supplies the query text through
 * Companion.document, a fixed id and name, and UserDataAdapter (obtained through
 * Adapters.obj$default) to parse responses into Data. The query takes no variables, so
 * serializeVariables writes nothing and all instances are equal. Data holds one non-null User,
 * whose fields mirror the ten fields selected in the document, with value-based equals, hashCode
 * and toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UserQuery implements j24 {
    /**
     * A single shared Companion, built with the marker constructor, which only delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(UserDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Every instance returns the same text from the shared Companion.
        return Companion.document();
    }

    @Override
    public boolean equals(Object obj) {
        boolean matches;
        // The query has no fields, so any other UserQuery matches, while null and other types do
        // not.
        if (obj != null && obj.getClass() == UserQuery.class) {
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, as equals requires when all instances are
        // equal.
        return Reflection.getOrCreateKotlinClass(UserQuery.class).hashCode();
    }

    @Override
    public String id() {
        // A fixed operation identifier, returned unchanged for every instance.
        return "fa85dbedbdb2ac804d18df76b72087c9bab37c998f40a2af573b7ed58f042c9b";
    }

    @Override
    public String name() {
        return "User";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        // Only validates its arguments, since the query has no variables to write.
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String document() {
            // Selects ten fields of user; their names match the User fields and the labels in its
            // toString.
            return "query User { user { user_id username primary_market_currency email language timezone fee_group_id limit_group_id is_active is_deleted } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final User user;

        public Data(User user) {
            // The user must be non-null; a null fails here at construction.
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two Data instances are equal when their users are equal by User.equals.
            if (!(obj instanceof Data) || !Intrinsics.areEqual(this.user, ((Data) obj).user)) {
                return false;
            }
            return true;
        }

        public final User getUser() {
            return this.user;
        }

        @Override
        public int hashCode() {
            // The hash comes from user alone, consistent with equals.
            return this.user.hashCode();
        }

        @Override
        public String toString() {
            return "Data(user=" + this.user + ")";
        }
    }

    /**
     * Values of one user entry. The constructor checks user_id, username, fee_group_id,
     * limit_group_id, is_active and is_deleted for null; primary market currency, email, language
     * and timezone may be null.
     */
    public static final class User {
        public final String userId;
        public final String username;
        public final String primaryMarketCurrency;
        public final String email;
        public final String language;
        public final String timezone;
        public final String feeGroupId;
        public final String limitGroupId;
        public final ToggleSwitch isActive;
        public final ToggleSwitch isDeleted;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof User)) {
                return false;
            }
            User user = (User) obj;
            // Strings are compared with Intrinsics.areEqual, which counts two nulls as equal; the
            // four nullable fields need this.
            if (!Intrinsics.areEqual(this.userId, user.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.username, user.username)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.primaryMarketCurrency, user.primaryMarketCurrency)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, user.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.language, user.language)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timezone, user.timezone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.feeGroupId, user.feeGroupId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.limitGroupId, user.limitGroupId)) {
                return false;
            }
            // ToggleSwitch values are compared by reference rather than with equals.
            if (this.isActive != user.isActive) {
                return false;
            }
            return this.isDeleted == user.isDeleted;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getFeeGroupId() {
            return this.feeGroupId;
        }

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        public final ToggleSwitch getIsDeleted() {
            return this.isDeleted;
        }

        public final String getLanguage() {
            return this.language;
        }

        public final String getLimitGroupId() {
            return this.limitGroupId;
        }

        public final String getPrimaryMarketCurrency() {
            return this.primaryMarketCurrency;
        }

        public final String getTimezone() {
            return this.timezone;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getUsername() {
            return this.username;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier chain over all ten fields in declaration order. Each
            // nullable String adds 0 when null, so a user with no email hashes as if email's hash
            // were 0.
            int result = (this.userId.hashCode() * 31 + this.username.hashCode()) * 31;
            String currency = this.primaryMarketCurrency;
            result = (result + (currency == null ? 0 : currency.hashCode())) * 31;
            String mail = this.email;
            result = (result + (mail == null ? 0 : mail.hashCode())) * 31;
            String lang = this.language;
            result = (result + (lang == null ? 0 : lang.hashCode())) * 31;
            String zone = this.timezone;
            return ((((result + (zone != null ? zone.hashCode() : 0)) * 31 + this.feeGroupId.hashCode()) * 31
                    + this.limitGroupId.hashCode()) * 31 + this.isActive.hashCode()) * 31 + this.isDeleted.hashCode();
        }

        @Override
        public String toString() {
            // Labels use the GraphQL field names, not the Java field names.
            return "User(user_id=" + this.userId + ", username=" + this.username + ", primary_market_currency=" + this.primaryMarketCurrency + ", email=" + this.email + ", language=" + this.language + ", timezone=" + this.timezone + ", fee_group_id=" + this.feeGroupId + ", limit_group_id=" + this.limitGroupId + ", is_active=" + this.isActive + ", is_deleted=" + this.isDeleted + ")";
        }

        public User(String user_id, String username, String primary_market_currency, String email, String language, String timezone, String fee_group_id, String limit_group_id, ToggleSwitch is_active, ToggleSwitch is_deleted) {
            // Required fields are checked before any field is assigned, so a null value stops
            // construction before any field is set.
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(fee_group_id, "fee_group_id");
            Intrinsics.checkNotNullParameter(limit_group_id, "limit_group_id");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            Intrinsics.checkNotNullParameter(is_deleted, "is_deleted");
            this.userId = user_id;
            this.username = username;
            this.primaryMarketCurrency = primary_market_currency;
            this.email = email;
            this.language = language;
            this.timezone = timezone;
            this.feeGroupId = fee_group_id;
            this.limitGroupId = limit_group_id;
            this.isActive = is_active;
            this.isDeleted = is_deleted;
        }
    }
}
