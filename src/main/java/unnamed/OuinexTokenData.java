/*
 * Value holder for token counts, index and discount figures, the current tier position and the
 * list of tiers. All fields are final and set only in the constructor, and equals, hashCode and
 * toString each cover all seven fields in declaration order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OuinexTokenData {
    public final int ouixPower;
    public final int ouixTokens;
    public final double ouixIndex;
    public final double communitySpotFeeDiscount;
    public final int currentTierIndex;
    public final boolean maxTier;
    /**
     * The list is stored as the reference passed in. equals and hashCode delegate to the list's
     * own methods, so changing the list afterwards changes this object's hash.
     */
    public final List<OuixPowerTier> tiers;

    public OuinexTokenData(int ouixPower, int ouixTokens, double ouixIndex, double communitySpotFeeDiscount, int currentTierIndex, boolean maxTier, List<OuixPowerTier> tiers) {
        // tiers is the only reference field and the only one passed to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(tiers, "tiers");
        this.ouixPower = ouixPower;
        this.ouixTokens = ouixTokens;
        this.ouixIndex = ouixIndex;
        this.communitySpotFeeDiscount = communitySpotFeeDiscount;
        this.currentTierIndex = currentTierIndex;
        this.maxTier = maxTier;
        this.tiers = tiers;
    }

    public final double getCommunitySpotFeeDiscount() {
        return communitySpotFeeDiscount;
    }

    public final int getCurrentTierIndex() {
        return currentTierIndex;
    }

    public final double getOuixIndex() {
        return ouixIndex;
    }

    public final int getOuixPower() {
        return ouixPower;
    }

    public final int getOuixTokens() {
        return ouixTokens;
    }

    /**
     * Checks run cheapest first: identity, type, then each field in declaration order, stopping at
     * the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        else if (!(obj instanceof OuinexTokenData)) {
            return false;
        } else {
            OuinexTokenData ouinexTokenData = (OuinexTokenData) obj;
            if (this.ouixPower != ouinexTokenData.ouixPower) {
                return false;
            }

            else if (this.ouixTokens != ouinexTokenData.ouixTokens) {
                return false;
            } else if (Double.compare(this.ouixIndex, ouinexTokenData.ouixIndex) != 0) {
                return false;
            } else if (Double.compare(this.communitySpotFeeDiscount, ouinexTokenData.communitySpotFeeDiscount) != 0) {
                return false;
            } else if (this.currentTierIndex != ouinexTokenData.currentTierIndex) {
                return false;
            }
            else if (this.maxTier != ouinexTokenData.maxTier) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.tiers, ouinexTokenData.tiers);
            }
        }
    }

    public final List<OuixPowerTier> getTiers() {
        return this.tiers;
    }

    public final boolean isMaxTier() {
        return this.maxTier;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash; Boolean.hashCode contributes
        // 1231 for true and 1237 for false.
        return (((((((((((Integer.hashCode(this.ouixPower) * 31) + Integer.hashCode(this.ouixTokens)) * 31) + Double.hashCode(this.ouixIndex)) * 31) + Double.hashCode(this.communitySpotFeeDiscount)) * 31) + Integer.hashCode(this.currentTierIndex)) * 31) + Boolean.hashCode(this.maxTier)) * 31) + this.tiers.hashCode();
    }

    @Override
    public String toString() {
        // The label isMaxTier differs from the field name maxTier.
        return "OuinexTokenData(ouixPower=" + this.ouixPower + ", ouixTokens=" + this.ouixTokens + ", ouixIndex=" + this.ouixIndex + ", communitySpotFeeDiscount=" + this.communitySpotFeeDiscount + ", currentTierIndex=" + this.currentTierIndex + ", isMaxTier=" + this.maxTier + ", tiers=" + this.tiers + ")";
    }
}
