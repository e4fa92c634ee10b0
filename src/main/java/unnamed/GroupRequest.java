package unnamed;

/**
 * Asks the configuration for the signed-in user's group: the group the login named (realUg,
 * which defaults to user_group) is looked up in the broker profile and set on the account.
 */
public class GroupRequest {
    public final AppConfig config;

    public GroupRequest(AppConfig config) {
        this.config = config;
    }

    public void send() {
        UserAccount account = AppContext.getInstance().getUserAccount();
        if (account != null) {
            account.setUserGroup(this.config.getBrokerProfile().findOrCreateBroker(account.getRealUserGroup()));
        }
    }
}
