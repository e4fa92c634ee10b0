package unnamed;

/**
 * The setting up of the user's trading accounts at a session start.
 */
public final class AccountSetup {

    private AccountSetup() {
    }

    /** A setup begun before the session started, finished once its tabs are built. */
    public interface Pending {
        void finish();
    }
}
