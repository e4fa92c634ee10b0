/*
 * Decodes and encodes one InstrumentPriceBarSubscription.InstrumentPriceBar. fromJson loops on
 * selectName over the eight RESPONSE_NAMES, decoding each value into a local with the string or
 * double adapter, and when selectName yields no list index it null-checks the six required fields
 * and builds the bar. writeValue writes the same eight names in list order from the bar's getters,
 * and toJson casts its argument and delegates to it.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts between InstrumentPriceBarSubscription.InstrumentPriceBar and the JSON field names in RESPONSE_NAMES.
 */
public final class TickerAdapter implements Adapter {
    /**
     * Holds no state, so this single instance is shared.
     */
    public static final TickerAdapter INSTANCE = new TickerAdapter();

    /**
     * The index of each name here is its case number in fromJson, so keep both in step.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"instrument_id", "high", "low", "open", "close", "volume_to", "price_24h_change", "ts_iso"});

    @Override
    public void toJson(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // Any other value type throws ClassCastException here.
        writeValue(writer, customScalarAdapters, (InstrumentPriceBarSubscription.InstrumentPriceBar) value);
    }

    @Override
    public InstrumentPriceBarSubscription.InstrumentPriceBar fromJson(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        // No beginObject call follows, so the reader must already be inside the bar's object.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Null means not yet seen; the boxed Double locals let the default branch detect a missing
        // price.
        String instrumentId = null;
        Double high = null;
        Double low = null;
        Double openPrice = null;
        Double closePrice = null;
        Double volumeTo = null;
        Double price24hChange = null;
        String tsIso = null;
        while (true) {
            // Names may come in any order: for {"close": 2.0, "high": 3.0} selectName returns 4,
            // then 1, and a name seen twice is simply overwritten.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    instrumentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // high, low, open and close all use DoubleAdapter and are all checked before
                    // construction.
                    high = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    low = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    openPrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    closePrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // volume_to and price_24h_change use Adapters.NullableDoubleAdapter and are not checked below, so either
                    // may be null in InstrumentPriceBarSubscription.InstrumentPriceBar.
                    volumeTo = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    price24hChange = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    tsIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Reached once selectName gives no list index; a missing instrument_id, price or
                // ts_iso fails its checkNotNull and no bar is built.
                default:
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(high);
                    // Each checked price is unboxed to the primitive double the constructor takes;
                    // volumeTo and price24hChange are passed boxed.
                    double highValue = high.doubleValue();
                    Intrinsics.checkNotNull(low);
                    double lowValue = low.doubleValue();
                    Intrinsics.checkNotNull(openPrice);
                    double openValue = openPrice.doubleValue();
                    Intrinsics.checkNotNull(closePrice);
                    double closeValue = closePrice.doubleValue();
                    Intrinsics.checkNotNull(tsIso);
                    // Arguments follow RESPONSE_NAMES order, open and close included.
                    return new InstrumentPriceBarSubscription.InstrumentPriceBar(instrumentId, highValue, lowValue, openValue, closeValue, volumeTo, price24hChange, tsIso);
            }
        }
    }

    /**
     * Writes only name/value pairs, always all eight, so the caller opens and closes the object.
     */
    public void writeValue(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, InstrumentPriceBarSubscription.InstrumentPriceBar value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("high");
        // The primitive price getters are boxed with Double.valueOf before being handed to
        // DoubleAdapter.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getHigh()));
        writer.name("low");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getLow()));
        writer.name("open");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getOpen()));
        writer.name("close");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getClose()));
        writer.name("volume_to");
        // volume_to and price_24h_change are written even when their values are null, through the
        // nullable adapter.
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getVolumeTo());
        writer.name("price_24h_change");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice24hChange());
        writer.name("ts_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTsIso());
    }
}
