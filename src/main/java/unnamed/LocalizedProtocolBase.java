/*
 * Base request whose header map carries the locale's language and the protocol version.
 */
package unnamed;

import java.util.Locale;

import com.veldefen.core.alerts.map.Fields;

public abstract class LocalizedProtocolBase extends BaseRequest {
    public static int PROTOCOL_VERSION = 3;

    public LocalizedProtocolBase(Locale locale) {
        super(createHeader(locale));
    }

    /**
     * Key 1 holds locale.getLanguage(), and the key equal to the DEVICE_PROTOCOL ordinal holds
     * PROTOCOL_VERSION. Because the version is read when each header is built, changing that
     * static field affects only later requests.
     */
    public static MapObject createHeader(Locale locale) {
        MapObject mapObject = new MapObject(57);
        mapObject.putStringOrNull(1, locale.getLanguage());
        mapObject.putInt(Fields.DEVICE_PROTOCOL.ordinal(), PROTOCOL_VERSION);
        return mapObject;
    }
}
