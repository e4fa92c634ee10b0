package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;

import java.util.EventListener;

/**
 * LogEvent Listener.
 */
public interface LogEventListener extends EventListener {
    /**
     * Called when receives new LogEvent.
     *
     * @param logEvent the new event
     */
    public void onLogEvent(LogEvent logEvent);

}
