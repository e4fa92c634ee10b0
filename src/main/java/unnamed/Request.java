/*
 * Combines CoroutineScoped and ChannelReceiver and adds getSelf, typed as mw.
 */
package unnamed;

public interface Request extends CoroutineScoped, ChannelReceiver {
    mw getSelf();
}
