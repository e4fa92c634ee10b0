/*
 * Converts vault records between JSON and VaultsAccountsQuery.Vault objects. read walks the
 * object's names with selectName against FIELD_NAMES and decodes each value into a local with the
 * adapter for its type. It builds the Vault once selectName returns an index with no case. toJson
 * writes the same 24 names in the same order. Sixteen fields must be present and are null-checked
 * before construction, while the other eight may be absent. Scalars go through the shared
 * Adapters, while the rate type, the three toggle flags and the nested currency use dedicated
 * adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VaultDetailsAdapter implements ValueAdapter {
    /**
     * Stateless, so a single shared instance serves every call.
     */
    public static final VaultDetailsAdapter INSTANCE = new VaultDetailsAdapter();
    /**
     * Each name's position is its case number in read. Reordering or inserting names without
     * changing the switch sends values into the wrong fields.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"vault_id", "currency_id", "serial_id", "name", "annual_rate_percent", "max_withdrawal_amount", "max_deposit_amount", "min_withdrawal_amount", "min_deposit_amount", "cut_off_time_seconds", "lock_in_period_seconds", "effective_date_from", "effective_date_to", "rate_type", "is_active", "withdrawal_enabled", "deposit_enabled", "last_interest_at", "total_balance", "effective_date_from_iso", "effective_date_to_iso", "created_at_iso", "updated_at_iso", "currency"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast accepts only a Vault; any other value throws ClassCastException before anything
        // is written.
        toJson(writer, customScalarAdapters, (VaultsAccountsQuery.Vault) value);
    }

    @Override
    public VaultsAccountsQuery.Vault read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null so the final checks can tell which fields never appeared. A
        // name seen twice keeps its last value.
        String nullableVaultId = null;
        String nullableCurrencyId = null;
        Integer nullableSerialId = null;
        String definitelyString = null;
        Double nullableAnnualRatePercent = null;
        Double nullableMaxWithdrawalAmount = null;
        Double nullableMaxDepositAmount = null;
        Double nullableMinWithdrawalAmount = null;
        Double nullableMinDepositAmount = null;
        Integer nullableCutOffTimeSeconds = null;
        Integer nullableLockInPeriodSeconds = null;
        String nullableEffectiveDateFrom = null;
        String definitelyString1 = null;
        VaultRateType nullableRateType = null;
        ToggleSwitch nullableIsActive = null;
        ToggleSwitch nullableWithdrawalEnabled = null;
        ToggleSwitch nullableDepositEnabled = null;
        String definitelyString2 = null;
        Double nullableTotalBalance = null;
        String nullableEffectiveDateFromIso = null;
        String definitelyString3 = null;
        String nullableCreatedAtIso = null;
        String definitelyString4 = null;
        VaultsAccountsQuery.CurrencyInfo nullableCurrency = null;

        while(true) {
            // selectName gives the position of the next name in FIELD_NAMES; any result without a
            // case ends the loop through the default branch.
            switch(reader.selectName(FIELD_NAMES)) {
                case 0:
                    // vault_id is read with the non-nullable string adapter and is required below.
                    nullableVaultId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    nullableCurrencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // serial_id uses the nullable int adapter and may stay null in the result.
                    nullableSerialId = (Integer)Adapters.NullableIntAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // The name value is optional and passed through as read, null included.
                    definitelyString = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    // Cases 4 to 8 read the annual rate and the four deposit and withdrawal limits
                    // as required doubles.
                    nullableAnnualRatePercent = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    nullableMaxWithdrawalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    nullableMaxDepositAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    nullableMinWithdrawalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    nullableMinDepositAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    // cut_off_time_seconds is a required int, while lock_in_period_seconds in case
                    // 10 is optional.
                    nullableCutOffTimeSeconds = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    nullableLockInPeriodSeconds = (Integer)Adapters.NullableIntAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    // effective_date_from is required, while effective_date_to in case 12 may be
                    // null.
                    nullableEffectiveDateFrom = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    definitelyString1 = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    // The rate type enum is decoded by VaultRateTypeAdapter and must be present.
                    nullableRateType = VaultRateTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 14:
                    // Cases 14 to 16 share ToggleSwitchAdapter2 for the active, withdrawal and
                    // deposit flags, all required.
                    nullableIsActive = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 15:
                    nullableWithdrawalEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 16:
                    nullableDepositEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 17:
                    // last_interest_at is optional, while total_balance in case 18 is a required
                    // double.
                    definitelyString2 = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    nullableTotalBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    // Of the ISO date strings, the from and created values are required and the to
                    // and updated values are optional.
                    nullableEffectiveDateFromIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 20:
                    definitelyString3 = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 21:
                    nullableCreatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 22:
                    definitelyString4 = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 23:
                    // The nested currency object is decoded by VaultCurrencyInfoAdapter inside a
                    // nullable wrapper, so the currency may be null.
                    nullableCurrency = (VaultsAccountsQuery.CurrencyInfo) Adapters.nullable(Adapters.obj$default(VaultCurrencyInfoAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                default:
                    // Each required field is checked in turn. The first one still null makes
                    // checkNotNull throw, so a response missing, for example, total_balance fails
                    // here instead of producing a partial Vault.
                    Intrinsics.checkNotNull(nullableVaultId);
                    Intrinsics.checkNotNull(nullableCurrencyId);
                    Intrinsics.checkNotNull(nullableAnnualRatePercent);
                    // Required numbers are unboxed to primitives only after their null check, so
                    // the unboxing itself cannot fail.
                    double nullableAnnualRatePercent1 = nullableAnnualRatePercent;
                    Intrinsics.checkNotNull(nullableMaxWithdrawalAmount);
                    double nullableMaxWithdrawalAmount1 = nullableMaxWithdrawalAmount;
                    Intrinsics.checkNotNull(nullableMaxDepositAmount);
                    double nullableMaxDepositAmount1 = nullableMaxDepositAmount;
                    Intrinsics.checkNotNull(nullableMinWithdrawalAmount);
                    double nullableMinWithdrawalAmount1 = nullableMinWithdrawalAmount;
                    Intrinsics.checkNotNull(nullableMinDepositAmount);
                    double nullableMinDepositAmount1 = nullableMinDepositAmount;
                    Intrinsics.checkNotNull(nullableCutOffTimeSeconds);
                    int nullableCutOffTimeSeconds1 = nullableCutOffTimeSeconds;
                    Intrinsics.checkNotNull(nullableEffectiveDateFrom);
                    Intrinsics.checkNotNull(nullableRateType);
                    Intrinsics.checkNotNull(nullableIsActive);
                    Intrinsics.checkNotNull(nullableWithdrawalEnabled);
                    Intrinsics.checkNotNull(nullableDepositEnabled);
                    Intrinsics.checkNotNull(nullableTotalBalance);
                    double nullableTotalBalance1 = nullableTotalBalance;
                    Intrinsics.checkNotNull(nullableEffectiveDateFromIso);
                    Intrinsics.checkNotNull(nullableCreatedAtIso);
                    // The arguments follow FIELD_NAMES order, and the optional values are passed
                    // through as read.
                    return new VaultsAccountsQuery.Vault(nullableVaultId, nullableCurrencyId, nullableSerialId, definitelyString, nullableAnnualRatePercent1, nullableMaxWithdrawalAmount1, nullableMaxDepositAmount1, nullableMinWithdrawalAmount1, nullableMinDepositAmount1, nullableCutOffTimeSeconds1, nullableLockInPeriodSeconds, nullableEffectiveDateFrom, definitelyString1, nullableRateType, nullableIsActive, nullableWithdrawalEnabled, nullableDepositEnabled, definitelyString2, nullableTotalBalance1, nullableEffectiveDateFromIso, definitelyString3, nullableCreatedAtIso, definitelyString4, nullableCurrency);
            }
        }
    }

    /**
     * Writes only name and value pairs; opening and closing the enclosing JSON object is left to
     * the caller.
     */
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsAccountsQuery.Vault value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("vault_id");
        // Required fields are written with the non-nullable adapters, matching the null checks in
        // read.
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getVault_id());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
        writer.name("serial_id");
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.getSerial_id());
        writer.name("name");
        // Optional fields use the nullable adapters, and their names are written unconditionally,
        // so all 24 names appear on every call.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getName());
        writer.name("annual_rate_percent");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAnnual_rate_percent());
        writer.name("max_withdrawal_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMax_withdrawal_amount());
        writer.name("max_deposit_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMax_deposit_amount());
        writer.name("min_withdrawal_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMin_withdrawal_amount());
        writer.name("min_deposit_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMin_deposit_amount());
        writer.name("cut_off_time_seconds");
        // cut_off_time_seconds is written as a plain int, while lock_in_period_seconds next may be
        // null.
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getCut_off_time_seconds());
        writer.name("lock_in_period_seconds");
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.getLock_in_period_seconds());
        writer.name("effective_date_from");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getEffective_date_from());
        writer.name("effective_date_to");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEffective_date_to());
        writer.name("rate_type");
        // The rate type is written by VaultRateTypeAdapter.toJson, the counterpart of its read in
        // case 13.
        VaultRateTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getRate_type());
        writer.name("is_active");
        // One ToggleSwitchAdapter2 reference serves the three flag fields below.
        ToggleSwitchAdapter2 toggleSwitchAdapter = ToggleSwitchAdapter2.INSTANCE;
        toggleSwitchAdapter.toJson(writer, customScalarAdapters, value.getIs_active());
        writer.name("withdrawal_enabled");
        toggleSwitchAdapter.toJson(writer, customScalarAdapters, value.getWithdrawal_enabled());
        writer.name("deposit_enabled");
        toggleSwitchAdapter.toJson(writer, customScalarAdapters, value.getDeposit_enabled());
        writer.name("last_interest_at");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getLast_interest_at());
        writer.name("total_balance");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTotal_balance());
        writer.name("effective_date_from_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getEffective_date_from_iso());
        writer.name("effective_date_to_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEffective_date_to_iso());
        writer.name("created_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreated_at_iso());
        writer.name("updated_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdated_at_iso());
        writer.name("currency");
        // The currency is written through the same nullable object wrapper that read uses.
        Adapters.nullable(Adapters.obj$default(VaultCurrencyInfoAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getCurrency());
    }
}
