/*
 * Converts one margin balance detail between GraphQL JSON and
 * MarginBalanceDetailsQuery.MarginBalanceDetail, through one shared instance. fromJson walks the
 * object's fields by their position in RESPONSE_NAMES and collects each value into a local. Once
 * no listed field remains, it builds the result. toJson writes the same twelve names back in the
 * same order. Nine fields use the non-null double adapter, margin_ratio_percentage and
 * unsettled_balance use the nullable one, and risk_level uses the string adapter, so
 * RESPONSE_NAMES and the case numbers in fromJson must be changed together.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class AccountDataAdapter implements ValueAdapter {
    /**
     * Shared instance created in the static block; the adapter has no instance fields, so calls do
     * not affect each other.
     */
    public static final AccountDataAdapter INSTANCE;
    /**
     * Field names in the order the switch in fromJson expects: selectName returns the position of
     * the matched name, so "equity" is case 0, "pnl" is case 2 and "liquidation_level" is case 11.
     */
    public static final List<String> RESPONSE_NAMES;

    /**
     * Untyped entry point from ValueAdapter; it casts value to MarginBalanceDetail, so any other
     * type fails with ClassCastException before anything is written.
     */
    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (MarginBalanceDetailsQuery.MarginBalanceDetail) value);
    }

    static {
        AccountDataAdapter instance = new AccountDataAdapter();
        INSTANCE = instance;
        RESPONSE_NAMES = Lists.listOf(new String[]{"equity", "free_balance", "pnl", "total_pnl", "currently_used_margin", "liquidation_left_margin", "margin_call_left_margin", "margin_ratio_percentage", "risk_level", "unsettled_balance", "margin_call_level", "liquidation_level"});
    }

    /**
     * Reads fields until selectName yields an index outside 0 to 11, then builds the detail. A
     * field seen twice keeps its last value, and every local starts null so the default branch can
     * tell which fields never appeared.
     */
    @Override
    public MarginBalanceDetailsQuery.MarginBalanceDetail fromJson(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double equity = null;
        Double free_balance = null;
        Double pnl = null;
        Double total_pnl = null;
        Double currently_used_margin = null;
        Double liquidation_left_margin = null;
        Double margin_call_left_margin = null;
        Double margin_ratio_percentage = null;
        String risk_level = null;
        Double unsettled_balance = null;
        Double margin_call_level = null;
        Double liquidation_level = null;
        while (true) {
            // Each case reads the value with the adapter that matches that field's nullability,
            // then loops back for the next name.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    equity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    free_balance = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    pnl = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    total_pnl = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    currently_used_margin = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    liquidation_left_margin = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    margin_call_left_margin = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    // margin_ratio_percentage may be JSON null, so it is read with the nullable
                    // adapter and reaches the constructor as a Double without any null check.
                    margin_ratio_percentage = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 8:
                    // risk_level is not checked in the default branch, so if the field never
                    // appears the detail is built with null here.
                    risk_level = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    unsettled_balance = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    margin_call_level = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 11:
                    liquidation_level = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Each non-null double field must have been seen: checkNotNull throws on the
                    // first one still null, so a response lacking total_pnl fails here instead of
                    // producing a partial detail.
                    Intrinsics.checkNotNull(equity);
                    double equity2 = equity.doubleValue();
                    Intrinsics.checkNotNull(free_balance);
                    double free_balance2 = free_balance.doubleValue();
                    Intrinsics.checkNotNull(pnl);
                    double pnl2 = pnl.doubleValue();
                    Intrinsics.checkNotNull(total_pnl);
                    double total_pnl2 = total_pnl.doubleValue();
                    Intrinsics.checkNotNull(currently_used_margin);
                    double currently_used_margin2 = currently_used_margin.doubleValue();
                    Intrinsics.checkNotNull(liquidation_left_margin);
                    double liquidation_left_margin2 = liquidation_left_margin.doubleValue();
                    Intrinsics.checkNotNull(margin_call_left_margin);
                    double margin_call_left_margin2 = margin_call_left_margin.doubleValue();
                    Intrinsics.checkNotNull(margin_call_level);
                    double margin_call_level2 = margin_call_level.doubleValue();
                    Intrinsics.checkNotNull(liquidation_level);
                    double liquidation_level2 = liquidation_level.doubleValue();
                    // Argument order mirrors RESPONSE_NAMES, with the unboxed doubles in place of
                    // the boxed locals.
                    return new MarginBalanceDetailsQuery.MarginBalanceDetail(equity2, free_balance2, pnl2, total_pnl2, currently_used_margin2, liquidation_left_margin2, margin_call_left_margin2, margin_ratio_percentage, risk_level, unsettled_balance, margin_call_level2, liquidation_level2);
            }
        }
    }

    /**
     * Writes the twelve name and value pairs into an object the caller has already opened; it
     * neither begins nor ends the object. Primitive getters are boxed with Double.valueOf because
     * the double adapter takes a Double.
     */
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, MarginBalanceDetailsQuery.MarginBalanceDetail value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("equity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getEquity()));
        writer.name("free_balance");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getFree_balance()));
        writer.name("pnl");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getPnl()));
        writer.name("total_pnl");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getTotal_pnl()));
        writer.name("currently_used_margin");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getCurrently_used_margin()));
        writer.name("liquidation_left_margin");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getLiquidation_left_margin()));
        writer.name("margin_call_left_margin");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getMargin_call_left_margin()));
        writer.name("margin_ratio_percentage");
        // Nullable fields pass their Double straight through, so a null is handled by the nullable
        // adapter rather than being unboxed.
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getMargin_ratio_percentage());
        writer.name("risk_level");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getRisk_level());
        writer.name("unsettled_balance");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getUnsettled_balance());
        writer.name("margin_call_level");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getMargin_call_level()));
        writer.name("liquidation_level");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getLiquidation_level()));
    }
}
