package unnamed;

import java.net.Proxy;

public abstract class BaseConfig {
    public Dispatcher callFactory;
    public Proxy proxy;
    /**
     * Defaults to 4. callFactory and proxy stay null until assigned.
     */
    public int maxConcurrentRequests = 4;

    public final Dispatcher getCallFactory() {
        return this.callFactory;
    }

    public final Proxy getProxy() {
        return this.proxy;
    }
}
