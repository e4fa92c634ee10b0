/*
 * Trade board fragment for editing a workspace's instruments, launching the edit screen with the
 * quote list code, provider id, trading username and symbol-display flag. Its three overrides
 * hinge on one test of the workspace's item wrapper: whether it has items but no selection.
 */
package unnamed;

import android.content.Intent;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.trading.TradeBoardEditInstrumentsActivity;

import java.util.List;

public class TradeBoardEditFragment extends TradeBoardFragment {

    public TradeBoardEditFragment() {}

    public TradeBoardEditFragment(int type, QuoteListCallbacks.QuoteListener listener)
    {
        super(type, listener);
    }

    @Override
    public Intent createLaunchIntent()
    {
        // Assumes a current account exists, as its provider id and username are read directly.
        VeldeFenTradingAccount acc = getCurrentAccount();

        Intent intent = new Intent(getActivity(), TradeBoardEditInstrumentsActivity.class);
        intent.putExtra("quoteListCode", workspace.getQuoteListCode());
        intent.putExtra("tradingProviderId", acc.getProviderId());
        intent.putExtra("tradingProviderUsername", acc.getTradingUsername());
        intent.putExtra("workspace_is_symbol_display", isSymbolDisplay);
        return intent;
    }

    @Override
    public void handleAccountSelected(TradingSession ts, boolean cachedAccount)
    {
        ItemWrapper itemWrapper = workspace.getItemWrapper();
        // Replaces the caller's cachedAccount with true when a selection exists or the wrapper is
        // empty.
        super.handleAccountSelected(ts, itemWrapper.getSelection() != null || itemWrapper.isEmpty());
    }

    @Override
    public void finishAccountLoad(VeldeFenTradingAccount account, WorkspaceItems items)
    {
        // Completes the load only when items exist without a selection; otherwise it is dropped.
        if (workspace.getItemWrapper().getSelection() == null && !workspace.getItemWrapper().isEmpty()) {
            super.finishAccountLoad(account, items);
        }
    }

    @Override
    public void mergeInstruments(TradingSession ts, List instruments)
    {
        // The reverse rule: with items but no selection, merging is skipped.
        if (workspace.getItemWrapper().getSelection() == null && !workspace.getItemWrapper().isEmpty()) {
            return;
        }
        super.mergeInstruments(ts, instruments);
    }
}
