package unnamed;

/**
 * Context handed to background work: whether it should go on, and the application's services.
 */
public interface MarketDataContext extends TaskHandle {
    AppDependencies getAppEnvironment();
}
