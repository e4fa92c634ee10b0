/*
 * Turns one currencies entry of CurrenciesQuery into a CurrenciesQuery.Currency and back, field by
 * field. read stores each field in a local as its name comes up and builds the entry once no
 * listed field is left. It hands type to CurrencyTypeAdapter, is_active to ToggleSwitchAdapter2
 * and each payment route to PaymentRouteAdapter. write emits all seven names in RESPONSE_NAMES
 * order with the same adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one currencies entry of CurrenciesQuery; payment_routes is there only when the query asked for it.
 */
public final class CurrencyEntryAdapter implements ValueAdapter {
    public static final CurrencyEntryAdapter INSTANCE = new CurrencyEntryAdapter();
    /**
     * Positions here are the case numbers in read. For example, selectName on "precision" gives 3
     * because it is the fourth entry, so reordering or inserting names means renumbering the
     * switch.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("serial_id", "currency_id", "type", "precision", "name", "is_active", "payment_routes");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CurrenciesQuery.Currency) value);
    }

    @Override
    public CurrenciesQuery.Currency read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts null. serial_id and payment_routes may stay null, but the other five
        // must have been set by the time the entry is built.
        Double serialId = null;
        String currencyId = null;
        CurrencyType type = null;
        Integer precision = null;
        String name = null;
        ToggleSwitch isActive = null;
        List paymentRoutes = null;
        while (true) {
            // A field that appears twice is simply read again, so its last value wins.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    serialId = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    type = (CurrencyType) CurrencyTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 3:
                    precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    isActive = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 6:
                    // The list as a whole may be null; when present, each element goes through obj
                    // with PaymentRouteAdapter.
                    paymentRoutes = (List) Adapters.nullable(Adapters.list(Adapters.obj(PaymentRouteAdapter.INSTANCE, false))).read(reader, customScalarAdapters);
                    break;
                default:
                    // Reached once selectName gives no index from 0 to 6. A missing currency_id,
                    // type, precision, name or is_active throws here instead of building a partial
                    // entry.
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(precision);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(isActive);
                    return new CurrenciesQuery.Currency(serialId, currencyId, type, precision, name, isActive, paymentRoutes);
            }
        }
    }

    /**
     * Writes every name, payment_routes included even when it is null; each writer.name must come
     * right before the write of its value.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CurrenciesQuery.Currency value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("type");
        CurrencyTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
        writer.name("precision");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getPrecision());
        writer.name("name");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
        writer.name("is_active");
        ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getIsActive());
        writer.name("payment_routes");
        Adapters.nullable(Adapters.list(Adapters.obj(PaymentRouteAdapter.INSTANCE, false))).write(writer, customScalarAdapters, value.getPaymentRoutes());
    }
}
