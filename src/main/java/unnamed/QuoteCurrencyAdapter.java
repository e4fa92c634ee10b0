/*
 * Converts an instrument's quote currency between JSON and InstrumentsQuery.QuoteCurrency, one
 * field at a time. read loops over the object's names, matches each against RESPONSE_NAMES and
 * reads it with the string, int, ToggleSwitch or CurrencyType adapter, then builds the value once
 * the loop ends. write emits the same five fields in the same order through the same adapters, so
 * a written value reads back with equal fields.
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
 * Reads and writes the quote currency of an instrument: { currency_id precision is_active name type }.
 */
public final class QuoteCurrencyAdapter implements ValueAdapter {
    public static final QuoteCurrencyAdapter INSTANCE = new QuoteCurrencyAdapter();
    /**
     * Each name's position is the index that selectName returns, and the cases in read depend on
     * it. Moving a name means renumbering its case too, or values land in the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("currency_id", "precision", "is_active", "name", "type");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (InstrumentsQuery.QuoteCurrency) value);
    }

    @Override
    public InstrumentsQuery.QuoteCurrency read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String currencyId = null;
        Integer precision = null;
        ToggleSwitch isActive = null;
        String name = null;
        CurrencyType type = null;
        while (true) {
            // If a field comes twice, the later value overwrites the earlier one, since each case
            // simply reassigns its local.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // is_active arrives as a ToggleSwitch, not a boolean, so it goes through its
                    // own adapter and a cast.
                    isActive = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 3:
                    name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    type = (CurrencyType) CurrencyTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                // Any result outside 0 to 4 ends the loop. Every field must have been read by
                // then, or checkNotNull throws, so one missing field fails the whole read rather
                // than giving a partial currency. For example, an object with only currency_id and
                // name throws at precision.
                default:
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(precision);
                    Intrinsics.checkNotNull(isActive);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(type);
                    return new InstrumentsQuery.QuoteCurrency(currencyId, precision, isActive, name, type);
            }
        }
    }

    /**
     * Writes name and value pairs into an object the caller has opened, each value through the
     * same adapter read uses for that field.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery.QuoteCurrency value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("precision");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getPrecision());
        writer.name("is_active");
        ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.isActive());
        writer.name("name");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
        writer.name("type");
        CurrencyTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
    }
}
