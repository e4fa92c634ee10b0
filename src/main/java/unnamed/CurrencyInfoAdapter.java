/*
 * Reads and writes one currency entry of the vaults query as JSON. fromJson loops over the
 * object's keys, matches each against RESPONSE_NAMES by index and stores the decoded value in a
 * local. When no known key comes back, it builds the result. toJson writes the same six keys in
 * the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyInfoAdapter implements Adapter<VaultsQuery.Currency2> {
    public static final CurrencyInfoAdapter INSTANCE = new CurrencyInfoAdapter();
    /**
     * Order matters: selectName returns the position in this list, and switch cases 0 to 5 follow
     * it.
     */
    public static final List<String> RESPONSE_NAMES = Lists.listOf(new String[]{"serial_id", "currency_id", "type", "precision", "name", "is_active"});

    @Override
    public VaultsQuery.Currency2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Locals start null, so a key missing from the JSON can be detected before the result is
        // built.
        Double serialId = null;
        String currencyId = null;
        CurrencyType type = null;
        Integer precision = null;
        String name = null;
        ToggleSwitch isActive = null;

        while (true) {
            // Any index other than 0 to 5 falls to the default branch, which builds the result.
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            switch (nameIndex) {
                case 0:
                    serialId = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    currencyId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    type = CurrencyTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    precision = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    isActive = ToggleSwitchAdapter2.INSTANCE.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Every field except serial_id must have been present and non-null, otherwise
                    // checkNotNull throws. This includes the two read with the nullable string
                    // adapter. serial_id may stay null.
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(precision);
                    // Unboxes precision because the constructor takes a plain int.
                    int intValue = precision.intValue();
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(isActive);
                    return new VaultsQuery.Currency2(serialId, currencyId, type, intValue, name, isActive);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsQuery.Currency2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Emits name and value pairs only and opens no object itself.
        writer.name("serial_id");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getSerialId());
        writer.name("currency_id");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("type");
        CurrencyTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getType());
        writer.name("precision");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getPrecision()));
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("is_active");
        ToggleSwitchAdapter2.INSTANCE.toJson(writer, customScalarAdapters, value.getIsActive());
    }
}
