package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Request to the alert and push server: a MapObject sent as a packet of type 34 under a request id
 * of its own. The server's MapObjectResponse carries the same id back.
 */
public class BaseRequest extends Packet {
    public static int lastRequestId;

    public final MapObject fieldMap;
    public final int requestId;

    public BaseRequest(MapObject fieldMap) {
        super((byte) 34, true);
        this.fieldMap = fieldMap;
        this.requestId = nextRequestId();
    }

    public static synchronized int nextRequestId() {
        return ++lastRequestId;
    }

    public MapObject getFieldMap() {
        return fieldMap;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The request id, as the other packets give theirs. */
    @Override
    public int getSize() {
        return requestId;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(type);
        out.writeInt(requestId);
        out.writeByte(getFlagByte());
        FieldCodec.writeFields(out, fieldMap);
    }

    /** A response carrying this request's id answers it. */
    @Override
    public boolean matches(Packet2 packet, int timeOut) {
        return packet instanceof MapObjectResponse && ((MapObjectResponse) packet).getRequestId() == requestId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [requestId=" + requestId + ", data=" + fieldMap + "]";
    }
}
