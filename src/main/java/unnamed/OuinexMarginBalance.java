/*
 * Margin balance snapshot: equity, free balance, profit and loss, used margin, the margin left
 * before a margin call and before liquidation, the levels for both, a risk level, a currency id
 * and a timestamp. The main constructor rejects a null riskLevel or currencyId before setting any
 * field. The second constructor picks defaults by mask bits and then delegates to the main one, so
 * the same checks apply. Only currencyId can change after construction, through setCurrencyId,
 * which also rejects null. Getters cover only some fields; the rest are read directly.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OuinexMarginBalance {
    public final double equity;
    public final double freeBalance;
    public final double pnl;
    public final double totalPnl;
    public final double currentlyUsedMargin;

    public final double liquidationLeftMargin;
    public final double marginCallLeftMargin;

    /**
     * Boxed, so it may be null; it is not checked, and toString prints it as null.
     */
    public final Double marginRatioPercentage;
    public final String riskLevel;
    /**
     * Not final, unlike the rest, so setCurrencyId can replace it.
     */
    public String currencyId;
    /**
     * Boxed and unchecked like marginRatioPercentage, so it may be null.
     */
    public final Double unsettledBalance;
    public final double marginCallLevel;
    public final double liquidationLevel;
    /**
     * Set from Clock.now() when the defaulting constructor's 0x2000 bit is set.
     */
    public final long timestamp;

    public OuinexMarginBalance(double equity, double freeBalance, double pnl, double totalPnl, double currentlyUsedMargin,
                               double liquidationLeftMargin, double marginCallLeftMargin, Double marginRatioPercentage, String riskLevel,
                               Double unsettledBalance,
                               double marginCallLevel, double liquidationLevel, String currencyId, long timestamp) {
        // The names in the failure messages match the snake_case names that toString prints.
        Intrinsics.checkNotNullParameter(riskLevel, "risk_level");
        Intrinsics.checkNotNullParameter(currencyId, "currency_id");
        this.equity = equity;
        this.freeBalance = freeBalance;
        this.pnl = pnl;
        this.totalPnl = totalPnl;
        this.currentlyUsedMargin = currentlyUsedMargin;
        this.liquidationLeftMargin = liquidationLeftMargin;
        this.marginCallLeftMargin = marginCallLeftMargin;
        this.marginRatioPercentage = marginRatioPercentage;
        this.riskLevel = riskLevel;
        this.unsettledBalance = unsettledBalance;
        this.marginCallLevel = marginCallLevel;
        this.liquidationLevel = liquidationLevel;
        this.currencyId = currencyId;
        this.timestamp = timestamp;
    }

    public OuinexMarginBalance(double equity, double freeBalance, double pnl, double totalPnl, double currentlyUsedMargin,
                               double liquidationLeftMargin, double marginCallLeftMargin, Double marginRatioPercentage, String riskLevel,
                               Double unsettledBalance,
                               double marginCallLevel, double liquidationLevel, String currencyId, long timestamp,
                               int defaultConstructorMarker, DefaultConstructorMarker marker) {
        // Defaulting constructor. Mask bit 0x1000 replaces currencyId with the USDT preset id, and
        // bit 0x2000 replaces timestamp with Clock.now(). Example: mask 0x3000 applies both
        // defaults, while 0x1000 keeps the given timestamp. When a bit is set, the passed value is
        // ignored, so a null currencyId is allowed in that case. Other bits and the marker have no
        // effect.
        this(equity, freeBalance, pnl, totalPnl, currentlyUsedMargin, liquidationLeftMargin, marginCallLeftMargin, marginRatioPercentage, riskLevel,
                unsettledBalance, marginCallLevel, liquidationLevel, (defaultConstructorMarker & 0x1000) != 0 ? CurrencyPresets.getUsdtCurrency().getCurrencyId() : currencyId, 
        		(defaultConstructorMarker & 0x2000) != 0 ? Clock.now() : timestamp);
    }

    public final String getCurrencyId() {
        return currencyId;
    }

    public final double getEquity() {
        return equity;
    }

    public final double getFreeBalance() {
        return freeBalance;
    }

    public final double getPnl() {
        return pnl;
    }

    public final double getCurrentlyUsedMargin() {
        return currentlyUsedMargin;
    }

    public final String getRiskLevel() {
        return riskLevel;
    }

    public final void setCurrencyId(String currencyId) {
        // A null id is rejected here just as in the constructor, so the field never holds null.
        Intrinsics.checkNotNullParameter(currencyId, "<set-?>");
        this.currencyId = currencyId;
    }

    /**
     * Leaves out currencyId and timestamp.
     */
    @Override
    public String toString() {
        return "OuinexMarginBalance(equity=" + this.equity + ", free_balance=" + this.freeBalance + ", pnl=" + this.pnl + ", total_pnl=" + this.totalPnl + ", currently_used_margin=" + this.currentlyUsedMargin + ", liquidation_left_margin=" + this.liquidationLeftMargin + ", margin_call_left_margin=" + this.marginCallLeftMargin + ", margin_ratio_percentage=" + this.marginRatioPercentage + ", risk_level='" + this.riskLevel + "', unsettled_balance=" + this.unsettledBalance + ", margin_call_level=" + this.marginCallLevel + ", liquidation_level=" + this.liquidationLevel + ")";
    }
}
