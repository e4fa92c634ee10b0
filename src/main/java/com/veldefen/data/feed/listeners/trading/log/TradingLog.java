package com.veldefen.data.feed.listeners.trading.log;

import java.util.List;

import unnamed.LogEventListener;

/**
 * The trading log of a session: its entries, oldest first, and the listeners told of new ones.
 */
public interface TradingLog {

    void addListener(LogEventListener listener);

    void removeListener(LogEventListener listener);

    List<LogEvent> getEntries();
}
