/*
 * Holds a coroutine built from block that has not yet run: the constructor only creates the
 * continuation, unintercepted, with this object as both receiver and completion. complete and
 * await call start() before delegating to the superclass, and cancel calls it after. onCancelled
 * hands the stored continuation to CoroutineStarter.startCancellable.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.functions.Function2;

public final class LazyStartCoroutine extends CancellableCoroutine {
    public Continuation continuation;

    public LazyStartCoroutine(CoroutineContext context, Channel _channel, Function2 block) {
        super(context, _channel, false);
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void onCancelled() {
        CoroutineStarter.startCancellable(this.continuation, this);
    }

    @Override
    public Object complete(Object value) {
        start();
        return super.complete(value);
    }

    @Override
    public boolean cancel(Throwable th) {
        boolean cancel = super.cancel(th);
        start();
        return cancel;
    }

    @Override
    public Object await(Object obj, Continuation continuation) {
        start();
        Object await = super.await(obj, continuation);
        // The suspended marker is passed back unchanged so the caller suspends; any other result
        // is replaced with Unit.
        if (await == CoroutineIntrinsics.getCoroutineSuspended()) {
            return await;
        }
        return UnitObject.INSTANCE;
    }
}
