/*
 * Describes the MarginInstruments GraphQL query for the Apollo client and the typed result it
 * yields. The four constructor values become the query variables: serializeVariables passes this
 * object to ProfileInputAdapter to write them, document() supplies the query text from Companion,
 * and adapter() wraps MarginInstrumentsAdapter to read the response into Data. Data holds a list
 * of MarginInstrument, and each can carry nested BaseCurrency, QuoteCurrency,
 * MarginInstrumentPrice and MarginFundingData objects. The two Boolean flags drive @include
 * directives in the text that decide whether currency and price objects are requested at all,
 * which is why those members are nullable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentsQuery implements ApolloAdapter {

    /**
     * Single shared holder of the query text, reached by document() through the static field.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Sent as $is_active, declared ToggleSwitch! in the query, so the constructor demands it
     * non-null.
     */
    public final ToggleSwitch active;

    public final boolean includeCurrencies;

    public final boolean includePrices;

    /**
     * Sent as $pager, declared as an optional PagerInput; the Option wrapper itself must still be
     * non-null, as the constructor checks.
     */
    public final Option pager;

    /**
     * Nested base_currency object, selected only when includeCurrencies is true; compared by id,
     * precision and enum constant.
     */
    public static final class BaseCurrency {

        public final String currencyId;

        public final int precision;

        public final ToggleSwitch isActive;

        public BaseCurrency(String currency_id, int precision, ToggleSwitch is_active) {
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            this.currencyId = currency_id;
            this.precision = precision;
            this.isActive = is_active;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final ToggleSwitch getActive() {
            return this.isActive;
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
            // isActive is an enum, so == compares constants directly.
            return Intrinsics.areEqual(this.currencyId, baseCurrency.currencyId) && this.precision == baseCurrency.precision && this.isActive == baseCurrency.isActive;
        }

        @Override
        public int hashCode() {
            // Example: with currencyId hash h, precision 8 and enum hash a, the result is
            // (h*31+8)*31+a.
            return (((this.currencyId.hashCode() * 31) + Integer.hashCode(this.precision)) * 31) + this.isActive.hashCode();
        }

        @Override
        public String toString() {
            // Labels use the GraphQL snake_case names rather than the Java field names.
            return "Base_currency(currency_id=" + this.currencyId + ", precision=" + this.precision + ", is_active=" + this.isActive + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getQuery() {
            return "query MarginInstruments($is_active: ToggleSwitch!, $includeCurrencies: Boolean!, $includePrices: Boolean!, $pager: PagerInput) { margin_instruments(is_active: $is_active, pager: $pager) { margin_instrument_id name is_active base_currency_id quote_currency_id quantity_decimals min_quantity max_quantity price_decimals min_leverage max_leverage is_trading_on class lot_size step_size base_currency @include(if: $includeCurrencies) { currency_id precision is_active } quote_currency @include(if: $includeCurrencies) { currency_id precision is_active } price @include(if: $includePrices) { margin_instrument_id ask bid updated_at_iso } funding_data { rate_type next_funding_date long_funding_rate short_funding_rate multiplier } price_24h_change @include(if: $includePrices) meta } }";
        }
    }

    /**
     * Root of the response: the margin_instruments list. The list must be non-null but may be
     * empty when nothing matches.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        public final List<MarginInstrument> marginInstruments;

        public Data(List<MarginInstrument> margin_instruments) {
            Intrinsics.checkNotNullParameter(margin_instruments, "margin_instruments");
            this.marginInstruments = margin_instruments;
        }

        public final List<MarginInstrument> getMarginInstruments() {
            return this.marginInstruments;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Data) && Intrinsics.areEqual(this.marginInstruments, ((Data) other).marginInstruments);
        }

        @Override
        public int hashCode() {
            return this.marginInstruments.hashCode();
        }

        @Override
        public String toString() {
            return "Data(margin_instruments=" + this.marginInstruments + ")";
        }
    }

    /**
     * funding_data object of an instrument. It has the same five fields as FundingData but is a
     * separate type, so a MarginFundingData never equals a FundingData, because each equals checks
     * its own class.
     */
    public static final class MarginFundingData {

        public final String rateType;

        public final String nextFundingDate;

        public final double longFundingRate;

        public final double shortFundingRate;

        public final double multiplier;

        /**
         * Only the two strings are checked; the rates and multiplier are primitives and cannot be
         * null.
         */
        public MarginFundingData(String rate_type, String next_funding_date, double longFundingRate, double shortFundingRate, double multiplier) {
            Intrinsics.checkNotNullParameter(rate_type, "rate_type");
            Intrinsics.checkNotNullParameter(next_funding_date, "next_funding_date");
            this.rateType = rate_type;
            this.nextFundingDate = next_funding_date;
            this.longFundingRate = longFundingRate;
            this.shortFundingRate = shortFundingRate;
            this.multiplier = multiplier;
        }

        public final double getLongFundingRate() {
            return this.longFundingRate;
        }

        public final double getMultiplier() {
            return this.multiplier;
        }

        public final String getNextFundingDate() {
            return this.nextFundingDate;
        }

        public final String getRateType() {
            return this.rateType;
        }

        public final double getShortFundingRate() {
            return this.shortFundingRate;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MarginFundingData)) {
                return false;
            }
            MarginFundingData marginFunding = (MarginFundingData) other;
            // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, consistent with
            // Double.hashCode below.
            return Intrinsics.areEqual(this.rateType, marginFunding.rateType) && Intrinsics.areEqual(this.nextFundingDate, marginFunding.nextFundingDate) && Double.compare(this.longFundingRate, marginFunding.longFundingRate) == 0 && Double.compare(this.shortFundingRate, marginFunding.shortFundingRate) == 0 && Double.compare(this.multiplier, marginFunding.multiplier) == 0;
        }

        @Override
        public int hashCode() {
            return (((((((this.rateType.hashCode() * 31) + this.nextFundingDate.hashCode()) * 31) + Double.hashCode(this.longFundingRate)) * 31) + Double.hashCode(this.shortFundingRate)) * 31) + Double.hashCode(this.multiplier);
        }

        @Override
        public String toString() {
            // Text form uses the GraphQL field names, for example long_funding_rate.
            return "Funding_data(rate_type=" + this.rateType + ", next_funding_date=" + this.nextFundingDate + ", long_funding_rate=" + this.longFundingRate + ", short_funding_rate=" + this.shortFundingRate + ", multiplier=" + this.multiplier + ")";
        }
    }

    /**
     * One element of margin_instruments. Seven reference fields are required and checked in the
     * constructor; lotSize, baseCurrency, quoteCurrency, price, fundingData and price24hChange may
     * be null.
     */
    public static final class MarginInstrument {

        public final String marginInstrumentId;

        public final String name;

        public final ToggleSwitch isActive;

        public final String baseCurrencyId;

        public final String quoteCurrencyId;

        /**
         * The decimals counts arrive as doubles, like the quantity and leverage limits.
         */
        public final double quantityDecimals;

        public final double minQuantity;

        public final double maxQuantity;

        public final double priceDecimals;

        public final double minLeverage;

        public final double maxLeverage;

        public final boolean isTradingOn;

        /**
         * Holds the GraphQL field class, renamed because class is a Java keyword; the null check
         * still reports it under "class".
         */
        public final MarginInstrumentClass instrumentClass;

        /**
         * Boxed so that a missing lot_size can be represented as null.
         */
        public final Double lotSize;

        public final double stepSize;

        public final BaseCurrency baseCurrency;

        public final QuoteCurrency quoteCurrency;

        /**
         * Selected only when includePrices is true, so null is expected otherwise.
         */
        public final MarginInstrumentPrice price;

        /**
         * funding_data is always selected, yet the constructor does not check it, so callers must
         * still handle null.
         */
        public final MarginFundingData fundingData;

        /**
         * Also gated by includePrices, like price.
         */
        public final Double price24hChange;

        public final String meta;

        /**
         * Twenty-one positional parameters whose order must match the field list; swapping two
         * doubles such as min_quantity and max_quantity would compile and go unnoticed.
         */
        public MarginInstrument(String margin_instrument_id, String name, ToggleSwitch is_active, String base_currency_id, String quote_currency_id, double quantity_decimals, double min_quantity, double max_quantity, double price_decimals, double min_leverage, double max_leverage, boolean is_trading_on, MarginInstrumentClass instrument_class, Double lot_size, double step_size, BaseCurrency baseCurrency, QuoteCurrency quoteCurrency, MarginInstrumentPrice marginInstrumentPrice, MarginFundingData fundingData, Double price_24h_change, String meta) {
            Intrinsics.checkNotNullParameter(margin_instrument_id, "margin_instrument_id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            Intrinsics.checkNotNullParameter(base_currency_id, "base_currency_id");
            Intrinsics.checkNotNullParameter(quote_currency_id, "quote_currency_id");
            Intrinsics.checkNotNullParameter(instrument_class, "class");
            Intrinsics.checkNotNullParameter(meta, "meta");
            this.marginInstrumentId = margin_instrument_id;
            this.name = name;
            this.isActive = is_active;
            this.baseCurrencyId = base_currency_id;
            this.quoteCurrencyId = quote_currency_id;
            this.quantityDecimals = quantity_decimals;
            this.minQuantity = min_quantity;
            this.maxQuantity = max_quantity;
            this.priceDecimals = price_decimals;
            this.minLeverage = min_leverage;
            this.maxLeverage = max_leverage;
            this.isTradingOn = is_trading_on;
            this.instrumentClass = instrument_class;
            this.lotSize = lot_size;
            this.stepSize = step_size;
            this.baseCurrency = baseCurrency;
            this.quoteCurrency = quoteCurrency;
            this.price = marginInstrumentPrice;
            this.fundingData = fundingData;
            this.price24hChange = price_24h_change;
            this.meta = meta;
        }

        public final BaseCurrency getBaseCurrency() {
            return this.baseCurrency;
        }

        public final String getBaseCurrencyId() {
            return this.baseCurrencyId;
        }

        public final MarginInstrumentClass getInstrumentClass() {
            return this.instrumentClass;
        }

        public final MarginFundingData getFundingData() {
            return this.fundingData;
        }

        public final Double getLotSize() {
            return this.lotSize;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MarginInstrument)) {
                return false;
            }
            MarginInstrument marginInstrument = (MarginInstrument) other;
            // All 21 fields take part. Nested objects compare through their own equals, boxed
            // Doubles through areEqual with null matching null, and primitive doubles through
            // Double.compare.
            return Intrinsics.areEqual(this.marginInstrumentId, marginInstrument.marginInstrumentId) && Intrinsics.areEqual(this.name, marginInstrument.name) && this.isActive == marginInstrument.isActive && Intrinsics.areEqual(this.baseCurrencyId, marginInstrument.baseCurrencyId) && Intrinsics.areEqual(this.quoteCurrencyId, marginInstrument.quoteCurrencyId) && Double.compare(this.quantityDecimals, marginInstrument.quantityDecimals) == 0 && Double.compare(this.minQuantity, marginInstrument.minQuantity) == 0 && Double.compare(this.maxQuantity, marginInstrument.maxQuantity) == 0 && Double.compare(this.priceDecimals, marginInstrument.priceDecimals) == 0 && Double.compare(this.minLeverage, marginInstrument.minLeverage) == 0 && Double.compare(this.maxLeverage, marginInstrument.maxLeverage) == 0 && this.isTradingOn == marginInstrument.isTradingOn && this.instrumentClass == marginInstrument.instrumentClass && Intrinsics.areEqual((Object) this.lotSize, (Object) marginInstrument.lotSize) && Double.compare(this.stepSize, marginInstrument.stepSize) == 0 && Intrinsics.areEqual(this.baseCurrency, marginInstrument.baseCurrency) && Intrinsics.areEqual(this.quoteCurrency, marginInstrument.quoteCurrency) && Intrinsics.areEqual(this.price, marginInstrument.price) && Intrinsics.areEqual(this.fundingData, marginInstrument.fundingData) && Intrinsics.areEqual((Object) this.price24hChange, (Object) marginInstrument.price24hChange) && Intrinsics.areEqual(this.meta, marginInstrument.meta);
        }

        public final String getMarginInstrumentId() {
            return this.marginInstrumentId;
        }

        public final double getMaxLeverage() {
            return this.maxLeverage;
        }

        public final double getMaxQuantity() {
            return this.maxQuantity;
        }

        @Override
        public int hashCode() {
            // The first 13 fields are required and non-null, so they are hashed directly in
            // declaration order with multiplier 31; the trailing *31 makes room for lotSize.
            int hash = ((((((((((((this.marginInstrumentId.hashCode() * 31 + this.name.hashCode()) * 31 + this.isActive.hashCode()) * 31 + this.baseCurrencyId.hashCode()) * 31 + this.quoteCurrencyId.hashCode()) * 31 + Double.hashCode(this.quantityDecimals)) * 31 + Double.hashCode(this.minQuantity)) * 31 + Double.hashCode(this.maxQuantity)) * 31 + Double.hashCode(this.priceDecimals)) * 31 + Double.hashCode(this.minLeverage)) * 31 + Double.hashCode(this.maxLeverage)) * 31 + Boolean.hashCode(this.isTradingOn)) * 31 + this.instrumentClass.hashCode()) * 31;
            Double lotSize = this.lotSize;
            // A null nullable field contributes 0, so an instrument fetched without prices or
            // currencies still hashes without error; stepSize follows lotSize to keep declaration
            // order.
            int withLotSize = ((hash + (lotSize == null ? 0 : lotSize.hashCode())) * 31 + Double.hashCode(this.stepSize)) * 31;
            BaseCurrency baseCurrency = this.baseCurrency;
            int withBaseCurrency = (withLotSize + (baseCurrency == null ? 0 : baseCurrency.hashCode())) * 31;
            QuoteCurrency quoteCurrency = this.quoteCurrency;
            int withQuoteCurrency = (withBaseCurrency + (quoteCurrency == null ? 0 : quoteCurrency.hashCode())) * 31;
            MarginInstrumentPrice marginInstrumentPrice = this.price;
            int withPrice = (withQuoteCurrency + (marginInstrumentPrice == null ? 0 : marginInstrumentPrice.hashCode())) * 31;
            MarginFundingData marginFunding = this.fundingData;
            int withFundingData = (withPrice + (marginFunding == null ? 0 : marginFunding.hashCode())) * 31;
            Double price24hChange = this.price24hChange;
            // meta is last and is required, so its hash is taken directly.
            return ((withFundingData + (price24hChange != null ? price24hChange.hashCode() : 0)) * 31) + this.meta.hashCode();
        }

        public final String getMeta() {
            return this.meta;
        }

        public final double getMinLeverage() {
            return this.minLeverage;
        }

        public final double getMinQuantity() {
            return this.minQuantity;
        }

        public final String getName() {
            return this.name;
        }

        public final MarginInstrumentPrice getPrice() {
            return this.price;
        }

        public final Double getPrice24hChange() {
            return this.price24hChange;
        }

        public final double getPriceDecimals() {
            return this.priceDecimals;
        }

        public final double getQuantityDecimals() {
            return this.quantityDecimals;
        }

        public final QuoteCurrency getQuoteCurrency() {
            return this.quoteCurrency;
        }

        public final String getQuoteCurrencyId() {
            return this.quoteCurrencyId;
        }

        public final double getStepSize() {
            return this.stepSize;
        }

        /**
         * Exposes isActive under the name getActive.
         */
        public final ToggleSwitch getActive() {
            return this.isActive;
        }

        @Override
        public String toString() {
            // Labels follow the GraphQL names, including class for instrumentClass.
            return "Margin_instrument(margin_instrument_id=" + this.marginInstrumentId + ", name=" + this.name + ", is_active=" + this.isActive + ", base_currency_id=" + this.baseCurrencyId + ", quote_currency_id=" + this.quoteCurrencyId + ", quantity_decimals=" + this.quantityDecimals + ", min_quantity=" + this.minQuantity + ", max_quantity=" + this.maxQuantity + ", price_decimals=" + this.priceDecimals + ", min_leverage=" + this.minLeverage + ", max_leverage=" + this.maxLeverage + ", is_trading_on=" + this.isTradingOn + ", class=" + this.instrumentClass + ", lot_size=" + this.lotSize + ", step_size=" + this.stepSize + ", base_currency=" + this.baseCurrency + ", quote_currency=" + this.quoteCurrency + ", price=" + this.price + ", funding_data=" + this.fundingData + ", price_24h_change=" + this.price24hChange + ", meta=" + this.meta + ")";
        }

        public final boolean isTradingOn() {
            return this.isTradingOn;
        }
    }

    /**
     * price object of an instrument, selected only with includePrices. Only marginInstrumentId is
     * required; ask, bid and updatedAtIso may each be null.
     */
    public static final class MarginInstrumentPrice {

        public final String marginInstrumentId;

        public final Double ask;

        public final Double bid;

        public final String updatedAtIso;

        public MarginInstrumentPrice(String margin_instrument_id, Double ask, Double bid, String updated_at_iso) {
            Intrinsics.checkNotNullParameter(margin_instrument_id, "margin_instrument_id");
            this.marginInstrumentId = margin_instrument_id;
            this.ask = ask;
            this.bid = bid;
            this.updatedAtIso = updated_at_iso;
        }

        public final Double getAsk() {
            return this.ask;
        }

        public final Double getBid() {
            return this.bid;
        }

        public final String getMarginInstrumentId() {
            return this.marginInstrumentId;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MarginInstrumentPrice)) {
                return false;
            }
            MarginInstrumentPrice marginInstrument = (MarginInstrumentPrice) other;
            return Intrinsics.areEqual(this.marginInstrumentId, marginInstrument.marginInstrumentId) && Intrinsics.areEqual((Object) this.ask, (Object) marginInstrument.ask) && Intrinsics.areEqual((Object) this.bid, (Object) marginInstrument.bid) && Intrinsics.areEqual(this.updatedAtIso, marginInstrument.updatedAtIso);
        }

        @Override
        public int hashCode() {
            // Each null field adds 0. With ask, bid and updatedAtIso all null, the result is
            // h*31*31*31 = h*29791, where h is the id hash.
            int hash = this.marginInstrumentId.hashCode() * 31;
            Double ask = this.ask;
            int withAsk = (hash + (ask == null ? 0 : ask.hashCode())) * 31;
            Double bid = this.bid;
            int withBid = (withAsk + (bid == null ? 0 : bid.hashCode())) * 31;
            String updatedAtIso = this.updatedAtIso;
            return withBid + (updatedAtIso != null ? updatedAtIso.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Price(margin_instrument_id=" + this.marginInstrumentId + ", ask=" + this.ask + ", bid=" + this.bid + ", updated_at_iso=" + this.updatedAtIso + ")";
        }
    }

    /**
     * Same shape and rules as BaseCurrency but a separate type, so a base and a quote currency
     * with equal values never compare equal.
     */
    public static final class QuoteCurrency {

        public final String currencyId;

        public final int precision;

        public final ToggleSwitch isActive;

        public QuoteCurrency(String currency_id, int precision, ToggleSwitch is_active) {
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            this.currencyId = currency_id;
            this.precision = precision;
            this.isActive = is_active;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final ToggleSwitch getActive() {
            return this.isActive;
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
            return Intrinsics.areEqual(this.currencyId, quoteCurrency.currencyId) && this.precision == quoteCurrency.precision && this.isActive == quoteCurrency.isActive;
        }

        @Override
        public int hashCode() {
            return (((this.currencyId.hashCode() * 31) + Integer.hashCode(this.precision)) * 31) + this.isActive.hashCode();
        }

        @Override
        public String toString() {
            return "Quote_currency(currency_id=" + this.currencyId + ", precision=" + this.precision + ", is_active=" + this.isActive + ")";
        }
    }

    /**
     * Rejects a null is_active or pager; the two flags are primitives.
     */
    public MarginInstrumentsQuery(ToggleSwitch is_active, boolean includeCurrencies, boolean includePrices, Option pager) {
        Intrinsics.checkNotNullParameter(is_active, "is_active");
        Intrinsics.checkNotNullParameter(pager, "pager");
        this.active = is_active;
        this.includeCurrencies = includeCurrencies;
        this.includePrices = includePrices;
        this.pager = pager;
    }

    /**
     * Writing the variables is delegated to ProfileInputAdapter.INSTANCE, which receives this
     * whole query object.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ProfileInputAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    /**
     * Wraps MarginInstrumentsAdapter.INSTANCE through Adapters.obj$default to read the response
     * into Data.
     */
    @Override
    public Adapter adapter() {
        return Adapters.obj$default(MarginInstrumentsAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Returns the shared text from Companion, so every instance sends the same document and only
     * the variables differ.
     */
    @Override
    public String document() {
        return Companion.getQuery();
    }

    public final boolean getIncludeCurrencies() {
        return this.includeCurrencies;
    }

    public final boolean getIncludePrices() {
        return this.includePrices;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarginInstrumentsQuery)) {
            return false;
        }
        MarginInstrumentsQuery marginInstrumentsQuery = (MarginInstrumentsQuery) other;
        // active is an enum compared by ==; pager is compared through Option's equals.
        return this.active == marginInstrumentsQuery.active && this.includeCurrencies == marginInstrumentsQuery.includeCurrencies && this.includePrices == marginInstrumentsQuery.includePrices && Intrinsics.areEqual(this.pager, marginInstrumentsQuery.pager);
    }

    public final Option getPager() {
        return this.pager;
    }

    public final ToggleSwitch getActive() {
        return this.active;
    }

    @Override
    public int hashCode() {
        // Uses all four variables in constructor order, matching equals.
        return (((((this.active.hashCode() * 31) + Boolean.hashCode(this.includeCurrencies)) * 31) + Boolean.hashCode(this.includePrices)) * 31) + this.pager.hashCode();
    }

    /**
     * Returns a constant operation id string that does not depend on the variables.
     */
    @Override
    public String id() {
        return "852bf4a22f0050512893c4ffd6e429bf4ea424fe9faa0e7e695bbc9fcb6f9b1d";
    }

    @Override
    public String name() {
        // Matches the operation name in the query text, query MarginInstruments.
        return "MarginInstruments";
    }

    @Override
    public String toString() {
        return "MarginInstrumentsQuery(is_active=" + this.active + ", includeCurrencies=" + this.includeCurrencies + ", includePrices=" + this.includePrices + ", pager=" + this.pager + ")";
    }
}
