/*
 * Static helpers that compare and print byte, int, long and short arrays, with null allowed on
 * either side. Equality defers to Arrays.equals. Printing wraps the array in UByteArray,
 * UIntArrayCollection, ULongArray or UShortArrayCollection, then joins the elements inside square
 * brackets.
 */
package unnamed;

import java.util.Arrays;

public abstract class PrimitiveArrays extends PrimitiveArraysBase {
   /**
    * Arrays.equals returns true when both are null and false when only one is. Otherwise it
    * compares lengths, then elements in order: {1, 2} equals {1, 2} but not {2, 1}.
    */
   public static boolean byteArraysEqual(byte[] first, byte[] second) {
      byte[] left = first;
      if (first == null) {
         left = null;
      }

      byte[] right = second;
      if (second == null) {
         right = null;
      }

      return Arrays.equals(left, right);
   }

   public static String byteArrayToString(byte[] bytes) {
      if (bytes != null) {
         // Elements are joined with a comma and space inside brackets. A null array, or a null
         // result from the join, gives the text null.
         String joined = CollectionExtKt.joinToString(UByteArray.box(bytes), ", ", "[", "]", 0, null, null, 56, null);
         if (joined != null) {
            return joined;
         }
      }
      return "null";
   }

   public static boolean intArraysEqual(int[] first, int[] second) {
      int[] left;
      if (first == null) {
         left = null;
      } else {
         left = first;
      }

      int[] right;
      if (second == null) {
         right = null;
      } else {
         right = second;
      }

      return Arrays.equals(left, right);
   }

   /**
    * Works the same way as byteArrayToString; for example, an array holding 1, 2 and 3 prints as
    * [1, 2, 3].
    */
   public static String intArrayToString(int[] ints) {
      if (ints != null) {
         String joined = CollectionExtKt.joinToString(UIntArrayCollection.of(ints), ", ", "[", "]", 0, null, null, 56, null);
         if (joined != null) {
            return joined;
         }
      }
      return "null";
   }

   public static boolean longArraysEqual(long[] first, long[] second) {
      long[] left;
      if (first == null) {
         left = null;
      } else {
         left = first;
      }

      long[] right;
      if (second == null) {
         right = null;
      } else {
         right = second;
      }

      return Arrays.equals(left, right);
   }

   public static String longArrayToString(long[] longs) {
      if (longs != null) {
         String joined = CollectionExtKt.joinToString(ULongArray.box(longs), ", ", "[", "]", 0, null, null, 56, null);
         if (joined != null) {
            return joined;
         }
      }
      return "null";
   }

   public static boolean shortArraysEqual(short[] first, short[] second) {
      short[] left;
      if (first == null) {
         left = null;
      } else {
         left = first;
      }

      short[] right;
      if (second == null) {
         right = null;
      } else {
         right = second;
      }

      return Arrays.equals(left, right);
   }

   public static String shortArrayToString(short[] shorts) {
      if (shorts != null) {
         String joined = CollectionExtKt.joinToString(UShortArrayCollection.box(shorts), ", ", "[", "]", 0, null, null, 56, null);
         if (joined != null) {
            return joined;
         }
      }
      return "null";
   }
}
