/*
 * An immutable vault value: id, yearly yield, balance, currency and active flag. It is built
 * either directly or from an enabled-vault query item. equals and hashCode cover every field, so
 * equal vaults behave alike in sets and maps.
 */
package unnamed;

import com.veldefen.data.model.OuinexCurrency;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.Intrinsics;

public final class Vault {
    public final String vaultId;
    public final double annualPercentageYield;
    public final double totalBalance;
    public final OuinexCurrency currency;
    public final boolean isActive;

    public Vault(String vaultId, double annualPercentageYield, double totalBalance, OuinexCurrency currency,
                 boolean isActive) {
        // Id and currency must be non-null; a null fails here, before any field is set.
        Intrinsics.checkNotNullParameter(vaultId, "vaultId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.vaultId = vaultId;
        this.annualPercentageYield = annualPercentageYield;
        this.totalBalance = totalBalance;
        this.currency = currency;
        this.isActive = isActive;
    }

    /**
     * Copies the query item field by field. isActive is true only when the toggle is exactly on,
     * so any other toggle value, including null, gives false.
     */
    public Vault(VaultsQuery.EnabledVault ouinexVault) {
        this(
                ouinexVault.getVaultId(),
                ouinexVault.getAnnualRatePercent(),
                ouinexVault.getTotalBalance(),
                toCurrency(ouinexVault),
                ouinexVault.getIsActive() == ToggleSwitch.on
        );
    }

    /**
     * Runs before the primary constructor body, while the arguments are being evaluated. A missing
     * currency stops construction with an Error that has an empty message.
     */
    private static OuinexCurrency toCurrency(VaultsQuery.EnabledVault ouinexVault) {
        Intrinsics.checkNotNullParameter(ouinexVault, "ouinexVault");
        VaultsQuery.Currency2 currency = ouinexVault.getCurrency();
        if (currency != null) {
            return new OuinexCurrency(currency);
        }
        throw new Error("");
    }

    public final double getAnnualPercentageYield() {
        return this.annualPercentageYield;
    }

    public final OuinexCurrency getCurrency() {
        return this.currency;
    }

    public final double getTotalBalance() {
        return this.totalBalance;
    }

    public final String getVaultId() {
        return this.vaultId;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Vault)) {
            return false;
        }
        Vault vault = (Vault) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode, so equal vaults also hash equally.
        return Intrinsics.areEqual(this.vaultId, vault.vaultId) && Double.compare(this.annualPercentageYield, vault.annualPercentageYield) == 0 && Double.compare(this.totalBalance, vault.totalBalance) == 0 && Intrinsics.areEqual(this.currency, vault.currency) && this.isActive == vault.isActive;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and int overflow wraps
        // silently. No null guards are needed because the constructor rejects a null id or
        // currency.
        return (((((((this.vaultId.hashCode() * 31) + Double.hashCode(this.annualPercentageYield)) * 31) + Double.hashCode(this.totalBalance)) * 31) + this.currency.hashCode()) * 31) + Boolean.hashCode(this.isActive);
    }

    @Override // java.lang.Object
    public String toString() {
        return "Vault(vaultId=" + this.vaultId + ", annualPercentageYield=" + this.annualPercentageYield + ", totalBalance=" + this.totalBalance + ", currency=" + this.currency + ", isActive=" + this.isActive + ")";
    }
}
