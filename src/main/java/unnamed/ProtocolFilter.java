/*
 * Filter that can hand its match and accept decisions to an optional message listener, and uses
 * the base class when none is set. Each new instance writes the current static protocolLevel into
 * its field map.
 */
package unnamed;

import java.util.Locale;

import com.veldefen.core.alerts.map.Fields;

public class ProtocolFilter extends LocalizedProtocolBase {

   public static void setProtocolLevel(int level) {

      // Affects only filters built afterwards; existing instances keep the value written at
      // construction.
      protocolLevel = level;
   }

   public ProtocolFilter(Locale locale, AlertCallback.MessageListener filter) {

      super(locale);

      this.filter = filter;

      getFieldMap().putInt(Fields.DEVICE_PROTOCOL.ordinal(), protocolLevel);
   }

   @Override
   public boolean matches(Packet2 packet, int timeOut) {

      AlertCallback.MessageListener filter = this.filter;
      // Only MapObjectResponse packets reach the listener; any other packet uses the base match
      // even when a listener is set.
      if (filter != null && packet instanceof MapObjectResponse) {
         return filter.onResponse((MapObjectResponse)packet);
      }
      return super.matches(packet, timeOut);
   }

   @Override
   public boolean accepts(int bytesHashCode, byte protocol) {

      AlertCallback.MessageListener filter = this.filter;
      if (filter != null) {
         return filter.onStatus(bytesHashCode, protocol);
      } else {
         return super.accepts(bytesHashCode, protocol);
      }
   }

   public static int protocolLevel = 0x0003;
   public AlertCallback.MessageListener filter;
}
