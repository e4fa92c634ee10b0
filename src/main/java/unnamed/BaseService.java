package unnamed;

/**
 * A service the session watches: running, and reaching its server.
 */
public interface BaseService {
    boolean isActive();

    boolean isConnected();
}
