/*
 * Exposes whether a channel is active and the channel handle itself.
 */
package unnamed;

public interface ChannelProvider {

    boolean isActive();

    ChannelHandle getChannel();
}
