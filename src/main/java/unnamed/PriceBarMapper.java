/*
 * Converts a GraphQL tier into a PowerTier. Fee, cashback and commission values are copied
 * unchanged, while required power, minimum tokens and the yield boost are rounded to ints.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriceBarMapper {

    public static final PowerTier toBarData(TiersQuery.Tier tier) {
        Intrinsics.checkNotNullParameter(tier, "<this>");
        String name = tier.getName();
        double baseTradingProgressiveFee = tier.getBaseTradingProgressiveFee();
        double realProgressiveTradingFee = tier.getRealProgressiveTradingFee();
        double tokenCashback = tier.getTokenCashback();
        double referralCommission = tier.getReferralCommission();
        int requiredPower = kotlin.math.MathKt.roundToInt(tier.getRequiredPower());
        int minimumTokens = kotlin.math.MathKt.roundToInt(tier.getMinimumTokens());
        double lowestProgressiveTradingFee = tier.getLowestProgressiveTradingFee();
        double yieldBoost = tier.getYieldBoost();
        // The yield boost is a multiplier turned into a percent above 1: 1.25 gives 25, 1.0 gives
        // 0, and a value below 1 gives a negative percent.
        int boostPercent = kotlin.math.MathKt.roundToInt(100 * (yieldBoost - 1.0D));
        // PowerTier takes boostPercent before requiredPower and minimumTokens, unlike the order in
        // which they are read.
        return new PowerTier(name, baseTradingProgressiveFee, realProgressiveTradingFee, tokenCashback, referralCommission, boostPercent, requiredPower, minimumTokens, lowestProgressiveTradingFee);
    }

}
