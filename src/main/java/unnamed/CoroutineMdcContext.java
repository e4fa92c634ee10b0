/*
 * Coroutine context element that carries an SLF4J MDC map into coroutines. updateThreadContext
 * saves a copy of the thread's current MDC and installs contextMap, and restoreThreadContext puts
 * the saved copy back. The two calls must therefore pair up on the same thread, in that order. A
 * null map clears the MDC instead of installing an empty one.
 */
package unnamed;

import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.slf4j.MDC;

public final class CoroutineMdcContext extends AbstractCoroutineContextElement implements ThreadContextHolder {
    /**
     * Shared key under which this element is stored and looked up in a coroutine context.
     */
    public static final Key2 key;
    public final Map contextMap;

    static {
        key = new Key2(null);
    }
    // When bit 0 of mask is set, the current MDC map is copied instead of contextMap.
    public CoroutineMdcContext(Map contextMap, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MDC.getCopyOfContextMap() : contextMap);
    }

    public CoroutineMdcContext(Map contextMap) {
        super(key);
        this.contextMap = contextMap;
    }

    @Override
    public void restoreThreadContext(CoroutineContext context, Object oldState) {
        this.restoreContextMap(context, (Map)oldState);
    }

    public void restoreContextMap(CoroutineContext context, Map contextMap) {
        this.applyContextMap(contextMap);
    }

    public final void applyContextMap(Map contextMap) {
        if (contextMap == null) {
            MDC.clear();
        } else {
            MDC.setContextMap(contextMap);
        }

    }

    @Override
    public Map updateThreadContext(CoroutineContext context) {
        // This copy is taken before the switch and returned as the state that is later handed to
        // restoreThreadContext.
        Map oldState = MDC.getCopyOfContextMap();
        this.applyContextMap(this.contextMap);
        return oldState;
    }

    public static final class Key2 implements CoroutineContext.Key {
        public Key2() {
        }

        public Key2(DefaultConstructorMarker marker) {
            this();
        }
    }
}
