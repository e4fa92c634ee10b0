/*
 * Reads and writes the data of a trading fees query: a single trading_fees field holding a list of
 * fee schedule objects, each handled by FeeScheduleAdapter. read and writeValue build the same
 * list adapter, so both directions use one shape.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TradingFeesAdapter implements ValueAdapter {
    public static final TradingFeesAdapter INSTANCE = new TradingFeesAdapter();
    /**
     * selectName returns a field name's position in this list, so 0 stands for trading_fees.
     */
    public static final List<String> FIELD_NAMES = ListUtils.singletonList2("trading_fees");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (TradingFeesQuery.Data) value);
    }

    @Override
    public TradingFeesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List tradingFees = null;

        while(true) {
            switch(reader.selectName(FIELD_NAMES)) {
                case 0:
                    // After reading the field the loop continues so the next name is selected.
                    tradingFees = Adapters.list(Adapters.obj$default(FeeScheduleAdapter.INSTANCE, false, 1, (Object)null)).read(reader, customScalarAdapters);
                    continue;
                default:
                    // Any other result ends reading; if trading_fees never appeared, this check
                    // throws instead of building Data with null.
                    Intrinsics.checkNotNull(tradingFees);
                    return new TradingFeesQuery.Data(tradingFees);
            }
        }
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingFeesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("trading_fees");
        Adapters.list(Adapters.obj$default(FeeScheduleAdapter.INSTANCE, false, 1, (Object)null)).writeValue(writer, customScalarAdapters, value.getTradingFees());
    }
}
