/*
 * Turns wallet balances into the three display strings of an earnings card. observe subscribes to
 * the repository's assets LiveData for a lifecycle owner and copies each emission into
 * balanceData. cardState is a mapped view of balanceData, so every new balance is converted by
 * toCardState. Nothing reaches cardState until observe has been called and cardState itself has an
 * active observer.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.text.NumberFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EarnCardViewModel extends ViewModel {
    /**
     * Written only by onBalancesChanged; toCardState also reads its current value for the currency
     * symbol.
     */
    public final MutableLiveData<AccountBalances> balanceData;
    public final LiveData<EarnCardState> cardState;
    public final WalletRepository repository;

    /**
     * Immutable value holder: two states with the same three strings are equal and hash alike.
     */
    public static final class EarnCardState {
        public final String avgYear;
        public final String balance;
        public final String todayReturn;

        public EarnCardState(String balance, String todayReturn, String avgYear) {
            Intrinsics.checkNotNullParameter(balance, "balance");
            Intrinsics.checkNotNullParameter(todayReturn, "todayReturn");
            Intrinsics.checkNotNullParameter(avgYear, "avgYear");
            this.balance = balance;
            this.todayReturn = todayReturn;
            this.avgYear = avgYear;
        }

        /**
         * The same instance is equal at once; otherwise each of the three strings must match.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof EarnCardState)) {
                    return false;
                }
                EarnCardState earnCardState = (EarnCardState) other;
                if (!Intrinsics.areEqual(this.balance, earnCardState.balance)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.todayReturn, earnCardState.todayReturn)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.avgYear, earnCardState.avgYear)) {
                    return false;
                }
            }
            return true;
        }

        public final String getAvgYear() {
            return this.avgYear;
        }

        public final String getBalance() {
            return this.balance;
        }

        public final String getTodayReturn() {
            return this.todayReturn;
        }

        public int hashCode() {
            // All fields are non-null by the constructor checks, so this cannot throw; the
            // 31-based mix agrees with equals.
            return (((this.balance.hashCode() * 31) + this.todayReturn.hashCode()) * 31) + this.avgYear.hashCode();
        }

        public String toString() {
            return "EarnCardState(balance=" + this.balance + ", todayReturn=" + this.todayReturn + ", avgYear=" + this.avgYear + ")";
        }

        // Values whose bit is set in mask fall back to "N/A"
        public EarnCardState(String balance, String todayReturn, String avgYear, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 select balance, todayReturn and avgYear; for example, mask 5 keeps
            // todayReturn and sets the other two to "N/A".
            this((mask & 1) != 0 ? "N/A" : balance, (mask & 2) != 0 ? "N/A" : todayReturn, (mask & 4) != 0 ? "N/A" : avgYear);
        }

        /** Every field at its default. */
        public EarnCardState() {
            // Mask 7 sets all three bits, so the null arguments are replaced before the not-null
            // checks run.
            this(null, null, null, 7, null);
        }
    }

    public EarnCardViewModel(WalletRepository walletRepository) {
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        this.repository = walletRepository;
        this.balanceData = new MutableLiveData<>();
        // map reruns toCardState whenever balanceData changes while cardState is observed.
        this.cardState = Transformations.map(getBalanceData(), (Function1) data -> toCardState(this, (AccountBalances) data));
    }

    /**
     * The card's balance shows the vault balance (vaultValue), todayReturn shows freeMargin2 (the
     * vaults' interest), and avgYear shows balance2 (their average rate) with a "%" suffix. The
     * currency symbol comes from the LiveData's current value, not from data.
     */
    public static final EarnCardState toCardState(EarnCardViewModel viewModel, AccountBalances data) {
        Intrinsics.checkNotNullParameter(data, "data");
        NumberFormat orCreateDecimalFormat = TradeUtils.getCachedFormat(2);
        double balance2 = data.getBalance2();
        double freeMargin2 = data.getFreeMargin2();
        double marginLevel = data.vaultValue;
        AccountBalances value;
        AccountBalances value1;
        return new EarnCardState(((value = viewModel.getBalanceData().getValue()) != null ? value.getWalletCcySymbol() : null) + orCreateDecimalFormat.format(marginLevel),
                ((value1 = viewModel.getBalanceData().getValue()) != null ? value1.getWalletCcySymbol() : null) + orCreateDecimalFormat.format(freeMargin2),
                orCreateDecimalFormat.format(balance2) + "%");
    }

    /**
     * Returns Unit so it fits the Function1 callback. setValue needs the main thread, and LiveData
     * delivers observer calls there.
     */
    public static final Unit onBalancesChanged(EarnCardViewModel viewModel, AccountBalances balances) {
        viewModel.balanceData.setValue(balances);
        return Unit.INSTANCE;
    }

    public final LiveData<AccountBalances> getBalanceData() {
        return this.balanceData;
    }

    public final LiveData<EarnCardState> getCardState() {
        return this.cardState;
    }

    /**
     * Each call adds a new FunctionObserver, which LiveData removes when the owner is destroyed.
     * The lambda is new on every call, so repeated calls register separate observers.
     */
    public final void observe(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        LiveData assetsData = this.repository.getAssetsLiveData();
        Function1 callback = balances -> onBalancesChanged(this, (AccountBalances) balances);
        assetsData.observe(lifecycleOwner, new FunctionObserver(callback));
    }
}
