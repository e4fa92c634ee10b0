/*
 * Converts between one JSON object of account-balance figures and a
 * MarginBalanceSubscription.UserBalancePosition, in both directions. Reading walks the object's
 * names, matches each against FIELD_NAMES and stores the value in a local chosen by its index.
 * When no further name matches, it checks the required values and builds the result. Writing emits
 * the same twelve names in FIELD_NAMES order, choosing a nullable or non-null adapter per field to
 * match the reading side. The generic write entry point only casts and delegates to toJson, so
 * both paths share one field layout.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so the single INSTANCE can be shared by every caller.
 */
public final class AccountBalanceAdapter implements ValueAdapter {
    public static final AccountBalanceAdapter INSTANCE = new AccountBalanceAdapter();
    /**
     * The position of each name is the case number used in read, e.g. "pnl" at position 2 lands in
     * case 2. Reordering or inserting names here without renumbering the switch stores values in
     * the wrong fields.
     */
    public static final List<String> FIELD_NAMES = Lists.asList("equity", "free_balance", "pnl", "total_pnl", "currently_used_margin", "liquidation_left_margin", "margin_call_left_margin", "margin_ratio_percentage", "risk_level", "unsettled_balance", "margin_call_level", "liquidation_level");

    /**
     * Casts the untyped value, so passing anything other than a UserBalancePosition throws
     * ClassCastException before any output is written.
     */
    @Override
    public void write(JsonWriter jsonWriter, f customScalarAdapters, Object value) {
        toJson(jsonWriter, customScalarAdapters, (MarginBalanceSubscription.UserBalancePosition) value);
    }

    /**
     * Fields may arrive in any order. If a name repeats, its later value overwrites the earlier
     * one because each case simply reassigns its local.
     */
    @Override
    public MarginBalanceSubscription.UserBalancePosition read(JsonReader jsonReader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts null, so a field the JSON never supplies stays null until the final
        // checks.
        Double equity = null;
        Double liquidationLevel = null;
        Double marginCallLevel = null;
        Double unsettledBalance = null;
        Double marginRatioPercentage = null;
        Double marginCallLeftMargin = null;
        Double liquidationLeftMargin = null;
        Double currentlyUsedMargin = null;
        Double totalPnl = null;
        Double pnl = null;
        String riskLevel = null;
        Double freeBalance = null;
        // Loops once per recognised name. Any return value outside 0 to 11 falls to the default
        // branch, which ends the loop by returning.
        while (true) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    equity = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    freeBalance = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    pnl = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    totalPnl = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    currentlyUsedMargin = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    liquidationLeftMargin = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    marginCallLeftMargin = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    // margin_ratio_percentage and unsettled_balance are read with the nullable
                    // adapter, so a JSON null is kept as null rather than rejected.
                    marginRatioPercentage = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    // risk_level is read here but is never null-checked below, so an absent
                    // risk_level reaches the constructor as null.
                    riskLevel = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    unsettledBalance = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 10:
                    marginCallLevel = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 11:
                    liquidationLevel = Adapters.DoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                // Nine numeric fields are mandatory: checkNotNull throws as soon as one of them
                // was never read. Only margin_ratio_percentage, unsettled_balance and risk_level
                // may be missing.
                default:
                    Intrinsics.checkNotNull(equity);
                    double doubleValue = equity.doubleValue();
                    Intrinsics.checkNotNull(freeBalance);
                    double doubleValue2 = freeBalance.doubleValue();
                    Intrinsics.checkNotNull(pnl);
                    double doubleValue3 = pnl.doubleValue();
                    Intrinsics.checkNotNull(totalPnl);
                    double doubleValue4 = totalPnl.doubleValue();
                    Intrinsics.checkNotNull(currentlyUsedMargin);
                    double doubleValue5 = currentlyUsedMargin.doubleValue();
                    Intrinsics.checkNotNull(liquidationLeftMargin);
                    double doubleValue6 = liquidationLeftMargin.doubleValue();
                    Intrinsics.checkNotNull(marginCallLeftMargin);
                    double doubleValue7 = marginCallLeftMargin.doubleValue();
                    Intrinsics.checkNotNull(marginCallLevel);
                    double doubleValue8 = marginCallLevel.doubleValue();
                    Intrinsics.checkNotNull(liquidationLevel);
                    // Argument order follows FIELD_NAMES, with marginCallLevel and
                    // liquidationLevel unboxed last to match positions 10 and 11.
                    return new MarginBalanceSubscription.UserBalancePosition(doubleValue, doubleValue2, doubleValue3, doubleValue4, doubleValue5, doubleValue6, doubleValue7, marginRatioPercentage, riskLevel, unsettledBalance, doubleValue8, liquidationLevel.doubleValue());
            }
        }
    }

    /**
     * Writes only name/value pairs. Opening and closing the surrounding object is left to the
     * caller.
     */
    public void toJson(JsonWriter jsonWriter, f customScalarAdapters, MarginBalanceSubscription.UserBalancePosition userBalancePosition) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(userBalancePosition, "value");
        // The primitive getters are boxed with Double.valueOf because the shared DoubleAdapter
        // works on Double objects.
        jsonWriter.name("equity");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getEquity()));
        jsonWriter.name("free_balance");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getFreeBalance()));
        jsonWriter.name("pnl");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getPnl()));
        jsonWriter.name("total_pnl");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getTotalPnl()));
        jsonWriter.name("currently_used_margin");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getCurrentlyUsedMargin()));
        jsonWriter.name("liquidation_left_margin");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getLiquidationLeftMargin()));
        jsonWriter.name("margin_call_left_margin");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getMarginCallLeftMargin()));
        jsonWriter.name("margin_ratio_percentage");
        // A null margin ratio or unsettled balance is written as JSON null, which read accepts
        // back unchanged.
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, userBalancePosition.getMarginRatioPercentage());
        jsonWriter.name("risk_level");
        // Passes risk level straight to StringAdapter even though read can leave it null.
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, userBalancePosition.getRiskLevel());
        jsonWriter.name("unsettled_balance");
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, userBalancePosition.getUnsettledBalance());
        jsonWriter.name("margin_call_level");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getMarginCallLevel()));
        jsonWriter.name("liquidation_level");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(userBalancePosition.getLiquidationLevel()));
    }
}
