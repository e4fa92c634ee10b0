package unnamed;

/**
 * Base of the packets read from the server. The type byte names the packet kind.
 */
public abstract class Packet2 {
    public byte type;

    public Packet2(byte type) {
        this.type = type;
    }
}
