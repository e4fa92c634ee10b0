package unnamed;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

/**
 * A monitored quote of the {@link QuoteCache} and the handlers that watch it.
 */
public class QuoteEntry {
    public final QuoteItem quote;
    public final Set<Handler> handlers = new HashSet<Handler>();

    public QuoteEntry(QuoteItem quote, Handler handler) {
        this.quote = quote;
        this.handlers.add(handler);
    }

    public QuoteItem getQuote() {
        return quote;
    }

    public String getSymbol() {
        return quote.getSymbol();
    }

    /**
     * Detaches the handler; returns the number of handlers still attached.
     */
    public synchronized int stopMonitoring(Handler handler) {
        handlers.remove(handler);
        return handlers.size();
    }
}
