package unnamed;

/**
 * Alert and push server request whose answer goes to a listener: the response that carries its
 * request id to onResponse, a status for it to onStatus.
 */
public class AlertCallback extends BaseRequest {

    public interface MessageListener {
        boolean onResponse(MapObjectResponse response);

        boolean onStatus(int status, byte errCode);
    }

    public final MessageListener listener;

    public AlertCallback(MapObject fieldMap) {
        this(fieldMap, null);
    }

    public AlertCallback(MapObject fieldMap, MessageListener listener) {
        super(fieldMap);
        this.listener = listener;
    }

    public MapObject build() {
        return getFieldMap();
    }

    public MessageListener getListener() {
        return listener;
    }

    @Override
    public boolean matches(Packet2 packet, int timeOut) {
        if (!super.matches(packet, timeOut)) {
            return false;
        }
        return listener == null || listener.onResponse((MapObjectResponse) packet);
    }

    @Override
    public boolean accepts(int status, byte errCode) {
        return listener != null && listener.onStatus(status, errCode);
    }
}
