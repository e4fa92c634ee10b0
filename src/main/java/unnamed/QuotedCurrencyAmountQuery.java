/*
 * Describes one Apollo GraphQL query that converts an amount from a base currency id to a quote
 * currency id. The three constructor values are the query variables; serializeVariables writes
 * them through ConversionInputAdapter. document, name and id return constants, and adapter wraps
 * ConvertCurrencyAmountAdapter for the response Data. That Data holds the converted amount, which
 * may be null. Two queries are equal when their three variables are equal.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The immutable QuotedCurrencyAmount query model.
 */
public final class QuotedCurrencyAmountQuery implements j24 {
    /**
     * A single shared instance that supplies the query text returned by document.
     */
    public static final QuotedCurrencyAmountQueryCompanion Companion = new QuotedCurrencyAmountQueryCompanion(null);
    public final String baseCurrencyId;
    public final String quoteCurrencyId;
    public final double amount;

    public static final class QuotedCurrencyAmountData implements com.apollographql.apollo3.api.Query.Data {
        /**
         * Null when the response carries no amount. hashCode then gives 0, and two null amounts
         * compare equal.
         */
        public final Double convertCurrencyAmount;

        public QuotedCurrencyAmountData(Double convertCurrencyAmount) {
            this.convertCurrencyAmount = convertCurrencyAmount;
        }

        public final Double getConvertCurrencyAmount() {
            return convertCurrencyAmount;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QuotedCurrencyAmountData)) {
                return false;
            }
            QuotedCurrencyAmountData that = (QuotedCurrencyAmountData) other;
            if (!Intrinsics.areEqual((Object) this.convertCurrencyAmount, (Object) that.convertCurrencyAmount)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Double value = this.convertCurrencyAmount;
            return value == null ? 0 : value.hashCode();
        }

        public String toString() {
            return "Data(convert_currency_amount=" + this.convertCurrencyAmount + ")";
        }
    }

    /**
     * Both ids are rejected when null. amount accepts any double, NaN included.
     */
    public QuotedCurrencyAmountQuery(String base_currency_id, String quote_currency_id, double amount) {
        Intrinsics.checkNotNullParameter(base_currency_id, "base_currency_id");
        Intrinsics.checkNotNullParameter(quote_currency_id, "quote_currency_id");
        this.baseCurrencyId = base_currency_id;
        this.quoteCurrencyId = quote_currency_id;
        this.amount = amount;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getBaseCurrencyId() {
        return this.baseCurrencyId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuotedCurrencyAmountQuery)) {
            return false;
        }
        QuotedCurrencyAmountQuery that = (QuotedCurrencyAmountQuery) other;
        if (!Intrinsics.areEqual(this.baseCurrencyId, that.baseCurrencyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quoteCurrencyId, that.quoteCurrencyId)) {
            return false;
        }
        // Double.compare makes NaN amounts equal and 0.0 differ from -0.0, which matches
        // Double.hashCode in hashCode.
        return Double.compare(this.amount, that.amount) == 0;
    }

    public final String getQuoteCurrencyId() {
        return this.quoteCurrencyId;
    }

    public int hashCode() {
        // The ids need no null check here, because the constructor rejects null.
        return (((this.baseCurrencyId.hashCode() * 31) + this.quoteCurrencyId.hashCode()) * 31) + Double.hashCode(this.amount);
    }

    public String toString() {
        return "QuotedCurrencyAmountQuery(base_currency_id=" + this.baseCurrencyId + ", quote_currency_id=" + this.quoteCurrencyId + ", amount=" + this.amount + ")";
    }

    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The whole query object is passed rather than separate variables.
        ConversionInputAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    public ValueAdapter adapter() {
        // Mask value 1 tells the $default helper to use that parameter's default in place of the
        // false passed here.
        return Adapters.obj$default(ConvertCurrencyAmountAdapter.INSTANCE, false, 1, null);
    }

    public String document() {
        return Companion.getQueryText();
    }

    /**
     * Every instance returns the same constant, whatever its variable values.
     */
    public String id() {
        return "a499b00ceb3459e64b263fee827f609da5a16f231d10b9450d36f16b28230131";
    }

    public String name() {
        return "QuotedCurrencyAmount";
    }

    public static final class QuotedCurrencyAmountQueryCompanion {
        public QuotedCurrencyAmountQueryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getQueryText() {
            // Declares both ids as String! and amount as Float!, which holds a double-precision
            // value. It selects the single field convert_currency_amount with those three
            // arguments.
            return "query QuotedCurrencyAmount($base_currency_id: String!, $quote_currency_id: String!, $amount: Float!) { convert_currency_amount(base_currency_id: $base_currency_id, quote_currency_id: $quote_currency_id, amount: $amount) }";
        }

        public QuotedCurrencyAmountQueryCompanion() {
        }
    }
}
