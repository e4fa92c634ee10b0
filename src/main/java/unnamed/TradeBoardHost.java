package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;

/**
 * The activity a TradeBoardFragment lives in: its trading session and account, its workspace,
 * and a refresh of the whole screen.
 */
public interface TradeBoardHost {
    TradingSession getTradingSession();

    VeldeFenTradingAccount getTradingAccount();

    Workspace getWorkspace();

    void refresh();
}
