/*
 * Describes one GraphQL mutation that asks the server for the fee of a payment, given an amount, a
 * payment type and a route id. The three constructor values are written out as operation variables
 * through PaymentInputAdapter. The fixed mutation text comes from QueryDocument. The response is
 * read by EstimatePaymentFeeAdapter into EstimatePaymentFeeData, which holds a single double.
 * Instances act as value objects: equality and hashing cover all three inputs.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.PaymentType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EstimatePaymentFeeMutation implements fp2 {
    public final double amount;
    public final PaymentType type;
    public final String paymentRouteId;
    public static final QueryDocument QUERY_DOCUMENT = new QueryDocument(null);
    public EstimatePaymentFeeMutation(double amount, PaymentType type, String paymentRouteId) {
        // type and paymentRouteId fail fast with an exception when null; amount is a primitive and
        // cannot be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(paymentRouteId, "paymentRouteId");
        this.amount = amount;
        this.type = type;
        this.paymentRouteId = paymentRouteId;
    }
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Whatever this adapter writes must stay in step with the $amount, $type and
        // $paymentRouteId declarations in document(), or the server will not bind the variables.
        PaymentInputAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // The mask 1 tells obj$default to use the declared default for its boolean argument, so
        // the false passed here is not used.
        return Adapters.obj$default(EstimatePaymentFeeAdapter.INSTANCE, false, 1, null);
    }
    @Override
    public String document() {
        return QUERY_DOCUMENT.document();
    }
    public final double getAmount() {
        return this.amount;
    }
    public final PaymentType getType() {
        return this.type;
    }
    public final String getPaymentRouteId() {
        return this.paymentRouteId;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EstimatePaymentFeeMutation)) {
            return false;
        }
        EstimatePaymentFeeMutation otherQuery = (EstimatePaymentFeeMutation) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode below.
        if (Double.compare(amount, otherQuery.amount) != 0) return false;
        if (type != otherQuery.type) return false;
        if (!Intrinsics.areEqual(paymentRouteId, otherQuery.paymentRouteId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three fields that equals compares; type
        // and paymentRouteId are non-null after the constructor checks.
        var result = Double.hashCode(amount);
        result = result * 31 + type.hashCode();
        result = result * 31 + paymentRouteId.hashCode();
        return result;
    }

    @Override
    public String id() {
        // Fixed identifier for this operation; keep it in step with document() whenever the
        // mutation text is edited.
        return "1449f3cd64be65b6a101262d145730543f797b86f374c2b7e9339d7d93d0f7dd";
    }
    @Override
    public String name() {
        return "EstimatePaymentFee";
    }

    @Override
    public String toString() {
        return "EstimatePaymentFeeMutation(amount=" + amount + ", type=" + type + ", paymentRouteId=" + paymentRouteId + ")";
    }
    /**
     * Parsed mutation result: the single estimate_payment_fee value, compared with Double.compare
     * like the outer class.
     */
    public static final class EstimatePaymentFeeData implements com.apollographql.apollo3.api.Mutation.Data {
        public final double estimatePaymentFee;

        public EstimatePaymentFeeData(double estimatePaymentFee) {
            this.estimatePaymentFee = estimatePaymentFee;
        }

        public final double getEstimatePaymentFee() {
            return this.estimatePaymentFee;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EstimatePaymentFeeData)) return false;
            EstimatePaymentFeeData data = (EstimatePaymentFeeData) o;
            return Double.compare(estimatePaymentFee, data.estimatePaymentFee) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(estimatePaymentFee);
        }

        @Override
        public String toString() {
            return "Data(estimate_payment_fee=" + estimatePaymentFee + ")";
        }
    }
    public static final class QueryDocument {
        public QueryDocument() {
        }

        public final String document() {
            // All three variables are declared non-null, and amount is sent as a GraphQL Float,
            // which matches the double field.
            return "mutation EstimatePaymentFee($amount: Float!, $type: PaymentType!, $paymentRouteId: String!) { estimate_payment_fee(type: $type, amount: $amount, payment_route_id: $paymentRouteId) }";
        }

        /**
         * Only forwards to the no-argument constructor; QUERY_DOCUMENT is built through it with
         * null.
         */
        public QueryDocument(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
