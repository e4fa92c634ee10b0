/*
 * Serializes a QuotedCurrencyAmountQuery as a GraphQL input object through Apollo's adapter
 * interface; read always throws, so the adapter works in the writing direction only.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionInputAdapter implements ValueAdapter
{
	public static final ConversionInputAdapter INSTANCE = new ConversionInputAdapter();

	@Override
	public QuotedCurrencyAmountQuery read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters)
	{
		Intrinsics.checkNotNullParameter(jsonReader, "reader");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		throw new IllegalStateException("Input type used in output position");
	}

	@Override
	public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value)
	{
		// Throws ClassCastException when value is not a QuotedCurrencyAmountQuery.
		this.writeValue(jsonWriter, customScalarAdapters, (QuotedCurrencyAmountQuery)value);
	}

	public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, QuotedCurrencyAmountQuery value)
	{
		Intrinsics.checkNotNullParameter(jsonWriter, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(value, "value");
		// Only field names and values are written, not the enclosing braces, so the caller must
		// already have opened an object on the writer and must close it afterwards. Fields go out
		// in a fixed order: base_currency_id and quote_currency_id may be null and are then
		// written as JSON null, while amount goes through the non-null double adapter.
		jsonWriter.name("base_currency_id");
		Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getBaseCurrencyId());
		jsonWriter.name("quote_currency_id");
		Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getQuoteCurrencyId());
		jsonWriter.name("amount");
		Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, value.getAmount());
	}
}
