/*
 * Maps PortfolioHistoryInterval to and from the JSON string that carries it. read takes the next
 * string and resolves it through the companion's fromRawValue, and write emits the value's raw
 * string, so both directions use the same raw form.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.PortfolioHistoryInterval;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes PortfolioHistoryInterval as its raw string value.
 */
public final class PortfolioHistoryIntervalAdapter implements ValueAdapter {

	public static final PortfolioHistoryIntervalAdapter INSTANCE = new PortfolioHistoryIntervalAdapter();

	@Override
	public PortfolioHistoryInterval read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		String nextString = reader.nextString();
		// A null string throws here rather than reaching fromRawValue.
		Intrinsics.checkNotNull(nextString);
		return PortfolioHistoryInterval.Companion.fromRawValue(nextString);
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		writePortfolioHistoryInterval(writer, customScalarAdapters, (PortfolioHistoryInterval) value);
	}

	public void writePortfolioHistoryInterval(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PortfolioHistoryInterval value) {
		// A bare value is written, so the caller must already have positioned the writer after a
		// name or inside an array.
		writer.value(value.getRawValue());
	}
}
