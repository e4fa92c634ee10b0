/*
 * Adds a news tab to the positions list. createContentView builds a quote subscription page and,
 * when news agencies are configured, an embedded news view shown in a pager. Selecting a story
 * adds the subscription page to the pager, and a refresh or a closed trading session removes it
 * again. Selecting a quote records the instrument and forwards it to the news view. With auto-open
 * on, it also sets the quote on the subscription page, but only once a trading account is known.
 * Otherwise that step is deferred until onTradingSessionReady.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.newsceltick.CeltickFragment;
import com.veldefen.ui.newsceltick.NewsAgencyUtils;

import java.util.List;

public class NewsCelltickTabFragment extends PositionsListFragment implements AnalysisListFragment.SelectionListener {

    public CeltickFragment newsAdapter;
    public QuoteSubscription newsFragment;
    public VeldeFenTradingAccount tradingAccount;
    public QuoteItem selectedInstrument;
    public boolean autoOpen = false;

    public NewsCelltickTabFragment() {
        super();
    }

    public NewsCelltickTabFragment(QuoteListCallbacks.QuoteListener quoteListener) {
        super(quoteListener);
    }

    public CeltickFragment getNewsAdapter() {
        return newsAdapter;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    @Override
    public void onTradingSessionReady(TradingSession tradingSession, final boolean active, final Runnable postProcess) {
        super.onTradingSessionReady(tradingSession, active, postProcess);
        this.tradingAccount = tradingSession.getAccount();
        // Catches up on a quote selected before the session was ready. It needs the subscription
        // page to exist and auto-open to be on.
        if (newsFragment != null && autoOpen && AppUtils.hasWorkspace(selectedInstrument, getAppComponent())) {
            newsFragment.setQuote(selectedInstrument);
        }
    }

    @Override
    public void onTradingSessionClosed(QuoteItem quoteItem) {
        super.onTradingSessionClosed(quoteItem);

            PageAdapter adapter = (PageAdapter) pager.getAdapter();
            if (adapter.removePage(newsFragment)) {
                adapter.notifyDataSetChanged();

        }
        // The account is cleared so that later quote selections no longer drive the subscription
        // page until a new session is ready.
        this.tradingAccount = null;
        refreshAdapter();

    }

    @Override
    public void onQuoteSelected(QuoteItem quoteItem) {
        super.onQuoteSelected(quoteItem);
        selectedInstrument = quoteItem;
        CeltickFragment stock = newsAdapter;
        // The news view is null when no agencies were configured, because createContentView then
        // skips it.
        if (stock != null) {
            stock.setQuoteItem(quoteItem);
        }
        // A null account means no session is ready yet. The quote is still stored in
        // selectedInstrument for onTradingSessionReady to apply.
        if(tradingAccount != null && autoOpen && AppUtils.hasWorkspace(quoteItem, getAppComponent())) {
            newsFragment.setQuote(quoteItem);
            // Loading is started only when the page is not yet attached to its host.
            if(! newsFragment.isAdded()) {
                newsFragment.loadQuote(getAppComponent());
            }
        }
    }

    @Override
    public void onItemSelected(StoryIdentifier2 identifier, String headline) {
        PageAdapter adapter = (PageAdapter) pager.getAdapter();
        // Notifies the pager only when the page was actually added, so repeated story selections
        // do not trigger redundant refreshes.
        if (adapter.addPageIfAbsent(newsFragment)) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The analyses are loading again: their page goes until one is selected. */
    @Override
    public void onRefresh() {
        refreshAdapter();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newsFragment = new QuoteSubscription();
        newsFragment.setListener(this);
        List<SourceItem> agencies = NewsAgencyUtils.filterAgencies((getAppComponent().getSettings().getNewsSettings().getConfiguration().getAgencies()));
        // With no agencies after filtering, the parent's plain content view is used and no pager
        // page is built.
        if (!agencies.isEmpty()) {
            // The first remaining agency is the one selected at first.
            newsAdapter = new CeltickFragment(agencies, agencies.get(0).getName(), selectedInstrument);
            newsAdapter.setShowHeader(false);
            newsAdapter.setEmbedded(true);
            newsAdapter.setQuoteItem(selectedInstrument);
            return createPagerView(newsAdapter);
        }
        return super.createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshAdapter() {
        PageAdapter adapter = (PageAdapter) pager.getAdapter();
        // Notifies only when the page was present and got removed.
        if (adapter.removePage(newsFragment)) {
            adapter.notifyDataSetChanged();
        }
    }

}
