/*
 * Shows, for one quote, the transactions held against it in every portfolio, plus totals for
 * quantity, cost, market value and profit or loss. createView inflates the layout once, wires the
 * list and its delete-with-undo dialog, then fills the totals through onChanged; later calls to
 * onChanged or setQuote refresh them. State is shared through the portfolio list and the
 * exchange-rate cache taken from the application's portfolio manager, and every delete or undo is
 * written back with updateHolding. Until createView has run, the view fields stay null and
 * setQuote only stores the quote.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.veldefen.portfolio.model.Transaction;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransactionsPanel implements ChangeListener {
   public TransactionListAdapter adapter;
   public View contentView;
   public final Context context;
   public final ChartStyle settings;
   public final Callback listener;
   public ListView listView;
   public final ExchangeRateCache converter;
   public TextView costView;
   public TextView marketValueView;
   /**
    * Portfolio list read once from the manager in the constructor; every total and list rebuild
    * walks it.
    */
   public final List holdings;
   public TextView profitLossView;
   public QuoteItem quote;
   public TextView quantityView;
   public final PortfolioManager repository;

   /**
    * The context's application must be a BaseApplication, or the casts throw ClassCastException.
    */
   public TransactionsPanel(Context context, QuoteItem quote, Callback callback) {
      this.context = context;
      this.quote = quote;
      BaseApplication application = (BaseApplication)context.getApplicationContext();
      PortfolioManager portfolioRepository = application.getAppSession().getPortfolioManager();
      this.repository = portfolioRepository;
      this.holdings = portfolioRepository.getPortfolios();
      this.converter = portfolioRepository.getExchangeRateCache();
      application = (BaseApplication)context.getApplicationContext();
      this.settings = application.getChartStyle();
      this.listener = callback;
   }

   private void initViews() {
      this.profitLossView = (TextView)this.contentView.findViewById(ViewIds.profitLossValue);
      this.marketValueView = (TextView)this.contentView.findViewById(ViewIds.marketValue);
      this.quantityView = (TextView)this.contentView.findViewById(ViewIds.quantityValue);
      this.costView = (TextView)this.contentView.findViewById(ViewIds.costValue);
      ViewUtils.applyValueStyle(this.profitLossView);
      ViewUtils.applyValueStyle(this.marketValueView);
      ViewUtils.applyValueStyle(this.quantityView);
      ViewUtils.applyValueStyle(this.costView);
      this.styleLabel(ViewIds.costLabel);
      this.styleLabel(ViewIds.quantityLabel);
      this.styleLabel(ViewIds.marketValueLabel);
      this.styleLabel(ViewIds.profitLossLabel);
      // The separator and the list dividers share one style color.
      this.contentView.findViewById(ViewIds.summarySeparator).setBackgroundColor(this.settings.getCountsEnd());
      this.listView = (ListView)this.contentView.findViewById(ViewIds.transactionList);
      this.adapter = new TransactionListAdapter(this.context);
      // Filled before setAdapter, so the list first draws with this quote's transactions.
      this.refreshAdapter();
      this.listView.setAdapter(this.adapter);
      this.listView.setDivider(new ColorDrawable(this.settings.getCountsEnd()));
      ListView list = this.listView;
      // One density-independent pixel, truncated: a density of 2.75 gives a 2-pixel divider.
      int dividerHeight = (int)(AbstractBaseApplication.density * 1.0F);
      list.setDividerHeight(dividerHeight);
      // The adapter gets the quote too, and setQuote keeps it current.
      this.adapter.setQuote(this.quote);
      this.adapter.setClickListener(new TransactionListAdapter.OnTransactionClickListener() {
         @Override
         public void onTransactionClick(final Transaction transaction) {
            ThemedAlertDialog dialog = new ThemedAlertDialog(new ContextThemeWrapper(TransactionsPanel.this.context, ThemeStyles.dialogTheme));
            dialog.setMessage(TransactionsPanel.this.context.getString(StringRes.deleteTransactionConfirmation));
            // -1 is DialogInterface.BUTTON_POSITIVE, and -2 below is BUTTON_NEGATIVE, whose
            // handler is empty.
            dialog.setButton(-1, TransactionsPanel.this.context.getString(StringRes.confirmDelete), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
                  // Removes the transaction from the holding that owns it and offers an undo.
                  for (final Portfolio portfolio : (List<Portfolio>)TransactionsPanel.this.holdings) {
                     for (final Holding holding : (List<Holding>)portfolio.getHoldings()) {
                        for (Object item : holding.getTransactions()) {
                           // Matches by identity, not equals, so only the exact object clicked is
                           // removed.
                           if (item != transaction) {
                              continue;
                           }

                           holding.removeTransaction(transaction);
                           // The position is captured before removal so that undo can put the
                           // transaction back in the same row.
                           final int position = TransactionsPanel.this.adapter.indexOfItem(transaction);
                           TransactionsPanel.this.adapter.removeItem(transaction);
                           // Totals are recomputed before the change is saved. The return below
                           // ends all three loops, so iteration stops over the list just changed.
                           TransactionsPanel.this.onChanged(TransactionsPanel.this.quote);
                           TransactionsPanel.this.repository.updateHolding(holding, portfolio);
                           // Duration 0 is Snackbar.LENGTH_LONG. Undo re-adds the transaction to
                           // the same holding, reinserts it at the saved row, recomputes the
                           // totals and saves again.
                           Snackbar.make(TransactionsPanel.this.contentView, StringRes.transactionDeleted, 0).setAction(StringRes.undo, new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                 holding.addTransaction(transaction);
                                 TransactionsPanel.this.adapter.insertItem(position, transaction);
                                 TransactionsPanel.this.onChanged(TransactionsPanel.this.quote);
                                 TransactionsPanel.this.repository.updateHolding(holding, portfolio);
                              }
                           }).show();
                           return;
                        }
                     }
                  }
               }
            });
            dialog.setButton(-2, TransactionsPanel.this.context.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
               }
            });
            dialog.show();
         }
      });
      View footer = com.veldefen.portfolio.ui.PortfolioViewFactory.createFooterView(this.context, this.settings);
      footer.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The callback is optional; when it is null, footer clicks do nothing.
            if (TransactionsPanel.this.listener != null) {
               TransactionsPanel.this.listener.onAction();
            }

         }
      });
      this.listView.addFooterView(footer);
   }

   public final void showNoData() {
      this.quantityView.setText("N/A");
      this.marketValueView.setText("N/A");
      this.profitLossView.setText("N/A");
      this.costView.setText("N/A");
   }

   public final void styleLabel(int viewId) {
      TextView label = (TextView)this.contentView.findViewById(viewId);
      ViewUtils.applyLabelStyle(label);
      label.setTextColor(this.settings.getCountsLength());
   }

   /**
    * Inflates and initializes only on the first call; later calls return the same view.
    */
   public View createView(ViewGroup parent) {
      if (this.contentView == null) {
         this.contentView = LayoutInflater.from(this.context).inflate(LayoutIds.transactionsPanel, parent, false);
         this.initViews();
         this.onChanged(this.quote);
      }

      return this.contentView;
   }

   @Override
   public void onChanged(QuoteItem quoteItem) {
      // A null quote switches all four values to N/A.
      if (quoteItem == null) {
         this.showNoData();
         return;
      }
      if (this.contentView == null) {
         return;
      }
      double marketValue = 0.0D;
      double cost = 0.0D;
      double quantity = 0.0D;

      for (Portfolio portfolio : (List<Portfolio>)this.holdings) {
         for (Holding holding : (List<Holding>)portfolio.getHoldings()) {
            // Only holdings whose quote key equals this quote's key are counted, across all
            // portfolios.
            if (holding.getQuote().getQuote().getKey().equals(quoteItem.getQuote().getKey())) {
               quantity += holding.getTotalQuantity();
               // The rate is looked up per portfolio, from provider field 1533 and that
               // portfolio's currency, so holdings in portfolios of different currencies are each
               // converted before summing.
               double rate = this.converter.convert(quoteItem.getProvider().getField((short)1533), portfolio.getCurrency());
               cost += holding.valueAt(rate);
               marketValue += holding.computeMarketValue(quoteItem, rate);
            }
         }
      }

      this.quantityView.setText(String.valueOf(quantity));
      this.marketValueView.setText(String.valueOf(marketValue));
      // Profit or loss is market value minus cost: a market value of 150 and a cost of 120 show
      // 30.0, because String.valueOf prints doubles unformatted.
      this.profitLossView.setText(String.valueOf(marketValue - cost));
      this.costView.setText(String.valueOf(cost));
      this.adapter.notifyDataSetChanged();
   }

   /**
    * Gathers the transactions of every holding that matches the current quote, in portfolio then
    * holding order. Before initViews creates the adapter, the list is built but then dropped.
    */
   public void refreshAdapter() {
      List transactions = new ArrayList();
      Iterator portfolios = this.holdings.iterator();

      while(portfolios.hasNext()) {
         Portfolio portfolio = (Portfolio)portfolios.next();
         Iterator holdingIterator = portfolio.getHoldings().iterator();

         while(holdingIterator.hasNext()) {
            Holding holding = (Holding)holdingIterator.next();
            if (holding.getQuote().getQuote().getKey().equals(this.quote.getQuote().getKey())) {
               transactions.addAll(holding.getTransactions());
            }
         }
      }

      TransactionListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
         listAdapter.setItemsRaw(transactions);
         this.adapter.notifyDataSetChanged();
      }

   }

   /**
    * Before the view exists, only the quote is stored, and createView uses it later. Afterwards
    * the list is reloaded and the values are reset to N/A before onChanged recomputes them.
    */
   public void setQuote(QuoteItem quote) {
      this.quote = quote;
      if (this.contentView != null) {
         this.adapter.setQuote(quote);
         this.refreshAdapter();
         this.showNoData();
         this.onChanged(quote);
      }

   }

   /**
    * Receives clicks on the list's footer.
    */
   public interface Callback {
      void onAction();
   }
}
