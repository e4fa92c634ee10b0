/*
 * Makes a coroutine that also acts as a Channel by forwarding send, receive, trySend, tryReceive,
 * iteration, close and close handlers to the wrapped channel. Cancelling the coroutine also
 * cancels that channel, so consumers waiting on it are released together with the job. The wrapped
 * channel is fixed at construction and exposed through getChannel.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlin.jvm.functions.Function1;

public abstract class DelegatingJob extends AbstractCoroutine implements Channel {

    public final Channel channel;

    public DelegatingJob(CoroutineContext parentContext, Channel channel, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.channel = channel;
    }

    @Override
    public void M(Throwable cause) {
        // The cause is first turned into a CancellationException. That same exception is then
        // given to the wrapped channel and to K, so both see one cause.
        CancellationException exception = JobSupport.L0(this, cause, null, 1, null);
        this.channel.cancel(exception);
        K(exception);
    }

    public final Channel getChannel() {
        return this.channel;
    }

    @Override
    public Object receive(Continuation continuation) {
        return this.channel.receive(continuation);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Repeated cancel calls do nothing once the job is already cancelled.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced with a JobCancellationException that refers to this job. M
        // therefore never receives null from this path.
        if (cause == null) {
            cause = new JobCancellationException(JobSupport.D(this), null, this);
        }
        M(cause);
    }

    @Override
    public ChannelIterator iterator() {
        return this.channel.iterator();
    }

    @Override
    public Object trySend(Object element) {
        return this.channel.trySend(element);
    }

    @Override
    public void invokeOnClose(Function1 handler) {
        this.channel.invokeOnClose(handler);
    }

    /**
     * Returns this object typed as Channel, not the wrapped channel.
     */
    public final Channel self() {
        return this;
    }

    @Override
    public Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public boolean close(Throwable cause) {
        return this.channel.close(cause);
    }

    @Override
    public Object send(Object element, Continuation continuation) {
        return this.channel.send(element, continuation);
    }

    @Override
    public boolean isClosedForSend() {
        return this.channel.isClosedForSend();
    }
}
