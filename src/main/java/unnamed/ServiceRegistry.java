package unnamed;

/**
 * Holds the service behind the hub's licence notice (DisplayTimestampHelper.reload asks it to
 * load its state again); the application registers it.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /** A service whose state can be loaded again. */
    public interface Service {
        void reload();
    }

    public volatile Service service;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
