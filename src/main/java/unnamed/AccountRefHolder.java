package unnamed;

/**
 * An item tied to a trading account.
 */
public interface AccountRefHolder {
    AccountRef getAccountRef();
}
