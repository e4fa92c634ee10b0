/*
 * Holds one string that is set at construction and never changed.
 */
package unnamed;

public class TextHolder {
   public final String value;

   public TextHolder(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
