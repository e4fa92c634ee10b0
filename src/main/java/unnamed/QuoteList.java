package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;

/**
 * A workspace of quotes bound to a trading account (a trade board). The list is known by its
 * name, which is also the code tabs and intents pass around.
 */
public class QuoteList extends Workspace {
    public VeldeFenTradingAccount tradingAccount;
    public final SortSettings settings = new SortSettings();

    public QuoteList(ItemWrapper basic) {
        super(basic);
    }

    public VeldeFenTradingAccount getTradingAccount() {
        return this.tradingAccount;
    }

    public void setTradingAccount(VeldeFenTradingAccount tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    /** Binds the list to the account and shows the account's items. */
    public void setItems(VeldeFenTradingAccount account, WorkspaceItems items) {
        setTradingAccount(account);
        setItems(items);
    }

    public VeldeFenTradingAccount getAccount() {
        return this.tradingAccount;
    }

    public VeldeFenTradingAccount getSelectedAccount() {
        return this.tradingAccount;
    }

    public VeldeFenTradingAccount getSyncContext() {
        return this.tradingAccount;
    }

    public String getListCode() {
        return getName();
    }

    public String getListId() {
        return getName();
    }

    public String getKey() {
        return getName();
    }

    public ItemWrapper getDefinition() {
        return getBasic();
    }

    public ItemWrapper getConfig() {
        return getBasic();
    }

    public WorkspaceItems getType() {
        return getItems();
    }

    /** The list's sort key and order. */
    public SortSettings getSettings() {
        return settings;
    }
}
