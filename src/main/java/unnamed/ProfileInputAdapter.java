/*
 * Writes the variables of MarginInstrumentsQuery as JSON and refuses to read them back. The fields
 * go out in a fixed order: is_active through ToggleSwitchAdapter, then includeCurrencies and
 * includePrices as booleans, then pager only when it holds a value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileInputAdapter implements Adapter {
    public static final ProfileInputAdapter INSTANCE = new ProfileInputAdapter();

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast means any other type throws ClassCastException.
        write(writer, customScalarAdapters, (MarginInstrumentsQuery) value);
    }

    @Override
    public MarginInstrumentsQuery fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws after the null checks, since these variables are never read from a
        // response.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("is_active");
        // The active value goes through writeToggle, not through the boolean adapter.
        ToggleSwitchAdapter.INSTANCE.writeToggle(writer, customScalarAdapters, value.getActive());
        writer.name("includeCurrencies");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getIncludeCurrencies());
        writer.name("includePrices");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getIncludePrices());
        // pager is written only when it is an Option.Present instance. Otherwise the key is left out
        // entirely rather than written as null.
        if (value.getPager() instanceof Option.Present) {
            writer.name("pager");
            // Inside Present the value may still be null, which the nullable adapter writes as
            // JSON null; otherwise PagerInputAdapter writes the object.
            Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, null)))
                    .toJson(writer, customScalarAdapters, (Option.Present) value.getPager());
        }
    }
}
