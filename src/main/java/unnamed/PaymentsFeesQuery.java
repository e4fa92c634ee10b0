/*
 * Describes a GraphQL query for Apollo that fetches fee rows for one currency and fee group. The
 * two constructor strings become the currencyId and feeGroupId variables, which CurrencyFeeAdapter
 * writes, and responses go through PaymentsFeesAdapter. PaymentsFeesData holds the payments_fees
 * list, and Payments_fee mirrors one selected row: route id, flat and progressive withdrawal and
 * deposit fees, calculation type, and an optional nested Payment_route with its crypto network.
 * Each data class keeps its values in final fields and bases equals, hashCode and toString on all
 * of them. Document2 only hands out the query text.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.FeeCalculationType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentsFeesQuery implements j24 {
    /**
     * Built with a null marker, which Document2 ignores.
     */
    public static final Document2 Companion = new Document2((DefaultConstructorMarker) null);
    /**
     * The field names selected here match the Payments_fee and Payment_route members one for one.
     */
    private static final String OPERATION_DOCUMENT = "query PaymentsFees($currencyId: String!, $feeGroupId: String!) { payments_fees(currency_id: $currencyId, fee_group_id: $feeGroupId) { serial_id payment_route_id currency_id fee_group_id withdrawal_progressive_fee withdrawal_flat_fee deposit_progressive_fee deposit_flat_fee calculation_type payment_route { crypto_network } } }";
    /**
     * Fixed identifier handed out by id(). It is a literal and is not derived from the document at
     * run time.
     */
    private static final String OPERATION_ID = "853ff3491dd849557440ed5f43c614d11f6b66b31717418ef81422962d819626";
    private static final String OPERATION_NAME = "PaymentsFees";
    public final String currencyId;
    public final String feeGroupId;

    /**
     * Both arguments pass Kotlin's null check, so null for either throws NullPointerException and
     * the fields are never null, which hashCode relies on.
     */
    public PaymentsFeesQuery(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "currencyId");
        Intrinsics.checkNotNullParameter(str2, "feeGroupId");
        this.currencyId = str;
        this.feeGroupId = str2;
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is delegated to CurrencyFeeAdapter, which receives the whole query
        // object.
        CurrencyFeeAdapter.INSTANCE.writeCurrencyFee(jsonWriter, customScalarAdapters, this);
    }

    public final String getCurrencyId() {
        return this.currencyId;
    }

    public final String getFeeGroupId() {
        return this.feeGroupId;
    }

    @Override
    public ValueAdapter adapter() {
        // Response parsing uses PaymentsFeesAdapter, wrapped as an object adapter with the
        // wrapper's extra option left at its default.
        return Adapters.obj$default(PaymentsFeesAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String id() {
        return OPERATION_ID;
    }

    @Override
    public String document() {
        return Companion.getOperationDocument();
    }

    @Override
    public String name() {
        return OPERATION_NAME;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentsFeesQuery)) {
            return false;
        }
        PaymentsFeesQuery paymentsFeesQuery = (PaymentsFeesQuery) obj;
        // Both arguments are compared null-safely, so two separate queries with the same currency
        // and fee group are equal.
        return Intrinsics.areEqual(this.currencyId, paymentsFeesQuery.currencyId) && Intrinsics.areEqual(this.feeGroupId, paymentsFeesQuery.feeGroupId);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with a multiplier of 31. For example, currencyId "a" (97) and
        // feeGroupId "b" (98) give 97 * 31 + 98 = 3105.
        return (this.currencyId.hashCode() * 31) + this.feeGroupId.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentsFeesQuery(currencyId=" + this.currencyId + ", feeGroupId=" + this.feeGroupId + ")";
    }

    /**
     * Top-level response holder. The list must be non-null, but its element type is not declared
     * and its entries are not checked.
     */
    public static final class PaymentsFeesData implements com.apollographql.apollo3.api.Query.Data {
        public final List payments_fees;

        public PaymentsFeesData(List list) {
            Intrinsics.checkNotNullParameter(list, "payments_fees");
            this.payments_fees = list;
        }

        public final List getPayments_fees() {
            return this.payments_fees;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PaymentsFeesData)) {
                return false;
            }
            return Intrinsics.areEqual(this.payments_fees, ((PaymentsFeesData) obj).payments_fees);
        }

        @Override
        public int hashCode() {
            return this.payments_fees.hashCode();
        }

        @Override
        public String toString() {
            return "Data(payments_fees=" + this.payments_fees + ")";
        }
    }

    /**
     * Nested route object whose crypto_network may be null.
     */
    public static final class Payment_route {
        public final String crypto_network;

        public final String getCrypto_network() {
            return this.crypto_network;
        }

        public Payment_route(String str) {
            this.crypto_network = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Payment_route)) {
                return false;
            }
            return Intrinsics.areEqual(this.crypto_network, ((Payment_route) obj).crypto_network);
        }

        @Override
        public int hashCode() {
            String str = this.crypto_network;
            // A null network hashes to 0, matching equals, which treats two null networks as
            // equal.
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public String toString() {
            return "Payment_route(crypto_network=" + this.crypto_network + ")";
        }
    }

    /**
     * Exposes the query text to PaymentsFeesQuery.document() through the static Companion. The
     * marker constructor just forwards to the no-argument one.
     */
    public static final class Document2 {
        public Document2() {
        }

        public Document2(DefaultConstructorMarker bq) {
            this();
        }

        public final String getOperationDocument() {
            return OPERATION_DOCUMENT;
        }
    }

    /**
     * One fee row. Only currency_id and fee_group_id are required; every other member, including
     * the nested payment_route, may be null.
     */
    public static final class Payments_fee {
        public final Integer serial_id;
        public final String payment_route_id;
        public final String currency_id;
        public final String fee_group_id;
        public final Double withdrawal_progressive_fee;
        public final Double withdrawal_flat_fee;
        public final Double deposit_progressive_fee;
        public final Double deposit_flat_fee;
        /**
         * May be null. equals compares it by identity rather than through equals.
         */
        public final FeeCalculationType calculation_type;
        public final Payment_route payment_route;

        public Payments_fee(Integer num, String str, String str2, String str3, Double d, Double d2, Double d3, Double d4, FeeCalculationType feeCalculationType, Payment_route payment_route2) {
            // Only these two arguments are null-checked; the remaining eight are stored as given,
            // null included.
            Intrinsics.checkNotNullParameter(str2, "currency_id");
            Intrinsics.checkNotNullParameter(str3, "fee_group_id");
            this.serial_id = num;
            this.payment_route_id = str;
            this.currency_id = str2;
            this.fee_group_id = str3;
            this.withdrawal_progressive_fee = d;
            this.withdrawal_flat_fee = d2;
            this.deposit_progressive_fee = d3;
            this.deposit_flat_fee = d4;
            this.calculation_type = feeCalculationType;
            this.payment_route = payment_route2;
        }

        public final FeeCalculationType getCalculation_type() {
            return this.calculation_type;
        }

        public final String getCurrency_id() {
            return this.currency_id;
        }

        public final Double getDeposit_flat_fee() {
            return this.deposit_flat_fee;
        }

        public final Double getDeposit_progressive_fee() {
            return this.deposit_progressive_fee;
        }

        public final String getFee_group_id() {
            return this.fee_group_id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Payments_fee)) {
                return false;
            }
            Payments_fee payments_fee = (Payments_fee) obj;
            // Compares every field null-safely with Intrinsics.areEqual, except calculation_type,
            // which uses ==. The fees are boxed Doubles compared through Double.equals, so NaN
            // equals NaN and 0.0 differs from -0.0.
            return Intrinsics.areEqual(this.serial_id, payments_fee.serial_id) && Intrinsics.areEqual(this.payment_route_id, payments_fee.payment_route_id) && Intrinsics.areEqual(this.currency_id, payments_fee.currency_id) && Intrinsics.areEqual(this.fee_group_id, payments_fee.fee_group_id) && Intrinsics.areEqual((Object) this.withdrawal_progressive_fee, (Object) payments_fee.withdrawal_progressive_fee) && Intrinsics.areEqual((Object) this.withdrawal_flat_fee, (Object) payments_fee.withdrawal_flat_fee) && Intrinsics.areEqual((Object) this.deposit_progressive_fee, (Object) payments_fee.deposit_progressive_fee) && Intrinsics.areEqual((Object) this.deposit_flat_fee, (Object) payments_fee.deposit_flat_fee) && this.calculation_type == payments_fee.calculation_type && Intrinsics.areEqual((Object) this.payment_route, (Object) payments_fee.payment_route);
        }

        public final Payment_route getPayment_route() {
            return this.payment_route;
        }

        public final String getPayment_route_id() {
            return this.payment_route_id;
        }

        public final Integer getSerial_id() {
            return this.serial_id;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with a multiplier of 31, counting each null as
            // 0. currency_id and fee_group_id are hashed without a null check because the
            // constructor forbids null.
            int i;
            Integer num = this.serial_id;
            // i2 stays 0 unless payment_route is non-null, so it serves as that field's null hash.
            int i2 = 0;
            if (num == null) {
                i = 0;
            } else {
                i = num.hashCode();
            }
            int i1 = i * 31;
            String str = this.payment_route_id;
            if (str == null) {
                i = 0;
            } else {
                i = str.hashCode();
            }
            // Example: with serial_id and payment_route_id null, currency_id "a" (97) and
            // fee_group_id "b" (98), this gives ((0 * 31 + 97) * 31 + 98) * 31 = 96255.
            int hashCode = (((i1 + i) * 31 + this.currency_id.hashCode()) * 31 + this.fee_group_id.hashCode()) * 31;
            Double d = this.withdrawal_progressive_fee;
            if (d == null) {
                i = 0;
            } else {
                i = d.hashCode();
            }
            int i3 = (hashCode + i) * 31;
            Double d2 = this.withdrawal_flat_fee;
            if (d2 == null) {
                i = 0;
            } else {
                i = d2.hashCode();
            }
            int i4 = (i3 + i) * 31;
            Double d3 = this.deposit_progressive_fee;
            if (d3 == null) {
                i = 0;
            } else {
                i = d3.hashCode();
            }
            // Continuing the example with all fees null, i3 is 2983905 and i4 is 92501055. This
            // step then exceeds int range and wraps to -1427434591, since Java int arithmetic
            // wraps without error.
            int i5 = (i4 + i) * 31;
            Double d4 = this.deposit_flat_fee;
            if (d4 == null) {
                i = 0;
            } else {
                i = d4.hashCode();
            }
            int i6 = (i5 + i) * 31;
            FeeCalculationType feeCalculationType = this.calculation_type;
            if (feeCalculationType == null) {
                i = 0;
            } else {
                i = feeCalculationType.hashCode();
            }
            int i7 = (i6 + i) * 31;
            Payment_route payment_route2 = this.payment_route;
            if (payment_route2 != null) {
                i2 = payment_route2.hashCode();
            }
            return i7 + i2;
        }

        public final Double getWithdrawal_flat_fee() {
            return this.withdrawal_flat_fee;
        }

        public final Double getWithdrawal_progressive_fee() {
            return this.withdrawal_progressive_fee;
        }

        @Override
        public String toString() {
            // Lists the same fields as equals, in declaration order. Nulls print as "null" through
            // StringBuilder.append.
            StringBuilder sb = new StringBuilder();
            sb.append("Payments_fee(serial_id=");
            sb.append(this.serial_id);
            sb.append(", payment_route_id=");
            sb.append(this.payment_route_id);
            sb.append(", currency_id=");
            StringBuilder append = sb.append(this.currency_id).append(", fee_group_id=").append(this.fee_group_id).append(", withdrawal_progressive_fee=");
            Double d = this.withdrawal_progressive_fee;
            StringBuilder append2 = append.append(d).append(", withdrawal_flat_fee=").append(this.withdrawal_flat_fee).append(", deposit_progressive_fee=").append(this.deposit_progressive_fee).append(", deposit_flat_fee=").append(this.deposit_flat_fee).append(", calculation_type=").append(this.calculation_type).append(", payment_route=");
            Payment_route payment_route2 = this.payment_route;
            return append2.append(payment_route2).append(")").toString();
        }
    }
}
