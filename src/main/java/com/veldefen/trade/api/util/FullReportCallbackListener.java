package com.veldefen.trade.api.util;

/**
 * Receives the report asked for with a {@link FullReportRequest}.
 */
public interface FullReportCallbackListener {

    void fullReportReceived(String report);
}
