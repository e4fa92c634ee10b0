/*
 * Converts one margin instrument record between its JSON object form and
 * MarginInstrumentsQuery.MarginInstrument through a stateless singleton used via the ValueAdapter
 * interface. read goes through the object key by key, matches each key against FIELD_NAMES and
 * hands the value to a scalar, enum or nested-object adapter. It builds the record once selectName
 * returns an index outside the list. writeValue emits the same 21 keys in the same order, so its
 * output reads back with every key matched. Required fields are enforced only at build time, after
 * all keys are consumed.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentAdapter implements ValueAdapter {
    public static final MarginInstrumentAdapter INSTANCE = new MarginInstrumentAdapter();
    /**
     * Positions here are the case numbers in read: index 0 is margin_instrument_id, 12 is class
     * and 20 is meta. Inserting or reordering a name without renumbering the cases sends values
     * into the wrong fields.
     */
    public static final List FIELD_NAMES = Lists.listOf(new String[]{"margin_instrument_id", "name", "is_active", "base_currency_id", "quote_currency_id", "quantity_decimals", "min_quantity", "max_quantity", "price_decimals", "min_leverage", "max_leverage", "is_trading_on", "class", "lot_size", "step_size", "base_currency", "quote_currency", "price", "funding_data", "price_24h_change", "meta"});

    @Override // unnamed.ValueAdapter
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // Casts the untyped value, so anything other than a MarginInstrument throws
        // ClassCastException.
        writeValue(jsonWriter, customScalarAdapters, (MarginInstrumentsQuery.MarginInstrument) obj);
    }

    @Override // unnamed.ValueAdapter
    public MarginInstrumentsQuery.MarginInstrument read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts null so the build step can tell which keys never appeared; keys may
        // arrive in any order, and a repeated key overwrites the earlier value.
        String marginInstrumentId = null;
        String name = null;
        ToggleSwitch isActive = null;
        String baseCurrencyId = null;
        String quoteCurrencyId = null;
        Double quantityDecimals = null;
        Double minQuantity = null;
        Double maxQuantity = null;
        Double priceDecimals = null;
        Double minLeverage = null;
        Double maxLeverage = null;
        Boolean isTradingOn = null;
        MarginInstrumentClass instrumentClass = null;
        Double lotSize = null;
        Double stepSize = null;
        MarginInstrumentsQuery.BaseCurrency baseCurrency = null;
        MarginInstrumentsQuery.QuoteCurrency quoteCurrency = null;
        MarginInstrumentsQuery.MarginInstrumentPrice price = null;
        MarginInstrumentsQuery.MarginFundingData fundingData = null;
        Double price24hChange = null;
        String meta = null;
        while (true) {
            // selectName maps the current key to its position in FIELD_NAMES; each case reads that
            // key's value, and any other result goes to default, which ends the loop by returning
            // the record.
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    // Identifier and name strings are read with StringAdapter and must be present
                    // when the record is built.
                    marginInstrumentId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    name = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    // is_active becomes a ToggleSwitch through ToggleSwitchAdapter, unlike
                    // is_trading_on at index 11, which is read as a Boolean.
                    isActive = ToggleSwitchAdapter.INSTANCE.read(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    baseCurrencyId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    quoteCurrencyId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    // Decimal counts and the quantity and leverage limits are all read as Double,
                    // including quantity_decimals and price_decimals, and are unboxed to double at
                    // build time.
                    quantityDecimals = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    minQuantity = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    maxQuantity = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    priceDecimals = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    minLeverage = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 10:
                    maxLeverage = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 11:
                    isTradingOn = Adapters.BooleanAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 12:
                    // class is read into a MarginInstrumentClass by its own adapter and is
                    // required.
                    instrumentClass = MarginInstrumentClassAdapter.INSTANCE.read(jsonReader, customScalarAdapters);
                    break;
                case 13:
                    // lot_size goes through the nullable double adapter and is never checked, so
                    // it may stay null, while step_size beside it is required.
                    lotSize = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 14:
                    stepSize = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 15:
                    // The nested objects at indexes 15 to 18 are each read through a nullable
                    // wrapper around their object adapter and are never checked, so each stays
                    // null when its key is absent.
                    baseCurrency = (MarginInstrumentsQuery.BaseCurrency) Adapters.nullable(Adapters.obj$default(CurrencySettingAdapter.INSTANCE, false, 1, null)).read(jsonReader, customScalarAdapters);
                    break;
                case 16:
                    quoteCurrency = (MarginInstrumentsQuery.QuoteCurrency) Adapters.nullable(Adapters.obj$default(CurrencyAdapter3.instance, false, 1, null)).read(jsonReader, customScalarAdapters);
                    break;
                case 17:
                    price = (MarginInstrumentsQuery.MarginInstrumentPrice) Adapters.nullable(Adapters.obj$default(MarginInstrumentPriceAdapter.INSTANCE, false, 1, null)).read(jsonReader, customScalarAdapters);
                    break;
                case 18:
                    fundingData = (MarginInstrumentsQuery.MarginFundingData) Adapters.nullable(Adapters.obj$default(FundingRateAdapter.INSTANCE, false, 1, null)).read(jsonReader, customScalarAdapters);
                    break;
                case 19:
                    // price_24h_change, like lot_size, is optional and keeps its boxed Double.
                    price24hChange = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 20:
                    // meta is kept as a plain string with no further parsing and is required.
                    meta = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                // Fifteen fields are required, and each checkNotNull throws NullPointerException
                // if its key never appeared; for example, a record missing only step_size fails
                // here. lot_size, the four nested objects and price_24h_change may remain null.
                default:
                    Intrinsics.checkNotNull(marginInstrumentId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(isActive);
                    Intrinsics.checkNotNull(baseCurrencyId);
                    Intrinsics.checkNotNull(quoteCurrencyId);
                    Intrinsics.checkNotNull(quantityDecimals);
                    // Required numbers and is_trading_on are unboxed because the record takes
                    // primitive values; a null here has already been rejected by the check above.
                    double quantityDecimalsValue = quantityDecimals.doubleValue();
                    Intrinsics.checkNotNull(minQuantity);
                    double minQuantityValue = minQuantity.doubleValue();
                    Intrinsics.checkNotNull(maxQuantity);
                    double maxQuantityValue = maxQuantity.doubleValue();
                    Intrinsics.checkNotNull(priceDecimals);
                    double priceDecimalsValue = priceDecimals.doubleValue();
                    Intrinsics.checkNotNull(minLeverage);
                    double minLeverageValue = minLeverage.doubleValue();
                    Intrinsics.checkNotNull(maxLeverage);
                    double maxLeverageValue = maxLeverage.doubleValue();
                    Intrinsics.checkNotNull(isTradingOn);
                    boolean isTradingOnValue = isTradingOn.booleanValue();
                    Intrinsics.checkNotNull(instrumentClass);
                    Intrinsics.checkNotNull(stepSize);
                    double stepSizeValue = stepSize.doubleValue();
                    Intrinsics.checkNotNull(meta);
                    return new MarginInstrumentsQuery.MarginInstrument(marginInstrumentId, name, isActive, baseCurrencyId, quoteCurrencyId, quantityDecimalsValue, minQuantityValue, maxQuantityValue, priceDecimalsValue, minLeverageValue, maxLeverageValue, isTradingOnValue, instrumentClass, lotSize, stepSizeValue, baseCurrency, quoteCurrency, price, fundingData, price24hChange, meta);
            }
        }
    }

    /**
     * Writes the 21 name-value pairs in FIELD_NAMES order into an object the caller has already
     * opened and will close; optional fields are written even when null, through the same nullable
     * adapters that read uses.
     */
    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, MarginInstrumentsQuery.MarginInstrument marginInstrument) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(marginInstrument, "value");
        jsonWriter.name("margin_instrument_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMarginInstrumentId());
        jsonWriter.name("name");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getName());
        jsonWriter.name("is_active");
        // getActive with writeToggle mirrors the ToggleSwitch read of is_active.
        ToggleSwitchAdapter.INSTANCE.writeToggle(jsonWriter, customScalarAdapters, marginInstrument.getActive());
        jsonWriter.name("base_currency_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getBaseCurrencyId());
        jsonWriter.name("quote_currency_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getQuoteCurrencyId());
        jsonWriter.name("quantity_decimals");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getQuantityDecimals());
        jsonWriter.name("min_quantity");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMinQuantity());
        jsonWriter.name("max_quantity");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMaxQuantity());
        jsonWriter.name("price_decimals");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getPriceDecimals());
        jsonWriter.name("min_leverage");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMinLeverage());
        jsonWriter.name("max_leverage");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMaxLeverage());
        jsonWriter.name("is_trading_on");
        Adapters.BooleanAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.isTradingOn());
        jsonWriter.name("class");
        MarginInstrumentClassAdapter.INSTANCE.writeValue(jsonWriter, customScalarAdapters, marginInstrument.getInstrumentClass());
        jsonWriter.name("lot_size");
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getLotSize());
        jsonWriter.name("step_size");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getStepSize());
        jsonWriter.name("base_currency");
        Adapters.nullable(Adapters.obj$default(CurrencySettingAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, marginInstrument.getBaseCurrency());
        jsonWriter.name("quote_currency");
        Adapters.nullable(Adapters.obj$default(CurrencyAdapter3.instance, false, 1, null)).write(jsonWriter, customScalarAdapters, marginInstrument.getQuoteCurrency());
        jsonWriter.name("price");
        Adapters.nullable(Adapters.obj$default(MarginInstrumentPriceAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, marginInstrument.getPrice());
        jsonWriter.name("funding_data");
        Adapters.nullable(Adapters.obj$default(FundingRateAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, marginInstrument.getFundingData());
        jsonWriter.name("price_24h_change");
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getPrice24hChange());
        jsonWriter.name("meta");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, marginInstrument.getMeta());
    }
}
