/*
 * Lets the user add chosen quotes to a quote list. readIntent resolves the target list into
 * workspace and the quote ids into selectedQuotes, and every other override reads those two
 * fields, so readIntent must run first. The chosen quotes are shown ahead of the parent's
 * workspace rows, and the screen counts as changed once the first chosen quote is listed. Saving
 * builds a WorkspaceSaveTask2 from the list's name and items and its account's provider id and
 * trading username.
 */
package com.veldefen.ui.trading.tradeboard;

import android.content.Intent;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.quotelist.EditQuotesActivity;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.ListItem;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.WorkspaceItems;
import unnamed.WorkspaceSaveTask2;

public final class AddNewTradeBoardInstrumentActivity extends EditQuotesActivity {
   /**
    * Quotes looked up from the intent's id array, in the array's order; readIntent fills this
    * list.
    */
   public List selectedQuotes;

   @Override
   public List getOwnedWorkspaces() {
      List items = super.getOwnedWorkspaces();

      // Selected quotes are placed at the top of the list
      for(int i = 0; i < this.selectedQuotes.size(); ++i) {
         WorkspaceItem item = ((QuoteItem)this.selectedQuotes.get(i)).getQuote();
         // Each insert goes to index 0, so the order flips: chosen [A, B] placed before existing
         // rows [X] gives [B, A, X].
         items.add(0, new ListItem(1, item.getName(), item.getKey(), item));
      }

      return items;
   }

   @Override
   public final AbstractAsyncTask createSaveTask(Integer index, Runnable callback) {
      // workspace must be a QuoteList here, or the cast throws ClassCastException; a null index
      // throws on intValue.
      QuoteList quoteList = (QuoteList)this.workspace;
      VeldeFenTradingAccount account = quoteList.getAccount();
      String name = quoteList.getName();
      WorkspaceItems items = quoteList.getItems();
      String providerId = account.getProviderId();
      String tradingUsername = account.getTradingUsername();
      return new WorkspaceSaveTask2(this, index.intValue(), name, tradingUsername, providerId, items, callback);
   }

   @Override
   public void readIntent(Intent intent) {
      String code = intent.getStringExtra("quoteListCode");
      BaseAppController controller = this.getSession();
      this.workspace = controller.getSettingsRegistry().getQuoteListByCode(code);
      // Only the code "Trade" falls back to the trading session's trade module when the registry
      // has no list for it; any other unknown code leaves workspace null.
      if (this.workspace == null && "Trade".equals(code)) {
         this.workspace = controller.getTradingSession().getTradeModule();
      }

      int[] ids = intent.getIntArrayExtra("com.netania.quotes.ids");
      ArrayList quotes = new ArrayList();
      this.selectedQuotes = quotes;

      // The ids extra must be present, since a missing array makes ids.length throw; an empty
      // array leaves selectedQuotes empty.
      for(int i = 0; i < ids.length; ++i) {
         QuoteItem quote = this.getSession().findCallback(ids[i]);
         this.selectedQuotes.add(quote);
      }

      this.userMarket = true;
   }

   @Override
   public boolean hasOwnedChanges() {
      // True when the parent sees changes or the first chosen quote is listed; an empty selection
      // throws on get(0).
      return !super.hasOwnedChanges() && !this.isWorkspaceListed((QuoteItem)this.selectedQuotes.get(0)) ? false : true;
   }

   @Override
   public boolean hasUnsavedChanges() {
      return !super.hasUnsavedChanges() && !this.isWorkspaceListed((QuoteItem)this.selectedQuotes.get(0)) ? false : true;
   }
}
