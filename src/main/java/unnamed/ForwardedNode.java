package unnamed;

/**
 * A record of the push channel that the push handler only hands on to its delegate, unread.
 */
public class ForwardedNode extends Packet2 {
    public ForwardedNode(byte type) {
        super(type);
    }
}
