/*
 * Keeps a share count in the volatile field a, which an AtomicIntegerFieldUpdater changes
 * atomically. run adds one, isReady reports whether the count is positive, and isDone removes one
 * share.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedCounter extends Task2 {
    // The updater looks up the counter field by its name "a".
    public static final AtomicIntegerFieldUpdater COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SharedCounter.class, "a");
    public static final Companion Companion = new Companion(null);
    public volatile int a;

    @Override
    public void run() {
        COUNT_UPDATER.incrementAndGet(this);
    }

    @Override
    public boolean isReady() {
        return this.a > 0;
    }

    @Override
    public boolean isDone() {
        if (this.a == 0) {
            return false;
        }
        // Decrementing from 1 gives 0 and returns true. A result of -1 means the count hit zero
        // first, so a is reset to 0 and false is returned. Below -1, it throws.
        int counter = COUNT_UPDATER.decrementAndGet(this);
        if (counter >= 0) {
            return true;
        }
        if (counter != -1) {
            String str = "Shared copies count is negative: " + (counter - -1);
            throw new IllegalStateException(str.toString());
        }
        this.a = 0;
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
