/*
 * Describes one GraphQL subscription for Apollo: its fixed query text, id and name, and the
 * adapter that turns each response into a UserBalancePosition wrapped in Data. It takes no
 * variables, so serializeVariables writes nothing, and any two instances are equal and share one
 * hash. Data and UserBalancePosition are immutable value holders whose equals and hashCode cover
 * every field. Two updates carrying the same numbers therefore compare equal.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginBalanceSubscription implements PortfolioHistoryOperation {
  /**
   * Holds the query text, so document() returns the same string on every call.
   */
  public static final Companion Companion = new Companion(null);

  @Override
  public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
  }

  @NotNull
  @Override
  public ValueAdapter adapter() {
    // Builds a new response adapter around UserBalancePositionAdapter on each call.
    return Adapters.obj$default(UserBalancePositionAdapter.INSTANCE, false, 1, null);
  }

  @NotNull
  @Override
  public String document() {
    return Companion.getDocumentText();
  }

  @Override
  public boolean equals(Object other) {
    // Uses a class check rather than instanceof. With no state, every instance equals every other.
    return other != null && other.getClass() == MarginBalanceSubscription.class;
  }

  @Override
  public int hashCode() {
    // Hashes the class, so all instances share one hash, which keeps hashCode consistent with
    // equals.
    return Reflection.getOrCreateKotlinClass(MarginBalanceSubscription.class).hashCode();
  }

  @NotNull
  @Override
  public String id() {
    // Returns this same fixed string on every call; nothing here derives it from the document
    // text.
    return "38e1c5d062a8bda2e851e5b775d525a0a8854cf38ab3cbf73d2a5a55afdf147f";
  }

  @NotNull
  @Override
  public String name() {
    return "MarginBalance";
  }

  public static final class Companion {
    public Companion() {}

    /**
     * The selection asks for twelve fields under user_balance_position, the same twelve that
     * UserBalancePosition holds.
     */
    public final String getDocumentText() {
      return "subscription MarginBalance { user_balance_position { equity free_balance pnl total_pnl currently_used_margin liquidation_left_margin margin_call_left_margin margin_ratio_percentage risk_level unsettled_balance margin_call_level liquidation_level } }";
    }

    /**
     * This overload takes Kotlin's constructor marker; the static Companion field calls it with
     * null.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
    @NotNull
    public final UserBalancePosition userBalancePosition;

    public Data(@NotNull UserBalancePosition user_balance_position) {
      // Rejects a null position up front, so hashCode can dereference the field without a check.
      Intrinsics.checkNotNullParameter(user_balance_position, "user_balance_position");
      userBalancePosition = user_balance_position;
    }

    @NotNull
    public final UserBalancePosition getUserBalancePosition() {
      return userBalancePosition;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if ((other instanceof Data) == false) return false;
      Data other__1 = ((Data)other);
      if (!Intrinsics.areEqual(userBalancePosition, other__1.userBalancePosition))
        return false;
      return true;
    }

    @Override
    public int hashCode() {
      int __result = userBalancePosition.hashCode();
      return __result;
    }

    @NotNull
    @Override
    public String toString() {
      return "Data(user_balance_position=" + userBalancePosition + ")";
    }
  }

  /**
   * One set of balance and margin values from a single update. The first seven and last two values
   * are primitive doubles; marginRatioPercentage, riskLevel and unsettledBalance may be null.
   */
  public static final class UserBalancePosition {
    public final double equity;

    public final double freeBalance;

    public final double pnl;

    public final double totalPnl;

    public final double currentlyUsedMargin;

    public final double liquidationLeftMargin;

    public final double marginCallLeftMargin;

    public final Double marginRatioPercentage;

    public final String riskLevel;

    public final Double unsettledBalance;

    public final double marginCallLevel;

    public final double liquidationLevel;

    public UserBalancePosition(
        double equity,
        double freeBalance,
        double pnl,
        double totalPnl,
        double currentlyUsedMargin,
        double liquidationLeftMargin,
        double marginCallLeftMargin,
        Double marginRatioPercentage,
        String riskLevel,
        Double unsettledBalance,
        double marginCallLevel,
        double liquidationLevel) {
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
    }

    public final double getCurrentlyUsedMargin() {
      return currentlyUsedMargin;
    }

    public final double getEquity() {
      return equity;
    }

    public final double getFreeBalance() {
      return freeBalance;
    }

    public final double getLiquidationLeftMargin() {
      return liquidationLeftMargin;
    }

    public final double getMarginCallLeftMargin() {
      return marginCallLeftMargin;
    }

    public final double getLiquidationLevel() {
      return liquidationLevel;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if ((other instanceof UserBalancePosition) == false) return false;
      UserBalancePosition other__1 = ((UserBalancePosition)other);
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // Double.hashCode below.
      if (Double.compare(equity, other__1.equity) != 0) return false;
      if (Double.compare(freeBalance, other__1.freeBalance) != 0) return false;
      if (Double.compare(pnl, other__1.pnl) != 0) return false;
      if (Double.compare(totalPnl, other__1.totalPnl) != 0) return false;
      if (Double.compare(currentlyUsedMargin, other__1.currentlyUsedMargin) != 0) return false;
      if (Double.compare(liquidationLeftMargin, other__1.liquidationLeftMargin) != 0) return false;
      if (Double.compare(marginCallLeftMargin, other__1.marginCallLeftMargin) != 0) return false;
      // Nullable fields are compared with areEqual, so two nulls count as equal.
      if (!Intrinsics.areEqual(marginRatioPercentage, other__1.marginRatioPercentage))
        return false;
      if (!Intrinsics.areEqual(riskLevel, other__1.riskLevel))
        return false;
      if (!Intrinsics.areEqual(unsettledBalance, other__1.unsettledBalance))
        return false;
      if (Double.compare(marginCallLevel, other__1.marginCallLevel) != 0) return false;
      if (Double.compare(liquidationLevel, other__1.liquidationLevel) != 0) return false;
      return true;
    }

    /**
     * Returns the same field as getFreeBalance.
     */
    public final double getFreeBalanceRaw() {
      return freeBalance;
    }

    public final double getMarginCallLevel() {
      return marginCallLevel;
    }

    public final Double getMarginRatioPercentage() {
      return marginRatioPercentage;
    }

    @Override
    public int hashCode() {
      // Folds all twelve fields with multiplier 31, in the same order as equals. A null field adds
      // 0.
      int __result = Double.hashCode(equity);
      __result = 31 * __result + Double.hashCode(freeBalance);
      __result = 31 * __result + Double.hashCode(pnl);
      __result = 31 * __result + Double.hashCode(totalPnl);
      __result = 31 * __result + Double.hashCode(currentlyUsedMargin);
      __result = 31 * __result + Double.hashCode(liquidationLeftMargin);
      __result = 31 * __result + Double.hashCode(marginCallLeftMargin);
      __result = 31 * __result + (marginRatioPercentage == null ? 0 : marginRatioPercentage.hashCode());
      __result = 31 * __result + (riskLevel == null ? 0 : riskLevel.hashCode());
      __result = 31 * __result + (unsettledBalance == null ? 0 : unsettledBalance.hashCode());
      __result = 31 * __result + Double.hashCode(marginCallLevel);
      __result = 31 * __result + Double.hashCode(liquidationLevel);
      return __result;
    }

    public final double getPnl() {
      return pnl;
    }

    public final String getRiskLevel() {
      return riskLevel;
    }

    public final double getTotalPnl() {
      return totalPnl;
    }

    public final Double getUnsettledBalance() {
      return unsettledBalance;
    }

    @NotNull
    @Override
    public String toString() {
      // Prints every field under its response key name; a null value shows as null.
      return "User_balance_position(equity=" + equity + ", free_balance=" + freeBalance + ", pnl=" + pnl + ", total_pnl=" + totalPnl + ", currently_used_margin=" + currentlyUsedMargin + ", liquidation_left_margin=" + liquidationLeftMargin + ", margin_call_left_margin=" + marginCallLeftMargin + ", margin_ratio_percentage=" + marginRatioPercentage + ", risk_level=" + riskLevel + ", unsettled_balance=" + unsettledBalance + ", margin_call_level=" + marginCallLevel + ", liquidation_level=" + liquidationLevel + ")";
    }
  }
}
