package unnamed;

/**
 * One tier of the platform-token table as the screens show it: its name, the trading fees it
 * gives, token cashback, referral commission, yield boost in percent, and the power and tokens it
 * starts from.
 */
public final class PowerTier {
    public final String name;
    public final double baseTradingProgressiveFee;
    public final double realProgressiveTradingFee;
    public final double tokenCashback;
    public final double referralCommission;
    public final int boostPercent;
    public final int requiredPower;
    public final int minimumTokens;
    public final double lowestProgressiveTradingFee;

    public PowerTier(String name, double baseTradingProgressiveFee, double realProgressiveTradingFee, double tokenCashback,
                     double referralCommission, int boostPercent, int requiredPower, int minimumTokens,
                     double lowestProgressiveTradingFee) {
        this.name = name;
        this.baseTradingProgressiveFee = baseTradingProgressiveFee;
        this.realProgressiveTradingFee = realProgressiveTradingFee;
        this.tokenCashback = tokenCashback;
        this.referralCommission = referralCommission;
        this.boostPercent = boostPercent;
        this.requiredPower = requiredPower;
        this.minimumTokens = minimumTokens;
        this.lowestProgressiveTradingFee = lowestProgressiveTradingFee;
    }
}
