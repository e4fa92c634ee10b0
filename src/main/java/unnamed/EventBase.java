package unnamed;

/**
 * A timed event: its kind, whether it repeats, its id and name, when it fires (seconds), its
 * ticks and the event code it sends.
 */
public class EventBase {
   public final byte kind;
   public final boolean repeating;
   public final String id;
   public final String name;
   public final int seconds;
   public final int ticks;
   public final int event;

   public EventBase(byte kind, boolean repeating, String id, String name, int seconds, int ticks, int event) {
      this.kind = kind;
      this.repeating = repeating;
      this.id = id;
      this.name = name;
      this.seconds = seconds;
      this.ticks = ticks;
      this.event = event;
   }

   public byte getKind() {
      return kind;
   }

   public boolean isRepeating() {
      return repeating;
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public int getSeconds() {
      return seconds;
   }

   public int getTicks() {
      return ticks;
   }

   public int getEvent() {
      return event;
   }
}
