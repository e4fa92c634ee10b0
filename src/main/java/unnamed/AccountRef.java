package unnamed;

/**
 * The trading account an instrument belongs to: the account number (provider id) and the
 * trading user name.
 */
public class AccountRef {
    public final String accountNumber;
    public final String tradingUsername;

    public AccountRef(String accountNumber, String tradingUsername) {
        this.accountNumber = accountNumber;
        this.tradingUsername = tradingUsername;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTradingUsername() {
        return tradingUsername;
    }
}
