package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An interest in a study or in chart data: while registered, the data it points at is kept open
 * and up to date.
 */
public interface StudyDataSource {
    /** Source of the ids of all interests. */
    AtomicLong idCounter = new AtomicLong();

    Long getId();

    boolean isPersistent();

    void close() throws MarketDataException;
}
