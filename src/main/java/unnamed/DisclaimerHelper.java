package unnamed;

/**
 * What a login-server task reaches the application's services through.
 */
public class DisclaimerHelper {
    public final AppContext appContext;

    public DisclaimerHelper(AppContext appContext) {
        this.appContext = appContext;
    }

    public AppContext getAppContext() {
        return appContext;
    }
}
