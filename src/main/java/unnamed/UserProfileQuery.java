/*
 * Defines the profile query and the immutable types its response maps to. document() returns the
 * query text held in Companion, so the text can be read without an instance, and
 * serializeVariables writes nothing. The response becomes a Data holding one non-null UserInfo,
 * whose five fields follow the queried fields in order. Instances carry no state, so equals and
 * hashCode depend only on the class.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * The user's profile settings: picture, email, time zone (and whether it is the default one) and
 * primary market currency. Takes no variables. Read by UserResultAdapter.
 */
public final class UserProfileQuery implements j24 {
    public static final Companion Companion = new Companion(null);

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(UserResultAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.document();
    }

    @Override
    public boolean equals(Object obj) {
        // All instances are equal to one another and to nothing else, which agrees with the
        // hashCode below.
        return obj != null && obj.getClass() == UserProfileQuery.class;
    }

    @Override
    public int hashCode() {
        // The hash comes from the Kotlin class object, so it is the same for every instance.
        return Reflection.getOrCreateKotlinClass(UserProfileQuery.class).hashCode();
    }

    @Override
    public String id() {
        // A fixed identifier, separate from the readable name returned below.
        return "3cd3eab2af2371360d95b605eb47aba446291d4f62f78955ff10175f0de2827f";
    }

    @Override
    public String name() {
        return "UserProfile";
    }

    /**
     * Only checks its arguments for null, because there are no variables to write.
     */
    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is unused; this constructor just runs the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String document() {
            // The field order here matches the order of UserInfo's constructor parameters.
            return "query UserProfile { user { profile_pic_url email timezone default_timezone primary_market_currency } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final UserInfo user;

        public Data(UserInfo user) {
            // A null user throws here, so a Data always holds a user.
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        public final UserInfo getUser() {
            return this.user;
        }

        @Override
        public boolean equals(Object obj) {
            // Two Data values are equal when their users are equal, and hashCode uses the same
            // user, so equal values hash alike.
            return this == obj || (obj instanceof Data && Intrinsics.areEqual(this.user, ((Data) obj).user));
        }

        @Override
        public int hashCode() {
            return this.user.hashCode();
        }

        @Override
        public String toString() {
            return "Data(user=" + this.user + ")";
        }
    }

    /**
     * Every field may be null.
     */
    public static final class UserInfo {
        public final String profilePicUrl;
        public final String email;
        public final String timezone;
        public final ToggleSwitch defaultTimezone;
        public final String primaryMarketCurrency;

        public UserInfo(String profilePicUrl, String email, String timezone, ToggleSwitch defaultTimezone, String primaryMarketCurrency) {
            this.profilePicUrl = profilePicUrl;
            this.email = email;
            this.timezone = timezone;
            this.defaultTimezone = defaultTimezone;
            this.primaryMarketCurrency = primaryMarketCurrency;
        }

        public final String getProfilePicUrl() {
            return this.profilePicUrl;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getTimezone() {
            return this.timezone;
        }

        public final ToggleSwitch getDefaultTimezone() {
            return this.defaultTimezone;
        }

        public final String getPrimaryMarketCurrency() {
            return this.primaryMarketCurrency;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserInfo)) {
                return false;
            }
            UserInfo other = (UserInfo) obj;
            // defaultTimezone is compared with ==, by reference, while the other four fields use
            // Intrinsics.areEqual, which also treats two nulls as equal.
            return Intrinsics.areEqual(this.profilePicUrl, other.profilePicUrl) && Intrinsics.areEqual(this.email, other.email)
                    && Intrinsics.areEqual(this.timezone, other.timezone) && this.defaultTimezone == other.defaultTimezone
                    && Intrinsics.areEqual(this.primaryMarketCurrency, other.primaryMarketCurrency);
        }

        @Override
        public int hashCode() {
            // Objects.hash accepts null fields, so a UserInfo full of nulls still hashes.
            return java.util.Objects.hash(this.profilePicUrl, this.email, this.timezone, this.defaultTimezone, this.primaryMarketCurrency);
        }

        @Override
        public String toString() {
            // The labels use the query's snake_case field names, not the Java field names.
            return "User(profile_pic_url=" + this.profilePicUrl + ", email=" + this.email + ", timezone=" + this.timezone
                    + ", default_timezone=" + this.defaultTimezone + ", primary_market_currency=" + this.primaryMarketCurrency + ")";
        }
    }
}
