package com.veldefen.ui.nfta.analysis;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.List;

import unnamed.AlertChangeListener;
import unnamed.AnalysisDetail;
import unnamed.QuoteItem;

/**
 * The analysis trend of one instrument for each timeframe: one row per timeframe with the trend of
 * its newest analysis. Clicking a row tells the alert listener about that analysis.
 */
public class AnalysesTrendsView extends LinearLayout {

    /** Hands the analyses loaded for the shown instrument to the view. */
    public interface TrendsCallback {
        void onAnalyses(List analyses);
    }

    public final int[] timeframes = NftaRequest.getTimeframes();
    public final TextView[] rows = new TextView[timeframes.length];
    public final AnalysisDetail[] newest = new AnalysisDetail[timeframes.length];
    public AlertChangeListener alertListener;
    public QuoteItem quote;
    public boolean compact;

    public AnalysesTrendsView(Context context) {
        this(context, null);
    }

    public AnalysesTrendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < rows.length; i++) {
            final int index = i;
            rows[i] = new TextView(context);
            rows[i].setOnClickListener(v -> onRowClicked(index));
            addView(rows[i]);
        }
        showEmpty();
    }

    /** The host activity gets the row clicks when it listens for alert changes. */
    public void attach(Activity activity) {
        if (activity instanceof AlertChangeListener) {
            setAlertListener((AlertChangeListener) activity);
        }
    }

    public void setAlertListener(AlertChangeListener listener) {
        this.alertListener = listener;
    }

    /** Compact rows show the trend alone, without the analysis headline. */
    public void setCompactMode(boolean compact) {
        this.compact = compact;
        refresh();
    }

    /** Shows the given instrument; its trends come through the callback. Null empties the view. */
    public void setQuote(QuoteItem quote) {
        this.quote = quote;
        showEmpty();
    }

    public void showEmpty() {
        for (int i = 0; i < newest.length; i++) {
            newest[i] = null;
        }
        refresh();
    }

    public TrendsCallback getTrendsCallback() {
        return analyses -> post(() -> setAnalyses(analyses));
    }

    /** Keeps the newest analysis of each timeframe. */
    public final void setAnalyses(List analyses) {
        for (Object o : analyses) {
            AnalysisDetail detail = (AnalysisDetail) o;
            for (int i = 0; i < timeframes.length; i++) {
                if (detail.getNewsId().getTf() == timeframes[i]
                        && (newest[i] == null || detail.getTimestamp() > newest[i].getTimestamp())) {
                    newest[i] = detail;
                }
            }
        }
        refresh();
    }

    public final void refresh() {
        for (int i = 0; i < rows.length; i++) {
            AnalysisDetail detail = newest[i];
            if (detail == null) {
                rows[i].setText("-");
            } else if (compact || detail.getNewsHeadline().getHeadline() == null) {
                rows[i].setText(detail.getNewsHeadline().getTrend());
            } else {
                rows[i].setText(detail.getNewsHeadline().getTrend() + "  " + detail.getNewsHeadline().getHeadline());
            }
        }
    }

    public final void onRowClicked(int index) {
        AnalysisDetail detail = newest[index];
        if (detail != null && alertListener != null) {
            alertListener.onAlertChanged(detail.getNewsId().getAid(), detail.getNewsId().getTf(), detail.getNewsHeadline().getHeadline(),
                    detail.getNewsIdString(), detail.getNewsHeadline().getInstrument().getSymbol(), detail.getTimestamp(), quote);
        }
    }
}
