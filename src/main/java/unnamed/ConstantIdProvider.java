/*
 * Value source that returns one fixed resource id on every call.
 */
package unnamed;

public final class ConstantIdProvider implements ValueSource {
   @Override
   public int getValue() {
      return ResourceIds.constant_id;
   }
}
