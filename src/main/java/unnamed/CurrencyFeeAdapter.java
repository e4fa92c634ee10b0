/*
 * Serializes a fees query's input fields for an Apollo GraphQL request: write casts the value and
 * emits currencyId and feeGroupId as nullable strings. Reading always throws because the type is
 * used only as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class CurrencyFeeAdapter implements ValueAdapter {
  public static final CurrencyFeeAdapter INSTANCE = new CurrencyFeeAdapter();

  @Override
  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // The value must be a PaymentsFeesQuery, otherwise the cast throws ClassCastException.
    writeCurrencyFee(writer, customScalarAdapters, (PaymentsFeesQuery) value);
  }

  @Override
  public PaymentsFeesQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    throw new IllegalStateException("Input type used in output position");
  }

  public void writeCurrencyFee(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      PaymentsFeesQuery value) {
    // No beginObject or endObject is emitted here, so only the two name/value pairs are written.
    writer.name("currencyId");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
    writer.name("feeGroupId");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFeeGroupId());
  }
}
