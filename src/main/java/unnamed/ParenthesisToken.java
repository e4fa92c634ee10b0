/*
 * Two shared tokens, OPEN and CLOSE, each named by its parenthesis character.
 */
package unnamed;

public class ParenthesisToken extends NamedValue2 {

   public static final ParenthesisToken OPEN = new ParenthesisToken("("),
      CLOSE = new ParenthesisToken(")");

   public ParenthesisToken(String name) {
      super(name);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
