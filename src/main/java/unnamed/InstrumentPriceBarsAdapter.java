/*
 * Apollo JSON adapter for SpotHistoricalPricesQuery.Data, whose single field
 * "instrument_price_bars" is a list of objects handled by TickerAdapter. read and write use the
 * same field name. read fails when the field is absent.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentPriceBarsAdapter implements ValueAdapter {

	public static final InstrumentPriceBarsAdapter INSTANCE = new InstrumentPriceBarsAdapter();

	public static final List RESPONSE_KEYS = ListUtils.singletonList2("instrument_price_bars");

	@Override
	public SpotHistoricalPricesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		List bars = null;

		// selectName returns 0 only for the single known key, so reading stops at the first other
		// name or at the end of the object. A repeated key overwrites the earlier list.
		while (reader.selectName(InstrumentPriceBarsAdapter.RESPONSE_KEYS) == 0) {
			bars = (List) Adapters.list(Adapters.obj$default(TickerAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
		}

		// Throws when the response had no "instrument_price_bars" field.
		Intrinsics.checkNotNull(bars);

		return new SpotHistoricalPricesQuery.Data(bars);
	}


	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		writeBars(writer, customScalarAdapters, (SpotHistoricalPricesQuery.Data) value);
	}

	public void writeBars(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SpotHistoricalPricesQuery.Data value) {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(value, "value");

		// The name written here must match RESPONSE_KEYS for read to accept it.
		writer.name("instrument_price_bars");
		Adapters.list(Adapters.obj$default(TickerAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getInstrument_price_bars());
	}
}
