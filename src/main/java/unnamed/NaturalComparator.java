/*
 * Orders values by their own compareTo. A null argument fails the null check, and a value that is
 * not Comparable fails the cast in compare. reversed returns a shared ReverseNaturalOrder instance
 * rather than wrapping this comparator.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NaturalComparator implements Comparator {
   public static final NaturalComparator INSTANCE = new NaturalComparator();

   public int compareNatural(Comparable a, Comparable b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      return a.compareTo(b);
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareNatural((Comparable)first, (Comparable)second);
   }

   @Override
   public final Comparator reversed() {
      return ReverseNaturalOrder.instance;
   }
}
