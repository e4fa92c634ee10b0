/*
 * Lists the push source types GROUP, NEWS and TRADING with codes 0 to 2, and maps each code back
 * to its constant through a map that each constructor fills.
 */
package com.veldefen.swsapi;

import java.util.HashMap;
import java.util.Map;

public enum PushSourceType {
   GROUP(0),
   NEWS(1),
   TRADING(2);

   private static Map<Integer, PushSourceType> mappings;
   private int type;

   public static PushSourceType valueOf(int type) {
      // By the time any caller runs, class initialization has filled the map; a code such as 3
      // returns null.
      return mappings.get(type);
   }

   private PushSourceType(int type) {
      this.type = type;
      getMappings().put(type, this);
   }

   // Lazily created because enum constants are constructed before static fields are initialized
   private static synchronized Map<Integer, PushSourceType> getMappings() {
      if(mappings == null) {
         mappings = new HashMap<>();
      }

      return mappings;
   }

   public int getType() {
      return this.type;
   }
}
