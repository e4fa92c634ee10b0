/*
 * Passes its arguments to EventBase, fixing the first two at (byte) 2 and true.
 */
package unnamed;

public class TimedEvent extends EventBase {
   public TimedEvent(String id, String name, int seconds, int ticks, int event) {
      super((byte)2, true, id, name, seconds, ticks, event);
   }
}
