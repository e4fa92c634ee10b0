/*
 * Wraps a Throwable with a handled flag stored as 0 or 1 in a volatile int. The flag changes only
 * through an atomic field updater, so several threads can race to mark it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ResumableException {
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumableException.class, "_handled$volatile");
    public final Throwable cause;
    private volatile int _handled$volatile;

    public ResumableException(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    public ResumableException(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, handled is replaced with false.
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    public static final AtomicIntegerFieldUpdater getHandledUpdater() {
        return HANDLED_UPDATER;
    }

    public final boolean isHandled() {
        return getHandledUpdater().get(this) == 1;
    }

    public final boolean markHandled() {
        // True only for the caller that moves the flag from 0 to 1; later calls, and instances
        // created as handled, give false.
        return getHandledUpdater().compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return DebugStrings.getClassSimpleName(this) + "[" + this.cause + "]";
    }
}
