package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches one ProviderData per provider key, built from visitors in feedsClients. The read-write lock
 * guards the cache, and removed feeds return their visitor to feedsClients.
 */
public class MarketDataManager {
    public static final Logger logger = LoggerFactory.getLogger(MarketDataManager.class);
    /**
     * Shared by all instances, so client ids run "MktD1", "MktD2", and so on.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(0);
    public final ServiceFactory seriesFactory;
    public final String clientId;
    public final ValueStore feedsClients;

    public volatile Map<String, ProviderData> cache = new HashMap<>();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public MarketDataManager(ValueStore feedsClients, ServiceFactory seriesFactory) {
        if (feedsClients == null) {
            throw new NullPointerException("No feeds clients repository provided at market data initialisation");
        }
        if (seriesFactory == null) {
            throw new NullPointerException("No studies series factory provided at market data initialisation");
        }
        this.seriesFactory = seriesFactory;
        this.feedsClients = feedsClients;
        this.clientId = "MktD" + idCounter.incrementAndGet();
    }

    /**
     * Closes a study context object instance and logs errors that might occur.
     *
     * @param context Study context to close
     */
    public static final void closeInterest(StudyDataSource context) {
        // A null context is ignored. Close failures are logged as warnings and not rethrown.
        if (context == null) {
            return;
        }
        try {
            if (false) {
                throw (MarketDataException) null;
            }
            context.close();
        } catch (MarketDataException e) {
            logger.warn("Error in closing interst " + context, e);
        }
    }

    /**
     * Returns the open interest for the provider {@code key} and activates it.
     *
     * @param key provider key
     */
    public ProviderInterest refreshOpenInterest(String key) throws MarketDataException {
        // Throws MarketDataException when no feed exists or can be created for the key.
        ProviderInterest result = getOpenInterest(key);
        result.activate();
        return result;
    }

    public ProviderInterest getOpenInterest(String key) throws MarketDataException {
        if (feedsClients == null) {
            throw new MarketDataException("Market data not initialized when open interest was requested for provider: " + key);
        }
        ProviderData feed = getFeed(key);
        if (feed == null) {
            throw new MarketDataException("Provider data not available for [" + key + "]");
        }
        // Each call wraps the shared cached feed in a new ProviderInterest.
        return new ProviderInterest(feed);
    }

    public ChartContext createSeries(StudyDataSettings settings, int quotesPerBar, StudyCallback callback) {
        // The returned context is not started; startSeries starts it.
        return new ChartContext(StudiesRepository.getInstance().computeStudy(settings),
                quotesPerBar, callback);
    }

    /**
     * Creates and starts a series for the supplied settings with a count of one and no callback.
     */
    public ChartContext createDefaultSeries(StudyDataSettings settings) {
        return startSeries(settings, 1, null);
    }

    /**
     * Creates and starts a series for the supplied settings and count, without a callback.
     */
    public ChartContext createSeriesWithCount(StudyDataSettings settings, int count) {
        return startSeries(settings, count, null);
    }

    /**
     * Creates a series for the supplied settings and starts it.
     *
     * @param settings Study settings used to prepare the series
     */
    public ChartContext startSeries(StudyDataSettings settings, int quotesPerBar, StudyCallback callback) {
        ChartContext context = createSeries(settings, quotesPerBar, callback);
        context.start();
        return context;
    }

    public final String getClientId() {
        return clientId;
    }

    public ProviderData getFeed(String providerKey) {
        ProviderData feed;
        try {
            // Fast path under the shared read lock. On a miss, createFeed takes the write lock.
            readLock().lock();
            feed = cache.get(providerKey);
        } finally {
            readLock().unlock();
        }
        if (feed != null)
            return feed;
        return createFeed(providerKey);
    }

    public final ProviderData createFeed(String providerKey) {
        try {
            writeLock().lock();
            // Check again under the write lock, because another thread may have created the feed
            // after the read lock was released. This keeps one feed per key.
            ProviderData feed = cache.get(providerKey);
            if (feed != null)
                return feed;

            // With no visitor the method returns null rather than throwing. Nothing is cached, so
            // a later call tries again.
            Visitor visitor = feedsClients.get(providerKey);
            if (visitor != null) {
                feed = new ProviderData(this, providerKey, visitor);
                cache.put(providerKey, feed);
                return feed;
            } else {
                logger.debug("No feed available for provider {}", providerKey);
            }
        } finally {
            writeLock().unlock();
        }
        return null;
    }

    public void removeFeed(ProviderData feed) {
        try {
            writeLock().lock();
            ProviderData removed = cache.remove(feed.getKey());
            // The visitor is handed back only if the key was still cached, so a second removal
            // does not put it back twice.
            if (removed != null) {
                feedsClients.put(feed.getKey(), feed.getVisitor());
            }
        } finally {
            writeLock().unlock();
        }
    }

    public final Lock readLock() {
        return lock.readLock();
    }

    public final Lock writeLock() {
        return lock.writeLock();
    }

    public final ServiceFactory getSeriesFactory() {
        return seriesFactory;
    }
}
