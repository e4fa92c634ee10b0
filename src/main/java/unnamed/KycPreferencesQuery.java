/*
 * Describes a GraphQL query with no variables that fetches kyc_preferences, whose individual and
 * corporate parts each hold a provider URL and an enabled flag. The client asks it for the
 * operation text, name, id and adapter. The adapter parses the response into Data, which wraps
 * KycPreferences, which in turn holds Individual and Corporate. The nested classes are value types
 * whose equals, hashCode and toString cover every field, with nulls allowed everywhere except in
 * Data.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class KycPreferencesQuery implements j24 {
    /**
     * Shared holder of the query text; the marker constructor only delegates to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion(null);

    public KycPreferencesQuery() {}

    /**
     * Either part may be null, and neither equals nor hashCode requires them to be present.
     */
    public static final class KycPreferences {
        public final Individual individual;
        public final Corporate corporate;

        public KycPreferences(Individual individual, Corporate corporate) {
            this.individual = individual;
            this.corporate = corporate;
        }

        public final Corporate getCorporate() {
            return this.corporate;
        }

        public final Individual getIndividual() {
            return this.individual;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof KycPreferences)) {
                return false;
            }
            KycPreferences kycPreferences = (KycPreferences) obj;
            if (!Intrinsics.areEqual(this.individual, kycPreferences.individual)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.corporate, kycPreferences.corporate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Individual individual = this.individual;
            // Null parts hash as 0, so with both parts null the result is 0, and with only
            // corporate null it is the individual's hash times 31.
            int result = (individual != null ? individual.hashCode() : 0) * 31;
            Corporate corporate = this.corporate;
            return result + (corporate != null ? corporate.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Kyc_preferences(individual=" + this.individual + ", corporate=" + this.corporate + ")";
        }
    }

    public static final class Individual {
        public final String providerUrl;
        public final boolean enabled;

        public Individual(String providerUrl, boolean enabled) {
            this.providerUrl = providerUrl;
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final String getProviderUrl() {
            return this.providerUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Individual)) {
                return false;
            }
            Individual individual = (Individual) obj;
            // Intrinsics.areEqual treats two null URLs as equal and compares non-null ones with
            // equals.
            if (!Intrinsics.areEqual(this.providerUrl, individual.providerUrl)) {
                return false;
            }
            if (this.enabled != individual.enabled) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String url = this.providerUrl;
            // Example: a null URL with enabled true gives 0 * 31 + Boolean.hashCode(true), which
            // is 1231.
            return ((url != null ? url.hashCode() : 0) * 31) + Boolean.hashCode(this.enabled);
        }

        @Override
        public String toString() {
            return "Individual(provider_url=" + this.providerUrl + ", enabled=" + this.enabled + ")";
        }
    }

    /**
     * Same shape and rules as Individual but a separate type, so an Individual never equals a
     * Corporate with the same fields.
     */
    public static final class Corporate {
        public final String providerUrl;
        public final boolean enabled;

        public Corporate(String providerUrl, boolean enabled) {
            this.providerUrl = providerUrl;
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final String getProviderUrl() {
            return this.providerUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Corporate)) {
                return false;
            }
            Corporate corporate = (Corporate) obj;
            if (!Intrinsics.areEqual(this.providerUrl, corporate.providerUrl)) {
                return false;
            }
            if (this.enabled != corporate.enabled) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String url = this.providerUrl;
            return ((url != null ? url.hashCode() : 0) * 31) + Boolean.hashCode(this.enabled);
        }

        @Override
        public String toString() {
            return "Corporate(provider_url=" + this.providerUrl + ", enabled=" + this.enabled + ")";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final KycPreferences kycPreferences;

        public Data(KycPreferences kycPreferences) {
            // Rejects a null value and names the schema field in the message. This is what lets
            // hashCode below call kycPreferences.hashCode without a null check.
            Intrinsics.checkNotNullParameter(kycPreferences, "kyc_preferences");
            this.kycPreferences = kycPreferences;
        }

        public final KycPreferences getKycPreferences() {
            return this.kycPreferences;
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
            if (!Intrinsics.areEqual(this.kycPreferences, data.kycPreferences)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.kycPreferences.hashCode();
        }

        @Override
        public String toString() {
            return "Data(kyc_preferences=" + this.kycPreferences + ")";
        }
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // obj$default is the Kotlin default-argument bridge: mask 1 marks the first optional
        // argument as defaulted, so the false passed here is replaced by its default.
        return Adapters.obj$default(KycPreferencesAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return KycPreferencesQuery.Companion.toDocument();
    }

    @Override
    public String name() {
        return "KycPreferences";
    }

    @Override
    public String id() {
        return "a9029e86d52984e5058fe94781b0e8287e1603b09706ad534271aad49a10da8d";
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal because the query carries no variables; null or any other
        // class gives false.
        return other != null && other.getClass() == KycPreferencesQuery.class;
    }

    @Override
    public int hashCode() {
        // Hashes the Kotlin class object, so all instances share one hash code, consistent with
        // equals.
        return Reflection.getOrCreateKotlinClass(KycPreferencesQuery.class).hashCode();
    }

    public static final class Companion {
        public Companion() {}

        public final String toDocument() {
            // Selects provider_url and enabled under both individual and corporate, the same
            // fields the nested classes hold.
            return "query KycPreferences { kyc_preferences { individual { provider_url enabled } corporate { provider_url enabled } } }";
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
