/*
 * Runs the same add-quotes flow on top of the trade board instrument editor. readIntent fills
 * workspace and selectedQuotes, which every other override reads. The chosen quotes head the
 * workspace rows, and saving sends the quote list's name, items, provider id and trading username
 * to WorkspaceSaveTask2.
 */
package com.veldefen.ui.trading.tradeboard;

import android.content.Intent;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.trading.TradeBoardEditInstrumentsActivity;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.ListItem;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.WorkspaceItems;
import unnamed.WorkspaceSaveTask2;

public final class AddNewTradeBoardInstrumentActivity2 extends TradeBoardEditInstrumentsActivity {
   public List selectedQuotes;

   @Override
   public List getOwnedWorkspaces() {
      List items = super.getOwnedWorkspaces();

      // Selected quotes are placed at the top of the list
      for(int i = 0; i < this.selectedQuotes.size(); ++i) {
         WorkspaceItem item = ((QuoteItem)this.selectedQuotes.get(i)).getQuote();
         // Inserting at index 0 reverses the chosen order: [A, B] ends up as [B, A] ahead of the
         // parent's rows.
         items.add(0, new ListItem(1, item.getName(), item.getKey(), item));
      }

      return items;
   }

   @Override
   public final AbstractAsyncTask createSaveTask(Integer index, Runnable callback) {
      // Requires workspace to be a QuoteList; index is auto-unboxed below, so a null index throws
      // NullPointerException.
      QuoteList quoteList = (QuoteList)this.workspace;
      VeldeFenTradingAccount account = quoteList.getAccount();
      String name = quoteList.getName();
      WorkspaceItems items = quoteList.getItems();
      String providerId = account.getProviderId();
      String tradingUsername = account.getTradingUsername();
      return new WorkspaceSaveTask2(this, index, name, tradingUsername, providerId, items, callback);
   }

   @Override
   public void readIntent(Intent intent) {
      // The parent reads the intent first; any workspace it sets is replaced further down, so this
      // order decides which lookup wins.
      super.readIntent(intent);
      int[] ids = intent.getIntArrayExtra("com.netania.quotes.ids");
      ArrayList quotes = new ArrayList();
      this.selectedQuotes = quotes;

      // A missing ids extra makes ids.length throw; an empty array leaves selectedQuotes empty,
      // and the change checks then throw on get(0).
      for(int i = 0; i < ids.length; ++i) {
         QuoteItem quote = this.getSession().findCallback(ids[i]);
         this.selectedQuotes.add(quote);
      }

      String code = intent.getStringExtra("quoteListCode");
      BaseAppController controller = this.getSession();
      // When the registry knows no list for the code, only "Trade" falls back to the trading
      // session's trade module; other codes leave workspace null.
      this.workspace = controller.getSettingsRegistry().getQuoteListByCode(code);
      if (this.workspace == null && "Trade".equals(code)) {
         this.workspace = controller.getTradingSession().getTradeModule();
      }

      this.userMarket = true;
   }

   @Override
   public boolean hasOwnedChanges() {
      // Equivalent to: the parent has changes, or the first chosen quote is listed.
      return !super.hasOwnedChanges() && !this.isWorkspaceListed((QuoteItem)this.selectedQuotes.get(0)) ? false : true;
   }

   @Override
   public boolean hasUnsavedChanges() {
      return !super.hasUnsavedChanges() && !this.isWorkspaceListed((QuoteItem)this.selectedQuotes.get(0)) ? false : true;
   }
}
