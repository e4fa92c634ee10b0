/*
 * Converts one VaultsQuery.EnabledVault between JSON and its object form for the Apollo GraphQL
 * runtime. fromJson matches keys in any order against RESPONSE_NAMES, keeps each value in a local
 * and builds the object once selectName returns an index with no case. writeVault emits all 24
 * keys in list order. Each key uses the same adapter in both directions: nullable adapters for
 * fields that may be null, enum adapters for rate type and switches, and a nullable nested object
 * adapter for currency.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public final class VaultRateAdapter implements Adapter {
    public static final VaultRateAdapter INSTANCE = new VaultRateAdapter();
    /**
     * The order is binding: selectName returns the index in this list, and the cases in fromJson use
     * those indices. A new name must get a case with the matching number.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"serial_id", "vault_id", "currency_id", "name", "annual_rate_percent", "max_withdrawal_amount", "max_deposit_amount", "min_withdrawal_amount", "min_deposit_amount", "cut_off_time_seconds", "lock_in_period_seconds", "effective_date_from", "effective_date_to", "rate_type", "is_active", "withdrawal_enabled", "deposit_enabled", "last_interest_at", "total_balance", "effective_date_from_iso", "effective_date_to_iso", "created_at_iso", "updated_at_iso", "currency"});

    /**
     * The value is cast to EnabledVault, so any other type throws ClassCastException. writeVault
     * writes only names and values, with no begin or end object.
     */
    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        this.writeVault(writer, customScalarAdapters, (VaultsQuery.EnabledVault) value);
    }

    @Override
    public VaultsQuery.EnabledVault fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Every local starts null so that a field missing from the JSON stays null.
        Integer serialId = null;
        String vaultId = null;
        String currencyId = null;
        String name = null;
        Double annualRatePercent = null;
        Double maxWithdrawalAmount = null;
        Double maxDepositAmount = null;
        Double minWithdrawalAmount = null;
        Double minDepositAmount = null;
        Integer cutOffTimeSeconds = null;
        Integer lockInPeriodSeconds = null;
        String effectiveDateFrom = null;
        String effectiveDateTo = null;
        VaultRateType rateType = null;
        ToggleSwitch isActive = null;
        ToggleSwitch withdrawalEnabled = null;
        ToggleSwitch depositEnabled = null;
        String lastInterestAt = null;
        Double totalBalance = null;
        String effectiveDateFromIso = null;
        String effectiveDateToIso = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        VaultsQuery.Currency2 currency = null;

        // Read fields until no known name is left, then build the vault
        while (true) {
            // Returns the key's index in RESPONSE_NAMES. Any result outside 0 to 23 reaches the
            // default case and ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Each key must use the same adapter from Adapters here as in writeVault.
                    serialId = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    vaultId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    currencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    annualRatePercent = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    maxWithdrawalAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    maxDepositAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    minWithdrawalAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    minDepositAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    cutOffTimeSeconds = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    lockInPeriodSeconds = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    effectiveDateFrom = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    effectiveDateTo = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // Enum fields go through their own adapters rather than a string adapter.
                    rateType = (VaultRateType) VaultRateTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    isActive = (ToggleSwitch) ToggleSwitchAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 15:
                    withdrawalEnabled = (ToggleSwitch) ToggleSwitchAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 16:
                    depositEnabled = (ToggleSwitch) ToggleSwitchAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 17:
                    lastInterestAt = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 18:
                    totalBalance = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 19:
                    effectiveDateFromIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 20:
                    effectiveDateToIso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 21:
                    createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 22:
                    updatedAtIso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 23:
                    // Wrapping the object adapter in nullable lets a JSON null give a null
                    // currency instead of failing.
                    currency = (VaultsQuery.Currency2) Adapters.nullable(Adapters.obj$default(CurrencyInfoAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // These locals unbox the Double and Integer values for the constructor's
                    // primitive parameters.
                    double annualRate = annualRatePercent;
                    double maxWithdrawal = maxWithdrawalAmount;
                    double maxDeposit = maxDepositAmount;
                    double minWithdrawal = minWithdrawalAmount;
                    double minDeposit = minDepositAmount;
                    int cutOffTime = cutOffTimeSeconds;
                    double balance = totalBalance;
                    // The argument order must match the EnabledVault constructor. Nullable fields
                    // such as lockInPeriodSeconds are passed boxed.
                    return new VaultsQuery.EnabledVault(serialId, vaultId, currencyId, name, annualRate, maxWithdrawal, maxDeposit, minWithdrawal, minDeposit, cutOffTime, lockInPeriodSeconds, effectiveDateFrom, effectiveDateTo, rateType, isActive, withdrawalEnabled, depositEnabled, lastInterestAt, balance, effectiveDateFromIso, effectiveDateToIso, createdAtIso, updatedAtIso, currency);
            }
        }
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES, each followed by the value from its getter.
     * The names must stay the same as the list, or fromJson will not recognise them.
     */
    public void writeVault(d12 writer, CustomScalarAdapters customScalarAdapters, VaultsQuery.EnabledVault value) {
        writer.name("serial_id");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getSerialId());
        writer.name("vault_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getVaultId());
        writer.name("currency_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("annual_rate_percent");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getAnnualRatePercent());
        writer.name("max_withdrawal_amount");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxWithdrawalAmount());
        writer.name("max_deposit_amount");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxDepositAmount());
        writer.name("min_withdrawal_amount");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMinWithdrawalAmount());
        writer.name("min_deposit_amount");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMinDepositAmount());
        writer.name("cut_off_time_seconds");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getCutOffTimeSeconds());
        writer.name("lock_in_period_seconds");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getLockInPeriodSeconds());
        writer.name("effective_date_from");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getEffectiveDateFrom());
        writer.name("effective_date_to");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEffectiveDateTo());
        writer.name("rate_type");
        // Here the enum and switch adapters use write, the counterpart of the fromJson calls used
        // when reading.
        VaultRateTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getRateType());
        writer.name("is_active");
        ToggleSwitchAdapter.INSTANCE.write(writer, customScalarAdapters, value.getIsActive());
        writer.name("withdrawal_enabled");
        ToggleSwitchAdapter.INSTANCE.write(writer, customScalarAdapters, value.getWithdrawalEnabled());
        writer.name("deposit_enabled");
        ToggleSwitchAdapter.INSTANCE.write(writer, customScalarAdapters, value.getDepositEnabled());
        writer.name("last_interest_at");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLastInterestAt());
        writer.name("total_balance");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getTotalBalance());
        writer.name("effective_date_from_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getEffectiveDateFromIso());
        writer.name("effective_date_to_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEffectiveDateToIso());
        writer.name("created_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("currency");
        // A null currency passes through the nullable wrapper; otherwise the currency is written
        // as a nested object.
        Adapters.nullable(Adapters.obj$default(CurrencyInfoAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getCurrency());
    }
}
