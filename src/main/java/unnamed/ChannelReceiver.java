/*
 * Read side of a channel: cancel with a cause, iterate, poll, or receive through a Kotlin
 * continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ChannelReceiver {

    void cancel(CancellationException cause);

    ReceiveIterator iterator();
    Object poll();

    Object receive(Continuation continuation);

}
