/*
 * Holds the account, format and date range of one full-report request, together with the fragment
 * that made it. When the trading service returns a report, these request-time values travel with
 * it to ReportFragment.onReportReady. That method compares them against the fragment's current
 * selection.
 */
package com.veldefen.ui.trading.account.report;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.util.FullReportCallbackListener;
import com.veldefen.trade.api.util.FullReportPreferences;
import com.veldefen.ui.AbstractBaseApplication;

import unnamed.DateRange;

class ReportCallback implements FullReportCallbackListener {

    private final ReportFragment fragment;
    private final VeldeFenTradingAccount account;
    private final FullReportPreferences.Format format;
    private final DateRange range;

    ReportCallback(ReportFragment fragment, VeldeFenTradingAccount account, FullReportPreferences.Format format, DateRange range) {
        this.fragment = fragment;
        this.account = account;
        this.format = format;
        this.range = range;
    }

    @Override
    public void fullReportReceived(String report) {
        // Delivery is reposted to the main handler so that onReportReady, which touches views,
        // runs on the thread that handler serves, whichever thread the service calls back on.
        AbstractBaseApplication.mainHandler.post(new ReportDelivery(report));
    }

    private class ReportDelivery implements Runnable {

        private final String report;

        public ReportDelivery(String report) {
            this.report = report;
        }

        @Override
        public void run() {
            fragment.onReportReady(account, format, range, report);
        }
    }
}
