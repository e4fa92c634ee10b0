package unnamed;

import java.util.ArrayList;

/**
 * The hosts element: one host per entry, in document order.
 */
public class HostList {
    public final ArrayList<String> hosts = new ArrayList<>();

    public void addHost(String host) {
        this.hosts.add(host);
    }

    public ArrayList<String> getHosts() {
        return this.hosts;
    }
}
