package unnamed;

/**
 * A record of the push channel that the push handler only hands on to its delegate, unread.
 */
public class ForwardedMessage extends Packet2 {
    public ForwardedMessage(byte type) {
        super(type);
    }
}
