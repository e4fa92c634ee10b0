package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;

/**
 * The activity a TradeBoardFragment lives in: its trading session and account, its workspace,
 * and a refresh of the whole screen. Its trading session is the data source its trading
 * fragments ask for.
 */
public interface TradeBoardHost extends DataSourceProvider {
    TradingSession getTradingSession();

    default TradingSession getDataSource() {
        return getTradingSession();
    }

    VeldeFenTradingAccount getTradingAccount();

    Workspace getWorkspace();

    void refresh();

    /** Whether the screen shows its trading panel beside the quote. */
    default boolean hasTradingUi() {
        return false;
    }
}
