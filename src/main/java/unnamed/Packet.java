/*
 * Abstract base for packets that carry a type byte and a flag saying whether an acknowledgement is
 * expected. Subclasses supply the serialized body and its size.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Packet {
    public byte type;
    public boolean requiresAck;

    public Packet(byte type, boolean requiresAck) {
        this.type = type;
        this.requiresAck = requiresAck;
    }

    public abstract void write(DataOutputStream out) throws IOException;

    public byte getType() {
        return type;
    }

    public byte getFlagByte() {
        // Encodes the acknowledgement flag as 1 when required and 0 otherwise.
        return (byte) (isRequiresAck() ? 1 : 0);
    }

    public abstract int getSize();

    public boolean isRequiresAck() {
        return requiresAck;
    }

    /**
     * Default matches nothing; only subclasses that override this can pair with a pending packet.
     */
    public boolean matches(Packet2 pendingPacket, int timeOut) {
        return false;
    }

    /**
     * Default rejects every type; subclasses override it to accept.
     */
    public boolean accepts(int i, byte type) {
        return false;
    }
}
