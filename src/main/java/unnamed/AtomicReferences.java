/*
 * Static pass-throughs that get and set the value held by an AtomicReference, adding no logic of
 * their own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferences {
    public static final Object getReference(AtomicReference atomicReference) {
        return atomicReference.get();
    }

    public static final void setReference(AtomicReference atomicReference, Object obj) {
        atomicReference.set(obj);
    }
}
