package unnamed;

import java.util.List;

/**
 * The instrument search's account filter: the trading account whose permissions name the search
 * sources it trades from (WorkspaceQuoteAdapter.isTradable).
 */
public class InstrumentFilter2 {

    public interface Permissions {
        List getTradableEndpoints();
    }

    public interface Account {
        Permissions getPermissions();
    }

    public final Account account;

    public InstrumentFilter2(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
