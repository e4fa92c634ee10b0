package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Write-only adapter that serializes a cancel-order input as the single field margin_order_id.
 */
public final class MarginOrderIdAdapter implements ValueAdapter {
  public static final MarginOrderIdAdapter INSTANCE = new MarginOrderIdAdapter();

  @Override
  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    writeMarginOrderId(writer, customScalarAdapters, (CancelOrderMutation2) value);
  }

  @Override
  public CancelOrderMutation2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    // Input types only travel in requests, so reading always throws.
    throw new IllegalStateException("Input type used in output position");
  }

  public void writeMarginOrderId(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      CancelOrderMutation2 value) {
    writer.name("margin_order_id");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMarginOrderId());
  }
}
