/*
 * Immutable view of one vault account: balance and quoted balance, the two currencies, optional
 * change figures and the annual yield. It can be built from a vault alone, as an empty
 * zero-balance account, or from a vaults-accounts query item. Both paths leave change and
 * percentChange null. Equality and hashing cover every field.
 */
package unnamed;

import com.veldefen.data.model.OuinexCurrency;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaultAccount {

	public final String vaultAccountId;

	public final String vaultId;

	public final double balance;

	public final OuinexCurrency currency;

	public final double balanceQuoted;

	public final OuinexCurrency quotedCurrency;

	/**
	 * change and percentChange are the only nullable fields, and neither constructor path shown
	 * sets them.
	 */
	public final Double change;

	public final Double percentChange;

	public final double annualPercentageYield;

	public final String getVaultAccountId() {
		return vaultAccountId;
	}

	public final String getVaultId() {
		return vaultId;
	}

	public final double getBalance() {
		return balance;
	}

	public final OuinexCurrency getCurrency() {
		return currency;
	}

	public final double getBalanceQuoted() {
		return balanceQuoted;
	}

	public final OuinexCurrency getQuotedCurrency() {
		return quotedCurrency;
	}

	public final Double getChange() {
		return change;
	}

	public final Double getPercentChange() {
		return percentChange;
	}

	public final double getAnnualPercentageYield() {
		return annualPercentageYield;
	}

	public VaultAccount(String vaultAccountId, String vaultId, double balance, OuinexCurrency currency, double balanceQuoted, OuinexCurrency quotedCurrency, Double d, Double d2, double annualPercentageYield) {
		this.vaultAccountId = vaultAccountId;
		this.vaultId = vaultId;
		this.balance = balance;
		this.currency = currency;
		this.balanceQuoted = balanceQuoted;
		this.quotedCurrency = quotedCurrency;
		this.change = d;
		this.percentChange = d2;
		this.annualPercentageYield = annualPercentageYield;
	}

	public VaultAccount(String vaultAccountId, String vaultId, double balance, OuinexCurrency currency, double balanceQuoted, OuinexCurrency quotedCurrency, Double d, Double d2, double annualPercentageYield, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Kotlin default-argument constructor: bit 64 makes change null and bit 128 makes
		// percentChange null, whatever values are passed.
		this(vaultAccountId, vaultId, balance, currency, balanceQuoted, quotedCurrency, (i & 64) != 0 ? null : d, (i & 128) != 0 ? null : d2, annualPercentageYield);
	}

	public VaultAccount(Vault vault, OuinexCurrency marketCurrency) {
		// Mask 192 is 64 + 128, so both change fields become null. The account id is empty and
		// both balances are 0.0 because the vault has no account data here.
		this("", vault.getVaultId(), 0.0, vault.getCurrency(), 0.0, marketCurrency, null, null, vault.getAnnualPercentageYield(), 192, null);
	}

	public VaultAccount(VaultsAccountsQuery.VaultsAccount vaultAccount, OuinexCurrency marketCurrency) {
		// A missing balance_quoted becomes 0.0. currencyOf runs before the yield argument, so a
		// query item whose vault is null throws there.
		this(vaultAccount.getVault_account_id(), vaultAccount.getVault_id(), vaultAccount.getBalance(), currencyOf(vaultAccount),
				vaultAccount.getBalance_quoted() != null ? vaultAccount.getBalance_quoted().doubleValue() : 0.0, marketCurrency, null, null,
				vaultAccount.getVault() != null ? vaultAccount.getVault().getAnnual_rate_percent() : 0.0, 192, null);
	}

	// The vault's currency is required; a missing one is fatal.
	private static OuinexCurrency currencyOf(VaultsAccountsQuery.VaultsAccount vaultAccount) {
		VaultsAccountsQuery.Vault vault = vaultAccount.getVault();
		VaultsAccountsQuery.CurrencyInfo vaultCurrency;
		if (vault == null || (vaultCurrency = vault.getCurrency()) == null) {
			// This throws Error and not Exception, so code that catches only Exception will not
			// stop it.
			throw new Error("");
		}
		return new OuinexCurrency(vaultCurrency);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof VaultAccount)) return false;

		VaultAccount other = (VaultAccount) o;
		if (!Intrinsics.areEqual(vaultAccountId, other.vaultAccountId)) return false;
		if (!Intrinsics.areEqual(vaultId, other.vaultId)) return false;
		// Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with
		// Double.hashCode.
		if (Double.compare(balance, other.balance) != 0) return false;
		if (!Intrinsics.areEqual(currency, other.currency)) return false;
		if (Double.compare(balanceQuoted, other.balanceQuoted) != 0) return false;
		if (!Intrinsics.areEqual(quotedCurrency, other.quotedCurrency)) return false;
		if (!Intrinsics.areEqual(change, other.change)) return false;
		if (!Intrinsics.areEqual(percentChange, other.percentChange)) return false;
		if (Double.compare(annualPercentageYield, other.annualPercentageYield) != 0) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Only change and percentChange are null-checked here, so the id, vault id and both
		// currency fields must be non-null.
		int result = vaultAccountId.hashCode();
		result = 31 * result + vaultId.hashCode();
		result = 31 * result + Double.hashCode(balance);
		result = 31 * result + currency.hashCode();
		result = 31 * result + Double.hashCode(balanceQuoted);
		result = 31 * result + quotedCurrency.hashCode();
		result = 31 * result + (change == null ? 0 : change.hashCode());
		result = 31 * result + (percentChange == null ? 0 : percentChange.hashCode());
		result = 31 * result + Double.hashCode(annualPercentageYield);
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("VaultAccount(vaultAccountId=").append(vaultAccountId).append(", vaultId=").append(vaultId).append(", balance=").append(balance).append(", currency=").append(currency).append(", balanceQuoted=").append(balanceQuoted).append(", quotedCurrency=").append(quotedCurrency).append(", change=").append(change).append(", percentChange=").append(percentChange).append(", annualPercentageYield=").append(annualPercentageYield).append(")").toString();
	}
}
