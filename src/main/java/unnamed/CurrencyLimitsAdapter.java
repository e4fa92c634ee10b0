/*
 * Opens a named asset from the AssetManager as an InputStream and closes that stream when the
 * caller is done with it. The untyped close overload casts its argument to InputStream, so it
 * accepts only data that this fetcher produced.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts PaymentsLimitsQuery.Payments_limit to and from JSON. It uses one key per field, named as
 * listed in fieldNames.
 */
public final class CurrencyLimitsAdapter implements ValueAdapter {
    /**
     * This instance holds no per-call state, so it serves every call.
     */
    public static final CurrencyLimitsAdapter INSTANCE = new CurrencyLimitsAdapter();
    /**
     * Position i in this list must match case i in read. Reordering the list without reordering
     * the cases sends values into the wrong fields.
     */
    public static final List fieldNames;

    /**
     * serial_id and notion_currency go through nullable adapters, so a null value is written as
     * JSON null. Every other field uses a non-null adapter and must hold a value.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsLimitsQuery.Payments_limit value) {
        // Each check throws at once, naming the parameter, before anything is written.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Every name call must come directly before its value write, or the writer pairs keys with
        // the wrong values.
        writer.name("serial_id");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerial_id());
        writer.name("limit_group_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getLimit_group_id());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
        writer.name("deposit_enabled");
        // Both toggle fields go through the shared ToggleSwitchAdapter2 singleton rather than a
        // scalar adapter.
        ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getDeposit_enabled());
        writer.name("deposit_min_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_min_amount());
        writer.name("deposit_daily_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_daily_limit());
        writer.name("deposit_weekly_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_weekly_limit());
        writer.name("deposit_monthly_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_monthly_limit());
        writer.name("deposit_auto_approval_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_auto_approval_amount());
        writer.name("withdrawal_enabled");
        ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getWithdrawal_enabled());
        writer.name("withdrawal_min_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_min_amount());
        writer.name("withdrawal_daily_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_daily_limit());
        writer.name("withdrawal_weekly_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_weekly_limit());
        writer.name("withdrawal_monthly_limit");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_monthly_limit());
        writer.name("withdrawal_auto_approval_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_auto_approval_amount());
        writer.name("notion_currency");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNotion_currency());
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridges the untyped interface method to the typed overload. A value of any other type
        // fails with ClassCastException.
        write(writer, customScalarAdapters, (PaymentsLimitsQuery.Payments_limit) value);
    }

    @Override
    public PaymentsLimitsQuery.Payments_limit read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A null local means the key has not been seen yet. The default branch relies on this to
        // detect missing required fields.
        Double depositDailyLimit = null;
        Double serialId = null;
        String limitGroupId = null;
        String currencyId = null;
        ToggleSwitch depositEnabled = null;
        Double depositWeeklyLimit = null;
        Double depositMonthlyLimit = null;
        Double depositAutoApprovalAmount = null;
        Double withdrawalMinAmount = null;
        Double withdrawalDailyLimit = null;
        Double withdrawalWeeklyLimit = null;
        Double withdrawalMonthlyLimit = null;
        Double withdrawalAutoApprovalAmount = null;
        Double depositMinAmount = null;
        ToggleSwitch withdrawalEnabled = null;
        String notionCurrency = null;
        while (true) {
            // The returned index selects which local receives the next value. It must agree with
            // the order of fieldNames.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    serialId = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    limitGroupId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    depositEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 4:
                    depositMinAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    depositDailyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    // Here continue has the same effect as break, because the switch is the only
                    // statement in the loop body.
                    continue;
                case 6:
                    depositWeeklyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    depositMonthlyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    depositAutoApprovalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    withdrawalEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 0xA:
                    withdrawalMinAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 0xB:
                    withdrawalDailyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    withdrawalWeeklyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    withdrawalMonthlyLimit = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    withdrawalAutoApprovalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 15:
                    notionCurrency = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                // Any result outside 0 to 15 ends the loop, and parsing finishes here.
                default:
                    // Fourteen fields are required: each check throws NullPointerException if its
                    // key never appeared. For example, JSON without deposit_min_amount fails at
                    // the depositMinAmount check. Only serialId and notionCurrency may remain
                    // null.
                    Intrinsics.checkNotNull(limitGroupId);
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(depositEnabled);
                    Intrinsics.checkNotNull(depositMinAmount);
                    // Required amounts are unboxed to primitives because the record constructor
                    // takes them as double.
                    double depositMin = depositMinAmount.doubleValue();
                    Intrinsics.checkNotNull(depositDailyLimit);
                    double depositDaily = depositDailyLimit.doubleValue();
                    Intrinsics.checkNotNull(depositWeeklyLimit);
                    double depositWeekly = depositWeeklyLimit.doubleValue();
                    Intrinsics.checkNotNull(depositMonthlyLimit);
                    double depositMonthly = depositMonthlyLimit.doubleValue();
                    Intrinsics.checkNotNull(depositAutoApprovalAmount);
                    double depositAutoApproval = depositAutoApprovalAmount.doubleValue();
                    Intrinsics.checkNotNull(withdrawalEnabled);
                    Intrinsics.checkNotNull(withdrawalMinAmount);
                    double withdrawalMin = withdrawalMinAmount.doubleValue();
                    Intrinsics.checkNotNull(withdrawalDailyLimit);
                    double withdrawalDaily = withdrawalDailyLimit.doubleValue();
                    Intrinsics.checkNotNull(withdrawalWeeklyLimit);
                    double withdrawalWeekly = withdrawalWeeklyLimit.doubleValue();
                    Intrinsics.checkNotNull(withdrawalMonthlyLimit);
                    double withdrawalMonthly = withdrawalMonthlyLimit.doubleValue();
                    Intrinsics.checkNotNull(withdrawalAutoApprovalAmount);
                    // Arguments follow the fieldNames order, not the order in which the locals are
                    // declared.
                    return new PaymentsLimitsQuery.Payments_limit(serialId, limitGroupId, currencyId, depositEnabled, depositMin, depositDaily, depositWeekly, depositMonthly, depositAutoApproval, withdrawalEnabled, withdrawalMin, withdrawalDaily, withdrawalWeekly, withdrawalMonthly, withdrawalAutoApprovalAmount.doubleValue(), notionCurrency);
            }
        }
    }

    static {
        // Sixteen keys, numbered 0 to 15, which match the sixteen switch cases in read.
        fieldNames = Lists.listOf(new String[]{"serial_id", "limit_group_id", "currency_id", "deposit_enabled", "deposit_min_amount", "deposit_daily_limit", "deposit_weekly_limit", "deposit_monthly_limit", "deposit_auto_approval_amount", "withdrawal_enabled", "withdrawal_min_amount", "withdrawal_daily_limit", "withdrawal_weekly_limit", "withdrawal_monthly_limit", "withdrawal_auto_approval_amount", "notion_currency"});
    }
}
