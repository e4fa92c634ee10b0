/*
 * Models the Instruments GraphQL query for the Apollo client. The query object carries the
 * variable values, returns the text held by the shared QueryDocument, passes variable writing to
 * FilterInputAdapter and builds its response adapter from InstrumentsAdapter. Data wraps the
 * returned instruments list, and Instrument, BaseCurrency, QuoteCurrency and Price hold the
 * selected fields of each row and its nested blocks. Every type keeps final fields with
 * field-by-field equals and hashCode, so two queries with equal variables compare equal. The
 * nested currency and price blocks are requested only when the matching boolean variable is true.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentsQuery implements j24 {

    /**
     * Single shared holder of the query text, created through the marker constructor, which only
     * delegates to the no-arg one, so the null argument has no effect.
     */
    public static final QueryDocument QUERY = new QueryDocument(null);

    public final Option isActive;
    public final boolean includeCurrencies;
    public final boolean includePrices;
    public final Option page;
    public final Option limit;

    /**
     * Only the three Option arguments are null-checked, with the GraphQL variable names in the
     * message; the flags are primitives. The parameter order puts the two flags last, unlike the
     * field order.
     */
    public InstrumentsQuery(Option isActive, Option page, Option limit, boolean includeCurrencies, boolean includePrices) {
        Intrinsics.checkNotNullParameter(isActive, "is_active");
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(limit, "limit");
        this.isActive = isActive;
        this.page = page;
        this.limit = limit;
        this.includeCurrencies = includeCurrencies;
        this.includePrices = includePrices;
    }

    public final Option getIsActive() {
        return this.isActive;
    }

    public final boolean getIncludeCurrencies() {
        return this.includeCurrencies;
    }

    public final boolean getIncludePrices() {
        return this.includePrices;
    }

    public final Option getPage() {
        return this.page;
    }

    public final Option getLimit() {
        return this.limit;
    }

    @Override
    public String id() {
        // A fixed identifier string for this operation; it is not derived from document() at run
        // time, so editing the query text leaves it unchanged.
        return "1c76c2c726f3a7fce2fad4c8d668678306c6c329c6907a1873e4d855cef33cd9";
    }

    @Override
    public String name() {
        // Operation name, matching the name declared in the query text.
        return "Instruments";
    }

    @Override
    public ValueAdapter adapter() {
        // Builds the response adapter by wrapping InstrumentsAdapter.INSTANCE with the library's
        // object adapter, called in its Kotlin default-argument form; a new wrapper is made on
        // each call.
        return Adapters.obj$default(InstrumentsAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Every call returns the text of the one shared QUERY instance.
        return QUERY.getText();
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The whole query is handed to FilterInputAdapter, which writes the variables; a null
        // writer or scalar adapter set is rejected by the checks first.
        FilterInputAdapter.INSTANCE.write(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public String toString() {
        // The first label uses the GraphQL variable name is_active, while the others print their
        // Java names.
        return "InstrumentsQuery(is_active=" + this.isActive + ", page=" + this.page + ", limit=" + this.limit + ", includeCurrencies=" + this.includeCurrencies + ", includePrices=" + this.includePrices + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in field order, with silent int overflow. Example: with
        // Option hashes 1, 2, 3, includeCurrencies false (Boolean hash 1237) and includePrices
        // true (1231): 1*31+2=33, 33*31+3=1026, 1026*31+1237=33043, 33043*31+1231=1025564.
        return (((((((this.isActive.hashCode() * 31) + this.page.hashCode()) * 31) + this.limit.hashCode()) * 31) + Boolean.hashCode(this.includeCurrencies)) * 31) + Boolean.hashCode(this.includePrices);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, since null is never an instance.
        if (!(other instanceof InstrumentsQuery)) {
            return false;
        }
        InstrumentsQuery instrumentsQuery = (InstrumentsQuery) other;
        // Checks the same five fields as hashCode, so equal queries hash alike;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.isActive, instrumentsQuery.isActive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, instrumentsQuery.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.limit, instrumentsQuery.limit)) {
            return false;
        }
        if (this.includeCurrencies != instrumentsQuery.includeCurrencies) {
            return false;
        }
        return this.includePrices == instrumentsQuery.includePrices;
    }

    /**
     * Response root for the query. The instruments list is required, so a null list is rejected in
     * the constructor, while an empty list is accepted and means no rows.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List instruments;

        @Override
        public String toString() {
            return "Data(instruments=" + this.instruments + ")";
        }

        @Override
        public int hashCode() {
            // Delegates to the list's own hash, consistent with equals comparing the lists by
            // content.
            return this.instruments.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The other object must be a Data; the class is final, so no subclass can take part.
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            return Intrinsics.areEqual(this.instruments, data.instruments);
        }

        public Data(List instruments) {
            Intrinsics.checkNotNullParameter(instruments, "instruments");
            this.instruments = instruments;
        }

        public final List getInstruments() {
            return this.instruments;
        }
    }

    /**
     * One row of the instruments selection. Instrument id, name, is_active and both currency ids
     * are required; the Integer and object fields may be null, and baseCurrency, quoteCurrency and
     * price are left out of the request entirely when their include flag is false, so they must be
     * treated as optional.
     */
    public static final class Instrument {
        public final BaseCurrency baseCurrency;
        /**
         * The currency ids are required even when the currency blocks themselves are not
         * requested.
         */
        public final String baseCurrencyId;
        public final String instrumentId;
        public final Integer maxConversionQuoteTtl;
        /**
         * Quantity limits and priceDecimals are primitive doubles, so they always hold a number,
         * while quantityDecimals and quoteQuantityDecimals are nullable Integers.
         */
        public final double maxQuantity;
        public final double maxQuoteQuantity;

        /**
         * meta is a nullable String and the last term in equals and hashCode; a null meta adds 0
         * to the hash.
         */
        public final String meta;
        public final double minQuantity;
        public final double minQuoteQuantity;
        public final String name;
        public final Price price;
        public final double priceDecimals;
        public final Integer quantityDecimals;
        public final QuoteCurrency quoteCurrency;
        public final String quoteCurrencyId;
        public final Integer quoteQuantityDecimals;
        /**
         * isActive is declared last but is the third constructor argument and the third term in
         * equals and hashCode.
         */
        public final ToggleSwitch isActive;

        @Override
        public String toString() {
            // Labels use the GraphQL field names, such as instrument_id= and
            // max_conversion_quote_ttl=, not the Java field names.
            return "Instrument(instrument_id=" + this.instrumentId + ", name=" + this.name + ", is_active=" + this.isActive + ", base_currency_id=" + this.baseCurrencyId + ", quote_currency_id=" + this.quoteCurrencyId + ", quantity_decimals=" + this.quantityDecimals + ", quote_quantity_decimals=" + this.quoteQuantityDecimals + ", min_quantity=" + this.minQuantity + ", max_quantity=" + this.maxQuantity + ", min_quote_quantity=" + this.minQuoteQuantity + ", max_quote_quantity=" + this.maxQuoteQuantity + ", price_decimals=" + this.priceDecimals + ", base_currency=" + this.baseCurrency + ", quote_currency=" + this.quoteCurrency + ", price=" + this.price + ", max_conversion_quote_ttl=" + this.maxConversionQuoteTtl + ", meta=" + this.meta + ")";
        }

        @Override
        public int hashCode() {
            // Follows the query's selection order, not the field declaration order. Each nullable
            // field adds 0 when null, and the doubles use Double.hashCode, which agrees with the
            // Double.compare checks in equals.
            int result = ((((((((this.instrumentId.hashCode() * 31) + this.name.hashCode()) * 31) + this.isActive.hashCode()) * 31) + this.baseCurrencyId.hashCode()) * 31) + this.quoteCurrencyId.hashCode()) * 31;
            Integer num = this.quantityDecimals;
            int result2 = (result + (num == null ? 0 : num.hashCode())) * 31;
            Integer num2 = this.quoteQuantityDecimals;
            int result3 = (((((((((((result2 + (num2 == null ? 0 : num2.hashCode())) * 31) + Double.hashCode(this.minQuantity)) * 31) + Double.hashCode(this.maxQuantity)) * 31) + Double.hashCode(this.minQuoteQuantity)) * 31) + Double.hashCode(this.maxQuoteQuantity)) * 31) + Double.hashCode(this.priceDecimals)) * 31;
            BaseCurrency baseCurrency = this.baseCurrency;
            int result4 = (result3 + (baseCurrency == null ? 0 : baseCurrency.hashCode())) * 31;
            QuoteCurrency quoteCurrency = this.quoteCurrency;
            int result5 = (result4 + (quoteCurrency == null ? 0 : quoteCurrency.hashCode())) * 31;
            Price price = this.price;
            int result6 = (result5 + (price == null ? 0 : price.hashCode())) * 31;
            Integer num3 = this.maxConversionQuoteTtl;
            int result7 = (result6 + (num3 == null ? 0 : num3.hashCode())) * 31;
            String str = this.meta;
            return result7 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Instrument)) {
                return false;
            }
            Instrument instrument = (Instrument) other;
            if (!Intrinsics.areEqual(this.instrumentId, instrument.instrumentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, instrument.name)) {
                return false;
            }
            // isActive is compared by identity (!=), not by equals, as type is in the currency
            // classes.
            if (this.isActive != instrument.isActive) {
                return false;
            }
            if (!Intrinsics.areEqual(this.baseCurrencyId, instrument.baseCurrencyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quoteCurrencyId, instrument.quoteCurrencyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quantityDecimals, instrument.quantityDecimals)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quoteQuantityDecimals, instrument.quoteQuantityDecimals)) {
                return false;
            }
            // Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, the same
            // split Double.hashCode makes.
            if (Double.compare(this.minQuantity, instrument.minQuantity) != 0) {
                return false;
            }
            if (Double.compare(this.maxQuantity, instrument.maxQuantity) != 0) {
                return false;
            }
            if (Double.compare(this.minQuoteQuantity, instrument.minQuoteQuantity) != 0) {
                return false;
            }
            if (Double.compare(this.maxQuoteQuantity, instrument.maxQuoteQuantity) != 0) {
                return false;
            }
            if (Double.compare(this.priceDecimals, instrument.priceDecimals) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.baseCurrency, instrument.baseCurrency)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quoteCurrency, instrument.quoteCurrency)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price, instrument.price)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxConversionQuoteTtl, instrument.maxConversionQuoteTtl)) {
                return false;
            }
            return Intrinsics.areEqual(this.meta, instrument.meta);
        }

        /**
         * Null checks cover only the five required fields and report the GraphQL field name; every
         * other argument is stored as given.
         */
        public Instrument(String instrumentId, String name, ToggleSwitch isActive, String baseCurrencyId, String quoteCurrencyId, Integer quantityDecimals, Integer quoteQuantityDecimals, double minQuantity, double maxQuantity, double minQuoteQuantity, double maxQuoteQuantity, double priceDecimals, BaseCurrency baseCurrency, QuoteCurrency quoteCurrency, Price price, Integer maxConversionQuoteTtl, String meta) {
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            Intrinsics.checkNotNullParameter(baseCurrencyId, "base_currency_id");
            Intrinsics.checkNotNullParameter(quoteCurrencyId, "quote_currency_id");
            this.instrumentId = instrumentId;
            this.name = name;
            this.isActive = isActive;
            this.baseCurrencyId = baseCurrencyId;
            this.quoteCurrencyId = quoteCurrencyId;
            this.quantityDecimals = quantityDecimals;
            this.quoteQuantityDecimals = quoteQuantityDecimals;
            this.minQuantity = minQuantity;
            this.maxQuantity = maxQuantity;
            this.minQuoteQuantity = minQuoteQuantity;
            this.maxQuoteQuantity = maxQuoteQuantity;
            this.priceDecimals = priceDecimals;
            this.baseCurrency = baseCurrency;
            this.quoteCurrency = quoteCurrency;
            this.price = price;
            this.maxConversionQuoteTtl = maxConversionQuoteTtl;
            this.meta = meta;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final String getName() {
            return this.name;
        }

        public final ToggleSwitch isActive() {
            return this.isActive;
        }

        public final String getBaseCurrencyId() {
            return this.baseCurrencyId;
        }

        public final String getQuoteCurrencyId() {
            return this.quoteCurrencyId;
        }

        public final Integer getQuantityDecimals() {
            return this.quantityDecimals;
        }

        public final Integer getQuoteQuantityDecimals() {
            return this.quoteQuantityDecimals;
        }

        public final double getMinQuantity() {
            return this.minQuantity;
        }

        public final double getMaxQuantity() {
            return this.maxQuantity;
        }

        public final double getMinQuoteQuantity() {
            return this.minQuoteQuantity;
        }

        public final double getMaxQuoteQuantity() {
            return this.maxQuoteQuantity;
        }

        public final double getPriceDecimals() {
            return this.priceDecimals;
        }

        public final BaseCurrency getBaseCurrency() {
            return this.baseCurrency;
        }

        public final QuoteCurrency getQuoteCurrency() {
            return this.quoteCurrency;
        }

        public final Price getPrice() {
            return this.price;
        }

        public final Integer getMaxConversionQuoteTtl() {
            return this.maxConversionQuoteTtl;
        }

        public final String getMeta() {
            return this.meta;
        }
    }

    /**
     * Price block for one instrument, present only when the query ran with includePrices true.
     * instrumentId and tsIso are required; ask, bid and price24hChange may each be null.
     */
    public static final class Price {
        public final String instrumentId;
        public final Double ask;
        public final Double bid;
        public final Double price24hChange;
        public final String tsIso;

        @Override
        public String toString() {
            return "Price(instrument_id=" + this.instrumentId + ", ask=" + this.ask + ", bid=" + this.bid + ", price_24h_change=" + this.price24hChange + ", ts_iso=" + this.tsIso + ")";
        }

        @Override
        public int hashCode() {
            int result = this.instrumentId.hashCode();
            Double d = this.ask;
            int result2 = ((result * 31) + (d == null ? 0 : d.hashCode())) * 31;
            Double d2 = this.bid;
            int result3 = (result2 + (d2 == null ? 0 : d2.hashCode())) * 31;
            Double d3 = this.price24hChange;
            // Required instrumentId and tsIso are hashed directly and each nullable Double adds 0
            // when null, so a missing ask and an ask of 0.0 hash alike (Double.hashCode(0.0) is
            // 0), though equals tells them apart.
            return ((result3 + (d3 == null ? 0 : d3.hashCode())) * 31) + this.tsIso.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Price)) {
                return false;
            }
            Price price = (Price) other;
            // Same five fields as hashCode, in the same order; Intrinsics.areEqual compares the
            // boxed Doubles with Double.equals, so NaN matches NaN here too.
            if (!Intrinsics.areEqual(this.instrumentId, price.instrumentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ask, price.ask)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bid, price.bid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price24hChange, price.price24hChange)) {
                return false;
            }
            return Intrinsics.areEqual(this.tsIso, price.tsIso);
        }

        /**
         * tsIso is kept as the raw string from the response; nothing parses it here.
         */
        public Price(String instrumentId, Double ask, Double bid, Double price24hChange, String tsIso) {
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(tsIso, "ts_iso");
            this.instrumentId = instrumentId;
            this.ask = ask;
            this.bid = bid;
            this.price24hChange = price24hChange;
            this.tsIso = tsIso;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final Double getAsk() {
            return this.ask;
        }

        public final Double getBid() {
            return this.bid;
        }

        public final Double getPrice24hChange() {
            return this.price24hChange;
        }

        public final String getTsIso() {
            return this.tsIso;
        }
    }

    /**
     * Base-side currency block, requested only when includeCurrencies is true. precision is a
     * primitive int and always present; the other four fields are null-checked in the constructor.
     */
    public static final class BaseCurrency {
        public final String currencyId;
        public final ToggleSwitch isActive;
        public final String name;
        public final int precision;
        public final CurrencyType type;

        @Override
        public String toString() {
            return "Base_currency(currency_id=" + this.currencyId + ", precision=" + this.precision + ", is_active=" + this.isActive + ", name=" + this.name + ", type=" + this.type + ")";
        }

        @Override
        public int hashCode() {
            // Hashes in the query's selection order, currency_id, precision, is_active, name,
            // type, not the field declaration order.
            return (((((((this.currencyId.hashCode() * 31) + Integer.hashCode(this.precision)) * 31) + this.isActive.hashCode()) * 31) + this.name.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BaseCurrency)) {
                return false;
            }
            BaseCurrency baseCurrency = (BaseCurrency) other;
            if (!Intrinsics.areEqual(this.currencyId, baseCurrency.currencyId)) {
                return false;
            }
            if (this.precision != baseCurrency.precision) {
                return false;
            }
            // isActive and type are compared by identity rather than equals.
            if (this.isActive != baseCurrency.isActive) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, baseCurrency.name)) {
                return false;
            }
            return this.type == baseCurrency.type;
        }

        /**
         * Argument order follows the query selection: id, precision, is_active, name, type.
         */
        public BaseCurrency(String currencyId, int precision, ToggleSwitch isActive, String name, CurrencyType type) {
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(type, "type");
            this.currencyId = currencyId;
            this.precision = precision;
            this.isActive = isActive;
            this.name = name;
            this.type = type;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final ToggleSwitch isActive() {
            return this.isActive;
        }

        public final String getName() {
            return this.name;
        }

        public final CurrencyType getType() {
            return this.type;
        }

        public final int getPrecision() {
            return this.precision;
        }
    }

    /**
     * Same shape and rules as BaseCurrency, but a separate type: equals checks instanceof
     * QuoteCurrency, so a base and a quote currency with identical values never compare equal.
     */
    public static final class QuoteCurrency {
        public final String currencyId;
        public final ToggleSwitch isActive;
        public final String name;
        public final int precision;
        public final CurrencyType type;

        @Override
        public String toString() {
            // Only the label prefix, Quote_currency, differs from BaseCurrency's output.
            return "Quote_currency(currency_id=" + this.currencyId + ", precision=" + this.precision + ", is_active=" + this.isActive + ", name=" + this.name + ", type=" + this.type + ")";
        }

        @Override
        public int hashCode() {
            return (((((((this.currencyId.hashCode() * 31) + Integer.hashCode(this.precision)) * 31) + this.isActive.hashCode()) * 31) + this.name.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QuoteCurrency)) {
                return false;
            }
            QuoteCurrency quoteCurrency = (QuoteCurrency) other;
            if (!Intrinsics.areEqual(this.currencyId, quoteCurrency.currencyId)) {
                return false;
            }
            if (this.precision != quoteCurrency.precision) {
                return false;
            }
            if (this.isActive != quoteCurrency.isActive) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, quoteCurrency.name)) {
                return false;
            }
            return this.type == quoteCurrency.type;
        }

        public QuoteCurrency(String currencyId, int precision, ToggleSwitch isActive, String name, CurrencyType type) {
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(type, "type");
            this.currencyId = currencyId;
            this.precision = precision;
            this.isActive = isActive;
            this.name = name;
            this.type = type;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final ToggleSwitch isActive() {
            return this.isActive;
        }

        public final String getName() {
            return this.name;
        }

        public final CurrencyType getType() {
            return this.type;
        }

        public final int getPrecision() {
            return this.precision;
        }
    }

    /**
     * Holder for the query text. The field and variable names in it are the same ones used in the
     * null-check messages and toString labels of the nested types.
     */
    public static final class QueryDocument {
        public QueryDocument() {
        }

        public final String getText() {
            // base_currency and quote_currency both depend on $includeCurrencies and price on
            // $includePrices; every other selected field, including is_active and meta, is always
            // requested.
            return "query Instruments($is_active: ToggleSwitch, $page: Int, $limit: Int, $includeCurrencies: Boolean!, $includePrices: Boolean!) { instruments(is_active: $is_active, page: $page, limit: $limit) { instrument_id name is_active base_currency_id quote_currency_id quantity_decimals quote_quantity_decimals min_quantity max_quantity min_quote_quantity max_quote_quantity price_decimals base_currency @include(if: $includeCurrencies) { currency_id precision is_active name type } quote_currency @include(if: $includeCurrencies) { currency_id precision is_active name type } price @include(if: $includePrices) { instrument_id ask bid price_24h_change ts_iso } max_conversion_quote_ttl meta } }";
        }

        /**
         * Marker constructor used to build QUERY; it just calls the no-arg constructor.
         */
        public QueryDocument(DefaultConstructorMarker marker) {
            this();
        }
    }
}
