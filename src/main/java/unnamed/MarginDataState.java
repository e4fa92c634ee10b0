/*
 * Holds an immutable snapshot of account margin figures: most amounts are preformatted strings,
 * alongside a loading flag, two sign flags for profit and loss, an optional asset and a numeric
 * margin level with its text form. Fields are final, so callers derive a new state with copy, or
 * with copy$default when only some properties change. The mask-taking constructor fills
 * placeholder defaults for an initial state. equals, hashCode and toString all cover the same
 * sixteen properties in the same order, so states with identical values compare equal and hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarginDataState {
    public final String accountCcySymbol;
    /**
     * One of only three properties, with dailyChangePercent and usdtAsset, that may be null: the
     * constructors do not check them, and equals, hashCode and toString all tolerate null here.
     */
    public final String dailyChange;
    public final String dailyChangePercent;
    public final boolean isLoading;
    /**
     * The sign flags are not derived from pl or plPercent anywhere in this class, so whoever
     * builds a state must keep each flag consistent with its formatted string.
     */
    public final boolean isPlNegative;
    public final boolean isPlPctNegative;
    /**
     * Kept beside its text form marginLevelPercentText with nothing here tying the two, so a copy
     * that changes one should change the other.
     */
    public final double marginLevelPercent;
    public final String marginLevelPercentText;
    public final String marginUsagePercent;
    public final String pl;
    public final String plPercent;
    public final String riskLabel;
    public final String totalValue;
    public final String usableMargin;
    public final Asset usdtAsset;
    public final String usedMargin;

    // Each set bit of mask keeps the current value of the matching property.
    public static MarginDataState copy$default(MarginDataState marginDataState, boolean isLoading, String accountCcySymbol, String totalValue, String dailyChange, String dailyChangePercent, String pl, String plPercent, String usableMargin, String usedMargin, String marginUsagePercent, boolean isPlNegative, boolean isPlPctNegative, Asset usdtAsset, double marginLevelPercent, String marginLevelPercentText, String riskLabel, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps isLoading and totalValue from marginDataState and
        // takes the other fourteen properties from the arguments; marker is never read.
        return marginDataState.copy((mask & 1) != 0 ? marginDataState.isLoading : isLoading, (mask & 2) != 0 ? marginDataState.accountCcySymbol : accountCcySymbol, (mask & 4) != 0 ? marginDataState.totalValue : totalValue, (mask & 8) != 0 ? marginDataState.dailyChange : dailyChange, (mask & 16) != 0 ? marginDataState.dailyChangePercent : dailyChangePercent, (mask & 32) != 0 ? marginDataState.pl : pl, (mask & 64) != 0 ? marginDataState.plPercent : plPercent, (mask & 128) != 0 ? marginDataState.usableMargin : usableMargin, (mask & 256) != 0 ? marginDataState.usedMargin : usedMargin, (mask & 512) != 0 ? marginDataState.marginUsagePercent : marginUsagePercent, (mask & 1024) != 0 ? marginDataState.isPlNegative : isPlNegative, (mask & 2048) != 0 ? marginDataState.isPlPctNegative : isPlPctNegative, (mask & 4096) != 0 ? marginDataState.usdtAsset : usdtAsset, (mask & 8192) != 0 ? marginDataState.marginLevelPercent : marginLevelPercent, (mask & 16384) != 0 ? marginDataState.marginLevelPercentText : marginLevelPercentText, (mask & 32768) != 0 ? marginDataState.riskLabel : riskLabel);
    }

    /**
     * Runs the same nine non-null checks as the constructor, so a null for any of them throws
     * before a new instance exists; the receiver itself is never changed.
     */
    public final MarginDataState copy(boolean isLoading, String accountCcySymbol, String totalValue, String dailyChange, String dailyChangePercent, String pl, String plPercent, String usableMargin, String usedMargin, String marginUsagePercent, boolean isPlNegative, boolean isPlPctNegative, Asset usdtAsset, double marginLevelPercent, String marginLevelPercentText, String riskLabel) {
        Intrinsics.checkNotNullParameter(accountCcySymbol, "accountCcySymbol");
        Intrinsics.checkNotNullParameter(totalValue, "totalValue");
        Intrinsics.checkNotNullParameter(pl, "pl");
        Intrinsics.checkNotNullParameter(plPercent, "plPercent");
        Intrinsics.checkNotNullParameter(usableMargin, "usableMargin");
        Intrinsics.checkNotNullParameter(usedMargin, "usedMargin");
        Intrinsics.checkNotNullParameter(marginUsagePercent, "marginUsagePercent");
        Intrinsics.checkNotNullParameter(marginLevelPercentText, "marginLevelPercentText");
        Intrinsics.checkNotNullParameter(riskLabel, "riskLabel");
        return new MarginDataState(isLoading, accountCcySymbol, totalValue, dailyChange, dailyChangePercent, pl, plPercent, usableMargin, usedMargin, marginUsagePercent, isPlNegative, isPlPctNegative, usdtAsset, marginLevelPercent, marginLevelPercentText, riskLabel);
    }

    /**
     * Compares all sixteen properties; strings and the asset go through Intrinsics.areEqual, which
     * accepts null on either side, and marginLevelPercent uses Double.compare, so NaN equals NaN
     * while 0.0 and -0.0 differ, matching Double.hashCode below.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarginDataState)) {
            return false;
        }
        MarginDataState marginDataState = (MarginDataState) other;
        return this.isLoading == marginDataState.isLoading && Intrinsics.areEqual(this.accountCcySymbol, marginDataState.accountCcySymbol) && Intrinsics.areEqual(this.totalValue, marginDataState.totalValue) && Intrinsics.areEqual(this.dailyChange, marginDataState.dailyChange) && Intrinsics.areEqual(this.dailyChangePercent, marginDataState.dailyChangePercent) && Intrinsics.areEqual(this.pl, marginDataState.pl) && Intrinsics.areEqual(this.plPercent, marginDataState.plPercent) && Intrinsics.areEqual(this.usableMargin, marginDataState.usableMargin) && Intrinsics.areEqual(this.usedMargin, marginDataState.usedMargin) && Intrinsics.areEqual(this.marginUsagePercent, marginDataState.marginUsagePercent) && this.isPlNegative == marginDataState.isPlNegative && this.isPlPctNegative == marginDataState.isPlPctNegative && Intrinsics.areEqual(this.usdtAsset, marginDataState.usdtAsset) && Double.compare(this.marginLevelPercent, marginDataState.marginLevelPercent) == 0 && Intrinsics.areEqual(this.marginLevelPercentText, marginDataState.marginLevelPercentText) && Intrinsics.areEqual(this.riskLabel, marginDataState.riskLabel);
    }

    /**
     * Most properties have a getter; accountCcySymbol and usdtAsset have none and are read through
     * their public final fields.
     */
    public final String getDailyChange() {
        return this.dailyChange;
    }

    public final String getDailyChangePercent() {
        return this.dailyChangePercent;
    }

    public final double getMarginLevelPercent() {
        return this.marginLevelPercent;
    }

    public final String getMarginLevelPercentText() {
        return this.marginLevelPercentText;
    }

    public final String getMarginUsagePercent() {
        return this.marginUsagePercent;
    }

    public final String getPl() {
        return this.pl;
    }

    public final String getPlPercent() {
        return this.plPercent;
    }

    public final String getRiskLabel() {
        return this.riskLabel;
    }

    public final String getTotalValue() {
        return this.totalValue;
    }

    public final String getUsableMargin() {
        return this.usableMargin;
    }

    public final String getUsedMargin() {
        return this.usedMargin;
    }

    /**
     * Folds the properties in declaration order with multiplier 31, adding 0 for a null
     * dailyChange, dailyChangePercent or usdtAsset; the other strings are dereferenced directly,
     * relying on the constructor's null checks. A property added to equals must be folded in here
     * too, or equal states could hash apart.
     */
    public int hashCode() {
        int hash = ((((Boolean.hashCode(this.isLoading) * 31) + this.accountCcySymbol.hashCode()) * 31) + this.totalValue.hashCode()) * 31;
        String dailyChange = this.dailyChange;
        int hashWithChange = (hash + (dailyChange == null ? 0 : dailyChange.hashCode())) * 31;
        String dailyChangePercent = this.dailyChangePercent;
        int hashWithFlags = (((((((((((((((hashWithChange + (dailyChangePercent == null ? 0 : dailyChangePercent.hashCode())) * 31) + this.pl.hashCode()) * 31) + this.plPercent.hashCode()) * 31) + this.usableMargin.hashCode()) * 31) + this.usedMargin.hashCode()) * 31) + this.marginUsagePercent.hashCode()) * 31) + Boolean.hashCode(this.isPlNegative)) * 31) + Boolean.hashCode(this.isPlPctNegative)) * 31;
        Asset asset = this.usdtAsset;
        return ((((((hashWithFlags + (asset != null ? asset.hashCode() : 0)) * 31) + Double.hashCode(this.marginLevelPercent)) * 31) + this.marginLevelPercentText.hashCode()) * 31) + this.riskLabel.hashCode();
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isPlNegative() {
        return this.isPlNegative;
    }

    public final boolean isPlPctNegative() {
        return this.isPlPctNegative;
    }

    /**
     * Copies every field to a local, then appends name=value pairs in declaration order; a null
     * dailyChange, dailyChangePercent or usdtAsset prints as the text null.
     */
    public String toString() {
        boolean isLoading = this.isLoading;
        String accountCcySymbol = this.accountCcySymbol;
        String totalValue = this.totalValue;
        String dailyChange = this.dailyChange;
        String dailyChangePercent = this.dailyChangePercent;
        String pl = this.pl;
        String plPercent = this.plPercent;
        String usableMargin = this.usableMargin;
        String usedMargin = this.usedMargin;
        String marginUsagePercent = this.marginUsagePercent;
        boolean isPlNegative = this.isPlNegative;
        boolean isPlPctNegative = this.isPlPctNegative;
        Asset asset = this.usdtAsset;
        double marginLevelPercent = this.marginLevelPercent;
        String marginLevelPercentText = this.marginLevelPercentText;
        String riskLabel = this.riskLabel;
        StringBuilder sb = new StringBuilder();
        sb.append("MarginDataState(isLoading=");
        sb.append(isLoading);
        sb.append(", accountCcySymbol=");
        sb.append(accountCcySymbol);
        sb.append(", totalValue=");
        sb.append(totalValue);
        sb.append(", dailyChange=");
        sb.append(dailyChange);
        sb.append(", dailyChangePercent=");
        sb.append(dailyChangePercent);
        sb.append(", pl=");
        sb.append(pl);
        sb.append(", plPercent=");
        sb.append(plPercent);
        sb.append(", usableMargin=");
        sb.append(usableMargin);
        sb.append(", usedMargin=");
        sb.append(usedMargin);
        sb.append(", marginUsagePercent=");
        sb.append(marginUsagePercent);
        sb.append(", isPlNegative=");
        sb.append(isPlNegative);
        sb.append(", isPlPctNegative=");
        sb.append(isPlPctNegative);
        sb.append(", usdtAsset=");
        sb.append(asset);
        sb.append(", marginLevelPercent=");
        sb.append(marginLevelPercent);
        sb.append(", marginLevelPercentText=");
        sb.append(marginLevelPercentText);
        sb.append(", riskLabel=");
        sb.append(riskLabel);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public MarginDataState(boolean isLoading, String accountCcySymbol, String totalValue, String dailyChange, String dailyChangePercent, String pl, String plPercent, String usableMargin, String usedMargin, String marginUsagePercent, boolean isPlNegative, boolean isPlPctNegative, Asset usdtAsset, double marginLevelPercent, String marginLevelPercentText, String riskLabel, int mask, DefaultConstructorMarker marker) {
        // Example: mask 65535 sets all sixteen bits and yields isLoading true, empty
        // accountCcySymbol and totalValue, null dailyChange, dailyChangePercent and usdtAsset, "0"
        // for pl and both margins, "0%" for plPercent and marginUsagePercent, false sign flags,
        // 300.0 with "300%", and "Excellent"; marker is never read.
        this((mask & 1) != 0 ? true : isLoading, (mask & 2) != 0 ? "" : accountCcySymbol, (mask & 4) != 0 ? "" : totalValue, (mask & 8) != 0 ? null : dailyChange, (mask & 16) != 0 ? null : dailyChangePercent, (mask & 32) != 0 ? "0" : pl, (mask & 64) != 0 ? "0%" : plPercent, (mask & 128) != 0 ? "0" : usableMargin, (mask & 256) != 0 ? "0" : usedMargin, (mask & 512) != 0 ? "0%" : marginUsagePercent, (mask & 1024) != 0 ? false : isPlNegative, (mask & 2048) != 0 ? false : isPlPctNegative, (mask & 4096) != 0 ? null : usdtAsset, (mask & 8192) != 0 ? 300.0d : marginLevelPercent, (mask & 16384) != 0 ? "300%" : marginLevelPercentText, (mask & 32768) != 0 ? "Excellent" : riskLabel);
    }

    /**
     * Rejects null for the nine non-nullable properties with an exception naming the parameter,
     * before any field is assigned, so a half-built instance never escapes.
     */
    public MarginDataState(boolean isLoading, String accountCcySymbol, String totalValue, String dailyChange, String dailyChangePercent, String pl, String plPercent, String usableMargin, String usedMargin, String marginUsagePercent, boolean isPlNegative, boolean isPlPctNegative, Asset usdtAsset, double marginLevelPercent, String marginLevelPercentText, String riskLabel) {
        Intrinsics.checkNotNullParameter(accountCcySymbol, "accountCcySymbol");
        Intrinsics.checkNotNullParameter(totalValue, "totalValue");
        Intrinsics.checkNotNullParameter(pl, "pl");
        Intrinsics.checkNotNullParameter(plPercent, "plPercent");
        Intrinsics.checkNotNullParameter(usableMargin, "usableMargin");
        Intrinsics.checkNotNullParameter(usedMargin, "usedMargin");
        Intrinsics.checkNotNullParameter(marginUsagePercent, "marginUsagePercent");
        Intrinsics.checkNotNullParameter(marginLevelPercentText, "marginLevelPercentText");
        Intrinsics.checkNotNullParameter(riskLabel, "riskLabel");
        this.isLoading = isLoading;
        this.accountCcySymbol = accountCcySymbol;
        this.totalValue = totalValue;
        this.dailyChange = dailyChange;
        this.dailyChangePercent = dailyChangePercent;
        this.pl = pl;
        this.plPercent = plPercent;
        this.usableMargin = usableMargin;
        this.usedMargin = usedMargin;
        this.marginUsagePercent = marginUsagePercent;
        this.isPlNegative = isPlNegative;
        this.isPlPctNegative = isPlPctNegative;
        this.usdtAsset = usdtAsset;
        this.marginLevelPercent = marginLevelPercent;
        this.marginLevelPercentText = marginLevelPercentText;
        this.riskLabel = riskLabel;
    }
}
