/*
 * Converts the data object of QuotedCurrencyAmountQuery to and from JSON through Apollo's reader
 * and writer. Its one field is a nullable double under the convert_currency_amount key, and it
 * goes through the nullable double adapter in both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertCurrencyAmountAdapter implements ValueAdapter {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final ConvertCurrencyAmountAdapter INSTANCE = new ConvertCurrencyAmountAdapter();
    public static final List RESPONSE_NAMES = ListUtils.singletonList("convert_currency_amount");

    /**
     * Casts the untyped value, so anything other than QuotedCurrencyAmountData throws
     * ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (QuotedCurrencyAmountQuery.QuotedCurrencyAmountData) value);
    }

    @Override
    public QuotedCurrencyAmountQuery.QuotedCurrencyAmountData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Stays null when the key is absent, giving data with a null amount; if the key repeats,
        // the last value wins.
        Double amount = null;
        // selectName returns 0 only for the single listed name, and any other result ends the
        // loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            amount = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
        }
        return new QuotedCurrencyAmountQuery.QuotedCurrencyAmountData(amount);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuotedCurrencyAmountQuery.QuotedCurrencyAmountData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("convert_currency_amount");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getConvertCurrencyAmount());
    }
}
