package com.veldefen.data.feed.listeners.trading.log;

import java.text.DateFormat;
import java.util.Date;

/**
 * One entry of the trading log: where it came from, when, how it is rated, and its texts.
 */
public class LogEvent {

    public enum LogEventType {
        INFORMATION,
        ADDED,
        REMOVED,
        SUCCESS,
        WARNING,
        ERROR
    }

    protected String source;

    protected Date time;

    protected LogEventType type = LogEventType.INFORMATION;

    protected String title;

    protected String message;

    protected String description;

    public LogEvent(String source) {
        this.source = source;
        this.time = new Date();
    }

    public String getSource() {
        return source;
    }

    public Date getTime() {
        return time;
    }

    public LogEventType getType() {
        return type;
    }

    public void setType(LogEventType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The detail line; the time of the event unless a description was set.
     */
    public String getDescription() {
        return description != null ? description : formatTime(time);
    }

    /**
     * Heading of the entry in an exported log.
     */
    public String getHeader() {
        return title;
    }

    /**
     * Label of the entry in an exported log: where it came from.
     */
    public String getLabel() {
        return source;
    }

    public String formatTime(Date date) {
        return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(date);
    }

    @Override
    public String toString() {
        return "LogEvent [source=" + source + ", time=" + time + ", type=" + type + ", title=" + title + ", message=" + message + "]";
    }
}
