/*
 * Serializes an orderbook subscription's single instrument id as a GraphQL input field for the
 * Apollo client. It only writes; reading throws because input types never appear in responses.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentIdInputAdapter implements ValueAdapter {
  public static final InstrumentIdInputAdapter INSTANCE = new InstrumentIdInputAdapter();

  @Override
  public void writeJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Casts the generic value, so anything other than the subscription type fails here.
    writeValue(writer, customScalarAdapters, (OrderbookSubscription2) value);
  }

  /** @throws IllegalStateException Input type used in output position */
  @Override
  public OrderbookSubscription2 readValue(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // The type exists only on the input side, so there is nothing to parse.
    throw new IllegalStateException("Input type used in output position");
  }

  public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      OrderbookSubscription2 value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    // Always written, even when null, in which case the JSON value is null.
    writer.name("instrument_id");
    Adapters.NullableStringAdapter.writeJson(writer, customScalarAdapters, value.getInstrumentId());
  }
}
