package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The session's portfolios as the portfolio screens see them: the TradeService's list. Listeners
 * hear of changed portfolios and holdings (on the main thread) and of the end of a refresh.
 */
public class PortfolioManager implements TradeService.Listener {

    public interface Listener {
        void onRefreshStopped();

        void onRefreshFinished(boolean updated);

        void onHoldingChanged(Holding holding, Portfolio portfolio);

        void onPortfolioChanged(Portfolio portfolio);

        void onPortfoliosChanged(boolean updated);
    }

    public final TradeService service;
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<Listener>();
    public List<Portfolio> lastRead;

    public PortfolioManager(TradeService service) {
        this.service = service;
        this.lastRead = new ArrayList<Portfolio>(service.getPortfolios());
        service.addListener(this);
    }

    public ExchangeRateCache exchangeRateCache;

    /** The rates holdings are valued with in their portfolio's currency, made on first use; no rate providers are configured. */
    public synchronized ExchangeRateCache getExchangeRateCache() {
        if (exchangeRateCache == null) {
            exchangeRateCache = new ExchangeRateCache(new ArrayList(), service.session.getRequestHelper(), AbstractBaseApplication.instance.getShortMapper());
        }
        return exchangeRateCache;
    }

    public List<Portfolio> getPortfolios() {
        return service.getPortfolios();
    }

    /** Tells the listeners of the service that the holding of the portfolio changed. */
    public void updateHolding(Holding holding, Portfolio portfolio) {
        service.updateHolding(holding, portfolio);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Reads the portfolios again; listeners hear whether the list changed since the last read. */
    public void refresh() {
        List<Portfolio> now = new ArrayList<Portfolio>(service.getPortfolios());
        boolean updated = !now.equals(lastRead);
        lastRead = now;
        for (Listener listener : listeners) {
            listener.onRefreshFinished(updated);
        }
    }

    public final void postPortfoliosChanged() {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPortfoliosChanged(true);
                }
            }
        });
    }

    @Override
    public void onSyncFinished(boolean refresh) {
        postPortfoliosChanged();
    }

    @Override
    public void onEditModeChanged(boolean canEdit) {
    }

    @Override
    public void onTabAdded(Portfolio tab) {
        postPortfoliosChanged();
    }

    @Override
    public void onHoldingChanged(final Holding holding, final Portfolio portfolio) {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            public void run() {
                for (Listener listener : listeners) {
                    listener.onHoldingChanged(holding, portfolio);
                    listener.onPortfolioChanged(portfolio);
                }
            }
        });
    }

    @Override
    public void onTabsCleared() {
        postPortfoliosChanged();
    }

    /** Binds the trade service to the user's store and reads the portfolios. */
    public void load(PreferenceStore store, String portfolioId) {
        service.register(store, new ArrayList());
        refresh();
    }
}
