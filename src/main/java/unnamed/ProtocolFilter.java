package unnamed;

import java.util.Locale;

import veldefen.alerts.map.Fields;

/**
 * Protocol handler that can route incoming map-object responses and raw bytes to an optional
 * listener instead of to the base class.
 */
public class ProtocolFilter extends LocalizedProtocolBase {

   /**
    * Affects only filters constructed afterwards, because the constructor copies the current level
    * into the field map.
    */
   public static void setProtocolLevel(int level) {

      protocolLevel = level;
   }

   public ProtocolFilter(Locale locale, MessageChannel.MessageListener filter) {

      super(locale);

      this.filter = filter;

      getFieldMap().putInt(Fields.DEVICE_PROTOCOL.ordinal(), protocolLevel);
   }

   @Override
   public boolean handlePacket(Packet2 packet, int timeOut) {

      MessageChannel.MessageListener filter = this.filter;
      // When a listener is set, map-object responses go to it and its result is returned. Other
      // packets, or any packet with no listener, go to the base class.
      if (filter != null && packet instanceof MapObjectResponse) {
         return filter.onResponse((MapObjectResponse)packet);
      }
      return super.handlePacket(packet, timeOut);
   }

   @Override
   public boolean handleBytes(int bytesHashCode, byte protocol) {

      MessageChannel.MessageListener filter = this.filter;
      // When a listener is set, the base byte handling is skipped entirely.
      if (filter != null) {
         return filter.onBytes(bytesHashCode, protocol);
      } else {
         return super.handleBytes(bytesHashCode, protocol);
      }
   }

   public static int protocolLevel = 0x0003;
   public MessageChannel.MessageListener filter;
}
