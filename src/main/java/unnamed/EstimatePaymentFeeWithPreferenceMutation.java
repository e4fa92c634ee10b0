/*
 * A GraphQL mutation for the Apollo client that asks for a payment fee estimate and returns a
 * single number. It carries the amount, payment type, route id and network fee preference as
 * variables. The client reads the operation id, name and query text from it and writes the
 * variables through PaymentInputAdapter2. The response is parsed into Data through an object
 * adapter built on EstimatePaymentFeeAdapter2. Instances are immutable values compared field by
 * field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference;
import com.veldefen.ouinex.model.service1.type.PaymentType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EstimatePaymentFeeWithPreferenceMutation implements fp2 {
    public final double amount;
    public final PaymentType paymentType;
    public final String paymentRouteId;
    public final CryptoNetworkFeePreference networkFeePreference;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @Override
    public String id() {
        return "4cbcc1add689c25d682ad93bf497390ca9d9aa2cfb196c28389ee38c79987a84";
    }

    @Override
    public String name() {
        return "EstimatePaymentFeeWithPreference";
    }

    @Override
    public String document() {
        return Companion.getOperationDocument();
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PaymentInputAdapter2.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // obj$default is the Kotlin default-argument bridge: mask 1 means its boolean parameter
        // takes its declared default, so the false passed here is not used.
        return Adapters.obj$default(EstimatePaymentFeeAdapter2.INSTANCE, false, 1, null);
    }

    public final double getAmount() {
        return this.amount;
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final String getPaymentRouteId() {
        return this.paymentRouteId;
    }

    public final CryptoNetworkFeePreference getNetworkFeePreference() {
        return this.networkFeePreference;
    }

    public EstimatePaymentFeeWithPreferenceMutation(double amount, PaymentType type, String paymentRouteId, CryptoNetworkFeePreference networkFeePreference) {
        // A null type, route id or fee preference throws at construction, so the getters and
        // hashCode can rely on non-null fields. The amount is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(paymentRouteId, "paymentRouteId");
        Intrinsics.checkNotNullParameter(networkFeePreference, "networkFeePreference");
        this.amount = amount;
        this.paymentType = type;
        this.paymentRouteId = paymentRouteId;
        this.networkFeePreference = networkFeePreference;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EstimatePaymentFeeWithPreferenceMutation) {
                EstimatePaymentFeeWithPreferenceMutation that = (EstimatePaymentFeeWithPreferenceMutation)other;
                // Amounts are compared with Double.compare, so two NaN amounts are equal while 0.0
                // and -0.0 differ. The two enum fields are compared by identity.
                if (Double.compare(this.amount, that.amount) == 0 && this.paymentType == that.paymentType && Intrinsics.areEqual(this.paymentRouteId, that.paymentRouteId) && this.networkFeePreference == that.networkFeePreference) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31, in the same order equals compares
        // them.
        return (((Double.hashCode(this.amount) * 31 + this.paymentType.hashCode()) * 31 + this.paymentRouteId.hashCode()) * 31) + this.networkFeePreference.hashCode();
    }

    @Override
    public String toString() {
        // The payment type is printed as type, matching its variable name in the query text.
        return "EstimatePaymentFeeWithPreferenceMutation(amount=" + this.amount + ", type=" + this.paymentType + ", paymentRouteId=" + this.paymentRouteId + ", networkFeePreference=" + this.networkFeePreference + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getOperationDocument() {
            // The four declared variables are what the serialized variables must supply. The
            // single selected field, estimate_payment_fee, is the value Data holds.
            return "mutation EstimatePaymentFeeWithPreference($amount: Float!, $type: PaymentType!, $paymentRouteId: String!, $networkFeePreference: CryptoNetworkFeePreference!) { estimate_payment_fee(type: $type, amount: $amount, payment_route_id: $paymentRouteId, crypto_network_fee_preference: $networkFeePreference) }";
        }
    }

    /**
     * Response payload holding the one fee estimate returned by the mutation.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final double estimate_payment_fee;

        public final double getEstimate_payment_fee() {
            return this.estimate_payment_fee;
        }

        public Data(double estimate_payment_fee) {
            this.estimate_payment_fee = estimate_payment_fee;
        }

        @Override
        public String toString() {
            return "Data(estimate_payment_fee=" + this.estimate_payment_fee + ')';
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.estimate_payment_fee);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof EstimatePaymentFeeWithPreferenceMutation.Data)) {
                    return false;
                }

                // As in the outer equals, Double.compare makes NaN equal to itself and keeps 0.0
                // and -0.0 apart, which agrees with Double.hashCode.
                if (Double.compare(this.estimate_payment_fee, ((EstimatePaymentFeeWithPreferenceMutation.Data)other).estimate_payment_fee) != 0) {
                    return false;
                }
            }

            return true;
        }
    }
}
