/*
 * Makes every connection that consults this selector go direct, with no proxy.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        // A null uri is rejected up front with an exception, not treated as a lookup.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // The returned list holds the direct-connection marker alone.
        return ListUtils.singletonList(Proxy.NO_PROXY);
    }
}
