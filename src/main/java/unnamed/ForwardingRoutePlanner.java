/*
 * Adapts a RoutePlanner to the RouteSelector interface by passing each call straight to the
 * wrapped delegate and returning its result. All state lives in the delegate, and any IOException
 * from connect reaches the caller unchanged.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Address;
import okhttp3.HttpUrl;

public final class ForwardingRoutePlanner implements RouteSelector {
    public final RoutePlanner delegate;

    /**
     * A null delegate is rejected here with Kotlin's null-check exception, so the forwarding
     * methods never check it again.
     */
    public ForwardingRoutePlanner(RoutePlanner delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext(FirstSource failedRoute) {
        return this.delegate.a(failedRoute);
    }

    @Override
    public RoutePlan getPlan() {
        return this.delegate.b();
    }

    @Override
    public Plan connect() throws IOException {
        return this.delegate.g();
    }

    @Override
    public boolean canRetry(HttpUrl url) {
        // The url is null-checked before forwarding, so a null argument fails here rather than
        // inside the delegate.
        Intrinsics.checkNotNullParameter(url, "url");
        return this.delegate.e(url);
    }

    @Override
    public Address getAddress() {
        return this.delegate.getAddress();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }
}
