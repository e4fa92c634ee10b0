/*
 * A char range with step 1 whose equality treats every empty range as one value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CharInterval extends CharStepRange implements Range2 {
   /**
    * Start 1 is above end 0, so this range is empty.
    */
   public static final CharInterval EMPTY = new CharInterval('\001', '\000');
   public static final CharInterval.Companion Companion = new CharInterval.Companion((DefaultConstructorMarker)null);

   public CharInterval(char start, char endInclusive) {
      super(start, endInclusive, 1);
   }

   @Override
   public Character getEndInclusive() {
      return getEnd();
   }

   @Override
   public boolean isEmpty() {
      // Empty when start is above end; a one-char range such as 'a'..'a' is not empty.
      return Intrinsics.compare((int)this.getStart2(), (int)this.getEnd()) > 0;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof CharInterval) {
         // Any two empty ranges are equal whatever their bounds, so EMPTY equals 'z'..'a'.
         return this.isEmpty() && ((CharInterval)other).isEmpty() || this.getStart2() == ((CharInterval)other).getStart2() && this.getEnd() == ((CharInterval)other).getEnd();
      } else {
         return false;
      }
   }

   @Override
   public Character getStart() {
      return this.getStart2();
   }

   @Override
   public int hashCode() {
      if (this.isEmpty()) {
         // Every empty range hashes to -1, which keeps hashCode consistent with equals.
         return -1;
      }
      // For 'a'..'c': 97 * 31 + 99 = 3106.
      return this.getStart2() * 31 + this.getEnd();
   }

   @Override
   public String toString() {
      return this.getStart2() + ".." + this.getEnd();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
