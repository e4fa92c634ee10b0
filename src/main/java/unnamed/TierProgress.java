/*
 * Holds a progress value of current power and current stacked amounts plus the power and stacked
 * amounts needed for the next level, which may be null. The fields are final and public, and the
 * getters just return them. equals, hashCode and toString cover all four fields in constructor
 * order, which puts nextLevelPowerRequired before currentStacked, unlike the field declarations.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TierProgress {
    public final int currentPower;
    public final int currentStacked;
    /**
     * Boxed so it can be null. A null compares equal only to another null and adds 0 to the hash.
     */
    public final Integer nextLevelPowerRequired;
    public final Integer nextLevelStackedRequired;

    /**
     * Parameter order interleaves the two groups (power, next power, stacked, next stacked), so
     * swapping currentStacked and nextLevelPowerRequired here would still compile whenever the
     * Integer auto-unboxes.
     */
    public TierProgress(int currentPower, Integer nextLevelPowerRequired, int currentStacked, Integer nextLevelStackedRequired) {
        this.currentPower = currentPower;
        this.nextLevelPowerRequired = nextLevelPowerRequired;
        this.currentStacked = currentStacked;
        this.nextLevelStackedRequired = nextLevelStackedRequired;
    }

    public final int getCurrentPower() {
        return this.currentPower;
    }

    public final int getCurrentStacked() {
        return this.currentStacked;
    }

    public final Integer getNextLevelPowerRequired() {
        return this.nextLevelPowerRequired;
    }

    public final Integer getNextLevelStackedRequired() {
        return this.nextLevelStackedRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TierProgress)) {
            return false;
        }
        TierProgress tierProgress = (TierProgress) obj;
        if (this.currentPower != tierProgress.currentPower) {
            return false;
        }
        // Fields are compared in constructor order, and null-safe comparison is used for the two
        // Integer fields.
        if (!Intrinsics.areEqual(this.nextLevelPowerRequired, tierProgress.nextLevelPowerRequired) || this.currentStacked != tierProgress.currentStacked) {
            return false;
        }
        return Intrinsics.areEqual(this.nextLevelStackedRequired, tierProgress.nextLevelStackedRequired);
    }

    @Override
    public int hashCode() {
        // Applies 31-multiplier hashing over the constructor order. For currentPower 2, next power
        // null, currentStacked 3 and next stacked 5: 2*31=62, (62+0)*31+3=1925, 1925*31=59675, and
        // 59675+5=59680.
        int powerHash = Integer.hashCode(this.currentPower) * 31;
        Integer nextPower = this.nextLevelPowerRequired;
        int partialHash = (((powerHash + (nextPower == null ? 0 : nextPower.hashCode())) * 31) + Integer.hashCode(this.currentStacked)) * 31;
        Integer nextStacked = this.nextLevelStackedRequired;
        return partialHash + (nextStacked != null ? nextStacked.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TierProgress(currentPower=" + this.currentPower + ", nextLevelPowerRequired=" + this.nextLevelPowerRequired + ", currentStacked=" + this.currentStacked + ", nextLevelStackedRequired=" + this.nextLevelStackedRequired + ")";
    }
}
