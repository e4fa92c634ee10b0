/*
 * Apollo GraphQL mutation create_kyc_session that takes one KycType variable and returns a single
 * string. serializeVariables hands this object to KycTypeAdapter, document() takes the query text
 * from Companion, and adapter() reads the response through CreateKycSessionAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.KycType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateKycSessionMutation implements fp2 {

    public static final Companion Companion = new Companion(null);

    public final KycType kycType;

    public CreateKycSessionMutation(final KycType kycType) {
        this.kycType = kycType;
    }

    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        KycTypeAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        return Adapters.obj$default(CreateKycSessionAdapter.INSTANCE, false, 1, null);
    }

    /**
     * @return Compiled operation document - to be sent to the backend.
     */
    @Override
    public String document() {
        return Companion.getQuery();
    }

    public final KycType getKycType() {
        return this.kycType;
    }

    /**
     * @return the operation id
     */
    @Override
    public String id() {
        // Constant operation id, returned unchanged; Apollo uses it to identify this operation's
        // document.
        return "34469d256b9b210bab0dd4e7c4d2103cae88438bf508fe065bd66cde62c7e93f";
    }

    @Override
    public String name() {
        return "CreateKycSession";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof CreateKycSessionMutation) {
                CreateKycSessionMutation that = (CreateKycSessionMutation) other;
                // kycType is compared by reference, so two mutations are equal only when they hold
                // the same KycType instance.
                if (this.kycType == that.kycType) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hash depends only on kycType, in line with equals.
        return this.kycType.hashCode();
    }

    @Override
    public String toString() {
        return "CreateKycSessionMutation(kycType=" + this.kycType + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final String getQuery() {
            // $kycType is declared non-null (KycType!), so the value written by serializeVariables
            // must be present.
            return "mutation CreateKycSession($kycType: KycType!) { create_kyc_session(kyc_type: $kycType) }";
        }
    }

    /**
     * Response payload holding the string value of the create_kyc_session field.
     */
    public static final class CreateKycSessionData implements com.apollographql.apollo3.api.Mutation.Data {
        public final String createKycSession;

        public CreateKycSessionData(String create_kyc_session) {
            this.createKycSession = create_kyc_session;
        }

        public final String getCreateKycSession() {
            return this.createKycSession;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CreateKycSessionMutation.CreateKycSessionData)) {
                return false;
            } else {
                CreateKycSessionMutation.CreateKycSessionData that = (CreateKycSessionMutation.CreateKycSessionData) other;
                // Null-safe comparison: two instances that both hold null are equal.
                return Intrinsics.areEqual(this.createKycSession, that.createKycSession);
            }
        }

        @Override
        public int hashCode() {
            return this.createKycSession.hashCode();
        }

        @Override
        public String toString() {
            return "Data(create_kyc_session=" + this.createKycSession + ')';
        }
    }
}
