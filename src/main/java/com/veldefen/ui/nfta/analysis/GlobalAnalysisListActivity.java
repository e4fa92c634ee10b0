/*
 * Fills a plain one-column list with the headlines of analyses read from the signed-in session's
 * NFTA client. Two parallel collections are kept in step: items holds the AnalysisDetail objects
 * and the adapter holds their headline strings at the same positions. load() clears both and
 * refills them together.
 */
package com.veldefen.ui.nfta.analysis;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldefen.nfta.client.requests.NftaRequest;
import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalysisDetail;
import unnamed.BaseAppController;

/**
 * The analyses of the general category ("Veldefen_General", the one instruments without a channel
 * fall under) that the NFTA client holds: every timeframe in turn, newest first within each, one
 * headline a row.
 */
public class GlobalAnalysisListActivity extends BaseActivity {
    public final List<AnalysisDetail> items = new ArrayList<AnalysisDetail>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage() returns false, no view is built and the adapter stays null.
        if (!launchMainPage()) {
            return;
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);
        load();
    }

    public void load() {
        BaseAppController session = getAppInstance().getAccountSession();
        if (session == null || session.getNftaClient() == null) {
            return;
        }
        // Both lists are cleared before the refill so that a repeated call does not duplicate
        // rows. With no session or client, the early return above keeps the previous rows.
        items.clear();
        adapter.clear();
        for (int timeframe : NftaRequest.getTimeframes()) {
            // The store returns a raw list, so each element is cast. A null result for a timeframe
            // adds nothing.
            List found = session.getNftaClient().getDataManager().getAnalysisStore().getItems("Veldefen_General", timeframe);
            if (found != null) {
                for (Object o : found) {
                    AnalysisDetail detail = (AnalysisDetail) o;
                    items.add(detail);
                    adapter.add(detail.getNewsHeadline().getHeadline());
                }
            }
        }
    }
}
