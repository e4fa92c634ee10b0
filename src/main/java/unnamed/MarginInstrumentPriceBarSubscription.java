/*
 * Describes the live margin price bar subscription for the GraphQL client. document gives the
 * text, serializeVariables fills $instrument_id and $periodicity from the two fields, and adapter
 * reads each incoming payload into Data through DataAdapter. Two instances with the same
 * instrument and periodicity are equal and hash alike, so they stand for the same subscription.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentHistoryPeriodicity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Subscription for live price bars of one margin instrument at one periodicity. The bar has the
 * shape of the spot instrument's bar and is read by the same adapter.
 */
public final class MarginInstrumentPriceBarSubscription implements qx4 {
    /**
     * The two variables sent with the subscription; they also make up the whole identity that
     * equals and hashCode use.
     */
    public final String instrumentId;
    public final MarginInstrumentHistoryPeriodicity periodicity;

    public MarginInstrumentPriceBarSubscription(String instrumentId, MarginInstrumentHistoryPeriodicity periodicity) {
        this.instrumentId = instrumentId;
        this.periodicity = periodicity;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public MarginInstrumentHistoryPeriodicity getPeriodicity() {
        return periodicity;
    }

    @Override
    public String document() {
        // Selects instrument_id, the four prices, volume_to, price_24h_change and ts_iso. The
        // variable names here must match the ones serializeVariables writes.
        return "subscription MarginInstrumentPriceBar($instrument_id: String!, $periodicity: MarginInstrumentHistoryPeriodicity!) { margin_instrument_price_bar(instrument_id: $instrument_id, periodicity: $periodicity) { instrument_id high low open close volume_to price_24h_change ts_iso } }";
    }

    @Override
    public String id() {
        // id and name return the same operation name.
        return "MarginInstrumentPriceBar";
    }

    @Override
    public String name() {
        return "MarginInstrumentPriceBar";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, instrumentId);
        writer.name("periodicity");
        // The enum goes through MarginHistoryPeriodicityAdapter, so its JSON form is whatever that
        // adapter writes.
        MarginHistoryPeriodicityAdapter.INSTANCE.write(writer, customScalarAdapters, periodicity);
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj(DataAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object obj) {
        // Periodicity is compared with ==, which is enough for an enum. The instrument id is
        // compared with Objects.equals, so two null ids also match.
        return obj instanceof MarginInstrumentPriceBarSubscription
                && Objects.equals(instrumentId, ((MarginInstrumentPriceBarSubscription) obj).instrumentId)
                && periodicity == ((MarginInstrumentPriceBarSubscription) obj).periodicity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(instrumentId, periodicity);
    }

    public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
        /**
         * Null when the payload carried no margin_instrument_price_bar field.
         */
        public final InstrumentPriceBarSubscription.InstrumentPriceBar marginInstrumentPriceBar;

        public Data(InstrumentPriceBarSubscription.InstrumentPriceBar marginInstrumentPriceBar) {
            this.marginInstrumentPriceBar = marginInstrumentPriceBar;
        }

        public InstrumentPriceBarSubscription.InstrumentPriceBar getMarginInstrumentPriceBar() {
            return marginInstrumentPriceBar;
        }
    }

    /** Reads { margin_instrument_price_bar { ... } }. */
    public static final class DataAdapter implements ValueAdapter {
        public static final DataAdapter INSTANCE = new DataAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("margin_instrument_price_bar");

        @Override
        public Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            InstrumentPriceBarSubscription.InstrumentPriceBar bar = null;
            // Keeps reading while the next name is the bar field. If that field repeats, the last
            // value wins, and any other result of selectName ends the read.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                bar = (InstrumentPriceBarSubscription.InstrumentPriceBar) Adapters.obj(TickerAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            return new Data(bar);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            writer.name("margin_instrument_price_bar");
            // Writes the bar under its field name; value must be a Data, or the cast fails.
            Adapters.obj(TickerAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, ((Data) value).marginInstrumentPriceBar);
        }
    }
}
