/*
 * Adds to IntByteConsumer an onUpdate callback taking a ShortNameRegistry and an id.
 */
package unnamed;

public interface PositionUpdateListener extends IntByteConsumer {
   void onUpdate(ShortNameRegistry position, int positionId);
}
