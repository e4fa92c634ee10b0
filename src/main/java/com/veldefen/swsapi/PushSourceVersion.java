/*
 * Lists the push source versions NEWS, SIGNALS and ANALYSES with numbers 0 to 2, and maps each
 * number back to its constant through a map that each constructor fills.
 */
package com.veldefen.swsapi;

import java.util.HashMap;
import java.util.Map;

public enum PushSourceVersion {
   NEWS(0),
   SIGNALS(1),
   ANALYSES(2);

   private static Map<Integer, PushSourceVersion> mappings;
   private int version;

   public static PushSourceVersion valueOf(int version) {
      // Returns null for a number outside 0 to 2, so callers must handle a missing version.
      return mappings.get(version);
   }

   private PushSourceVersion(int version) {
      this.version = version;
      getMappings().put(version, this);
   }

   // Lazily created because enum constants are constructed before static fields are initialized
   private static synchronized Map<Integer, PushSourceVersion> getMappings() {
      if(mappings == null) {
         mappings = new HashMap<>();
      }

      return mappings;
   }

   public int getVersion() {
      return this.version;
   }
}
