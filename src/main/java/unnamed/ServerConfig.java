package unnamed;

/**
 * The server a configuration points at; null until the configuration names one.
 */
public class ServerConfig {
    public final String address;

    public ServerConfig(String address) {
        this.address = address;
    }
}
