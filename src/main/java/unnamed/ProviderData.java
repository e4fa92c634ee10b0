package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The data of one feed provider: its instrument data by symbol, and the feed client that serves
 * their price and chart requests. Instrument data count as interest while they exist; when the
 * last interest goes, the provider leaves the market data manager.
 */
public class ProviderData extends StudyBase {

    public static final Logger LOGGER = LoggerFactory.getLogger(ProviderData.class);

    public final MarketDataManager context;

    public final String key;

    public final Visitor visitor;

    public final Map<String, InstrumentData> instruments = new HashMap<String, InstrumentData>();

    public ProviderData(MarketDataManager context, String key, Visitor visitor) {
        this.context = context;
        this.key = key;
        this.visitor = visitor;
    }

    public final MarketDataManager getContext() {
        return context;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return key;
    }

    public final Visitor getVisitor() {
        return visitor;
    }

    /**
     * Gets or creates the instrument data of the symbol; a new one raises the interest.
     */
    public InstrumentData getInstrumentData(String symbol) {
        try {
            getNodeWriteLock().lock();
            InstrumentData data = instruments.get(symbol);
            if (data == null) {
                data = new InstrumentData(this, symbol);
                instruments.put(symbol, data);
                increaseInterest();
            }
            return data;
        } finally {
            getNodeWriteLock().unlock();
        }
    }

    public void removeInstrumentData(InstrumentData data) {
        try {
            getNodeWriteLock().lock();
            if (instruments.get(data.getSymbol()) == data) {
                instruments.remove(data.getSymbol());
                descreaseInterest();
            }
        } finally {
            getNodeWriteLock().unlock();
        }
    }

    public void startMonitoring(PriceRequest2 request) {
        LOGGER.debug("Start price request. {} {}", request, this);
        visitor.visitFirst(request);
    }

    public void stopMonitoring(PriceRequest2 request) {
        LOGGER.debug("Stop price request. {} {}", request, this);
        visitor.visitFifth(request);
    }

    public void startMonitoring(MonitorChartRequest request) {
        LOGGER.debug("Start chart request. {} {}", request, this);
        visitor.visitSecond(request);
    }

    public void stopMonitoring(MonitorChartRequest request) {
        LOGGER.debug("Stop chart request. {} {}", request, this);
        visitor.visitFourth(request);
    }

    @Override
    public void onInterestGained(boolean first, StudyDataSource source) {
    }

    @Override
    public void onInterestLost(boolean last, StudyDataSource source) {
        if (last) {
            context.removeFeed(this);
        }
    }

    @Override
    public String toString() {
        return "ProviderData [key=" + key + "]";
    }
}
