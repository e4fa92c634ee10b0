/*
 * Describes one GraphQL mutation that requests a currency conversion quote. It holds the five
 * variables and returns the fixed document text through its Companion. Writing the variables is
 * handed to CurrencyConversionAdapter, and parsing the response to the adapter built from
 * CreateConversionQuoteAdapter. The response is a CreateConversionData wrapping one
 * CreateConversionQuote, whose eight fields mirror the selection set in the document. All three
 * classes keep final fields and compare them field by field, so two mutations with equal variables
 * are equal and hash alike.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateConversionForSourceMutation implements fp2 {

    /**
     * Sent as the non-null $instrumentId String variable.
     */
    public final String instrumentId;
    public final String sourceCurrency;
    public final String targetCurrency;
    /**
     * Option wrapper for $sourceAmount, which is declared as a nullable Float in the document;
     * every other variable is non-null.
     */
    public final Option sourceAmount;
    /**
     * Sent as the non-null $ttl Int variable; being primitive, it can never be absent.
     */
    public final int ttl;

    /**
     * A single shared holder created once; document() reads the query text through it.
     */
    public final static CreateConversionForSourceQuery Companion = new CreateConversionForSourceQuery(null);

    public static final class CreateConversionForSourceQuery {

        public CreateConversionForSourceQuery() {}

        /**
         * The DefaultConstructorMarker argument is ignored; this only forwards to the no-argument constructor.
         */
        public CreateConversionForSourceQuery(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The variable names and types here must agree with what CurrencyConversionAdapter writes,
         * and the selected fields must agree with what CreateConversionQuote holds.
         */
        public final String getDocument() {
            return "mutation CreateConversionForSource($instrumentId: String!, $sourceCurrency: String!, $targetCurrency: String!, $sourceAmount: Float, $ttl: Int!) { create_conversion_quote(instrument_id: $instrumentId, source_currency_id: $sourceCurrency, target_currency_id: $targetCurrency, source_currency_amount: $sourceAmount, ttl: $ttl) { expires_at_iso current_time_iso conversion_quote_id target_currency_id target_currency_amount source_currency_id source_currency_amount instrument_id } }";
        }
    }

    public CreateConversionForSourceMutation(String instrumentId, String sourceCurrency, String targetCurrency, Option sourceAmount, int ttl) {
        // All four references go through Intrinsics.checkNotNullParameter before assignment. ttl is a primitive and is not
        // checked.
        Intrinsics.checkNotNullParameter(instrumentId, "instrumentId");
        Intrinsics.checkNotNullParameter(sourceCurrency, "sourceCurrency");
        Intrinsics.checkNotNullParameter(targetCurrency, "targetCurrency");
        Intrinsics.checkNotNullParameter(sourceAmount, "sourceAmount");
        this.instrumentId = instrumentId;
        this.sourceCurrency = sourceCurrency;
        this.targetCurrency = targetCurrency;
        this.sourceAmount = sourceAmount;
        this.ttl = ttl;
    }

    /**
     * Checks both arguments, then passes this whole mutation to CurrencyConversionAdapter, which
     * reads the variables from it.
     */
    @Override
    public void serializeVariables(d12 writer, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CurrencyConversionAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        return Adapters.obj$default(CreateConversionQuoteAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Always returns the same text; it does not depend on this instance's variable values.
     */
    @Override
    public String document() {
        return Companion.getDocument();
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    public final Option getSourceAmount() {
        return this.sourceAmount;
    }

    /**
     * Compares the five fields in declaration order and stops at the first mismatch; ttl is
     * compared as a primitive with ==.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateConversionForSourceMutation)) {
            return false;
        }
        CreateConversionForSourceMutation createConversionForSourceMutation = (CreateConversionForSourceMutation) obj;
        if (!Intrinsics.areEqual(this.instrumentId, createConversionForSourceMutation.instrumentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceCurrency, createConversionForSourceMutation.sourceCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetCurrency, createConversionForSourceMutation.targetCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceAmount, createConversionForSourceMutation.sourceAmount)) {
            return false;
        }
        return this.ttl == createConversionForSourceMutation.ttl;
    }

    public final String getSourceCurrency() {
        return this.sourceCurrency;
    }

    public final String getTargetCurrency() {
        return this.targetCurrency;
    }

    public final int getTtl() {
        return this.ttl;
    }

    /**
     * Equals a*31^4 + b*31^3 + c*31^2 + d*31 + ttl in wrapping int arithmetic. With every
     * reference hash equal to 1 and ttl 60: 31+1=32, 32*31+1=993, 993*31+1=30784,
     * 30784*31+60=954364.
     */
    @Override
    public int hashCode() {
        return (((((((this.instrumentId.hashCode() * 31) + this.sourceCurrency.hashCode()) * 31) + this.targetCurrency.hashCode()) * 31) + this.sourceAmount.hashCode()) * 31) + Integer.hashCode(this.ttl);
    }

    /**
     * Returns a constant; nothing here derives it from the document, so editing getDocument does
     * not change it.
     */
    @Override
    public String id() {
        return "d70fb370a7e7221d63d9dbae18be022ed43051cd99ded9fb35082ad649aa746a";
    }

    @Override
    public String name() {
        // Matches the operation name written after "mutation" in the document text.
        return "CreateConversionForSource";
    }

    @Override
    public String toString() {
        return "CreateConversionForSourceMutation(instrumentId=" + this.instrumentId + ", sourceCurrency=" + this.sourceCurrency + ", targetCurrency=" + this.targetCurrency + ", sourceAmount=" + this.sourceAmount + ", ttl=" + this.ttl + ")";
    }

    /**
     * Holds one returned conversion quote, with a field for each name in the document's selection
     * set, in the same order.
     */
    public static final class CreateConversionQuote {
        public final String expiresAtIso;
        public final String currentTimeIso;
        public final String conversionQuoteId;
        public final String targetCurrencyId;
        public final double targetCurrencyAmount;
        public final String sourceCurrencyId;
        public final double sourceCurrencyAmount;
        public final String instrumentId;

        /**
         * The six strings are checked against null, each using its GraphQL field name as the
         * message; the two amounts are primitives and need no check.
         */
        public CreateConversionQuote(String expiresAtIso, String currentTimeIso, String conversionQuoteId, String targetCurrencyId, double targetCurrencyAmount, String sourceCurrencyId, double sourceCurrencyAmount, String instrumentId) {
            Intrinsics.checkNotNullParameter(expiresAtIso, "expires_at_iso");
            Intrinsics.checkNotNullParameter(currentTimeIso, "current_time_iso");
            Intrinsics.checkNotNullParameter(conversionQuoteId, "conversion_quote_id");
            Intrinsics.checkNotNullParameter(targetCurrencyId, "target_currency_id");
            Intrinsics.checkNotNullParameter(sourceCurrencyId, "source_currency_id");
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            this.expiresAtIso = expiresAtIso;
            this.currentTimeIso = currentTimeIso;
            this.conversionQuoteId = conversionQuoteId;
            this.targetCurrencyId = targetCurrencyId;
            this.targetCurrencyAmount = targetCurrencyAmount;
            this.sourceCurrencyId = sourceCurrencyId;
            this.sourceCurrencyAmount = sourceCurrencyAmount;
            this.instrumentId = instrumentId;
        }

        public final String getConversionQuoteId() {
            return this.conversionQuoteId;
        }

        public final String getCurrentTimeIso() {
            return this.currentTimeIso;
        }

        public final String getExpiresAtIso() {
            return this.expiresAtIso;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final double getSourceCurrencyAmount() {
            return this.sourceCurrencyAmount;
        }

        public final String getSourceCurrencyId() {
            return this.sourceCurrencyId;
        }

        public final double getTargetCurrencyAmount() {
            return this.targetCurrencyAmount;
        }

        public final String getTargetCurrencyId() {
            return this.targetCurrencyId;
        }

        /**
         * Amounts are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * which keeps equals consistent with Double.hashCode below.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            else if (!(obj instanceof CreateConversionQuote)) {
                return false;
            } else {
                CreateConversionQuote createConversionQuote = (CreateConversionQuote) obj;
                if (!Intrinsics.areEqual(this.expiresAtIso, createConversionQuote.expiresAtIso)) {
                    return false;
                }

                else if (!Intrinsics.areEqual(this.currentTimeIso, createConversionQuote.currentTimeIso)) {
                    return false;
                }

                else if (!Intrinsics.areEqual(this.conversionQuoteId, createConversionQuote.conversionQuoteId)) {
                    return false;
                }

                else if (!Intrinsics.areEqual(this.targetCurrencyId, createConversionQuote.targetCurrencyId)) {
                    return false;
                }

                else if (Double.compare(this.targetCurrencyAmount, createConversionQuote.targetCurrencyAmount) != 0) {
                    return false;
                }

                else if (!Intrinsics.areEqual(this.sourceCurrencyId, createConversionQuote.sourceCurrencyId)) {
                    return false;
                }

                else if (Double.compare(this.sourceCurrencyAmount, createConversionQuote.sourceCurrencyAmount) != 0) {
                    return false;
                }

                else {
                    return Intrinsics.areEqual(this.instrumentId, createConversionQuote.instrumentId);
                }
            }
        }

        /**
         * Folds all eight field hashes with the same multiply-by-31 scheme as the mutation, in
         * declaration order.
         */
        @Override
        public int hashCode() {
            return (((((((((((((this.expiresAtIso.hashCode() * 31) + this.currentTimeIso.hashCode()) * 31) + this.conversionQuoteId.hashCode()) * 31) + this.targetCurrencyId.hashCode()) * 31) + Double.hashCode(this.targetCurrencyAmount)) * 31) + this.sourceCurrencyId.hashCode()) * 31) + Double.hashCode(this.sourceCurrencyAmount)) * 31) + this.instrumentId.hashCode();
        }

        /**
         * Labels use the GraphQL snake_case field names rather than the Java field names.
         */
        @Override
        public String toString() {
            return "Create_conversion_quote(expires_at_iso=" + this.expiresAtIso + ", current_time_iso=" + this.currentTimeIso + ", conversion_quote_id=" + this.conversionQuoteId + ", target_currency_id=" + this.targetCurrencyId + ", target_currency_amount=" + this.targetCurrencyAmount + ", source_currency_id=" + this.sourceCurrencyId + ", source_currency_amount=" + this.sourceCurrencyAmount + ", instrument_id=" + this.instrumentId + ")";
        }
    }

    /**
     * Root of the response data; it wraps the single create_conversion_quote result, which must
     * not be null.
     */
    public static final class CreateConversionData implements com.apollographql.apollo3.api.Mutation.Data {
        public final CreateConversionQuote createConversionQuote;

        public CreateConversionData(CreateConversionQuote createConversionQuote) {
            Intrinsics.checkNotNullParameter(createConversionQuote, "create_conversion_quote");
            this.createConversionQuote = createConversionQuote;
        }

        public final CreateConversionQuote getCreateConversionQuote() {
            return this.createConversionQuote;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateConversionData)) {
                return false;
            }
            // Two data objects are equal exactly when their wrapped quotes are equal under
            // CreateConversionQuote.equals.
            if (Intrinsics.areEqual(this.createConversionQuote, ((CreateConversionData) obj).createConversionQuote)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.createConversionQuote.hashCode();
        }

        @Override
        public String toString() {
            return "Data(create_conversion_quote=" + this.createConversionQuote + ")";
        }
    }
}
