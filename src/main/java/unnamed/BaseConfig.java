/*
 * Holds shared client settings: a coroutine dispatcher, an optional proxy, and a concurrent
 * request limit that defaults to four.
 */
package unnamed;

import java.net.Proxy;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BaseConfig {
    public CoroutineDispatcher callFactory;
    public Proxy proxy;
    public int maxConcurrentRequests = 4;

    public final CoroutineDispatcher getCallFactory() {
        return this.callFactory;
    }

    public final Proxy getProxy() {
        return this.proxy;
    }
}
