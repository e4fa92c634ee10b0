/*
 * Converts the margin trading configuration between JSON and
 * MarginTradingConfigQuery.Margin_trading_config. read collects fields by their index in
 * RESPONSE_NAMES until no listed name follows, then insists that all three were present. write
 * emits them in the same order. None of these fields is optional.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes margin_trading_config: { margin_currency margin_call_level liquidation_level }.
 */
public final class MarginTradingConfigFieldAdapter implements ValueAdapter {
    /**
     * Shared instance with no state; the field is named instance, not INSTANCE as in the other
     * adapters.
     */
    public static final MarginTradingConfigFieldAdapter instance = new MarginTradingConfigFieldAdapter();
    /**
     * The cases in read rely on this order: 0 is the currency, 1 the margin call level and 2 the
     * liquidation level.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("margin_currency", "margin_call_level", "liquidation_level");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (MarginTradingConfigQuery.Margin_trading_config) value);
    }

    @Override
    public MarginTradingConfigQuery.Margin_trading_config read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String marginCurrency = null;
        Double marginCallLevel = null;
        Double liquidationLevel = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    marginCurrency = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    // Both levels use the non-nullable DoubleAdapter, which matches the required
                    // checks below.
                    marginCallLevel = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    liquidationLevel = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // A response missing any of the three fields throws here. For example, a
                    // response with only margin_currency fails at the margin call level check.
                    Intrinsics.checkNotNull(marginCurrency);
                    Intrinsics.checkNotNull(marginCallLevel);
                    Intrinsics.checkNotNull(liquidationLevel);
                    return new MarginTradingConfigQuery.Margin_trading_config(marginCurrency, marginCallLevel, liquidationLevel);
            }
        }
    }

    /**
     * Writes the three fields under the same names that read expects.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginTradingConfigQuery.Margin_trading_config value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_currency");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginCurrency());
        writer.name("margin_call_level");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMarginCallLevel());
        writer.name("liquidation_level");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getLiquidationLevel());
    }
}
