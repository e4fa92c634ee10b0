/*
 * Lists one portfolio's holdings as text rows. onCreate takes the id from the intent and installs
 * a bare ListView, and onResume looks the portfolio up through the session's trade service and
 * fills the list.
 */
package com.veldefen.portfolio.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Holding;
import unnamed.Portfolio;

/**
 * The holdings of one portfolio (extra "quoteListCode": its id): each instrument with the
 * quantity held. The list is read again each time the screen comes to the front.
 */
public class PortfolioListActivity extends BaseActivity {
    public ListView listView;
    public String portfolioId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If launchMainPage returns false, listView stays null, so onResume returns at once.
        if (!launchMainPage()) {
            return;
        }
        portfolioId = getIntent().getStringExtra("quoteListCode");
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView == null) {
            return;
        }
        Portfolio portfolio = getSession().getTradeService().getPortfolio(portfolioId);
        List<String> rows = new ArrayList<String>();
        // An unknown id gives null: the title is left as it was and the list shows empty.
        if (portfolio != null) {
            actionBarController.setTitle(portfolio.getName());
            for (Holding holding : portfolio.getHoldings()) {
                rows.add(holding.getQuote().getDisplayCode() + "  " + holding.getTotalQuantity());
            }
        }
        // Each resume sets a new adapter, which replaces the old rows instead of adding to them.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
