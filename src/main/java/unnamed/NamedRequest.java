/*
 * A Headline that also keeps its payload's name, read once at construction.
 */
package unnamed;

public class NamedRequest extends Headline {
   public final String requestName;

   public NamedRequest(RawPayload payload, String text) {
      super(payload, text);
      this.requestName = payload.getName();
   }
}
