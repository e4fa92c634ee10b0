/*
 * Converts MarginInstrumentsQuery's BaseCurrency to and from JSON with three fields: currency_id
 * as a string, precision as an int and is_active through ToggleSwitchAdapter. read accepts the
 * fields in any order, while write emits them in a fixed order.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencySettingAdapter implements ValueAdapter {
    public static final CurrencySettingAdapter INSTANCE = new CurrencySettingAdapter();
    /**
     * The position in this list is the index selectName returns, so it must match the branches in
     * read: 0 is currency_id, 1 is precision and 2 is is_active.
     */
    public static final List RESPONSE_NAMES = Lists.of(new String[]{"currency_id", "precision", "is_active"});

    @Override
    public void writeValue(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters, Object obj) {
        write(jsonWriter, customScalarAdapters, (MarginInstrumentsQuery.BaseCurrency) obj);
    }

    @Override
    public MarginInstrumentsQuery.BaseCurrency read(JsonReader jsonReader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        Integer num = null;
        ToggleSwitch toggleSwitch = null;
        while (true) {
            // Each match overwrites its variable, so a repeated field keeps its last value. For
            // example, precision, then is_active, then currency_id give indexes 1, 2 and 0, and
            // the next non-matching result ends the loop.
            int index = jsonReader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
            } else if (index == 1) {
                num = Adapters.IntAdapter.read(jsonReader, customScalarAdapters);
            } else if (index == 2) {
                toggleSwitch = (ToggleSwitch) ToggleSwitchAdapter.INSTANCE.read(jsonReader, customScalarAdapters);
            } else {
                // A field absent from the input is still null here. Intrinsics.checkNotNull is applied to all
                // three before the result is built.
                Intrinsics.checkNotNull(str);
                Intrinsics.checkNotNull(num);
                // The value is unboxed only after the null check, so a missing precision fails in
                // checkNotNull with NullPointerException rather than while unboxing.
                int intValue = num.intValue();
                Intrinsics.checkNotNull(toggleSwitch);
                return new MarginInstrumentsQuery.BaseCurrency(str, intValue, toggleSwitch);
            }
        }
    }

    public void write(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters, MarginInstrumentsQuery.BaseCurrency baseCurrency) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(baseCurrency, "value");
        // These names match RESPONSE_NAMES, so read can take back what write produces.
        jsonWriter.name("currency_id");
        Adapters.StringAdapter.writeValue(jsonWriter, customScalarAdapters, baseCurrency.getCurrencyId());
        jsonWriter.name("precision");
        Adapters.IntAdapter.writeValue(jsonWriter, customScalarAdapters, baseCurrency.getPrecision());
        jsonWriter.name("is_active");
        ToggleSwitchAdapter.INSTANCE.write(jsonWriter, customScalarAdapters, baseCurrency.getActive());
    }
}
