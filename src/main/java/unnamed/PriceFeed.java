package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Set and Collection parameters are raw, so element types are left to implementations.
 */
public interface PriceFeed {
    StudyCallback getTheme();

    Countable getTradeHistory();

    void setTimeScale(int i);

    MarketDataManager getQuoteSource();

    void setSymbols(Set set);

    void updateEntries(int i, Collection collection);

    com.veldefen.communication.inapppurchase.Status getStatus();

    ChartData getSettings();
}
