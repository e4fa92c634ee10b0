/*
 * An immutable type-34 packet that pairs a MapObject with the id of the request it answers and a
 * compression preference; toString lists all three.
 */
package unnamed;

public class MapObjectResponse extends Packet2 {
    public final int requestId;
    public final MapObject data;
    public final boolean preferCompression;

    public MapObjectResponse(final int requestId, final MapObject data, final boolean preferCompression) {
        super((byte) 34);
        this.requestId = requestId;
        this.data = data;
        this.preferCompression = preferCompression;
    }

    public MapObject getData() {
        return this.data;
    }

    public int getRequestId() {
        return this.requestId;
    }

    @Override
    public String toString() {
        return "MapObjectResponse [requestId=" + this.requestId + ", data=" + this.data + ", preferCompression=" + this.preferCompression + "]";
    }
}
