package unnamed;

/**
 * AppContext under the name the billing, chart and controller code uses.
 */
public final class AppComponents extends AppContext {

    public static AppComponents getInstance() {
        return (AppComponents) AppContext.instance;
    }
}
