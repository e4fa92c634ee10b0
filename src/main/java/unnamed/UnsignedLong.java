/*
 * Wraps a long whose 64 bits are read as an unsigned number. Equality and hashing use the raw
 * bits, while ordering and text go through unsigned helpers. The static helpers take the raw long,
 * so the same logic can run without an instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedLong implements Comparable {

   public static final UnsignedLong.Companion Companion = new UnsignedLong.Companion((DefaultConstructorMarker)null);
   public final long value;

   public UnsignedLong(long v) {
      this.value = v;
   }

   public static final UnsignedLong of(long v) {
      return new UnsignedLong(v);
   }

   public static long unwrap(long value) {
      return value;
   }

   /**
    * Compares raw bits, so the same long in two wrappers is equal. Anything that is not an
    * UnsignedLong, null included, gives false.
    */
   public static boolean equalsImpl(long value, Object other) {
      boolean isUnsignedLong = other instanceof UnsignedLong;
      if (!isUnsignedLong) {
         return false;
      } else {
         long otherValue = ((UnsignedLong)other).getValue();
         return value == otherValue;
      }
   }

   public static final boolean isEqual(long value, long other) {
      return value == other;
   }

   public static int hashOf(long value) {
      return Long.hashCode(value);
   }

   public static String toText(long value) {
      // Unsigned base-10 text: -1L prints as 18446744073709551615 rather than -1.
      return UnsignedKt.unsignedLongToString(value, 10);
   }

   /**
    * Compares as unsigned, so -1L sorts above 1L. A non-UnsignedLong argument throws
    * ClassCastException, and null throws NullPointerException.
    */
   public int compareTo(Object argument) {
      long otherValue = ((UnsignedLong)argument).getValue();
      return UnsignedKt.compareUnsignedLong(this.getValue(), otherValue);
   }

   public boolean equals(Object other) {
      return equalsImpl(this.value, other);
   }

   public final long getValue() {
      return this.value;
   }

   public int hashCode() {
      return hashOf(this.value);
   }

   public String toString() {
      return toText(this.value);
   }

   public static final class Companion {

      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
