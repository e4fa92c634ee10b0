/*
 * Edits the quote list named by the intent's "quoteListCode" extra instead of the trade module
 * list that the parent class loads.
 */
package com.veldefen.ui.trading;

import android.content.Intent;

import unnamed.QuoteList;

public class TradeBoardEditInstrumentsActivity extends TradingEditInstrumentsActivity {

    @Override
    public QuoteList loadWorkspace(Intent intent) {
        return this.getSession().getSettingsRegistry().getQuoteListByCode(intent.getStringExtra("quoteListCode"));
    }

}
