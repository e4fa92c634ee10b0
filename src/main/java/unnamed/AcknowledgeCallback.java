/*
 * Receives a billing-client callback through mn: a() posts a call to b() on the given result onto
 * the main looper, and b() does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class AcknowledgeCallback implements mn {

    public static void endConnectionSafely(final com.android.billingclient.api.a billingResult)
    {
        billingResult.b();
    }

    @Override
    public void a(final com.android.billingclient.api.a billingResult) {
        new Handler(Looper.getMainLooper()).post(() -> endConnectionSafely(billingResult));
    }

    @Override
    public void b() {
    }

}
