package com.veldefen.ui.trading.tradeboard;

import android.content.Intent;

import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.trading.TradingQuoteListActivity;

import unnamed.TradeBoardEditFragment;
import unnamed.TradeBoardFragment;

/**
 * Quote list screen whose table is a trade board fragment that edits the quote list named by its
 * "quoteListCode" extra.
 */
public class TradeboardQuoteListActivity extends TradingQuoteListActivity {
   @Override
   public TradeBoardFragment createTableFragment(int index, QuoteListCallbacks.QuoteListener listener) {
      return new TradeBoardEditFragment(index, listener);
   }

   @Override
   public void readIntentExtras(Intent intent) {
      String code = intent.getStringExtra("quoteListCode");
      // There is no "Trade" fallback here, so a code the registry doesn't know leaves workspace
      // null. The board is the registered trade board (as TradeBoardEditInstrumentsActivity reads it).
      this.workspace = this.getSession().getSettingsRegistry().getQuoteListByCode(code);
   }
}
