/*
 * Immutable value holding funding terms: a rate type, the next funding date as text, long and
 * short funding rates and a multiplier. The constructor rejects null strings, and the three
 * doubles take any value. Equality, hashing and the text form cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FundingData {

    public final String rateType;

    public final String nextFundingDate;

    public final double longFundingRate;

    public final double shortFundingRate;

    public final double multiplier;

    /**
     * The two String checks throw at once on null, so equals, hashCode and toString can use those
     * fields without null guards.
     */
    public FundingData(String rateType, String nextFundingDate, double longFundingRate, double shortFundingRate, double multiplier) {
        Intrinsics.checkNotNullParameter(rateType, "rateType");
        Intrinsics.checkNotNullParameter(nextFundingDate, "nextFundingDate");
        this.rateType = rateType;
        this.nextFundingDate = nextFundingDate;
        this.longFundingRate = longFundingRate;
        this.shortFundingRate = shortFundingRate;
        this.multiplier = multiplier;
    }

    public final double getLongFundingRate() {
        return this.longFundingRate;
    }

    public final double getMultiplier() {
        return this.multiplier;
    }

    public final String getNextFundingDate() {
        return this.nextFundingDate;
    }

    public final String getRateType() {
        return this.rateType;
    }

    public final double getShortFundingRate() {
        return this.shortFundingRate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FundingData)) {
            return false;
        }
        FundingData fundingData = (FundingData) other;
        // Doubles are compared with Double.compare, so two NaN rates count as equal while 0.0 and
        // -0.0 do not, which matches what Double.hashCode gives in hashCode.
        return Intrinsics.areEqual(this.rateType, fundingData.rateType) && Intrinsics.areEqual(this.nextFundingDate, fundingData.nextFundingDate) && Double.compare(this.longFundingRate, fundingData.longFundingRate) == 0 && Double.compare(this.shortFundingRate, fundingData.shortFundingRate) == 0 && Double.compare(this.multiplier, fundingData.multiplier) == 0;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and int overflow simply
        // wraps. For example, with every field hashing to 1 the result is
        // (((1*31+1)*31+1)*31+1)*31+1 = 954305.
        return (((((((this.rateType.hashCode() * 31) + this.nextFundingDate.hashCode()) * 31) + Double.hashCode(this.longFundingRate)) * 31) + Double.hashCode(this.shortFundingRate)) * 31) + Double.hashCode(this.multiplier);
    }

    @Override
    public String toString() {
        // Doubles print through string concatenation, so a rate of 0.0001 shows as 1.0E-4.
        return "FundingData(rateType=" + this.rateType + ", nextFundingDate=" + this.nextFundingDate + ", longFundingRate=" + this.longFundingRate + ", shortFundingRate=" + this.shortFundingRate + ", multiplier=" + this.multiplier + ")";
    }
}
