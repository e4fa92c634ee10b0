package com.veldefen.ui.nfta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.AnalysisDetail;
import unnamed.AnalysisFragment;
import unnamed.AnalysisUtils;
import unnamed.BaseAppController;
import unnamed.R;
import unnamed.QuoteItem;
import unnamed.ViewIds;

/**
 * One technical analysis of an instrument, drawn on the instrument's chart. The analysis is the
 * one the client already holds for the instrument and timeframe, found by its id string.
 */
public class AnalisisDetailActivity extends BaseActivity {
    public QuoteItem quote;
    public AnalysisFragment analysisFragment;

    /**
     * The quote is handed over through the session by id, as the full quote screen does.
     * newsId is the analysis' id string, symbol the instrument it was made for.
     */
    public static void start(Activity from, QuoteItem quote, String newsId, String symbol, int timeframe, int aid, String name, long timestamp) {
        BaseAppController session = ((AbstractBaseApplication) from.getApplication()).getAccountSession();
        if (session == null || quote == null) {
            return;
        }
        Intent intent = new Intent(from, AnalisisDetailActivity.class);
        intent.putExtra("quote.id", session.registerCallback(quote));
        intent.putExtra("story", newsId);
        intent.putExtra("provider", symbol);
        intent.putExtra("timeframe", timeframe);
        intent.putExtra("aid", aid);
        intent.putExtra("name", name);
        intent.putExtra("timestamp", timestamp);
        from.startActivity(intent);
    }

    public static void openDetail(Activity from, QuoteItem quote, String newsId, String symbol, int timeframe, int aid, String name, long timestamp) {
        start(from, quote, newsId, symbol, timeframe, aid, name, timestamp);
    }

    public static void startForAlert(Activity from, QuoteItem quote, String newsId, String symbol, int timeframe, int aid, String name, long timestamp) {
        start(from, quote, newsId, symbol, timeframe, aid, name, timestamp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        BaseAppController session = getAppInstance().getAccountSession();
        if (extras == null || session == null) {
            finish();
            return;
        }
        // A recreated screen takes the quote back by the id its saved state registered again.
        int quoteId = savedInstanceState != null && savedInstanceState.containsKey("quote.id") ? savedInstanceState.getInt("quote.id") : extras.getInt("quote.id");
        quote = session.removeCallback(quoteId);
        if (quote == null) {
            finish();
            return;
        }
        setPageTitle(extras.getString("name"));
        AnalysisDetail detail = findDetail(session, quote, extras.getInt("timeframe"), extras.getString("story"));
        if (detail == null) {
            finish();
            return;
        }
        setContentView(R.layout.analysis_detail);
        analysisFragment = new AnalysisFragment();
        getSupportFragmentManager().beginTransaction().replace(ViewIds.chart_container, analysisFragment).commit();
        analysisFragment.loadTimeScale(detail, quote);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each save registers the quote again, as the launch's id was taken on creation.
        if (quote != null) {
            outState.putInt("quote.id", getAppInstance().getAccountSession().registerCallback(quote));
        }
        super.onSaveInstanceState(outState);
    }

    /** The analysis with this id string among those the client holds for the instrument and timeframe. */
    public static AnalysisDetail findDetail(BaseAppController session, QuoteItem quote, int timeframe, String newsId) {
        if (newsId == null || session.getNftaClient() == null) {
            return null;
        }
        List items = session.getNftaClient().getDataManager().getAnalysisStore().getItems(AnalysisUtils.getAccountNumber(quote), timeframe);
        if (items == null) {
            return null;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            AnalysisDetail detail = (AnalysisDetail) it.next();
            if (newsId.equals(detail.getNewsIdString())) {
                return detail;
            }
        }
        return null;
    }
}
