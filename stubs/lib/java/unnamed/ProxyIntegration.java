package unnamed;

/*
 * Stands in for: the ad proxy integration of the configuration. No ad proxy is set up here, so
 * there is no endpoint.
 */
public class ProxyIntegration {

    /** The proxy's address, or null when none is set up. */
    public String getEndpoint() {
        return null;
    }
}
