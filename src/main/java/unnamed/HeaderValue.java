/*
 * Holds one header value with its parameters and works out a quality weight from them at
 * construction. The first parameter named q is parsed as a double and kept only if it lies from
 * 0.0 to 1.0. So q=0.5 gives 0.5, while q=1.5, q=abc, a q with no value, or no q at all give 1.0.
 * equals, hashCode and toString use only value and params. Since quality follows from params,
 * equal objects have equal quality.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeaderValue {
   public final String value;
   public final List params;
   public final double quality;

   public HeaderValue(String value, List params) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(params, "params");
      this.value = value;
      this.params = params;
      Iterator iterator = this.params.iterator();

      // first parameter named "q" carries the quality weight
      Object found;
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            // Exact, case-sensitive match, so a parameter named Q is not taken. Only the first q
            // counts: an invalid first q is not replaced by a later one.
            if (!Intrinsics.areEqual(((HeaderValueParam)element).getName(), "q")) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      HeaderValueParam qualityParam = (HeaderValueParam)found;
      double quality;
      if (qualityParam != null) {
         String rawValue = qualityParam.getValue();
         if (rawValue != null) {
            Double parsed = StringsKt.toDoubleOrNull(rawValue);
            if (parsed != null) {
               double parsedValue = parsed;
               Double inRange;
               // Both bounds are inclusive. A NaN fails both comparisons and falls back to 1.0.
               if (0.0 <= parsedValue && parsedValue <= 1.0) {
                  inRange = parsed;
               } else {
                  inRange = null;
               }

               if (inRange != null) {
                  quality = inRange;
                  this.quality = quality;
                  return;
               }
            }
         }
      }

      // missing or out-of-range quality defaults to 1.0
      quality = 1.0;
      this.quality = quality;
   }

   public final String getValue() {
      return this.value;
   }

   public final List getParams() {
      return this.params;
   }

   public final double getQuality() {
      return this.quality;
   }

   /**
    * Destructuring here gives only value.
    */
   public final String component1() {
      return this.value;
   }

   @Override
   public String toString() {
      String value = this.value;
      List params = this.params;
      return "HeaderValue(value=" + value + ", params=" + params + ")";
   }

   @Override
   public int hashCode() {
      return this.value.hashCode() * 31 + this.params.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HeaderValue)) {
         return false;
      } else {
         HeaderValue that = (HeaderValue)other;
         if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.params, that.params);
         }
      }
   }
}
