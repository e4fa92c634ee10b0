/*
 * Holds one snapshot of deposit vault values in final fields: names, balances, rates, amounts, the
 * period choice, profit figures, account and crypto precision, and a group of ouix tier fields.
 * New states come from the full constructor, from the mask constructor that fills in defaults, or
 * from copy and copy$default, which build a modified state from an existing one without changing
 * it. equals, hashCode and toString cover all 27 fields in declaration order. Some fields, such as
 * cryptoName, pl and isSuccess, have no getter and are read through their public final fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DepositVaultState {
    public final String cryptoName;
    public final String cryptoSymbol;
    public final double availableBalance;
    public final double conversionRate;
    public final double plPercent;
    public final PeriodConfig selectedPeriod;
    /**
     * May be null; the defaults constructor sets it to null. equals and hashCode accept null here,
     * and it is not passed to Intrinsics.checkNotNullParameter.
     */
    public final Integer customPeriodInDays;
    public final double depositAmount;
    /**
     * Stored as a float, unlike the other amounts, so equals compares it with Float.compare and
     * hashCode uses Float.hashCode.
     */
    public final float depositPercent;
    public final double convertedAmount;
    public final double prospectDepositAmount;
    public final double prospectUsdEquivalent;
    public final double pl;
    public final double quotedProfit;
    /**
     * A raw List; equals and hashCode go through the list's own equals and hashCode, so two states
     * whose lists hold equal elements in the same order compare equal.
     */
    public final List availablePeriods;
    public final boolean plIsPositive;
    public final boolean isSuccess;
    public final String accountCurrency;
    public final int accountPrecision;
    public final int cryptoPrecision;
    public final boolean isOuix;
    public final int ouixCurrentPower;
    public final int ouixCurrentTier;
    /**
     * May be null: the mask constructor defaults it to null, equals treats two nulls as equal, and
     * hashCode counts null as 0.
     */
    public final Double ouixNextLevelPowerRequired;
    public final boolean ouixIsMaxTier;
    public final double ouixInstantPowerIncrease;
    public final int ouixNewLevel;

    /**
     * Only the five non-nullable reference parameters go to Intrinsics.checkNotNullParameter; the two nullable boxed
     * values are stored without that call.
     */
    public DepositVaultState(String cryptoName, String cryptoSymbol, double availableBalance, double conversionRate, double plPercent, PeriodConfig selectedPeriod, Integer customPeriodInDays, double depositAmount, float depositPercent, double convertedAmount, double prospectDepositAmount, double prospectUsdEquivalent, double pl, double quotedProfit, List availablePeriods, boolean plIsPositive, boolean isSuccess, String accountCurrency, int accountPrecision, int cryptoPrecision, boolean isOuix, int ouixCurrentPower, int ouixCurrentTier, Double ouixNextLevelPowerRequired, boolean ouixIsMaxTier, double ouixInstantPowerIncrease, int ouixNewLevel) {
        // Each check throws at once, naming the parameter, when a non-nullable reference is null,
        // so no state is built with a null in those five fields.
        Intrinsics.checkNotNullParameter(cryptoName, "cryptoName");
        Intrinsics.checkNotNullParameter(cryptoSymbol, "cryptoSymbol");
        Intrinsics.checkNotNullParameter(selectedPeriod, "selectedPeriod");
        Intrinsics.checkNotNullParameter(availablePeriods, "availablePeriods");
        Intrinsics.checkNotNullParameter(accountCurrency, "accountCurrency");
        this.cryptoName = cryptoName;
        this.cryptoSymbol = cryptoSymbol;
        this.availableBalance = availableBalance;
        this.conversionRate = conversionRate;
        this.plPercent = plPercent;
        this.selectedPeriod = selectedPeriod;
        this.customPeriodInDays = customPeriodInDays;
        this.depositAmount = depositAmount;
        this.depositPercent = depositPercent;
        this.convertedAmount = convertedAmount;
        this.prospectDepositAmount = prospectDepositAmount;
        this.prospectUsdEquivalent = prospectUsdEquivalent;
        this.pl = pl;
        this.quotedProfit = quotedProfit;
        // Stored as given: the state holds the caller's list, so later changes made through that
        // list show up in this state, its equals and its hashCode.
        this.availablePeriods = availablePeriods;
        this.plIsPositive = plIsPositive;
        this.isSuccess = isSuccess;
        this.accountCurrency = accountCurrency;
        this.accountPrecision = accountPrecision;
        this.cryptoPrecision = cryptoPrecision;
        this.isOuix = isOuix;
        this.ouixCurrentPower = ouixCurrentPower;
        this.ouixCurrentTier = ouixCurrentTier;
        this.ouixNextLevelPowerRequired = ouixNextLevelPowerRequired;
        this.ouixIsMaxTier = ouixIsMaxTier;
        this.ouixInstantPowerIncrease = ouixInstantPowerIncrease;
        this.ouixNewLevel = ouixNewLevel;
    }

    /**
     * Fills in defaults from the bit mask i6: when bit n is set, parameter n (counting from 0 at
     * str) is ignored and replaced by its default. Defaults are "" for strings, 0 for numbers,
     * false for booleans, null for the two boxed values, a new PeriodConfig and a new ArrayList.
     * Example: i6 = 1 | 64 = 65 gives cryptoName "" and customPeriodInDays null, and every other
     * argument is used as passed. Because each call creates its own list, states built with
     * defaults never share one availablePeriods list.
     */
    public /* synthetic */ DepositVaultState(
            String str, String str2, double d, double d2, double d3, PeriodConfig periodConfig, Integer num, double d4, float f, double d5,
            double d6, double d7, double d8, double d9, List list, boolean z, boolean z2, String str3, int i, int i2, boolean z3,
            int i3, int i4, Double d10, boolean z4, double d11, int i5, int i6, DefaultConstructorMarker defaultConstructorMarker) {
        // Every case then goes through the full constructor, so its null checks still run; the
        // defaults themselves are all non-null.
        this(
                (i6 & 1) != 0 ? "" : str,
                (i6 & 2) != 0 ? "" : str2,
                (i6 & 4) != 0 ? 0.0d : d,
                (i6 & 8) != 0 ? 0.0d : d2,
                (i6 & 16) != 0 ? 0.0d : d3,
                (i6 & 32) != 0 ? new PeriodConfig(false, "", 0, 0.0d, "", 0.0d) : periodConfig,
                (i6 & 64) != 0 ? null : num,
                (i6 & 128) != 0 ? 0.0d : d4,
                (i6 & 256) != 0 ? 0.0f : f,
                (i6 & 512) != 0 ? 0.0d : d5,
                (i6 & 1024) != 0 ? 0.0d : d6,
                (i6 & 2048) != 0 ? 0.0d : d7,
                (i6 & 4096) != 0 ? 0.0d : d8,
                (i6 & 8192) != 0 ? 0.0d : d9,
                (i6 & 16384) != 0 ? new ArrayList() : list,
                (i6 & 32768) != 0 ? false : z,
                (i6 & 65536) != 0 ? false : z2,
                (i6 & 131072) != 0 ? "" : str3,
                (i6 & 262144) != 0 ? 0 : i,
                (i6 & 524288) != 0 ? 0 : i2,
                (i6 & 1048576) != 0 ? false : z3,
                (i6 & 2097152) != 0 ? 0 : i3,
                (i6 & 4194304) != 0 ? 0 : i4,
                (i6 & 8388608) != 0 ? null : d10,
                (i6 & 16777216) != 0 ? false : z4,
                (i6 & 33554432) != 0 ? 0.0d : d11,
                (i6 & 67108864) != 0 ? 0 : i5);
    }

    /**
     * Builds a new state through copy with the same bit layout as the mask constructor, but the
     * fallback is reversed: a set bit keeps this state's current field and a clear bit takes the
     * argument. With all 27 bits set (134217727) the result equals the original. Clearing only bit
     * 7 (134217727 - 128 = 134217599) replaces just depositAmount.
     */
    public static DepositVaultState copy$default(DepositVaultState depositVaultState, String str, String str2, double d, double d2, double d3, PeriodConfig periodConfig, Integer num, double d4, float f, double d5, double d6, double d7, double d8, double d9, List list, boolean z, boolean z2, String str3, int i, int i2, boolean z3, int i3, int i4, Double d10, boolean z4, double d11, int i5, int i6, Object obj) {
        return depositVaultState.copy((i6 & 1) != 0 ? depositVaultState.cryptoName : str, (i6 & 2) != 0 ? depositVaultState.cryptoSymbol : str2, (i6 & 4) != 0 ? depositVaultState.availableBalance : d, (i6 & 8) != 0 ? depositVaultState.conversionRate : d2, (i6 & 16) != 0 ? depositVaultState.plPercent : d3, (i6 & 32) != 0 ? depositVaultState.selectedPeriod : periodConfig, (i6 & 64) != 0 ? depositVaultState.customPeriodInDays : num, (i6 & 128) != 0 ? depositVaultState.depositAmount : d4, (i6 & 256) != 0 ? depositVaultState.depositPercent : f, (i6 & 512) != 0 ? depositVaultState.convertedAmount : d5, (i6 & 1024) != 0 ? depositVaultState.prospectDepositAmount : d6, (i6 & 2048) != 0 ? depositVaultState.prospectUsdEquivalent : d7, (i6 & 4096) != 0 ? depositVaultState.pl : d8, (i6 & 8192) != 0 ? depositVaultState.quotedProfit : d9, (i6 & 16384) != 0 ? depositVaultState.availablePeriods : list, (i6 & 32768) != 0 ? depositVaultState.plIsPositive : z, (i6 & 65536) != 0 ? depositVaultState.isSuccess : z2, (i6 & 131072) != 0 ? depositVaultState.accountCurrency : str3, (i6 & 262144) != 0 ? depositVaultState.accountPrecision : i, (i6 & 524288) != 0 ? depositVaultState.cryptoPrecision : i2, (i6 & 1048576) != 0 ? depositVaultState.isOuix : z3, (i6 & 2097152) != 0 ? depositVaultState.ouixCurrentPower : i3, (i6 & 4194304) != 0 ? depositVaultState.ouixCurrentTier : i4, (i6 & 8388608) != 0 ? depositVaultState.ouixNextLevelPowerRequired : d10, (i6 & 16777216) != 0 ? depositVaultState.ouixIsMaxTier : z4, (i6 & 33554432) != 0 ? depositVaultState.ouixInstantPowerIncrease : d11, (i6 & 67108864) != 0 ? depositVaultState.ouixNewLevel : i5);
    }

    public final String getCryptoSymbol() {
        return cryptoSymbol;
    }

    public final double getAvailableBalance() {
        return availableBalance;
    }

    public final double getConversionRate() {
        return conversionRate;
    }

    public final PeriodConfig getSelectedPeriod() {
        return selectedPeriod;
    }

    public final Integer getCustomPeriodInDays() {
        return customPeriodInDays;
    }

    public final double getDepositAmount() {
        return depositAmount;
    }

    public final double getConvertedAmount() {
        return convertedAmount;
    }

    public final double getProspectDepositAmount() {
        return prospectDepositAmount;
    }

    public final double getProspectUsdEquivalent() {
        return prospectUsdEquivalent;
    }

    public final List getAvailablePeriods() {
        return availablePeriods;
    }

    public final String getAccountCurrency() {
        return accountCurrency;
    }

    public final int getAccountPrecision() {
        return accountPrecision;
    }

    public final int getCryptoPrecision() {
        return cryptoPrecision;
    }

    public final boolean isOuix() {
        return isOuix;
    }

    public final int getOuixCurrentPower() {
        return ouixCurrentPower;
    }

    public final int getOuixCurrentTier() {
        return ouixCurrentTier;
    }

    public final Double getOuixNextLevelPowerRequired() {
        return ouixNextLevelPowerRequired;
    }

    public final boolean getOuixIsMaxTier() {
        return ouixIsMaxTier;
    }

    public final double getOuixInstantPowerIncrease() {
        return ouixInstantPowerIncrease;
    }

    public final int getOuixNewLevel() {
        return ouixNewLevel;
    }

    /**
     * Builds a new state from all 27 values. The same five null checks run here and again in the
     * constructor. The list and PeriodConfig references are passed on as given, so the new state
     * shares them with the caller.
     */
    public final DepositVaultState copy(String cryptoName, String cryptoSymbol, double availableBalance, double conversionRate, double plPercent,
                                        PeriodConfig selectedPeriod, Integer customPeriodInDays, double depositAmount, float depositPercent,
                                        double convertedAmount, double prospectDepositAmount, double prospectUsdEquivalent, double pl,
                                        double quotedProfit, List availablePeriods, boolean plIsPositive, boolean isSuccess, String accountCurrency,
                                        int accountPrecision, int cryptoPrecision, boolean isOuix, int ouixCurrentPower, int ouixCurrentTier,
                                        Double ouixNextLevelPowerRequired, boolean ouixIsMaxTier, double ouixInstantPowerIncrease, int ouixNewLevel) {
        Intrinsics.checkNotNullParameter(cryptoName, "cryptoName");
        Intrinsics.checkNotNullParameter(cryptoSymbol, "cryptoSymbol");
        Intrinsics.checkNotNullParameter(selectedPeriod, "selectedPeriod");
        Intrinsics.checkNotNullParameter(availablePeriods, "availablePeriods");
        Intrinsics.checkNotNullParameter(accountCurrency, "accountCurrency");
        return new DepositVaultState(cryptoName, cryptoSymbol, availableBalance, conversionRate, plPercent, selectedPeriod, customPeriodInDays, depositAmount, depositPercent, convertedAmount, prospectDepositAmount, prospectUsdEquivalent, pl, quotedProfit, availablePeriods, plIsPositive, isSuccess, accountCurrency, accountPrecision, cryptoPrecision, isOuix, ouixCurrentPower, ouixCurrentTier, ouixNextLevelPowerRequired, ouixIsMaxTier, ouixInstantPowerIncrease, ouixNewLevel);
    }

    /**
     * Uses Double.compare and Float.compare rather than ==, so two states holding NaN in the same
     * field are equal, while 0.0 and -0.0 differ. References go through Intrinsics.areEqual, which
     * treats two nulls as equal. The instanceof check makes null and other types unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DepositVaultState)) {
            return false;
        }
        DepositVaultState depositVaultState = (DepositVaultState) other;
        return Intrinsics.areEqual(this.cryptoName, depositVaultState.cryptoName) && Intrinsics.areEqual(this.cryptoSymbol, depositVaultState.cryptoSymbol) && Double.compare(this.availableBalance, depositVaultState.availableBalance) == 0 && Double.compare(this.conversionRate, depositVaultState.conversionRate) == 0 && Double.compare(this.plPercent, depositVaultState.plPercent) == 0 && Intrinsics.areEqual(this.selectedPeriod, depositVaultState.selectedPeriod) && Intrinsics.areEqual(this.customPeriodInDays, depositVaultState.customPeriodInDays) && Double.compare(this.depositAmount, depositVaultState.depositAmount) == 0 && Float.compare(this.depositPercent, depositVaultState.depositPercent) == 0 && Double.compare(this.convertedAmount, depositVaultState.convertedAmount) == 0 && Double.compare(this.prospectDepositAmount, depositVaultState.prospectDepositAmount) == 0 && Double.compare(this.prospectUsdEquivalent, depositVaultState.prospectUsdEquivalent) == 0 && Double.compare(this.pl, depositVaultState.pl) == 0 && Double.compare(this.quotedProfit, depositVaultState.quotedProfit) == 0 && Intrinsics.areEqual(this.availablePeriods, depositVaultState.availablePeriods) && this.plIsPositive == depositVaultState.plIsPositive && this.isSuccess == depositVaultState.isSuccess && Intrinsics.areEqual(this.accountCurrency, depositVaultState.accountCurrency) && this.accountPrecision == depositVaultState.accountPrecision && this.cryptoPrecision == depositVaultState.cryptoPrecision && this.isOuix == depositVaultState.isOuix && this.ouixCurrentPower == depositVaultState.ouixCurrentPower && this.ouixCurrentTier == depositVaultState.ouixCurrentTier && Intrinsics.areEqual((Object) this.ouixNextLevelPowerRequired, (Object) depositVaultState.ouixNextLevelPowerRequired) && this.ouixIsMaxTier == depositVaultState.ouixIsMaxTier && Double.compare(this.ouixInstantPowerIncrease, depositVaultState.ouixInstantPowerIncrease) == 0 && this.ouixNewLevel == depositVaultState.ouixNewLevel;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, letting the int overflow
     * wrap. Primitives use the boxed-type hashCode helpers. Double.hashCode works on the same bit
     * patterns that Double.compare distinguishes, so states that are equal under equals get the
     * same hash.
     */
    @Override
    public int hashCode() {
        // Calls hashCode directly on cryptoName, cryptoSymbol and selectedPeriod; the
        // constructor's null checks guarantee these are non-null.
        int hashCode = ((((((((((this.cryptoName.hashCode() * 31) + this.cryptoSymbol.hashCode()) * 31) + Double.hashCode(this.availableBalance)) * 31) + Double.hashCode(this.conversionRate)) * 31) + Double.hashCode(this.plPercent)) * 31) + this.selectedPeriod.hashCode()) * 31;
        Integer num = this.customPeriodInDays;
        int hashCode2 = (((((((((((((((((((((((((((((((((hashCode + (num != null ? num.hashCode() : 0)) * 31) + Double.hashCode(this.depositAmount)) * 31) + Float.hashCode(this.depositPercent)) * 31) + Double.hashCode(this.convertedAmount)) * 31) + Double.hashCode(this.prospectDepositAmount)) * 31) + Double.hashCode(this.prospectUsdEquivalent)) * 31) + Double.hashCode(this.pl)) * 31) + Double.hashCode(this.quotedProfit)) * 31) + this.availablePeriods.hashCode()) * 31) + Boolean.hashCode(this.plIsPositive)) * 31) + Boolean.hashCode(this.isSuccess)) * 31) + this.accountCurrency.hashCode()) * 31) + Integer.hashCode(this.accountPrecision)) * 31) + Integer.hashCode(this.cryptoPrecision)) * 31) + Boolean.hashCode(this.isOuix)) * 31) + Integer.hashCode(this.ouixCurrentPower)) * 31) + Integer.hashCode(this.ouixCurrentTier)) * 31;
        Double d = this.ouixNextLevelPowerRequired;
        return ((((((hashCode2 + (d != null ? d.hashCode() : 0)) * 31) + Boolean.hashCode(this.ouixIsMaxTier)) * 31) + Double.hashCode(this.ouixInstantPowerIncrease)) * 31) + Integer.hashCode(this.ouixNewLevel);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order. The nullable fields print as null,
        // and selectedPeriod and availablePeriods print through their own toString.
        return "DepositVaultState(cryptoName=" + this.cryptoName + ", cryptoSymbol=" + this.cryptoSymbol + ", availableBalance=" + this.availableBalance + ", conversionRate=" + this.conversionRate + ", plPercent=" + this.plPercent + ", selectedPeriod=" + this.selectedPeriod + ", customPeriodInDays=" + this.customPeriodInDays + ", depositAmount=" + this.depositAmount + ", depositPercent=" + this.depositPercent + ", convertedAmount=" + this.convertedAmount + ", prospectDepositAmount=" + this.prospectDepositAmount + ", prospectUsdEquivalent=" + this.prospectUsdEquivalent + ", pl=" + this.pl + ", quotedProfit=" + this.quotedProfit + ", availablePeriods=" + this.availablePeriods + ", plIsPositive=" + this.plIsPositive + ", isSuccess=" + this.isSuccess + ", accountCurrency=" + this.accountCurrency + ", accountPrecision=" + this.accountPrecision + ", cryptoPrecision=" + this.cryptoPrecision + ", isOuix=" + this.isOuix + ", ouixCurrentPower=" + this.ouixCurrentPower + ", ouixCurrentTier=" + this.ouixCurrentTier + ", ouixNextLevelPowerRequired=" + this.ouixNextLevelPowerRequired + ", ouixIsMaxTier=" + this.ouixIsMaxTier + ", ouixInstantPowerIncrease=" + this.ouixInstantPowerIncrease + ", ouixNewLevel=" + this.ouixNewLevel + ")";
    }
}
