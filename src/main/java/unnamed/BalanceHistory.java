/*
 * Value holder for a list of balances together with the latest and previous-day balance. Any of
 * the three may be null, and equals and hashCode both compare all three fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class BalanceHistory {

	public BalanceHistory(List balances, Double lastBalance, Double previousDayBalance) {
		this.balances = balances;
		this.lastBalance = lastBalance;
		this.previousDayBalance = previousDayBalance;
	}

	public final List getBalances() {
		return this.balances;
	}

	public final List balances;

	public final Double getLastBalance() {
		return this.lastBalance;
	}

	public final Double lastBalance;

	public final Double getPreviousDayBalance() {
		return this.previousDayBalance;
	}

	public final Double previousDayBalance;

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BalanceHistory)) {
			return false;
		}
		BalanceHistory that = (BalanceHistory) other;
		// Objects.equals treats two nulls as equal, so two histories with all fields null are
		// equal.
		if (!Objects.equals(this.balances, that.balances)) {
			return false;
		}
		if (!Objects.equals(this.lastBalance, that.lastBalance)) {
			return false;
		}
		if (!Objects.equals(this.previousDayBalance, that.previousDayBalance)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash is (h(balances) * 31 + h(lastBalance)) * 31 + h(previousDayBalance), with a
		// null field counting as 0, so equal histories hash alike.
		int result = (this.balances == null ? 0 : this.balances.hashCode()) * 31;
		result = (result + (this.lastBalance == null ? 0 : this.lastBalance.hashCode())) * 31;
		return result + (this.previousDayBalance != null ? this.previousDayBalance.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Uses its own fixed label rather than the runtime class name, followed by the three field
		// values.
		return "OuinexBalanceHistory(balances=" + this.balances + ", lastBalance=" + this.lastBalance
				+ ", previousDayBalance=" + this.previousDayBalance + ")";
	}

}
