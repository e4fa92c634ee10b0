package unnamed;

/**
 * Holds one dispatcher, created when the class is first loaded.
 */
public abstract class SharedScopeHolder {
    public static final Dispatcher sharedScope;

    static {
        sharedScope = DispatcherProvider.createDispatcher();

    }

    public static final Dispatcher getSharedScope() {
        return sharedScope;
    }

    /**
     * Does nothing; calling it forces the class to initialize.
     */
    public static final void touch() {
    }
}
