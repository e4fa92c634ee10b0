/*
 * Builds one table row of quote cells: a text view per configured column, each filled from the
 * row's quote item, sized and aligned for left-to-right or right-to-left layout. buildCells
 * creates the child views and the row's SymbolTag once. updateCells then refreshes them in place,
 * pairing child i with column i. bindItem repoints a reused row at another quote item, rewrites
 * the existing tag and refreshes the cells, so it expects buildCells to have run first.
 */
package com.veldefen.ui.quotelist;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.BaseApplication;

import unnamed.CompareUtils;
import unnamed.ItemList;
import unnamed.ItemWrapper;
import unnamed.IdNamedItem;
import unnamed.ShortKeyStore;
import unnamed.NetworkUtil;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.QuoteTableCallback;
import unnamed.StringRes;
import unnamed.ViewUtils;

public class QuoteRow extends TableRow {
   /**
    * Replaced by bindItem when the row is reused; the cell methods read the provider, stored cells
    * and properties map from this item.
    */
   public QuoteItem quoteItem;
   public View.OnClickListener clickListener;


   public final QuoteTableCallback tableCallback;

   /**
    * Its per-quote flag overrides the device connectivity check in updateCells.
    */
   public NetworkUtil displayHelper;

   public QuoteRow(Context context, QuoteItem quoteItem, QuoteTableCallback tableCallback, View.OnClickListener clickListener) {
      super(context);
      this.quoteItem = quoteItem;
      this.tableCallback = tableCallback;
      this.clickListener = clickListener;
      // The application context must be a BaseApplication, or this cast throws.
      displayHelper = ((BaseApplication)context.getApplicationContext()).getAppSession().getMapper();
   }

   /**
    * Appends one child per column in the chosen list, so calling it twice on one row doubles the
    * cells; myRow is not read here.
    */
   public void buildCells(Workspace workspace, QuotesTableLayout layout, float txtSizeDp, final int myRow) {
      final ItemWrapper workspaceView = workspace.getBasic();
      final WorkspaceItem quote = quoteItem.getQuote();
      final QuoteListAdapter.SymbolTag symbolTag = new QuoteListAdapter.SymbolTag(quote.getFeedType(), quote.getKey());
      setTag(symbolTag);
      setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      final boolean isRtl = ViewUtils.isRtl();
      // Table display mode takes the table column set; any other mode takes the default columns.
      ItemList itemList = workspace.getDisplayMode() == Workspace.DisplayMode.Table ? workspaceView.getTableColumns() : workspaceView.getDefaultColumns();
      for (int i = 0; i < itemList.getSize(); i++) {
         IdNamedItem column = (IdNamedItem) itemList.elementAt(i);
         //Create view in context
         final QuotesTextView columnView = new QuotesTextView(layout.getContext());
         // A view that was just constructed has not been measured, so this is true here and the
         // row asks for a layout pass.
         if (columnView.getMeasuredWidth() == 0) {
            requestLayout();
         }
         columnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeDp);
         columnView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

         // A stored cell may replace the provider text only when the column is visible, instrument
         // names are switched on and the workspace is visible.
         final boolean isName = column.isVisible() && workspaceView.isShowInstrumentNames() && workspace.getVisible();
         short key = column.getId();
         // Field 17 is shown with the value of field 317
         if (key == 17) {
            key = 317;
         }
         // With no provider the cell is empty; otherwise a non-null stored cell wins when isName
         // holds, else the provider's display text. For column 17 both lookups use key 317.
         final CharSequence valueToBind = quoteItem.getProvider() != null ? (isName && (quoteItem.getCell(key) != null)) ? quoteItem.getCell(key) : quoteItem.getProvider().getDisplay(key) : "";
         // Binds with first argument 0 and comparison -1; updateCells passes 2 and a computed
         // comparison instead.
         columnView.bindValue(0, valueToBind, isName, column.getMaxLength(), -1, column.getLabel(), key);
         // Views for keys 10, 11, 14 and 15 carry their key as tag; only 14 and 15 also get the
         // row's click listener.
         if (key == 14 || key == 15 || key == 10 || key == 11) {
            columnView.setTag(key);
         }
         if (key == 14 || key == 15) {
            columnView.setOnClickListener(this.clickListener);
         }
         //Map stored width to created view.
         LayoutParams columnParams;
         // Widths and margins are indexed by column position, so these arrays need at least as
         // many entries as the column list.
         if (layout.columnWidths != null) {
            columnParams = new LayoutParams(
                    layout.columnWidths[i],
                    ViewGroup.LayoutParams.WRAP_CONTENT);

         } else {
            columnParams = new LayoutParams();
         }
         if (isRtl) {
            columnView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            columnView.setTextDirection(View.TEXT_DIRECTION_RTL);
            columnView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            if(layout.columnMargins != null) {
               columnParams.setMarginStart(layout.columnMargins[i]);
            }
            else {
               // Without stored margins each cell gets 8 pixels before it, on the start side in
               // RTL and the left side otherwise.
               columnParams.setMarginStart(8);
            }
         } else {
            if(layout.columnMargins != null) {
               columnParams.leftMargin = layout.columnMargins[i];
            }
            else {
               columnParams.leftMargin = 8;
            }
            columnView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
         }
         addView(columnView, columnParams);
      }
   }

   public void updateCells(Workspace workspace) {
      final ItemWrapper w = workspace.getBasic();
      ShortKeyStore provider = this.quoteItem.getProvider();
      WorkspaceItem quote = this.quoteItem.getQuote();
      for (int i = 0; i < w.getColumnCount(); i++) {
         // A missing child is skipped, so a row with fewer children than columns refreshes only
         // the ones it has.
         QuotesTextView view = (QuotesTextView) this.getChildAt(i);
         if (view != null) {
            if (view.getMeasuredWidth() == 0) {
               requestLayout();
            }
            IdNamedItem column = w.getColumnAt(i);

            short key = column.getId();
            if (17 == key) {
               key = 317;
            }

            final boolean isName = column.isVisible() && w.isShowInstrumentNames() && workspace.getVisible();
            CharSequence cell;
            if ((provider != null)) {
               cell = (isName && (this.quoteItem.getCell(key) != null)) ? this.quoteItem.getCell(key) : provider.getDisplay(key);
            } else {
               cell = "";
            }
            // The provider may return null; an empty string keeps toString and the comparison
            // below from failing.
            if (cell == null) {
               cell = "";
            }
            // Compare with the previously shown value; only outside table mode for columns of length 1
            int act = -1;
            // Earlier text is kept in the quote's properties under the negated key, e.g. key 317
            // is stored at -317; the comparison is updated only outside table mode and for columns
            // with max length 1.
            if (!tableCallback.isTableMode() && column.getMaxLength() == 1) {
               act = CompareUtils.compareStrings(cell.toString(), (String) quote.getProperties().get((short) -key));
               quote.getProperties().put((short) -key, cell.toString());
            }
            final Boolean flag = displayHelper.getFlag(quote);
            // A non-null per-quote flag decides; only when it is null is the device connection
            // checked.
            boolean isConnected = flag != null ? flag : NetworkUtil.isConnected();
            if (isConnected) {
               view.bindValue(2, cell, isName, column.getMaxLength(), act, column.getLabel(), key);
            } else {
               // The comparison value above was already stored, so the next refresh compares
               // against this cell text.
               view.setText(StringRes.quoteUnavailable);
            }
            if (key == 14 || key == 15 || key == 10 || key == 11) {
               view.setTag(key);
            }
         }
      }
   }

   /**
    * Reuses the tag object from buildCells; if none was set, getTag returns null and the field
    * writes below throw.
    */
   public void bindItem(QuoteItem quoteItem, final Workspace s) {
      this.quoteItem = quoteItem;
      WorkspaceItem quote = quoteItem.getQuote();
      QuoteListAdapter.SymbolTag symbolTag = (QuoteListAdapter.SymbolTag) getTag();
      symbolTag.position = quote.getFeedType();
      symbolTag.symbol = quote.getKey();
      setTag(symbolTag);
      updateCells(s);
   }
}
