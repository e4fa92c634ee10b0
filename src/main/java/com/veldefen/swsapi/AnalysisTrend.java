/*
 * Lists the analysis trend filters, each tied to an integer code from 0 to 6, and maps codes back
 * to constants through a map that each constructor fills.
 */
package com.veldefen.swsapi;

import java.util.HashMap;
import java.util.Map;

public enum AnalysisTrend {
   ALL(0),
   TREND_CHANGE(1),
   TREND_CHANGE_BULLISH_TO_BEARISH(2),
   TREND_CHANGE_BEARISH_TO_BULLISH(3),
   BULLISH(4),
   BEARISH(5),
   NEUTRAL(6);

   private static Map<Integer, AnalysisTrend> mappings;
   private int type;

   public static AnalysisTrend valueOf(int type) {
      // Overloads the built-in valueOf(String); an unknown code such as 7 returns null, not an
      // exception.
      return mappings.get(type);
   }

   private AnalysisTrend(int type) {
      this.type = type;
      getMappings().put(type, this);
   }

   // Lazily created because enum constants are constructed before static fields are initialized
   private static synchronized Map<Integer, AnalysisTrend> getMappings() {
      if(mappings == null) {
         mappings = new HashMap<>();
      }

      return mappings;
   }

   public int getType() {
      return this.type;
   }
}
