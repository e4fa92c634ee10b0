/*
 * An immutable description of a crypto vault offer: identifiers, deposit bounds, rate type, lock
 * period in seconds and interest. The constructor rejects null strings and a null rate type, and
 * it stores the numeric values as given. getLockPeriodDays and getRateLabel turn the seconds into
 * whole days for display.
 */
package unnamed;

import com.veldefen.data.repository.VaultRateType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class VaultInfo {
    public final String vaultId;
    public final String cryptoName;
    public final String cryptoSymbol;
    public final double minDeposit;
    public final double maxDeposit;
    public final VaultRateType rateType;
    public final int lockPeriodSeconds;
    public final double interest;

    public VaultInfo(String vaultId, String cryptoName, String cryptoSymbol, double minDeposit, double maxDeposit,
            VaultRateType rateType, int lockPeriodSeconds, double interest) {
        Intrinsics.checkNotNullParameter(vaultId, "vaultId");
        Intrinsics.checkNotNullParameter(cryptoName, "cryptoName");
        Intrinsics.checkNotNullParameter(cryptoSymbol, "cryptoSymbol");
        Intrinsics.checkNotNullParameter(rateType, "rateType");
        this.vaultId = vaultId;
        this.cryptoName = cryptoName;
        this.cryptoSymbol = cryptoSymbol;
        this.minDeposit = minDeposit;
        this.maxDeposit = maxDeposit;
        this.rateType = rateType;
        this.lockPeriodSeconds = lockPeriodSeconds;
        this.interest = interest;
    }

    public final String getVaultId() {
        return this.vaultId;
    }

    public final String getCryptoName() {
        return this.cryptoName;
    }

    public final String getCryptoSymbol() {
        return this.cryptoSymbol;
    }

    public final double getMinDeposit() {
        return this.minDeposit;
    }

    public final double getMaxDeposit() {
        return this.maxDeposit;
    }

    public final VaultRateType getRateType() {
        return this.rateType;
    }

    public final int getLockPeriodSeconds() {
        return this.lockPeriodSeconds;
    }

    /** The lock period in whole days. */
    public final int getLockPeriodDays() {
        // Integer division drops any partial day, at 86400 seconds per day, so 129600 gives 1 and
        // 3599 gives 0.
        return this.lockPeriodSeconds / 86400;
    }

    public final double getInterest() {
        return this.interest;
    }

    public final String getRateLabel() {
        // rateType cannot be null here because the constructor checks it.
        switch (this.rateType) {
            // Repeats the division in getLockPeriodDays; 604800 seconds yields the label 7d.
            case fixed:
                // lock period is in seconds; shown in whole days
                return (this.lockPeriodSeconds / 86400) + "d";
            case flexible:
                return "Flexible";
            default:
                // Reached only for a VaultRateType constant other than fixed and flexible.
                throw new NoWhenBranchMatchedException();
        }
    }
}
