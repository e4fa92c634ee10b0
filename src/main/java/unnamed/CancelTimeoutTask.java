/*
 * Runnable that, when run, cancels a future that is still pending, interrupting it, logs a billing
 * timeout warning, and then runs an optional timeout callback.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class CancelTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public CancelTimeoutTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future future = this.future;
        // Futures that are already done or cancelled are left alone, so the callback runs only
        // when this task really cancelled something.
        if (!future.isDone() && !future.isCancelled()) {
            Runnable onTimeout = this.onTimeout;
            future.cancel(true);
            zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
