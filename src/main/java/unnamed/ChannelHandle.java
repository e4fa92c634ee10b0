package unnamed;

/**
 * The channel a ChannelProvider gives.
 */
public interface ChannelHandle {
}
