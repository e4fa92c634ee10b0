/*
 * Ties this workspace component to account events: subscribing registers it for the trading
 * session's current account, and unsubscribing removes it.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;

public class AccountSubscriber extends WorkspaceComponent
{

    public AccountSubscriber(Workspace workspace)
    {
        super(workspace);
    }

    @Override
    public void subscribe()
    {
        // The account is looked up each time subscribe runs.
        VeldeFenTradingAccount account = getController().getTradingSession().core().getCurrentAccount();
        getApp().getAccountEvents().addListener(this, account);
    }

    @Override
    public void unsubscribe()
    {
        getApp().getAccountEvents().removeListener(this);
    }
}
