/*
 * Holds a matched substring together with the IntRange of indices it covers, as an immutable value
 * whose two parts must both be non-null. Equality, hashing and toString all use both value and
 * range. Two groups with the same text at different positions are therefore not equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class MatchGroup {
   public final String value;
   
   public final IntRange range;

   public final String getValue() {
      return this.value;
   }

   public final IntRange getRange() {
      return this.range;
   }

   public MatchGroup(String value, IntRange range) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(range, "range");
      this.value = value;
      this.range = range;
   }

   @Override
   public String toString() {
      return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as value hash × 31 + range hash. Equal groups get equal results
      // because equals compares exactly these two fields.
      return this.value.hashCode() * 31 + this.range.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MatchGroup) {
            MatchGroup group = (MatchGroup)other;
            if (Intrinsics.areEqual(this.value, group.value) && Intrinsics.areEqual(this.range, group.range)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
