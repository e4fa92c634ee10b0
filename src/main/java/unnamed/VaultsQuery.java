/*
 * Describes a GraphQL query named Vaults that selects the enabled_vaults list, with one Boolean
 * variable deciding whether each vault's nested currency is requested. The query text comes from
 * the static companion holder. The variable is written by passing this whole object to
 * IncludeCurrenciesAdapter, and responses are read through an adapter built from
 * VaultsQueryDataAdapter. Data wraps the returned list, while EnabledVault and Currency2 are
 * immutable records whose fields follow the query's selection order one for one. Every nested
 * class defines field-by-field equals, hashCode and toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaultsQuery implements j24 {

    /**
     * The only state of the query and the sole input to equals and hashCode, so two queries with
     * the same flag are interchangeable.
     */
    public final boolean includeCurrencies;

    public VaultsQuery(boolean includeCurrencies) {
        this.includeCurrencies = includeCurrencies;
    }

    public final boolean getIncludeCurrencies() {
        return includeCurrencies;
    }

    @Override
    public String id() {
        return "b7b007ca3e9563d9f0ac9e52f61270bd85e6747cb9ac27ebdd9b5ce0078e5ec9";
    }

    @Override
    public String document() {
        // Delegates to the shared companion, so every instance returns the same text regardless of
        // includeCurrencies. The flag travels separately as a variable.
        return companion.getDocument();
    }

    @Override
    public String name() {
        // Must match the operation name declared in the document text, which is query Vaults.
        return "Vaults";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Hands the whole query object to the adapter rather than the bare flag, so that adapter
        // decides which variables are written and under what names.
        IncludeCurrenciesAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // Response parsing goes through VaultsQueryDataAdapter wrapped by Adapters.obj$default.
        // The shape it reads must match the fields the document selects.
        return Adapters.obj$default(VaultsQueryDataAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Compares only includeCurrencies, with identity as a fast path. Anything that is not a
     * VaultsQuery, including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultsQuery)) {
            return false;
        }
        VaultsQuery vaultsQuery = (VaultsQuery) obj;
        return this.includeCurrencies == vaultsQuery.includeCurrencies;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so there are only two possible
        // hash values, consistent with equals.
        return Boolean.hashCode(this.includeCurrencies);
    }

    @Override
    public String toString() {
        return "VaultsQuery(includeCurrencies=" + this.includeCurrencies + ")";
    }

    /**
     * Created through the marker constructor, which simply delegates to the no-argument one. The
     * marker argument is ignored.
     */
    public static final QueryHolder companion = new QueryHolder(null);

    public static final class QueryHolder {
        public QueryHolder(DefaultConstructorMarker marker) {
            this();
        }

        public QueryHolder() {
        }

        public final String getDocument() {
            return "query Vaults($includeCurrencies: Boolean!) { enabled_vaults { serial_id vault_id currency_id name annual_rate_percent max_withdrawal_amount max_deposit_amount min_withdrawal_amount min_deposit_amount cut_off_time_seconds lock_in_period_seconds effective_date_from effective_date_to rate_type is_active withdrawal_enabled deposit_enabled last_interest_at total_balance effective_date_from_iso effective_date_to_iso created_at_iso updated_at_iso currency @include(if: $includeCurrencies) { serial_id currency_id type precision name is_active } } }";
        }
    }

    /**
     * Top-level response holder for the query. It carries the list as an untyped List, so element
     * types are not checked here.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List enabledVaults;

        public Data(List enabledVaults) {
            // Rejects a null list but not null or unexpected elements. An empty list is accepted
            // and represents no vaults.
            Intrinsics.checkNotNullParameter(enabledVaults, "enabled_vaults");
            this.enabledVaults = enabledVaults;
        }

        public final List getEnabledVaults() {
            return this.enabledVaults;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // Intrinsics.areEqual is null-safe equals, and List equality compares elements in
            // order. The same two vaults in a different order are therefore unequal.
            if (!Intrinsics.areEqual(this.enabledVaults, data.enabledVaults)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.enabledVaults.hashCode();
        }

        public String toString() {
            return "Data(enabled_vaults=" + this.enabledVaults + ")";
        }
    }

    /**
     * One row of enabled_vaults, holding all twenty-three scalar fields the query selects plus the
     * optional nested currency.
     */
    public static final class EnabledVault {
        /**
         * serialId, name, lockInPeriodSeconds, effectiveDateTo, lastInterestAt,
         * effectiveDateToIso, updatedAtIso and currency are the reference fields the constructor
         * leaves unchecked, so each of them may be null.
         */
        public final Integer serialId;
        public final String vaultId;
        public final String currencyId;
        public final String name;
        /**
         * The amount and rate fields are primitive doubles, so they can never be null and default
         * to nothing. The constructor requires a value for each.
         */
        public final double annualRatePercent;
        public final double maxWithdrawalAmount;
        public final double maxDepositAmount;
        public final double minWithdrawalAmount;
        public final double minDepositAmount;
        /**
         * Primitive int, so it always has a value, unlike lockInPeriodSeconds, which is a nullable
         * Integer.
         */
        public final int cutOffTimeSeconds;
        public final Integer lockInPeriodSeconds;
        public final String effectiveDateFrom;
        public final String effectiveDateTo;
        /**
         * These enum-typed fields are null-checked in the constructor and compared by identity in
         * equals.
         */
        public final VaultRateType rateType;
        public final ToggleSwitch isActive;
        public final ToggleSwitch withdrawalEnabled;
        public final ToggleSwitch depositEnabled;
        public final String lastInterestAt;
        public final double totalBalance;
        public final String effectiveDateFromIso;
        public final String effectiveDateToIso;
        public final String createdAtIso;
        public final String updatedAtIso;
        /**
         * Null whenever the currency sub-selection was not included. equals and hashCode both
         * treat null as a normal value.
         */
        public final Currency2 currency;

        /**
         * Nine reference parameters are null-checked, each reported under its snake_case query
         * field name. hashCode calls hashCode directly on exactly these nine, so dropping a check
         * here would turn a null into a NullPointerException in hashCode.
         */
        public EnabledVault(Integer serialId, String vaultId, String currencyId, String name, double annualRatePercent, double maxWithdrawalAmount, double maxDepositAmount, double minWithdrawalAmount, double minDepositAmount, int cutOffTimeSeconds, Integer lockInPeriodSeconds, String effectiveDateFrom, String effectiveDateTo, VaultRateType rateType, ToggleSwitch isActive, ToggleSwitch withdrawalEnabled, ToggleSwitch depositEnabled, String lastInterestAt, double totalBalance, String effectiveDateFromIso, String effectiveDateToIso, String createdAtIso, String updatedAtIso, Currency2 currency) {
            Intrinsics.checkNotNullParameter(vaultId, "vault_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(effectiveDateFrom, "effective_date_from");
            Intrinsics.checkNotNullParameter(rateType, "rate_type");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            Intrinsics.checkNotNullParameter(withdrawalEnabled, "withdrawal_enabled");
            Intrinsics.checkNotNullParameter(depositEnabled, "deposit_enabled");
            Intrinsics.checkNotNullParameter(effectiveDateFromIso, "effective_date_from_iso");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            this.serialId = serialId;
            this.vaultId = vaultId;
            this.currencyId = currencyId;
            this.name = name;
            this.annualRatePercent = annualRatePercent;
            this.maxWithdrawalAmount = maxWithdrawalAmount;
            this.maxDepositAmount = maxDepositAmount;
            this.minWithdrawalAmount = minWithdrawalAmount;
            this.minDepositAmount = minDepositAmount;
            this.cutOffTimeSeconds = cutOffTimeSeconds;
            this.lockInPeriodSeconds = lockInPeriodSeconds;
            this.effectiveDateFrom = effectiveDateFrom;
            this.effectiveDateTo = effectiveDateTo;
            this.rateType = rateType;
            this.isActive = isActive;
            this.withdrawalEnabled = withdrawalEnabled;
            this.depositEnabled = depositEnabled;
            this.lastInterestAt = lastInterestAt;
            this.totalBalance = totalBalance;
            this.effectiveDateFromIso = effectiveDateFromIso;
            this.effectiveDateToIso = effectiveDateToIso;
            this.createdAtIso = createdAtIso;
            this.updatedAtIso = updatedAtIso;
            this.currency = currency;
        }

        public final Integer getSerialId() {
            return this.serialId;
        }

        public final double getAnnualRatePercent() {
            return this.annualRatePercent;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final String getVaultId() {
            return this.vaultId;
        }

        public final int getCutOffTimeSeconds() {
            return this.cutOffTimeSeconds;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final String getEffectiveDateTo() {
            return this.effectiveDateTo;
        }

        public final ToggleSwitch getWithdrawalEnabled() {
            return this.withdrawalEnabled;
        }

        public final String getEffectiveDateFromIso() {
            return this.effectiveDateFromIso;
        }

        public final ToggleSwitch getDepositEnabled() {
            return this.depositEnabled;
        }

        public final double getTotalBalance() {
            return this.totalBalance;
        }

        public final String getEffectiveDateToIso() {
            return this.effectiveDateToIso;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        public final Currency2 getCurrency() {
            return this.currency;
        }

        public final String getEffectiveDateFrom() {
            return this.effectiveDateFrom;
        }

        public final String getLastInterestAt() {
            return this.lastInterestAt;
        }

        public final Integer getLockInPeriodSeconds() {
            return this.lockInPeriodSeconds;
        }

        public final double getMaxDepositAmount() {
            return this.maxDepositAmount;
        }

        public final double getMaxWithdrawalAmount() {
            return this.maxWithdrawalAmount;
        }

        public final double getMinDepositAmount() {
            return this.minDepositAmount;
        }

        public final double getMinWithdrawalAmount() {
            return this.minWithdrawalAmount;
        }

        public final String getName() {
            return this.name;
        }

        public final VaultRateType getRateType() {
            return this.rateType;
        }

        /**
         * Fields are compared in declaration order, and the method stops at the first mismatch.
         * Reference fields use null-safe areEqual, doubles use Double.compare, and enums use
         * identity.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EnabledVault)) {
                return false;
            }
            EnabledVault enabledVault = (EnabledVault) obj;
            if (!Intrinsics.areEqual(this.serialId, enabledVault.serialId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.vaultId, enabledVault.vaultId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currencyId, enabledVault.currencyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, enabledVault.name)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, because
            // compare(0.0, -0.0) returns 1. This keeps equals consistent with Double.hashCode.
            if (Double.compare(this.annualRatePercent, enabledVault.annualRatePercent) != 0) {
                return false;
            }
            if (Double.compare(this.maxWithdrawalAmount, enabledVault.maxWithdrawalAmount) != 0) {
                return false;
            }
            if (Double.compare(this.maxDepositAmount, enabledVault.maxDepositAmount) != 0) {
                return false;
            }
            if (Double.compare(this.minWithdrawalAmount, enabledVault.minWithdrawalAmount) != 0) {
                return false;
            }
            if (Double.compare(this.minDepositAmount, enabledVault.minDepositAmount) != 0) {
                return false;
            }
            if (this.cutOffTimeSeconds != enabledVault.cutOffTimeSeconds) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lockInPeriodSeconds, enabledVault.lockInPeriodSeconds)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.effectiveDateFrom, enabledVault.effectiveDateFrom)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.effectiveDateTo, enabledVault.effectiveDateTo)) {
                return false;
            }
            // Enum constants are singletons, so comparing with != is equivalent to equals here and
            // is safe when both sides are non-null.
            if (this.rateType != enabledVault.rateType) {
                return false;
            }
            if (this.isActive != enabledVault.isActive) {
                return false;
            }
            if (this.withdrawalEnabled != enabledVault.withdrawalEnabled) {
                return false;
            }
            if (this.depositEnabled != enabledVault.depositEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastInterestAt, enabledVault.lastInterestAt)) {
                return false;
            }
            if (Double.compare(this.totalBalance, enabledVault.totalBalance) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.effectiveDateFromIso, enabledVault.effectiveDateFromIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.effectiveDateToIso, enabledVault.effectiveDateToIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAtIso, enabledVault.createdAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updatedAtIso, enabledVault.updatedAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currency, enabledVault.currency)) {
                return false;
            }
            return true;
        }

        /**
         * Standard 31-multiplier fold over all twenty-four fields in declaration order, with each
         * nullable field contributing 0 when null. Any field that affects equals also feeds into
         * this hash.
         */
        public int hashCode() {
            Integer num = this.serialId;
            int i2 = 0;
            // Starts with serialId's hash, or 0 if it is null, then multiplies by 31 and adds the
            // next field's hash at each step. For example, a null serialId followed by a vaultId
            // hashing to 5 gives (0*31+5)*31 before currencyId is added.
            int hashCode = (((((num == null ? 0 : num.hashCode()) * 31) + this.vaultId.hashCode()) * 31) + this.currencyId.hashCode()) * 31;
            String str = this.name;
            int hashCode2 = (((((((hashCode + (str == null ? 0 : str.hashCode())) * 31 + Double.hashCode(this.annualRatePercent)) * 31 + Double.hashCode(this.maxWithdrawalAmount)) * 31 + Double.hashCode(this.maxDepositAmount)) * 31 + Double.hashCode(this.minWithdrawalAmount)) * 31 + Double.hashCode(this.minDepositAmount)) * 31 + Integer.hashCode(this.cutOffTimeSeconds)) * 31;
            Integer num2 = this.lockInPeriodSeconds;
            int hashCode3 = ((hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31 + this.effectiveDateFrom.hashCode()) * 31;
            String str2 = this.effectiveDateTo;
            int hashCode4 = (((((hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31 + this.rateType.hashCode()) * 31 + this.isActive.hashCode()) * 31 + this.withdrawalEnabled.hashCode()) * 31 + this.depositEnabled.hashCode()) * 31;
            String str3 = this.lastInterestAt;
            int hashCode5 = (((hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31 + Double.hashCode(this.totalBalance)) * 31 + this.effectiveDateFromIso.hashCode()) * 31;
            String str4 = this.effectiveDateToIso;
            int hashCode6 = ((hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31 + this.createdAtIso.hashCode()) * 31;
            String str5 = this.updatedAtIso;
            int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
            Currency2 currency2 = this.currency;
            // currency is the last field and is not followed by another multiply, so a null
            // currency leaves hashCode7 unchanged.
            if (currency2 != null) {
                i2 = currency2.hashCode();
            }
            return hashCode7 + i2;
        }

        /**
         * Labels use the snake_case query field names and the prefix Enabled_vault rather than the
         * Java names. A null field prints as null.
         */
        public String toString() {
            return "Enabled_vault(serial_id=" + this.serialId + ", vault_id=" + this.vaultId + ", currency_id=" + this.currencyId + ", name=" + this.name + ", annual_rate_percent=" + this.annualRatePercent + ", max_withdrawal_amount=" + this.maxWithdrawalAmount + ", max_deposit_amount=" + this.maxDepositAmount + ", min_withdrawal_amount=" + this.minWithdrawalAmount + ", min_deposit_amount=" + this.minDepositAmount + ", cut_off_time_seconds=" + this.cutOffTimeSeconds + ", lock_in_period_seconds=" + this.lockInPeriodSeconds + ", effective_date_from=" + this.effectiveDateFrom + ", effective_date_to=" + this.effectiveDateTo + ", rate_type=" + this.rateType + ", is_active=" + this.isActive + ", withdrawal_enabled=" + this.withdrawalEnabled + ", deposit_enabled=" + this.depositEnabled + ", last_interest_at=" + this.lastInterestAt + ", total_balance=" + this.totalBalance + ", effective_date_from_iso=" + this.effectiveDateFromIso + ", effective_date_to_iso=" + this.effectiveDateToIso + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", currency=" + this.currency + ")";
        }
    }

    /**
     * Nested currency of a vault, present only when the query ran with includeCurrencies set to
     * true.
     */
    public static final class Currency2 {
        /**
         * Nullable Double, the only field the constructor does not null-check. hashCode guards it
         * with 0 when it is null.
         */
        public final Double serialId;
        public final String currencyId;
        public final CurrencyType type;
        /**
         * Primitive int, so it is compared with != in equals and hashed through Integer.hashCode.
         */
        public final int precision;
        public final String name;
        public final ToggleSwitch isActive;

        /**
         * currencyId, type, name and isActive must be non-null. hashCode dereferences these four
         * directly.
         */
        public Currency2(Double serialId, String currencyId, CurrencyType type, int precision, String name, ToggleSwitch isActive) {
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            this.serialId = serialId;
            this.currencyId = currencyId;
            this.type = type;
            this.precision = precision;
            this.name = name;
            this.isActive = isActive;
        }

        public final Double getSerialId() {
            return this.serialId;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final CurrencyType getType() {
            return this.type;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final String getName() {
            return this.name;
        }

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        /**
         * Same pattern as EnabledVault.equals: null-safe areEqual for serialId, currencyId and
         * name, and identity for the type and isActive enums.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Currency2)) {
                return false;
            }
            Currency2 currency2 = (Currency2) obj;
            if (!Intrinsics.areEqual(this.serialId, currency2.serialId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currencyId, currency2.currencyId)) {
                return false;
            }
            if (this.type != currency2.type) {
                return false;
            }
            if (this.precision != currency2.precision) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, currency2.name)) {
                return false;
            }
            if (this.isActive != currency2.isActive) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Double d = this.serialId;
            // Folds six fields with 31 in declaration order. For example, a null serialId and a
            // currencyId hashing to 2 start the chain as (0*31+2)*31.
            return ((((((((((d == null ? 0 : d.hashCode()) * 31) + this.currencyId.hashCode()) * 31) + this.type.hashCode()) * 31) + Integer.hashCode(this.precision)) * 31) + this.name.hashCode()) * 31) + this.isActive.hashCode();
        }

        public String toString() {
            // Prints the label Currency rather than the class name Currency2, with snake_case keys
            // matching the query.
            return "Currency(serial_id=" + this.serialId + ", currency_id=" + this.currencyId + ", type=" + this.type + ", precision=" + this.precision + ", name=" + this.name + ", is_active=" + this.isActive + ")";
        }
    }
}
