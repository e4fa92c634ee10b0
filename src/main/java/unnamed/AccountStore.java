package unnamed;

/**
 * What the chart and market data code reads of the signed-in account.
 */
public interface AccountStore {
    UserAccount getAccount();
}
