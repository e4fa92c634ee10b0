package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's portfolios (the "com.veldefen.portfolio" workspace): each is a tab of the hub. Screens
 * listen for portfolios added, holdings changed and the end of a sync.
 */
public class TradeService {

    public interface Listener {
        void onSyncFinished(boolean refresh);

        void onEditModeChanged(boolean canEdit);

        void onTabAdded(Portfolio tab);

        void onHoldingChanged(Holding holding, Portfolio portfolio);

        void onTabsCleared();
    }

    public final BaseAppController session;
    public final List<Portfolio> portfolios = new CopyOnWriteArrayList<Portfolio>();
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<Listener>();
    public PreferenceStore store;
    /** The application's portfolio settings and the user's, as the session starts. */
    public final TradeConfig config;
    public final TradeSettings settings;

    public TradeService(BaseAppController session, TradeConfig config, TradeSettings settings) {
        this.session = session;
        this.config = config;
        this.settings = settings;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Binds the service to the user's preference store and adds the model's listeners that listen
     * to portfolios; the tabs are then synchronised.
     */
    public void register(PreferenceStore store, List modelListeners) {
        this.store = store;
        for (Object listener : modelListeners) {
            if (listener instanceof Listener) {
                listeners.add((Listener) listener);
            }
        }
        for (Listener listener : listeners) {
            listener.onSyncFinished(false);
        }
    }

    public List<Portfolio> getPortfolios() {
        return portfolios;
    }

    public Portfolio getPortfolio(String id) {
        for (Portfolio portfolio : portfolios) {
            if (portfolio.getId().equals(id)) {
                return portfolio;
            }
        }
        return null;
    }

    /** The portfolio behind the hub tab with this id, or null. */
    public Portfolio findTab(String id) {
        return getPortfolio(id);
    }

    public void addPortfolio(Portfolio portfolio) {
        portfolios.add(portfolio);
        for (Listener listener : listeners) {
            listener.onTabAdded(portfolio);
        }
    }

    public void updateHolding(Holding holding, Portfolio portfolio) {
        for (Listener listener : listeners) {
            listener.onHoldingChanged(holding, portfolio);
        }
    }

    public void clear() {
        portfolios.clear();
        for (Listener listener : listeners) {
            listener.onTabsCleared();
        }
    }
}
