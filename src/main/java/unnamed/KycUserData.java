package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * The KYC fields stored for the signed-in user: one record per property (kyc_status and the
 * like). A query with no variables, so every instance is equal to every other.
 */
public final class KycUserData implements j24 {
    public static final Companion Companion = new Companion(null);

    public KycUserData() {}

    /** One stored KYC property of the user and the time it was last set. */
    public static final class Record {
        public final String userId;
        public final String kycProperty;
        public final String kycValue;
        public final String updatedAt;

        public Record(String user_id, String kyc_property, String kyc_value, String updated_at) {
            // Each of the four values is required, and a null throws an exception naming that
            // field before any field is set.
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(kyc_property, "kyc_property");
            Intrinsics.checkNotNullParameter(kyc_value, "kyc_value");
            Intrinsics.checkNotNullParameter(updated_at, "updated_at");
            this.userId = user_id;
            this.kycProperty = kyc_property;
            this.kycValue = kyc_value;
            this.updatedAt = updated_at;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getKycProperty() {
            return this.kycProperty;
        }

        public final String getKycValue() {
            return this.kycValue;
        }

        public final String getUpdatedAt() {
            return this.updatedAt;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Record)) {
                return false;
            }
            Record other = (Record) obj;
            // The constructor's null checks let these equals calls run without null guards.
            return this.userId.equals(other.userId) && this.kycProperty.equals(other.kycProperty)
                    && this.kycValue.equals(other.kycValue) && this.updatedAt.equals(other.updatedAt);
        }

        @Override
        public int hashCode() {
            // This uses the usual 31-multiplier combination over the same four fields equals
            // compares, so equal records hash alike.
            return ((this.userId.hashCode() * 31 + this.kycProperty.hashCode()) * 31 + this.kycValue.hashCode()) * 31 + this.updatedAt.hashCode();
        }

        @Override
        public String toString() {
            // The text uses the GraphQL field names in snake_case, not the Java field names.
            return "Kyc_user_data(user_id=" + this.userId + ", kyc_property=" + this.kycProperty + ", kyc_value=" + this.kycValue + ", updated_at=" + this.updatedAt + ")";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List<Record> kycUserData;

        public Data(List<Record> kyc_user_data) {
            Intrinsics.checkNotNullParameter(kyc_user_data, "kyc_user_data");
            this.kycUserData = kyc_user_data;
        }

        public final List<Record> getKycUserData() {
            return this.kycUserData;
        }

        @Override
        public boolean equals(Object obj) {
            // Two Data are equal when their record lists hold equal records in the same order, as
            // List.equals defines.
            return this == obj || (obj instanceof Data && this.kycUserData.equals(((Data) obj).kycUserData));
        }

        @Override
        public int hashCode() {
            return this.kycUserData.hashCode();
        }

        @Override
        public String toString() {
            return "Data(kyc_user_data=" + this.kycUserData + ")";
        }
    }

    /**
     * Only the null checks run; there are no variables to write.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // KycUserDataAdapter parses the reply's data object, wrapped by Adapters.obj$default,
        // which uses the default value for the wrapper's optional argument.
        return Adapters.obj$default(KycUserDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return KycUserData.Companion.toDocument();
    }

    @Override
    public String name() {
        return "KycUserData";
    }

    @Override
    public String id() {
        // This fixed identifier is the same for every instance.
        return "e9c7f49c5d41e921083ad163fcaeb566de5039333202979f7ce85fb9beacdee0";
    }

    @Override
    public boolean equals(Object other) {
        // null is never equal, and otherwise only the exact runtime class is compared.
        return other != null && other.getClass() == KycUserData.class;
    }

    @Override
    public int hashCode() {
        // The Kotlin class object's hash is the same for every instance, which matches equals.
        return Reflection.getOrCreateKotlinClass(KycUserData.class).hashCode();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String toDocument() {
            // The query selects the four fields that Record holds, in the order of its
            // constructor.
            return "query KycUserData { kyc_user_data { user_id kyc_property kyc_value updated_at } }";
        }
    }
}
