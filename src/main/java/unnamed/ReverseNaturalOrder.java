/*
 * Orders Comparable values from largest to smallest by comparing the second argument with the
 * first.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseNaturalOrder implements Comparator {

   public static final ReverseNaturalOrder instance = new ReverseNaturalOrder();

   public int compareDescending(Comparable a, Comparable b) {

      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");

      // E.g. compare(1, 2) computes 2.compareTo(1), which is positive, so 2 sorts ahead of 1.
      return b.compareTo(a);
   }

   @Override
   public int compare(Object first, Object second) {

      return compareDescending((Comparable)first, (Comparable)second);
   }

   @Override
   public final Comparator reversed() {

      // Returns NaturalComparator.INSTANCE directly rather than wrapping this comparator.
      return NaturalComparator.INSTANCE;
   }
}
