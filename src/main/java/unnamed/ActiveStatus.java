/*
 * Singleton state marker whose string form is the word Active.
 */
package unnamed;

public final class ActiveStatus implements StateMarker {
   public static final ActiveStatus INSTANCE = new ActiveStatus();

   @Override
   public String toString() {
      return "Active";
   }
}
