/*
 * Forwards name, index, id and capacity calls to a calendar provider, then tries to flush its
 * pending requests after each call. The flush runs only while the provider has a connection and a
 * session and is not paused. Otherwise requests stay queued until a later call finds those
 * conditions met.
 */
package unnamed;

public class TradingServiceWrapper implements NameLookup {
    public final CalendarProvider service;

    public TradingServiceWrapper(CalendarProvider chartFieldRegistry) {
        this.service = chartFieldRegistry;
    }

    // Sends queued requests when the service is connected and not paused
    public final void flushPending() {
        if(service.getConnection() != null && service.getSession() != null && !service.isPaused()) {
            service.flush();
        }
    }

    @Override
    public int indexOfItem(NewsRequestBuilder requestBuilder) {
        // The result is taken before flushing, so a caller sees the lookup's value whatever the
        // flush does.
        int result = service.indexOfItem(requestBuilder.getSource(), requestBuilder.getQuery(), requestBuilder.getCategory(),requestBuilder.getLanguage(),requestBuilder.getStartIndex(),requestBuilder.getCount());
        flushPending();
        return result;
    }

    @Override
    public int indexOfName(String name) {
        int result = service.indexOfName(name);
        flushPending();
        return result;
    }

    @Override
    public void setIds(int[] ids) {
        service.setIds(ids);
        // Void calls flush in the same way, so updates queued while disconnected go out on the
        // next call made after the connection returns.
        flushPending();
    }

    @Override
    public void setCapacity(int newCapacity) {
        service.setCapacity(newCapacity);
        flushPending();
    }

    @Override
    public int indexOfNameOr(String replacement, int index) {
        int result = service.indexOfNameOr(replacement, index);
        flushPending();
        return result;
    }
}
