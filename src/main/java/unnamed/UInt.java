package unnamed;

/**
 * An unsigned int value box: wrap gives the raw value, box the object, unbox the raw value back.
 */
public final class UInt implements Comparable {
   public final int value;

   public UInt(int value) {
      this.value = value;
   }

   public static int wrap(int value) {
      return value;
   }

   public static UInt box(int value) {
      return new UInt(value);
   }

   public final int unbox() {
      return this.value;
   }

   public int compareTo(Object other) {
      return Integer.compareUnsigned(this.value, ((UInt) other).value);
   }

   public boolean equals(Object other) {
      return other instanceof UInt && ((UInt) other).value == this.value;
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      return Integer.toUnsignedString(this.value);
   }
}
