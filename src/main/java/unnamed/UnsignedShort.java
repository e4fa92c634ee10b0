package unnamed;

/**
 * An unsigned short value box: of gives the raw value, box the object, unbox the raw value back.
 */
public final class UnsignedShort implements Comparable {
   public final short value;

   public UnsignedShort(short value) {
      this.value = value;
   }

   public static short of(short value) {
      return value;
   }

   public static UnsignedShort box(short value) {
      return new UnsignedShort(value);
   }

   public final short unbox() {
      return this.value;
   }

   /**
    * The value read as unsigned, in base 10: (short) -1 gives "65535".
    */
   public static String toText(short value) {
      return String.valueOf(value & 0xFFFF);
   }

   public int compareTo(Object other) {
      return Integer.compare(this.value & 0xFFFF, ((UnsignedShort) other).value & 0xFFFF);
   }

   public boolean equals(Object other) {
      return other instanceof UnsignedShort && ((UnsignedShort) other).value == this.value;
   }

   public int hashCode() {
      return Short.hashCode(this.value);
   }

   public String toString() {
      return toText(this.value);
   }
}
