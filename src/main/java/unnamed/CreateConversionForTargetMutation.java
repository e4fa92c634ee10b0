/*
 * Describes a GraphQL mutation for Apollo Kotlin that asks for a conversion quote for an
 * instrument, from a source currency to a target currency. The outer object holds the five
 * variables. serializeVariables writes them through ConvertInputAdapter, document() returns the
 * query text from Companion, and id() and name() identify the operation. The response is read
 * through the adapter from adapter() into Data, whose single CreateConversionQuote holds the quote
 * fields. All three classes are immutable and compare field by field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateConversionForTargetMutation implements fp2 {
    public final String instrumentId;
    public final String sourceCurrency;
    public final String targetCurrency;
    /**
     * The query declares $targeAmount as Float without '!', so this is the only variable that may
     * be left out; the other four are required.
     */
    public final Option targetAmount;
    /**
     * Sent as the required Int variable $ttl.
     */
    public final int ttl;
    /**
     * Built with the marker constructor, which passes null and delegates to the plain one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Returned unchanged by id(), together with name() and document(), as this operation's
     * identity.
     */
    private static final String OPERATION_ID = "c3a1b0a384dc3f8376abd3a54067b3ee8e8ae1b9ec86b75822ed844c87c0b6ab";
    /**
     * Matches the operation name written in the query text.
     */
    private static final String OPERATION_NAME = "CreateConversionForTarget";

    public CreateConversionForTargetMutation(String instrumentId, String sourceCurrency, String targetCurrency, Option targetAmount, int ttl) {
        Intrinsics.checkNotNullParameter(instrumentId, "instrumentId");
        Intrinsics.checkNotNullParameter(sourceCurrency, "sourceCurrency");
        Intrinsics.checkNotNullParameter(targetCurrency, "targetCurrency");
        // The label in a null failure is "targeAmount", the same spelling as the query variable.
        Intrinsics.checkNotNullParameter(targetAmount, "targeAmount");
        this.instrumentId = instrumentId;
        this.sourceCurrency = sourceCurrency;
        this.targetCurrency = targetCurrency;
        this.targetAmount = targetAmount;
        this.ttl = ttl;
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    public final String getSourceCurrency() {
        return this.sourceCurrency;
    }

    public final String getTargetCurrency() {
        return this.targetCurrency;
    }

    public final Option getTargetAmount() {
        return this.targetAmount;
    }

    public final int getTtl() {
        return this.ttl;
    }

    /**
     * Root of the response, holding the one field the mutation selects, create_conversion_quote.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final CreateConversionQuote createConversionQuote;

        public Data(CreateConversionQuote createConversionQuote) {
            // A null quote fails here, so a built Data always holds a quote.
            Intrinsics.checkNotNullParameter(createConversionQuote, "create_conversion_quote");
            this.createConversionQuote = createConversionQuote;
        }

        public final CreateConversionQuote getCreateConversionQuote() {
            return this.createConversionQuote;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.createConversionQuote, ((Data) obj).createConversionQuote);
        }

        public int hashCode() {
            // Hashes only the quote, the same single field that equals compares.
            return this.createConversionQuote.hashCode();
        }

        public String toString() {
            return "Data(create_conversion_quote=" + this.createConversionQuote + ')';
        }
    }

    /**
     * Holds the eight fields selected under create_conversion_quote. The six strings are checked
     * non-null, and the two amounts are primitive doubles, so every field is always present.
     */
    public static final class CreateConversionQuote {
        public final String conversionQuoteId;
        public final String currentTimeIso;
        public final String expiresAtIso;
        public final String instrumentId;
        public final double sourceCurrencyAmount;
        public final String sourceCurrencyId;
        public final double targetCurrencyAmount;
        public final String targetCurrencyId;

        /**
         * Parameters follow the selection order of the query text, not the order of the field
         * declarations.
         */
        public CreateConversionQuote(String expires_at_iso, String current_time_iso, String conversion_quote_id, String target_currency_id, double target_currency_amount, String source_currency_id, double source_currency_amount, String instrument_id) {
            Intrinsics.checkNotNullParameter(expires_at_iso, "expires_at_iso");
            Intrinsics.checkNotNullParameter(current_time_iso, "current_time_iso");
            Intrinsics.checkNotNullParameter(conversion_quote_id, "conversion_quote_id");
            Intrinsics.checkNotNullParameter(target_currency_id, "target_currency_id");
            Intrinsics.checkNotNullParameter(source_currency_id, "source_currency_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            this.expiresAtIso = expires_at_iso;
            this.currentTimeIso = current_time_iso;
            this.conversionQuoteId = conversion_quote_id;
            this.targetCurrencyId = target_currency_id;
            this.targetCurrencyAmount = target_currency_amount;
            this.sourceCurrencyId = source_currency_id;
            this.sourceCurrencyAmount = source_currency_amount;
            this.instrumentId = instrument_id;
        }

        public final String getExpiresAtIso() {
            return this.expiresAtIso;
        }

        public final String getCurrentTimeIso() {
            return this.currentTimeIso;
        }

        public final String getConversionQuoteId() {
            return this.conversionQuoteId;
        }

        public final String getTargetCurrencyId() {
            return this.targetCurrencyId;
        }

        public final double getTargetCurrencyAmount() {
            return this.targetCurrencyAmount;
        }

        public final String getSourceCurrencyId() {
            return this.sourceCurrencyId;
        }

        public final double getSourceCurrencyAmount() {
            return this.sourceCurrencyAmount;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateConversionQuote)) {
                return false;
            }
            CreateConversionQuote createConversionQuote = (CreateConversionQuote) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps
            // equals consistent with Double.hashCode.
            return Intrinsics.areEqual(this.expiresAtIso, createConversionQuote.expiresAtIso) && Intrinsics.areEqual(this.currentTimeIso, createConversionQuote.currentTimeIso) && Intrinsics.areEqual(this.conversionQuoteId, createConversionQuote.conversionQuoteId) && Intrinsics.areEqual(this.targetCurrencyId, createConversionQuote.targetCurrencyId) && Double.compare(this.targetCurrencyAmount, createConversionQuote.targetCurrencyAmount) == 0 && Intrinsics.areEqual(this.sourceCurrencyId, createConversionQuote.sourceCurrencyId) && Double.compare(this.sourceCurrencyAmount, createConversionQuote.sourceCurrencyAmount) == 0 && Intrinsics.areEqual(this.instrumentId, createConversionQuote.instrumentId);
        }

        public int hashCode() {
            // Chains the same eight fields as equals, in query order, with multiplier 31. For two
            // fields a and b the result would be a.hashCode()*31 + b.hashCode(). Overflow wraps
            // silently.
            return (((((((((((((this.expiresAtIso.hashCode() * 31) + this.currentTimeIso.hashCode()) * 31) + this.conversionQuoteId.hashCode()) * 31) + this.targetCurrencyId.hashCode()) * 31) + Double.hashCode(this.targetCurrencyAmount)) * 31) + this.sourceCurrencyId.hashCode()) * 31) + Double.hashCode(this.sourceCurrencyAmount)) * 31) + this.instrumentId.hashCode();
        }

        public String toString() {
            return "Create_conversion_quote(expires_at_iso=" + this.expiresAtIso + ", current_time_iso=" + this.currentTimeIso + ", conversion_quote_id=" + this.conversionQuoteId + ", target_currency_id=" + this.targetCurrencyId + ", target_currency_amount=" + this.targetCurrencyAmount + ", source_currency_id=" + this.sourceCurrencyId + ", source_currency_amount=" + this.sourceCurrencyAmount + ", instrument_id=" + this.instrumentId + ')';
        }
    }

    @Override
    public String id() {
        return OPERATION_ID;
    }

    @Override
    public String document() {
        // Takes the text from the shared Companion, so the query string lives in one place.
        return Companion.query();
    }

    @Override
    public String name() {
        return OPERATION_NAME;
    }

    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is left entirely to ConvertInputAdapter.INSTANCE, which is given
        // this mutation as its value.
        ConvertInputAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        // The mask 1 makes obj$default ignore the false passed in and use its own default for the
        // second parameter. The response object is read through CreateConversionQuoteAdapter2.
        return Adapters.obj$default(CreateConversionQuoteAdapter2.INSTANCE, false, 1, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateConversionForTargetMutation)) {
            return false;
        }
        CreateConversionForTargetMutation createConversionForTargetMutation = (CreateConversionForTargetMutation) obj;
        // ttl is compared as a primitive, while targetAmount relies on Option's own equals.
        return Intrinsics.areEqual(this.instrumentId, createConversionForTargetMutation.instrumentId) && Intrinsics.areEqual(this.sourceCurrency, createConversionForTargetMutation.sourceCurrency) && Intrinsics.areEqual(this.targetCurrency, createConversionForTargetMutation.targetCurrency) && Intrinsics.areEqual(this.targetAmount, createConversionForTargetMutation.targetAmount) && this.ttl == createConversionForTargetMutation.ttl;
    }

    public int hashCode() {
        // Same 31-multiplier chain over the five variables, in constructor order.
        return (((((((this.instrumentId.hashCode() * 31) + this.sourceCurrency.hashCode()) * 31) + this.targetCurrency.hashCode()) * 31) + this.targetAmount.hashCode()) * 31) + Integer.hashCode(this.ttl);
    }

    public String toString() {
        // Labels the amount targeAmount, as in the query variable.
        return "CreateConversionForTargetMutation(instrumentId=" + this.instrumentId + ", sourceCurrency=" + this.sourceCurrency + ", targetCurrency=" + this.targetCurrency + ", targeAmount=" + this.targetAmount + ", ttl=" + this.ttl + ')';
    }

    /**
     * Holds the query text, shared by every instance through the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Overload taking an unused marker, called with null by the static field initializer.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String query() {
            // The selection set lists the same eight keys, in the same order, as
            // CreateConversionQuote's constructor parameters.
            return "mutation CreateConversionForTarget($instrumentId: String!, $sourceCurrency: String!, $targetCurrency: String!, $targeAmount: Float, $ttl: Int!) { create_conversion_quote(instrument_id: $instrumentId, source_currency_id: $sourceCurrency, target_currency_id: $targetCurrency, target_currency_amount: $targeAmount, ttl: $ttl) { expires_at_iso current_time_iso conversion_quote_id target_currency_id target_currency_amount source_currency_id source_currency_amount instrument_id } }";
        }
    }
}
