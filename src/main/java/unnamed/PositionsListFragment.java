package unnamed;

import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.ui.QuoteListCallbacks;

/**
 * The positions and orders tabs as a pane of the instrument screens. It follows the trading
 * session and the selected quote, and can refresh its shown tab when asked or on resume.
 */
public class PositionsListFragment extends PositionsTabFragment {
    public boolean autoRefresh;

    public PositionsListFragment() {
        super();
    }

    public PositionsListFragment(QuoteListCallbacks.QuoteListener listener) {
        super(listener);
    }

    public VeldeFenTradingSettings tradingSettings;
    public boolean splitMode;

    /** The settings of the account shown; they decide the report the menu offers. */
    public void setTradingSettings(VeldeFenTradingSettings tradingSettings) {
        this.tradingSettings = tradingSettings;
    }

    /** Set when the orders have their own pane beside this one. */
    public void setSplitMode(boolean splitMode) {
        this.splitMode = splitMode;
    }

    /**
     * The menu entry that opens the closed positions page; null when the account keeps no
     * position history or the tabs are not built yet.
     */
    public MenuItem createReportMenuItem() {
        if (tradingSettings == null || !tradingSettings.isHistoricalPositionsSupported() || pager == null) {
            return null;
        }
        return new MenuItem(getString(StringRes.reportTitle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page = ((PageAdapter) pager.getAdapter()).indexOfPage(historicalPositionsFragment);
                if (page >= 0) {
                    pager.setCurrentItem(page);
                }
            }
        });
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Reloads the tab shown now; nothing before the pager exists. */
    public void refresh() {
        if (pager != null && getCurrentTab() instanceof BaseFragment) {
            ((BaseFragment) getCurrentTab()).refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRefresh) {
            refresh();
        }
    }

    public void selectInstrument(QuoteItem item) {
        setInstrument(item);
    }

    public void onQuoteSelected(QuoteItem item) {
        setInstrument(item);
    }

    public void onTradingSessionReady(TradingSession session, boolean active, Runnable postProcess) {
        applyWorkspace(session, false, postProcess);
    }

    public void onTradingSessionClosed(QuoteItem item) {
        clearFragments(item);
    }

    public void updateSession(TradingSession session, boolean isReconnect) {
        setWorkspace(session, isReconnect);
    }

    public void updateAccount(VeldeFenTradingAccount account, boolean isReconnect) {
        setAccount(account, isReconnect);
    }

    public void resetSession(QuoteItem item) {
        clearFragments(item);
    }

    /** The tabs with the given page added after them. */
    public View createPagerView(BaseFragment2 page) {
        return buildContentView(page);
    }

    /** Redraws the tabs after pages were added or removed. */
    public void refreshAdapter() {
        if (pager != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
