package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;

import java.text.DateFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the detail line of a log event. Without a date format the event's own description is
 * used (its time, unless a description was set); with one, the event time in that format.
 */
public final class LogEventFormatter {
    public final DateFormat dateFormat;

    public LogEventFormatter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final String format(LogEvent logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "logEvent");
        if (this.dateFormat == null || logEvent.getTime() == null) {
            return logEvent.getDescription();
        }
        return this.dateFormat.format(logEvent.getTime());
    }
}
