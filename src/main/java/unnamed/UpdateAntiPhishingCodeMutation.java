/*
 * Represents an Apollo GraphQL mutation with two required string variables, antiPhishingCode and
 * token, sent through the update_anti_phishing_code field. document() returns the mutation text
 * from Companion, serializeVariables hands this object to AntiPhishingInputAdapter to write the
 * variables, and adapter() wraps AntiPhishingCodeAdapter to read the response into
 * UpdateAntiPhishingCodeData. id() and name() return fixed strings that do not depend on the
 * variables. Equality and hashing cover both variables.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAntiPhishingCodeMutation implements fp2 {

    public static final Companion Companion = new Companion(null);

    public final String antiPhishingCode;

    public final String token;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getMutationText() {
            // Both variables are declared String!, matching the constructor's null checks; the
            // selection has no sub-fields, so the result is a single scalar.
            return "mutation UpdateAntiPhishingCode($antiPhishingCode: String!, $token: String!) { update_anti_phishing_code(anti_phishing_code: $antiPhishingCode, token: $token) }";
        }
    }

    /**
     * Response holder for the single string returned by update_anti_phishing_code. Its constructor
     * throws on null, so a response without that value cannot be built into this type.
     */
    public static final class UpdateAntiPhishingCodeData implements com.apollographql.apollo3.api.Mutation.Data {

        public final String updateAntiPhishingCode;

        public UpdateAntiPhishingCodeData(String update_anti_phishing_code) {
            Intrinsics.checkNotNullParameter(update_anti_phishing_code, "update_anti_phishing_code");
            this.updateAntiPhishingCode = update_anti_phishing_code;
        }

        public final String getUpdateAntiPhishingCode() {
            return this.updateAntiPhishingCode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof UpdateAntiPhishingCodeData) && Intrinsics.areEqual(this.updateAntiPhishingCode, ((UpdateAntiPhishingCodeData) other).updateAntiPhishingCode);
        }

        @Override
        public int hashCode() {
            // Delegates to the one field, consistent with equals.
            return this.updateAntiPhishingCode.hashCode();
        }

        @Override
        public String toString() {
            return "Data(update_anti_phishing_code=" + this.updateAntiPhishingCode + ")";
        }
    }

    public UpdateAntiPhishingCodeMutation(String antiPhishingCode, String token) {
        Intrinsics.checkNotNullParameter(antiPhishingCode, "antiPhishingCode");
        Intrinsics.checkNotNullParameter(token, "token");
        this.antiPhishingCode = antiPhishingCode;
        this.token = token;
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variable writing is delegated to AntiPhishingInputAdapter.INSTANCE, which receives this
        // whole mutation object.
        AntiPhishingInputAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        // Wraps AntiPhishingCodeAdapter.INSTANCE through Adapters.obj$default to read the response
        // into UpdateAntiPhishingCodeData.
        return Adapters.obj$default(AntiPhishingCodeAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.getMutationText();
    }

    public final String getAntiPhishingCode() {
        return this.antiPhishingCode;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateAntiPhishingCodeMutation)) {
            return false;
        }
        UpdateAntiPhishingCodeMutation updateAntiPhishingCode = (UpdateAntiPhishingCodeMutation) other;
        return Intrinsics.areEqual(this.antiPhishingCode, updateAntiPhishingCode.antiPhishingCode) && Intrinsics.areEqual(this.token, updateAntiPhishingCode.token);
    }

    @Override
    public int hashCode() {
        // Example: with code hash c and token hash t the result is c*31+t, so swapping the two
        // values usually changes the hash.
        return (this.antiPhishingCode.hashCode() * 31) + this.token.hashCode();
    }

    @Override
    public String id() {
        return "4e593f79d578356ea148ff70aed040f456f2429b74055f4e162b857fe0da9e5c";
    }

    @Override
    public String name() {
        // Matches the operation name in the mutation text.
        return "UpdateAntiPhishingCode";
    }

    @Override
    public String toString() {
        return "UpdateAntiPhishingCodeMutation(antiPhishingCode=" + this.antiPhishingCode + ", token=" + this.token + ")";
    }
}
