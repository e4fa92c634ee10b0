package unnamed;

/**
 * A record of the push channel that the push handler only hands on to its delegate, unread.
 */
public class ForwardedEvent extends Packet2 {
    public ForwardedEvent(byte type) {
        super(type);
    }
}
