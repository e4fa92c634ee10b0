/*
 * Describes a GraphQL query that takes no variables and asks for each referral's id, user id and
 * creation time. name, id and document identify the operation, and adapter hands response parsing
 * to ReferralsDataAdapter, which produces Data holding a list of Referral. The query object holds
 * no state, so all instances compare equal and share one hash. Data and Referral are value types,
 * with equals, hashCode and toString built from their fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ReferralsQuery implements j24 {
    public static final Companion Companion = new Companion(null);

    @Override
    public String name() {
        return "Referrals";
    }

    @Override
    public String id() {
        // A fixed constant string, returned unchanged by every instance.
        return "b707853ab894ec7487972319d28d7a4ecd7d10c0f459eee5d4077b7c0569c02f";
    }

    @Override
    public String document() {
        return Companion.document();
    }

    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter adapter() {
        // Parsing of the response body is delegated to ReferralsDataAdapter through
        // Adapters.obj$default.
        return Adapters.obj$default(ReferralsDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        // Any other ReferralsQuery instance is equal, since the class has no fields and is final,
        // so an exact class match is enough.
        return other != null && other.getClass() == ReferralsQuery.class;
    }

    @Override
    public int hashCode() {
        // The hash comes from the Kotlin class object, so it is the same for every instance, as
        // equals requires.
        return Reflection.getOrCreateKotlinClass(ReferralsQuery.class).hashCode();
    }

    /**
     * Wraps the parsed referral list. The constructor rejects a null list, which lets hashCode
     * call referrals.hashCode without a null check.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List<Referral> referrals;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.referrals, ((Data) other).referrals)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.referrals.hashCode();
        }

        @Override
        public String toString() {
            return "Data(referrals=" + this.referrals + ")";
        }

        public Data(List<Referral> referrals) {
            Intrinsics.checkNotNullParameter(referrals, "referrals");
            this.referrals = referrals;
        }

        public final List<Referral> getReferrals() {
            return this.referrals;
        }
    }

    /**
     * One referral row. referralId and createdAt are required non-null, while userId may be null.
     */
    public static final class Referral {
        public final String createdAt;
        public final String referralId;
        public final String userId;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Referral)) {
                return false;
            }
            Referral referral = (Referral) other;
            if (!Intrinsics.areEqual(this.referralId, referral.referralId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, referral.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAt, referral.createdAt)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null userId counts as 0. For example, referralId "a", userId null and createdAt
            // "b" give (97 * 31 + 0) * 31 + 98 = 93315.
            int hashCode = this.referralId.hashCode();
            String str = this.userId;
            return (((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31) + this.createdAt.hashCode();
        }

        @Override
        public String toString() {
            // The labels use the snake_case GraphQL field names, not the Java field names.
            return "Referral(referral_id=" + this.referralId + ", user_id=" + this.userId + ", created_at=" + this.createdAt + ")";
        }

        public Referral(String referralId, String userId, String createdAt) {
            // The null-check messages name the GraphQL fields referral_id and created_at.
            Intrinsics.checkNotNullParameter(referralId, "referral_id");
            Intrinsics.checkNotNullParameter(createdAt, "created_at");
            this.referralId = referralId;
            this.userId = userId;
            this.createdAt = createdAt;
        }

        public final String getReferralId() {
            return this.referralId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final String document() {
            // Selects the same three fields that Referral holds.
            return "query Referrals { referrals { referral_id user_id created_at } }";
        }
    }
}
