/*
 * Lists the kinds of filter a push source can use, each tied to an integer code, and maps codes
 * back to constants through a map that each constructor fills. The codes run 0 to 6, then jump to
 * 100 for COMPOSITION.
 */
package com.veldefen.swsapi;

import java.util.HashMap;
import java.util.Map;

public enum PushSourceFilterType {
   INSTRUMENT(0),
   KEYWORD(1),
   SECURITY(2),
   MARKET(3),
   COUNTRY(4),
   ANALYSIS(5),
   SIGNAL(6),
   COMPOSITION(100);

   private static Map<Integer, PushSourceFilterType> mappings;
   private int type;

   public static PushSourceFilterType valueOf(int type) {
      // Returns null for any code not listed, such as 7 or 99; only 100 maps past 6.
      return mappings.get(type);
   }

   private PushSourceFilterType(int type) {
      this.type = type;
      getMappings().put(type, this);
   }

   // Lazily created because enum constants are constructed before static fields are initialized
   private static synchronized Map<Integer, PushSourceFilterType> getMappings() {
      if(mappings == null) {
         mappings = new HashMap<>();
      }

      return mappings;
   }

   public int getType() {
      return this.type;
   }
}
