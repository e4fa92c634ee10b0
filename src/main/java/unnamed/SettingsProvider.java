package unnamed;

/**
 * The session's account store: the signed-in account, and the one counter the session's request
 * ids are taken from.
 */
public class SettingsProvider implements AccountStore {
    public final SequenceCounter counter = new SequenceCounter();

    public SequenceCounter getCounter() {
        return this.counter;
    }

    @Override
    public UserAccount getAccount() {
        return AppContext.getInstance().getUserAccount();
    }
}
