/*
 * Lets a Collector be fused with a coroutine context, an int and a BufferOverflow policy.
 * FuseDefaults supplies values for any arguments left out.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleFlow extends Collector {
    Collector fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);

    abstract class FuseDefaults {
        // the bits of i2 mark which arguments take their default value
        public static Collector fuse(FusibleFlow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
            // A non-null last argument makes the call throw UnsupportedOperationException. With i2
            // = 6, the given context is kept, i becomes -3 and the policy becomes SUSPEND.
            if (obj == null) {
                if ((i2 & 1) != 0) {
                    coroutineContext = EmptyCoroutineContext.INSTANCE;
                }
                if ((i2 & 2) != 0) {
                    i = -3;
                }
                if ((i2 & 4) != 0) {
                    bufferOverflow = BufferOverflow.SUSPEND;
                }
                return flow.fuse(coroutineContext, i, bufferOverflow);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
        }
    }
}
