/*
 * Converts a margin instrument's quote currency between Apollo JSON and
 * MarginInstrumentsQuery.QuoteCurrency. read matches the object's names against fieldNames and
 * keeps each value in a local until selectName gives an index outside 0 to 2, then builds the
 * currency. writeCurrency emits the same three names in list order, and write is the untyped entry
 * that casts its value and forwards to writeCurrency.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter3 implements ValueAdapter {

    public static final CurrencyAdapter3 instance = new CurrencyAdapter3();
    /**
     * A name's position in this list is its case number in read, so reordering or adding a name
     * means renumbering the switch.
     */
    public static final List fieldNames = Lists.listOf(new String[]{"currency_id", "precision", "is_active"});

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        this.writeCurrency(writer, customScalarAdapters, (MarginInstrumentsQuery.QuoteCurrency) value);
    }

    @Override
    public MarginInstrumentsQuery.QuoteCurrency read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        String currencyId = null;

        Integer precision = null;

        ToggleSwitch active = null;

        while (true) {
            // Example: the name precision maps to index 1 and is read as a non-null Int. break
            // leaves only the switch, so the loop goes on to the next name.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    active = (ToggleSwitch) ToggleSwitchAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                default:
                    // All three fields are required: if any was never read, checkNotNull throws
                    // instead of building a partial currency.
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(precision);
                    int precisionValue = precision.intValue();
                    Intrinsics.checkNotNull(active);
                    return new MarginInstrumentsQuery.QuoteCurrency(currencyId, precisionValue, active);
            }

        }
    }

    public void writeCurrency(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, MarginInstrumentsQuery.QuoteCurrency value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("precision");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getPrecision());
        writer.name("is_active");
        ToggleSwitchAdapter.INSTANCE.write(writer, customScalarAdapters, value.getActive());
    }
}
