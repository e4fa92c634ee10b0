package unnamed;

/**
 * The classic server connection as the billing code reaches it: the logged-in account (null
 * before login) and the alert settings of the open configuration.
 */
public class ServerConnection {

    public UserAccount getLoginSession() {
        return AppContext.getInstance().getUserAccount();
    }

    public ServerConnection getAlertService() {
        return this;
    }

    public AlertConfig getConfig() {
        return AppContext.getInstance().getWorkspaceController().getAlertSettings();
    }
}
