/*
 * Declares the sending side of a coroutine channel: suspending send, non-suspending trySend, close
 * with an optional cause, and a close callback.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel
{
    Object send(Object var1, Continuation var2);
    
    Object trySend(Object var1);
    
    boolean close(Throwable var1);
    
    boolean isClosedForSend();
    
    void invokeOnClose(Function1 var1);
    
    abstract class DefaultImpls
    {
        /**
         * Emulates a default argument: when mask bit 0 is set, cause is replaced with null, and a
         * non-null marker throws.
         */
        public static boolean close(SendChannel channel, Throwable cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            return channel.close((mask & 1) != 0 ? null : cause);
        }
    }
}
