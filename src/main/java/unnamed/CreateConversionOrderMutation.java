/*
 * Defines a GraphQL mutation that sends one conversion quote id and reads back the resulting
 * conversion order. The outer class holds that single required variable and supplies the operation
 * name, the document text, a fixed id string, variable writing and a response adapter. Data wraps
 * the one create_conversion_order result, and ConversionOrder holds its thirteen fields. The work
 * of writing variables and parsing the response is handed to the shared
 * CreateConversionOrderVariablesAdapter and CreateConversionOrderAdapter instances. Equality of
 * the mutation depends only on the quote id.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.ConversionStatus;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable; its only state is the quote id given at construction, which is checked for null there
 * and later written out as the $conversionQuoteId variable.
 */
public final class CreateConversionOrderMutation implements fp2 {
    public final String conversionQuoteId;
    /**
     * One shared holder for the document text, created when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * This overload ignores its marker argument and delegates to the no-argument constructor,
         * so the null passed when Companion is created is harmless.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        public Companion() {
        }

        public final String getDocument() {
            // The selection lists the same thirteen fields that ConversionOrder stores, in
            // snake_case and in its constructor's order. The String! type makes the quote id a
            // required, non-null variable.
            return "mutation CreateConversionOrder($conversionQuoteId: String!) { create_conversion_order(conversion_quote_id: $conversionQuoteId) { status message created_at_iso updated_at_iso error_message price fee_currency_id fee_currency_amount conversion_quote_id source_currency_id target_currency_id target_currency_amount source_currency_amount } }";
        }
    }

    public CreateConversionOrderMutation(String conversionQuoteId) {
        // A null id fails here at once rather than later, when the variables are serialized.
        Intrinsics.checkNotNullParameter(conversionQuoteId, "conversionQuoteId");
        this.conversionQuoteId = conversionQuoteId;
    }

    @Override
    public String name() {
        return "CreateConversionOrder";
    }

    @Override
    public String document() {
        return Companion.getDocument();
    }

    @Override
    public String id() {
        // Returned as a constant; nothing here derives it from the document text, so editing the
        // document does not change it.
        return "661c35aed20b9e21b6414fa1ca3cc13bd3b8dc2072ef9e68eca5a49b716f67bd";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The shared variables adapter receives this instance so it can read conversionQuoteId
        // from it. The argument checks above make a null writer or adapter fail before that call.
        CreateConversionOrderVariablesAdapter.INSTANCE.serializeVariables(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // Builds the adapter that parses the response object into Data through the shared
        // CreateConversionOrderAdapter instance.
        return Adapters.obj$default(CreateConversionOrderAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Holds the single non-null create_conversion_order result; equality, hash and text are all
     * derived from that one field.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final ConversionOrder createConversionOrder;

        public Data(ConversionOrder create_conversion_order) {
            Intrinsics.checkNotNullParameter(create_conversion_order, "create_conversion_order");
            this.createConversionOrder = create_conversion_order;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Two Data objects are equal when their orders are equal. The class is final, so the
            // instanceof test admits only Data itself.
            return (other instanceof Data) && Intrinsics.areEqual(this.createConversionOrder, ((Data) other).createConversionOrder);
        }

        public final ConversionOrder getCreateConversionOrder() {
            return this.createConversionOrder;
        }

        @Override
        public int hashCode() {
            return this.createConversionOrder.hashCode();
        }

        @Override
        public String toString() {
            return "Data(create_conversion_order=" + this.createConversionOrder + ")";
        }
    }

    /**
     * Immutable value for one order. Only message and errorMessage may be null; the other object
     * fields are checked in the constructor. The four doubles, price and three amounts, are
     * primitives and can never be null.
     */
    public static final class ConversionOrder {
        public final ConversionStatus status;
        public final String message;
        public final String createdAtIso;
        public final String updatedAtIso;
        public final String errorMessage;
        public final double price;
        public final String feeCurrencyId;
        public final double feeCurrencyAmount;
        public final String conversionQuoteId;
        public final String sourceCurrencyId;
        public final String targetCurrencyId;
        public final double targetCurrencyAmount;
        public final double sourceCurrencyAmount;

        /**
         * Parameters follow the document's selection order, where the target amount comes before
         * the source amount. A caller passing (…, 5.0, 2.0) therefore sets targetCurrencyAmount to
         * 5.0 and sourceCurrencyAmount to 2.0.
         */
        public ConversionOrder(ConversionStatus status, String message, String created_at_iso, String updated_at_iso, String error_message, double price, String fee_currency_id, double fee_currency_amount, String conversion_quote_id, String source_currency_id, String target_currency_id, double targetCurrencyAmount, double sourceCurrencyAmount) {
            // message and error_message are deliberately left unchecked because they may be null.
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(fee_currency_id, "fee_currency_id");
            Intrinsics.checkNotNullParameter(conversion_quote_id, "conversion_quote_id");
            Intrinsics.checkNotNullParameter(source_currency_id, "source_currency_id");
            Intrinsics.checkNotNullParameter(target_currency_id, "target_currency_id");
            this.status = status;
            this.message = message;
            this.createdAtIso = created_at_iso;
            this.updatedAtIso = updated_at_iso;
            this.errorMessage = error_message;
            this.price = price;
            this.feeCurrencyId = fee_currency_id;
            this.feeCurrencyAmount = fee_currency_amount;
            this.conversionQuoteId = conversion_quote_id;
            this.sourceCurrencyId = source_currency_id;
            this.targetCurrencyId = target_currency_id;
            this.targetCurrencyAmount = targetCurrencyAmount;
            this.sourceCurrencyAmount = sourceCurrencyAmount;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ConversionOrder)) {
                return false;
            }
            ConversionOrder conversionOrder = (ConversionOrder) other;
            // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0, consistent with the Double.hashCode used in hashCode. Nullable strings go
            // through areEqual, so two null messages count as equal.
            return this.status == conversionOrder.status && Intrinsics.areEqual(this.message, conversionOrder.message) && Intrinsics.areEqual(this.createdAtIso, conversionOrder.createdAtIso) && Intrinsics.areEqual(this.updatedAtIso, conversionOrder.updatedAtIso) && Intrinsics.areEqual(this.errorMessage, conversionOrder.errorMessage) && Double.compare(this.price, conversionOrder.price) == 0 && Intrinsics.areEqual(this.feeCurrencyId, conversionOrder.feeCurrencyId) && Double.compare(this.feeCurrencyAmount, conversionOrder.feeCurrencyAmount) == 0 && Intrinsics.areEqual(this.conversionQuoteId, conversionOrder.conversionQuoteId) && Intrinsics.areEqual(this.sourceCurrencyId, conversionOrder.sourceCurrencyId) && Intrinsics.areEqual(this.targetCurrencyId, conversionOrder.targetCurrencyId) && Double.compare(this.targetCurrencyAmount, conversionOrder.targetCurrencyAmount) == 0 && Double.compare(this.sourceCurrencyAmount, conversionOrder.sourceCurrencyAmount) == 0;
        }

        public final String getConversionQuoteId() {
            return this.conversionQuoteId;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        public final double getFeeCurrencyAmount() {
            return this.feeCurrencyAmount;
        }

        public final String getFeeCurrencyId() {
            return this.feeCurrencyId;
        }

        public final String getMessage() {
            return this.message;
        }

        public final double getPrice() {
            return this.price;
        }

        public final double getSourceCurrencyAmount() {
            return this.sourceCurrencyAmount;
        }

        public final String getSourceCurrencyId() {
            return this.sourceCurrencyId;
        }

        public final ConversionStatus getStatus() {
            return this.status;
        }

        public final double getTargetCurrencyAmount() {
            return this.targetCurrencyAmount;
        }

        public final String getTargetCurrencyId() {
            return this.targetCurrencyId;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        @Override
        public int hashCode() {
            // Builds a 31-multiplier hash over the fields in declaration order. A null message or
            // error message contributes 0 at its step, in step with equals treating two nulls as
            // equal.
            int hashCode = this.status.hashCode() * 31;
            String str = this.message;
            int hashCode2 = (((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.createdAtIso.hashCode()) * 31) + this.updatedAtIso.hashCode()) * 31;
            String str2 = this.errorMessage;
            return ((((((((((((((((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + Double.hashCode(this.price)) * 31) + this.feeCurrencyId.hashCode()) * 31) + Double.hashCode(this.feeCurrencyAmount)) * 31) + this.conversionQuoteId.hashCode()) * 31) + this.sourceCurrencyId.hashCode()) * 31) + this.targetCurrencyId.hashCode()) * 31) + Double.hashCode(this.targetCurrencyAmount)) * 31) + Double.hashCode(this.sourceCurrencyAmount);
        }

        @Override
        public String toString() {
            // The label reads Create_conversion_order with snake_case field names instead of the
            // class and field names used in Java.
            return "Create_conversion_order(status=" + this.status + ", message=" + this.message + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", error_message=" + this.errorMessage + ", price=" + this.price + ", fee_currency_id=" + this.feeCurrencyId + ", fee_currency_amount=" + this.feeCurrencyAmount + ", conversion_quote_id=" + this.conversionQuoteId + ", source_currency_id=" + this.sourceCurrencyId + ", target_currency_id=" + this.targetCurrencyId + ", target_currency_amount=" + this.targetCurrencyAmount + ", source_currency_amount=" + this.sourceCurrencyAmount + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Mutations with equal quote ids are equal and hash alike, so duplicates collapse in sets
        // and maps.
        return (other instanceof CreateConversionOrderMutation) && Intrinsics.areEqual(this.conversionQuoteId, ((CreateConversionOrderMutation) other).conversionQuoteId);
    }

    public final String getConversionQuoteId() {
        return this.conversionQuoteId;
    }

    @Override
    public int hashCode() {
        return this.conversionQuoteId.hashCode();
    }

    @Override
    public String toString() {
        return "CreateConversionOrderMutation(conversionQuoteId=" + this.conversionQuoteId + ")";
    }
}
