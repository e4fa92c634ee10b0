/*
 * Turns wallet balances into display strings for a margin card. observe() subscribes to the
 * repository's asset LiveData for the given lifecycle owner and copies each AccountBalances into
 * marginData. marginCardState is a Transformations.map of marginData, so each new value is rebuilt
 * into a MarginCardState by buildCardState$lambda$1. Nothing reaches marginCardState until
 * observe() has been called and the repository has emitted. The map only runs while
 * marginCardState itself has an active observer.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.text.NumberFormat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class MarginViewModel extends ViewModel {
    public final LiveData marginCardState;
    /**
     * Written only by the observer installed in observe(); getMarginData exposes it typed as
     * LiveData.
     */
    public final MutableLiveData marginData;
    public final WalletRepository walletRepository;

    /**
     * Formatted values for one card. The constructor throws on null for each string, and the
     * no-argument form fills the strings with N/A and the color with 0.
     */
    public static final class MarginCardState {
        public final String availableMarginText;
        public final String leftMargin;
        public final String marginBalance;
        public final String percentProfitLoss;
        public final int profitLossColor;
        public final String profitLoss;
        public final String usedMarginText;

        public MarginCardState(String marginBalance, String availableMarginText, String usedMarginText, String profitLoss, String percentProfitLoss, int profitLossColor, String leftMargin) {
            Intrinsics.checkNotNullParameter(marginBalance, "marginBalance");
            Intrinsics.checkNotNullParameter(availableMarginText, "availableMarginText");
            Intrinsics.checkNotNullParameter(usedMarginText, "usedMarginText");
            Intrinsics.checkNotNullParameter(profitLoss, "profitLoss");
            Intrinsics.checkNotNullParameter(percentProfitLoss, "percentProfitLoss");
            Intrinsics.checkNotNullParameter(leftMargin, "leftMargin");
            this.marginBalance = marginBalance;
            this.availableMarginText = availableMarginText;
            this.usedMarginText = usedMarginText;
            this.profitLoss = profitLoss;
            this.percentProfitLoss = percentProfitLoss;
            this.profitLossColor = profitLossColor;
            this.leftMargin = leftMargin;
        }

        public final String getAvailableMarginText() {
            return this.availableMarginText;
        }

        public final String getLeftMargin() {
            return this.leftMargin;
        }

        public final String getMarginBalance() {
            return this.marginBalance;
        }

        public final String getPercentProfitLoss() {
            return this.percentProfitLoss;
        }

        public final String getProfitLoss() {
            return this.profitLoss;
        }

        public final String getUsedMarginText() {
            return this.usedMarginText;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MarginCardState)) {
                return false;
            }
            MarginCardState state = (MarginCardState) other;
            return Intrinsics.areEqual(this.marginBalance, state.marginBalance) && Intrinsics.areEqual(this.availableMarginText, state.availableMarginText) && Intrinsics.areEqual(this.usedMarginText, state.usedMarginText) && Intrinsics.areEqual(this.profitLoss, state.profitLoss) && Intrinsics.areEqual(this.percentProfitLoss, state.percentProfitLoss) && this.profitLossColor == state.profitLossColor && Intrinsics.areEqual(this.leftMargin, state.leftMargin);
        }

        @Override
        public int hashCode() {
            // No null handling is needed because the constructor refuses null strings.
            return (((((this.marginBalance.hashCode() * 31 + this.availableMarginText.hashCode()) * 31 + this.usedMarginText.hashCode()) * 31 + this.profitLoss.hashCode()) * 31 + this.percentProfitLoss.hashCode()) * 31 + Integer.hashCode(this.profitLossColor)) * 31 + this.leftMargin.hashCode();
        }

        public String toString() {
            return "MarginCardState(marginBalance=" + this.marginBalance + ", availableMarginText=" + this.availableMarginText + ", usedMarginText=" + this.usedMarginText + ", profitLoss=" + this.profitLoss + ", percentProfitLoss=" + this.percentProfitLoss + ", profitLossColor=" + this.profitLossColor + ", leftMargin=" + this.leftMargin + ")";
        }

        // Each bit of the mask replaces the matching argument with its default ("N/A" or 0).
        public MarginCardState(String marginBalance, String availableMarginText, String usedMarginText, String profitLoss, String percentProfitLoss, int profitLossColor, String leftMargin, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "N/A" : marginBalance, (mask & 2) != 0 ? "N/A" : availableMarginText, (mask & 4) != 0 ? "N/A" : usedMarginText, (mask & 8) != 0 ? "N/A" : profitLoss, (mask & 16) != 0 ? "N/A" : percentProfitLoss, (mask & 32) != 0 ? 0 : profitLossColor, (mask & 64) != 0 ? "N/A" : leftMargin);
        }

        /** Every field at its default. */
        public MarginCardState() {
            // 127 is 1+2+4+8+16+32+64, setting all seven bits, so none of the nulls or the zero
            // passed here are used.
            this(null, null, null, null, null, 0, null, 127, null);
        }
    }

    public MarginViewModel(WalletRepository walletRepository) {
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        this.walletRepository = walletRepository;
        this.marginData = new MutableLiveData();
        // The mapper receives the new AccountBalances; the cast is needed because both LiveData
        // fields are raw types.
        this.marginCardState = Transformations.map(getMarginData(), (Function1) data -> buildCardState$lambda$1(this, (AccountBalances) data));
    }

    /**
     * Builds the card from one balances value. Example with balance 900 and marginUsed 100: the
     * margin balance is 1000, and the left-margin ratio is 900 / 100 * 100 = 900, shown as 900
     * followed by "% ". The available and used amounts are 900 and 100, each followed by a space
     * and the currency symbol.
     */
    public static final MarginCardState buildCardState$lambda$1(MarginViewModel this$0, AccountBalances accountBalances) {
        Intrinsics.checkNotNullParameter(accountBalances, "data");
        ChartStyle currentChartStyle = AppServices.getChartStyle();
        NumberFormat decimalFormat = TradeUtils.createDecimalFormat(accountBalances.getMarginPrecision());
        double marginUsed = accountBalances.getMarginUsed();
        double balance = accountBalances.getBalance();
        // Margin balance adds used margin back onto balance.
        double marginBalance = balance + marginUsed;
        String profitLoss = this$0.formatProfitLoss(accountBalances);
        String percentProfitLoss = this$0.formatMarginRatio(accountBalances);
        double marginRatio = 0.0d;
        // Leaves the ratio at 0 when no margin is in use, instead of dividing by zero.
        if (accountBalances.getMarginUsed() != 0.0d) {
            marginRatio = (accountBalances.getBalance() / accountBalances.getMarginUsed()) * 100;
        }
        String marginBalanceAmount = decimalFormat.format(marginBalance);
        StringBuilder marginBalanceBuilder = new StringBuilder();
        marginBalanceBuilder.append(marginBalanceAmount);
        marginBalanceBuilder.append(" ");
        // The symbol is read from marginData's current value, not from the argument; while the map
        // runs, these hold the same balances.
        AccountBalances currentBalances = (AccountBalances) this$0.getMarginData().getValue();
        marginBalanceBuilder.append(currentBalances != null ? currentBalances.getMarginCcySymbol() : null);
        String marginBalanceText = marginBalanceBuilder.toString();
        AccountBalances availableBalances = (AccountBalances) this$0.getMarginData().getValue();
        String availableMarginText = decimalFormat.format(balance) + " " + (availableBalances != null ? availableBalances.getMarginCcySymbol() : null);
        AccountBalances usedBalances = (AccountBalances) this$0.getMarginData().getValue();
        String usedMarginText = decimalFormat.format(marginUsed) + " " + (usedBalances != null ? usedBalances.getMarginCcySymbol() : null);
        double openProfitLoss = accountBalances.getOpenProfitLoss();
        int profitLossColor;
        // Negative open profit takes the chart style's active color, positive takes the inactive
        // color, and exactly zero takes getCountsIndex.
        if (openProfitLoss < 0.0d) {
            profitLossColor = currentChartStyle.getActiveColor();
        } else if (openProfitLoss > 0.0d) {
            profitLossColor = currentChartStyle.getInactiveColor();
        } else {
            profitLossColor = currentChartStyle.getCountsIndex();
        }
        // Left margin is formatted with zero decimal places and carries a trailing space after the
        // percent sign.
        return new MarginCardState(marginBalanceText, availableMarginText, usedMarginText, profitLoss, percentProfitLoss, profitLossColor, TradeUtils.createDecimalFormat(0).format(marginRatio) + "% ");
    }

    public final String formatMarginRatio(AccountBalances freeMargin) {
        // Feeds the card's percentProfitLoss field: two decimal places of
        // AppUtils.profitToMarginPercent for the whole balances value, followed by a percent sign.
        return TradeUtils.createDecimalFormat(2).format(AppUtils.profitToMarginPercent(freeMargin)) + "%";
    }

    public final String formatProfitLoss(AccountBalances balance) {
        NumberFormat decimalFormat = TradeUtils.createDecimalFormat(2);
        // Zero and positive values get a leading plus. Negative values get no prefix here, so
        // their sign comes from the formatter.
        return (balance.getOpenProfitLoss() >= 0.0d ? "+" : "") + decimalFormat.format(balance.getOpenProfitLoss());
    }

    public final LiveData getMarginData() {
        return this.marginData;
    }

    public final LiveData getMarginCardState() {
        return this.marginCardState;
    }

    /**
     * Each call adds another observer, which LiveData drops when that owner is destroyed; two live
     * owners would push every value into marginData twice.
     */
    public final void observe(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.walletRepository.getAssetsLiveData().observe(lifecycleOwner, new FunctionObserver((Function1) balances -> observe$lambda$0(this, (AccountBalances) balances)));
    }

    public static final UnitObject observe$lambda$0(MarginViewModel this$0, AccountBalances accountBalances) {
        // setValue must run on the main thread, where LiveData delivers to observers; it also
        // triggers the map that rebuilds marginCardState.
        this$0.marginData.setValue(accountBalances);
        return UnitObject.INSTANCE;
    }
}
