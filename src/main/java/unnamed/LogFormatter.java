package unnamed;

import android.content.res.Resources;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Gives a log event's text for an exported log: its message and its time, the time in the locale
 * of the given resources (the app's own without them). A row is two table rows: the header, then
 * "label: text".
 */
public final class LogFormatter {
    public final LogEventFormatter formatter;

    public LogFormatter(Resources resources) {
        Locale locale = resources == null ? Locale.getDefault() : resources.getConfiguration().locale;
        this.formatter = new LogEventFormatter(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale));
    }

    public final String formatText(LogEvent event) {
        return event.getMessage() + " (" + this.formatter.format(event) + ")";
    }

    public final String formatRow(LogEvent event) {
        return "<tr><td><b>" + event.getHeader() + "</b></td></tr><tr><td>" + event.getLabel() + ": " + formatText(event) + "</td></tr>";
    }
}
