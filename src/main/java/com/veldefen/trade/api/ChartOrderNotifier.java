package com.veldefen.trade.api;

/**
 * Handed back to a trading API that installed {@link CustomActions}, to tell the chart about
 * order actions.
 */
public interface ChartOrderNotifier {
}
