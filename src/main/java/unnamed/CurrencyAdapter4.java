/*
 * Converts a margin currency record, made of a currency id, a precision and an active switch, to
 * and from JSON through the Apollo value-adapter interface, and one shared instance serves every
 * call. read collects the fields in any order and builds the record once selectName stops matching
 * a listed name. writeValue emits the same three names in a fixed order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter4 implements ValueAdapter {
    public static final CurrencyAdapter4 instance = new CurrencyAdapter4();
    /**
     * Positions in this list are the indexes that selectName returns, so the branches for 0, 1 and
     * 2 in read must stay in step with it.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"currency_id", "precision", "is_active"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (MarginCurrenciesQuery.Margin_currency) value);
    }

    @Override
    public MarginCurrenciesQuery.Margin_currency read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ToggleSwitch isActive = null;
        String currencyId = null;
        Integer precision = null;
        while (true) {
            // Any result other than 0, 1 or 2 ends the loop, and a repeated name overwrites the
            // earlier value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else if (index == 1) {
                precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
            } else if (index != 2) {
                break;
            } else {
                isActive = ToggleSwitchAdapter.INSTANCE.read(reader, customScalarAdapters);
            }
        }
        // All three fields are required: one that never arrived is still null and fails here with
        // NullPointerException, checked in the order id, precision, switch.
        Intrinsics.checkNotNull(currencyId);
        Intrinsics.checkNotNull(precision);
        int intValue = precision.intValue();
        Intrinsics.checkNotNull(isActive);
        return new MarginCurrenciesQuery.Margin_currency(currencyId, intValue, isActive);
    }

    /**
     * Writes only the name/value pairs and not the enclosing braces, so the writer must already be
     * inside an object.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginCurrenciesQuery.Margin_currency value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
        writer.name("precision");
        Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getPrecision()));
        writer.name("is_active");
        ToggleSwitchAdapter.INSTANCE.writeToggle(writer, customScalarAdapters, value.is_active());
    }
}
