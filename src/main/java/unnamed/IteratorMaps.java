/*
 * True when the map contains a key equal to the string "hasNext"; values are never examined.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class IteratorMaps {
   public static final boolean isIterator(Map map) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      return map.keySet().contains("hasNext");
   }
}
