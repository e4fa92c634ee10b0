/*
 * Serialises an order-creation input object to JSON field by field and only writes, since read
 * always throws. Five fields are written every time in a fixed order. Seven optional ones are
 * written only when the caller wrapped them as Option.Present, so an unset option leaves no key in
 * the output.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInputAdapter2 implements ValueAdapter {

    public static final OrderInputAdapter2 INSTANCE = new OrderInputAdapter2();

    @Override
    public CreateOrderMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reading is unsupported: any call fails with IllegalStateException once the null checks
        // pass.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        // These five keys are written unconditionally, so their getters must supply a value each
        // time; instrument_id and quantity go through the plain string and double adapters, the
        // others through type-specific adapters.
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrument_id());

        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());

        writer.name("type");
        OrderTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());

        writer.name("side");
        OrderSideAdapter.INSTANCE.writeOrderSide(writer, customScalarAdapters, value.getSide());

        writer.name("time_in_force");
        TimeInForceAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTime_in_force());

        // Absent and null differ here: an option that is not Present is skipped entirely, while a
        // Present holding null still writes the key through a nullable adapter.
        if (value.getClient_order_id() instanceof Option.Present) {
            writer.name("client_order_id");
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getClient_order_id());
        }
        // quantity_mode and post_only wrap their own adapters in Adapters.nullable, matching the
        // nullable built-ins used for the string and double options.
        if (value.getQuantity_mode() instanceof Option.Present) {
            writer.name("quantity_mode");
            Adapters.present(Adapters.nullable(OrderQuantityModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Option.Present) value.getQuantity_mode());
        }
        if (value.getPrice() instanceof Option.Present) {
            writer.name("price");
            Adapters.present(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getPrice());
        }
        if (value.getExpires_at() instanceof Option.Present) {
            writer.name("expires_at");
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getExpires_at());
        }
        if (value.getNotes() instanceof Option.Present) {
            writer.name("notes");
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getNotes());
        }
        if (value.getStop_price() instanceof Option.Present) {
            writer.name("stop_price");
            Adapters.present(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getStop_price());
        }
        if (value.getPost_only() instanceof Option.Present) {
            writer.name("post_only");
            Adapters.present(Adapters.nullable(ToggleSwitchAdapter2.INSTANCE)).toJson(writer, customScalarAdapters, (Option.Present) value.getPost_only());
        }
    }

    /**
     * Casts the untyped value and delegates; a non-order object fails with ClassCastException.
     */
    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (CreateOrderMutation) obj);
    }
}
