/*
 * Backs a list whose rows may be an InstrumentInfo2 (an instrument, an endpoint header or a
 * load-more row), a WorkspaceEntry, or a String (the recent-search header or a past query).
 * Callers fill displayItems through setItems, updateItems or addGroupedItems, each of which
 * refreshes the list. getView reuses rows through ViewHolder, picks a bind method by item type and
 * then sets up the check icon. selectedItems is shared by getView, the check-icon click handler
 * and selectItem, and the padding captured in getView is reused by every row binder.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.views.HoloButton;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceQuoteAdapter
extends BaseAdapter {
    /**
     * Mixed row list of InstrumentInfo2, WorkspaceEntry and String items; every method here that
     * changes it ends with notifyDataSetChanged so the list redraws.
     */
    public final List displayItems;
    /**
     * Read as a list of Endpoint by addGroupedItems, whose group order follows this list;
     * setInstruments replaces it without a refresh.
     */
    public List instruments;
    public final Context context;
    public final TradingAccountService instrumentService;
    public final ChartStyle theme;
    public final InstrumentFilter2 filter;
    public Workspace workspace;
    /**
     * Checked rows, compared with equals: getView adds any row already in the workspace, the
     * check-icon click toggles membership and selectItem only adds.
     */
    public List selectedItems;
    /**
     * Copied from each newly inflated row in getView and reapplied by the bind methods; the values
     * stay 0 until the first row is inflated.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /**
     * Looked up once by bindTradingAccountRow from the first row that has an account reference,
     * then reused for every later row.
     */
    public VeldeFenTradingAccount tradingAccount;
    /**
     * When false, getView hides the check icon on every row, after all other icon handling.
     */
    public boolean selectable = true;
    public boolean readOnly;
    /**
     * Style 1 is Typeface.BOLD; this one span instance is used by makeBoldSpannable for every
     * string.
     */
    public final StyleSpan boldSpan;
    /**
     * Receives check-icon clicks and the clear-history action; it is set through setListener.
     */
    public GlobalSearchFragment.OnMenuActionListener listener;

    public WorkspaceQuoteAdapter(Context context, List instruments, TradingAccountService instrumentService, InstrumentFilter2 filter, ChartStyle theme, Workspace workspace, boolean readOnly) {
        this.context = context;
        this.instruments = instruments;
        this.instrumentService = instrumentService;
        this.theme = theme;
        this.workspace = workspace;
        this.readOnly = readOnly;
        this.displayItems = new ArrayList();
        this.selectedItems = new ArrayList();
        this.boldSpan = new StyleSpan(1);
        this.paddingLeft = 0;
        this.paddingRight = 0;
        this.paddingTop = 0;
        this.paddingBottom = 0;
        this.filter = filter;
    }

    /**
     * At position 0 the new rows go to the front; otherwise the row just after position is
     * replaced by newItems, so position + 1 must be a valid index. Example: rows [a, b, c, d] at
     * position 1 lose c and get newItems inserted at index 2.
     */
    public void updateItems(int position, List newItems) {
        if (position != 0) {
            this.displayItems.remove(position + 1);
            this.displayItems.addAll(position + 1, newItems);
        } else {
            this.displayItems.addAll(position, newItems);
        }
        this.notifyDataSetChanged();
    }

    public final SpannableString makeBoldSpannable(String string) {
        SpannableString spannableString = new SpannableString((CharSequence)string);
        // The span covers the whole string with flags 0; an empty string gets a zero-length span.
        spannableString.setSpan((Object)this.boldSpan, 0, string.length(), 0);
        return spannableString;
    }

    public void clear() {
        this.displayItems.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.displayItems.size();
    }

    @Override
    public Object getItem(int i) {
        return this.displayItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    /**
     * Matches by symbol and market code against the workspace's entries. An InstrumentInfo2 is
     * compared by its providerSymbol and providerName, and a WorkspaceEntry by its own item. Any
     * other type, a WorkspaceEntry without an item, or a workspace without items gives false. The
     * workspace itself must be non-null.
     */
    public final boolean isInWorkspace(Object object) {
        WorkspaceItems workspaceItems = this.workspace.getItems();
        if (workspaceItems != null) {
            for (WorkspaceItem workspaceItem : (Iterable<WorkspaceItem>)workspaceItems.getEntries()) {
                if (object instanceof InstrumentInfo2) {
                    InstrumentInfo2 instrumentInfo2 = (InstrumentInfo2)object;
                    if (workspaceItem.getSymbol().equals(instrumentInfo2.providerSymbol) && workspaceItem.getMarketCode().equals(instrumentInfo2.providerName)) {
                        return true;
                    }
                } else if (object instanceof WorkspaceEntry) {
                    WorkspaceItem workspaceItem2 = ((WorkspaceEntry)object).getWorkspace();
                    if (workspaceItem2 == null || !workspaceItem.getSymbol().equals(workspaceItem2.getSymbol()) || !workspaceItem.getMarketCode().equals(workspaceItem2.getMarketCode())) continue;
                    return true;
                }
            }
        }
        return false;
    }

    public final void bindTitle(ViewHolder viewHolder, SpannableString spannableString, Boolean bl, String string) {
        // A null entitlement answer falls back to connectivity, so the not-entitled label shows
        // when entitlement is explicitly false or unknown while offline.
        boolean bl2 = bl != null ? !bl.booleanValue() : !NetworkUtil.isConnected();
        if (bl2) {
            // the label is appended to the name and drawn in the highlight color
            String label = this.context.getResources().getString(StringRes.notEntitledLabel);
            String text = spannableString.toString();
            String combined;
            if (text.isEmpty()) {
                combined = label;
            } else {
                combined = text + " " + label;
            }
            SpannableString spannableString2 = new SpannableString((CharSequence)combined);
            int n = combined.indexOf(label);
            // Only the label part gets the theme's active color; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString2.setSpan((Object)new ForegroundColorSpan(this.theme.getActiveColor()), n, combined.length(), 33);
            viewHolder.nameText.setText((CharSequence)spannableString2);
            // Returning here skips the text-color reset at the end of the method.
            return;
        }
        TradingAccountService service = this.instrumentService;
        // When the current account has information for the symbol, the name gets a one-letter
        // badge: "S" in a fixed color for SPOT and "M" in InstrumentColors.accentColor for any
        // other type. Unknown symbols show the plain name.
        InstrumentInformation information = service.getInstrumentInformation(service.core().getCurrentAccount(), string);
        if (information != null) {
            String badge = InstrumentType.SPOT == information.getInstrumentType() ? "S" : "M";
            int n = InstrumentType.SPOT == information.getInstrumentType() ? -7829368 : InstrumentColors.accentColor;
            viewHolder.nameText.setText((CharSequence)InstrumentColors.buildBadgeText(this.context, badge, spannableString.toString(), -1, n));
        } else {
            viewHolder.nameText.setText((CharSequence)spannableString);
        }
        // The text color is written only when it differs from the theme's, which avoids a
        // redundant set on recycled rows.
        if (viewHolder.nameText.getCurrentTextColor() != this.theme.getCountsIndex()) {
            viewHolder.nameText.setTextColor(this.theme.getCountsIndex());
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // A fresh row is inflated only when there is nothing to recycle. Its padding is stored
            // for the bind methods to restore, and the ViewHolder is kept in the view's tag for
            // later reuse.
            view = View.inflate((Context)this.context, (int)LayoutIds.searchResultItem, (ViewGroup)null);
            viewHolder = new ViewHolder(view);
            this.paddingLeft = view.getPaddingLeft();
            this.paddingRight = view.getPaddingRight();
            this.paddingTop = view.getPaddingTop();
            this.paddingBottom = view.getPaddingBottom();
            view.setTag((Object)viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        final View rowView = view;
        final ViewHolder holder = viewHolder;
        // Rows are dispatched by type: an enabled WorkspaceEntry gets the trading-account layout
        // and a disabled one the plain account layout. Items of any other type keep the recycled
        // row's content.
        final Object item = this.displayItems.get(position);
        boolean bl = item instanceof InstrumentInfo2;
        if (bl) {
            this.bindInstrumentRow(rowView, holder, (InstrumentInfo2)item, position);
        } else if (item instanceof WorkspaceEntry) {
            WorkspaceEntry workspaceEntry = (WorkspaceEntry)item;
            if (workspaceEntry.isEnabled()) {
                this.bindTradingAccountRow(rowView, holder, workspaceEntry, position);
            } else {
                this.bindAccountRow(rowView, holder, workspaceEntry, position);
            }
        } else if (item instanceof String) {
            this.bindSearchHistory(rowView, holder, (String)item);
        }
        // The checked icon is looked up by a name built from the lowercase theme name;
        // getIdentifier returns 0 when no such drawable exists, which selects
        // DefaultDrawables.checkOn.
        int identifier = this.context.getResources().getIdentifier(QuoteNavigator.getAppSettings().getThemeName().toLowerCase() + "_btn_check_on_holo_dark_bordeless", "drawable", this.context.getPackageName());
        final int iconResId = identifier == 0 ? DefaultDrawables.checkOn : identifier;
        // n is 0 only for an InstrumentInfo2 that passes isTradable with a non-null filter; such
        // rows skip the toggle setup below, and their icon is hidden.
        int n = bl && this.filter != null && WorkspaceQuoteAdapter.isTradable((InstrumentInfo2)item, this.filter) ? 0 : 1;
        // The toggle is offered only when a workspace exists, it is user-editable or a QuoteList,
        // the adapter is not read-only and the row is not a tradable instrument.
        if (this.workspace != null && (this.workspace.getBasic().isUserEditable() || this.workspace instanceof QuoteList) && !this.readOnly && n != 0) {
            boolean contains = this.selectedItems.contains(item);
            // Rows already in the workspace are added to selectedItems while binding, so existing
            // members start checked and a later click unchecks them.
            if (!this.isInWorkspace(item) && !contains) {
                holder.checkView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.uncheckedIcon, QuoteNavigator.getAppSettings().getIconStyle().getTint()));
            } else {
                if (!contains) {
                    this.selectedItems.add(item);
                }
                holder.checkView.setImageDrawable(this.context.getResources().getDrawable(iconResId));
            }
            holder.checkView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View clickedView) {
                    // The listener is called before the toggle and without a null check, so
                    // setListener must have run before any check icon is tapped.
                    WorkspaceQuoteAdapter.this.listener.onItemAddClick(rowView, position);
                    if (WorkspaceQuoteAdapter.this.selectedItems.contains(item)) {
                        WorkspaceQuoteAdapter.this.selectedItems.remove(item);
                        holder.checkView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.uncheckedIcon, QuoteNavigator.getAppSettings().getIconStyle().getTint()));
                        return;
                    }
                    WorkspaceQuoteAdapter.this.selectedItems.add(item);
                    holder.checkView.setImageDrawable(WorkspaceQuoteAdapter.this.context.getResources().getDrawable(iconResId));
                }
            });
        } else {
            // 8 is View.GONE; elsewhere in this class 4 is INVISIBLE and 0 is VISIBLE.
            holder.checkView.setVisibility(8);
        }
        if (!this.selectable) {
            holder.checkView.setVisibility(8);
        }
        return rowView;
    }

    public InstrumentFilter2 getFilter() {
        return this.filter;
    }

    public static boolean isTradable(InstrumentInfo2 instrumentInfo2, InstrumentFilter2 instrumentFilter) {
        // Returns false when the filter, its account's tradable endpoint list or the instrument
        // type is missing, when the source endpoint is not listed, or when the type does not parse
        // to 3. A non-numeric type makes Byte.parseByte throw NumberFormatException.
        if (instrumentFilter == null || instrumentFilter.getAccount().getPermissions().getTradableEndpoints() == null || instrumentInfo2.type == null) return false;
        if (!instrumentFilter.getAccount().getPermissions().getTradableEndpoints().contains(instrumentInfo2.source)) return false;
        if (Byte.parseByte(instrumentInfo2.type) != 3) return false;
        return true;
    }

    /**
     * Linear scan for the first placeholder InstrumentInfo2 whose source equals endpoint,
     * returning -1 when there is none; addGroupedItems inserts further results at this index.
     */
    public final int findHeaderIndex(Endpoint endpoint) {
        int n = 0;
        while (n < this.displayItems.size()) {
            if (this.displayItems.get(n) instanceof InstrumentInfo2 && ((InstrumentInfo2)this.displayItems.get(n)).placeholder && ((InstrumentInfo2)this.displayItems.get(n)).source.equals(endpoint)) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    /*
     * Groups are merged per endpoint: new results go before the endpoint's "load more" row,
     * otherwise they are appended under a new header.
     */
    public void addGroupedItems(List list) {
        // Only a list whose first element is a SearchPage is grouped; any other list, including an
        // empty one, is appended unchanged.
        if (list.size() > 0 && list.get(0) instanceof SearchPage) {
            for (Endpoint endpoint : (List<Endpoint>)this.instruments) {
                // Groups are built in the order of the instruments list; n remembers where this
                // endpoint's new rows start.
                int n = this.displayItems.size();
                boolean merged = false;
                boolean hasMore = false;
                for (SearchPage page : (List<SearchPage>)list) {
                    if (!endpoint.equals(page.getEndpoint())) continue;
                    int n3 = this.findHeaderIndex(endpoint);
                    // When a placeholder exists, the page's items from offset onward go in at its
                    // index, so they land before it. An exception while slicing or inserting is
                    // swallowed, and only the page's completeness is kept.
                    if (!this.displayItems.isEmpty() && n3 != -1) {
                        boolean complete;
                        try {
                            List items = page.items;
                            List subList = items.subList(page.offset, items.size());
                            this.displayItems.addAll(n3, subList);
                            complete = page.complete;
                        }
                        catch (Exception exception) {
                            complete = page.complete;
                        }
                        if (!complete) {
                            hasMore = true;
                        }
                        merged = true;
                        continue;
                    }
                    // Without a placeholder, the whole page is appended to the end of the list.
                    this.displayItems.addAll(page.items);
                    if (!page.complete) {
                        hasMore = true;
                    }
                }
                if (!merged) {
                    // If no page added rows for this endpoint, no group rows are added for it
                    // either.
                    if (n == this.displayItems.size()) continue;
                    // A new group gets InstrumentInfo2(true, endpoint) at its start and, if any
                    // page is incomplete, InstrumentInfo2(endpoint) at the end. Example: an empty
                    // list and one incomplete page of three items give five rows.
                    this.displayItems.add(n, new InstrumentInfo2(true, endpoint));
                    if (!hasMore) continue;
                    this.displayItems.add(new InstrumentInfo2(endpoint));
                    continue;
                }
                if (hasMore) continue;
                // After a merge, the placeholder row is removed once no page for the endpoint
                // reports more results.
                this.displayItems.remove(this.findHeaderIndex(endpoint));
            }
        } else {
            this.displayItems.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Marks the row at n as selected without toggling and redraws its check icon directly instead
     * of refreshing the list. The view must be a row made by getView, so that its tag holds a
     * ViewHolder.
     */
    public void selectItem(View view, int n) {
        Object object = this.displayItems.get(n);
        if (!this.selectedItems.contains(object)) {
            this.selectedItems.add(object);
        }
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        int identifier = this.context.getResources().getIdentifier(QuoteNavigator.getAppSettings().getThemeName().toLowerCase() + "_btn_check_on_holo_dark_bordeless", "drawable", this.context.getPackageName());
        int iconResId = identifier == 0 ? DefaultDrawables.checkOn : identifier;
        viewHolder.checkView.setImageDrawable(this.context.getResources().getDrawable(iconResId));
    }

    public void setListener(GlobalSearchFragment.OnMenuActionListener onMenuActionListener) {
        this.listener = onMenuActionListener;
    }

    public void setItems(List list) {
        // Replaces all rows with list; selectedItems is left as it is.
        this.displayItems.clear();
        this.displayItems.addAll(list);
        this.notifyDataSetChanged();
    }

    public final void bindAccountRow(View view, ViewHolder viewHolder, WorkspaceEntry workspaceEntry, int n) {
        // There are three cases. With no item and no settings the row is a section header showing
        // the entry label. With no item but with settings it is a load-more row. Otherwise it
        // shows the item's bold name with its entitlement label.
        WatchlistMenu watchlistMenu = workspaceEntry.getSettings();
        if (workspaceEntry.getWorkspace() == null && watchlistMenu == null) {
            this.bindHeaderRow(view, viewHolder);
            viewHolder.actionButton.setVisibility(8);
            viewHolder.nameText.setVisibility(8);
            viewHolder.subText.setVisibility(8);
            viewHolder.valueText.setVisibility(8);
            viewHolder.checkView.setVisibility(8);
            viewHolder.titleText.setVisibility(0);
            viewHolder.titleText.setText((CharSequence)workspaceEntry.getLabel());
        } else if (workspaceEntry.getWorkspace() == null && watchlistMenu != null) {
            this.resetRowStyle(view, viewHolder);
            viewHolder.titleText.setVisibility(4);
            viewHolder.subText.setVisibility(4);
            viewHolder.nameText.setVisibility(4);
            viewHolder.valueText.setVisibility(0);
            viewHolder.checkView.setVisibility(4);
            viewHolder.valueText.setText((CharSequence)this.context.getString(StringRes.loadMoreLabel));
            view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        } else {
            WorkspaceItem workspaceItem = workspaceEntry.getWorkspace();
            this.resetRowStyle(view, viewHolder);
            viewHolder.actionButton.setVisibility(8);
            viewHolder.valueText.setVisibility(4);
            viewHolder.titleText.setVisibility(4);
            viewHolder.subText.setVisibility(0);
            viewHolder.checkView.setVisibility(0);
            viewHolder.nameText.setVisibility(0);
            viewHolder.nameText.setGravity(3);
            SpannableString spannableString = this.makeBoldSpannable(workspaceItem.getName());
            Boolean bl = ((BaseApplication)this.context.getApplicationContext()).getAppSession().getEntitlements().isItemEntitled(workspaceItem);
            this.bindTitle(viewHolder, spannableString, bl, workspaceItem.getSymbol());
        }
    }

    public final void resetRowStyle(View view, ViewHolder viewHolder) {
        // Undoes header styling on a recycled row: transparent background, not clickable, the
        // stored padding, and the theme's text color on all four text views.
        view.setBackgroundColor(0);
        view.setClickable(false);
        view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        int n = this.theme.getCountsIndex();
        viewHolder.titleText.setTextColor(n);
        viewHolder.nameText.setTextColor(n);
        viewHolder.subText.setTextColor(n);
        viewHolder.valueText.setTextColor(n);
    }

    public final void bindSearchHistory(View view, ViewHolder viewHolder, String string) {
        // This fixed string marks the recent-searches header; any other string is shown as a past
        // query.
        if ("recent_search_history".equals(string)) {
            this.bindHeaderRow(view, viewHolder);
            viewHolder.nameText.setVisibility(8);
            viewHolder.subText.setVisibility(8);
            viewHolder.valueText.setVisibility(8);
            viewHolder.checkView.setVisibility(8);
            viewHolder.titleText.setVisibility(0);
            viewHolder.titleText.setText((CharSequence)AbstractBaseApplication.appResources.getString(StringRes.recentSearchesTitle));
            viewHolder.actionButton.setVisibility(0);
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View clickedView) {
                    // Here the listener is null-checked, so the clear action is ignored when no
                    // listener is set.
                    if (WorkspaceQuoteAdapter.this.listener != null) {
                        WorkspaceQuoteAdapter.this.listener.onHistoryCleared();
                    }
                }
            });
        } else {
            this.resetRowStyle(view, viewHolder);
            viewHolder.titleText.setVisibility(4);
            viewHolder.subText.setVisibility(4);
            viewHolder.valueText.setVisibility(4);
            viewHolder.checkView.setVisibility(4);
            viewHolder.nameText.setVisibility(0);
            viewHolder.nameText.setGravity(3);
            SpannableString spannableString = this.makeBoldSpannable(string);
            viewHolder.nameText.setText((CharSequence)spannableString);
            viewHolder.actionButton.setVisibility(8);
        }
    }

    public final void bindInstrumentRow(View view, ViewHolder viewHolder, InstrumentInfo2 instrumentInfo2, int n) {
        this.resetRowStyle(view, viewHolder);
        viewHolder.actionButton.setVisibility(8);
        // Gravity 5 is RIGHT; the workspace and history rows use 3, which is LEFT.
        viewHolder.nameText.setGravity(5);
        // Normal instruments show the ticker, delay and market. Restricted ones become a header
        // showing the source endpoint's path, and the remaining placeholders become load-more
        // rows.
        if (!instrumentInfo2.restricted && !instrumentInfo2.placeholder) {
            viewHolder.titleText.setVisibility(0);
            viewHolder.nameText.setVisibility(0);
            viewHolder.subText.setVisibility(0);
            viewHolder.checkView.setVisibility(0);
            viewHolder.valueText.setVisibility(4);
            String displayName = instrumentInfo2.displayName;
            // Delayed instruments get an empty name and skip bindTitle, so they show no badge or
            // entitlement label.
            if (instrumentInfo2.delayed) {
                viewHolder.nameText.setText((CharSequence)"");
            } else {
                this.bindTitle(viewHolder, this.makeBoldSpannable(instrumentInfo2.ticker), ((BaseApplication)this.context.getApplicationContext()).getAppSession().getEntitlements().isSymbolEntitled(instrumentInfo2.providerName, instrumentInfo2.providerSymbol), instrumentInfo2.providerSymbol);
            }
            int delay = instrumentInfo2.delay;
            // Any delay other than 0 and -1, including other negative values, uses the minutes
            // format; 0 is shown as realtime and -1 as unknown.
            if (delay != 0 && delay != -1) {
                viewHolder.titleText.setText((CharSequence)(displayName + " " + this.context.getString(StringRes.delayMinutesFormat, instrumentInfo2.delay)));
            } else if (delay == 0) {
                viewHolder.titleText.setText((CharSequence)(displayName + " (" + this.context.getString(StringRes.realtimeLabel) + ")"));
            } else if (delay == -1) {
                viewHolder.titleText.setText((CharSequence)(displayName + " (" + this.context.getString(StringRes.delayUnknownLabel) + ")"));
            }
            // The city is prefixed unless it is a single space or already part of the market name:
            // city "Paris" with market "Euronext" gives "Paris - Euronext", while market "Euronext
            // Paris" stays as it is.
            String market = !instrumentInfo2.marketCity.equals(" ") && !instrumentInfo2.marketName.contains(instrumentInfo2.marketCity) ? instrumentInfo2.marketCity + " - " + instrumentInfo2.marketName : instrumentInfo2.marketName;
            SpannableString spannableString = this.makeBoldSpannable(market);
            viewHolder.subText.setText((CharSequence)spannableString);
        } else if (instrumentInfo2.restricted) {
            this.bindHeaderRow(view, viewHolder);
            viewHolder.nameText.setVisibility(8);
            viewHolder.subText.setVisibility(8);
            viewHolder.valueText.setVisibility(8);
            viewHolder.checkView.setVisibility(8);
            viewHolder.titleText.setVisibility(0);
            viewHolder.titleText.setText((CharSequence)instrumentInfo2.source.getPath());
        } else {
            viewHolder.titleText.setVisibility(4);
            viewHolder.subText.setVisibility(4);
            viewHolder.nameText.setVisibility(4);
            viewHolder.checkView.setVisibility(4);
            viewHolder.valueText.setVisibility(0);
            viewHolder.valueText.setText((CharSequence)this.context.getString(StringRes.loadMoreLabel));
            view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        }
    }

    public final void bindHeaderRow(View view, ViewHolder viewHolder) {
        // Header rows use the list style's header color and are made clickable, the opposite of
        // what resetRowStyle sets for content rows.
        view.setBackgroundColor(QuoteNavigator.getAppSettings().getListStyle().getHeaderColor());
        view.setClickable(true);
        view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        viewHolder.titleText.setTextColor(this.theme.getCountsIndex());
    }

    public final void bindTradingAccountRow(View view, ViewHolder viewHolder, WorkspaceEntry workspaceEntry, int n) {
        // Handles the same header and load-more cases as bindAccountRow; item rows also show the
        // trading account's provider under the name.
        WatchlistMenu watchlistMenu = workspaceEntry.getSettings();
        if (workspaceEntry.getWorkspace() == null && watchlistMenu == null) {
            this.bindHeaderRow(view, viewHolder);
            viewHolder.actionButton.setVisibility(8);
            viewHolder.nameText.setVisibility(8);
            viewHolder.subText.setVisibility(8);
            viewHolder.valueText.setVisibility(8);
            viewHolder.checkView.setVisibility(8);
            viewHolder.titleText.setVisibility(0);
            viewHolder.titleText.setText((CharSequence)workspaceEntry.getLabel());
            return;
        }
        if (workspaceEntry.getWorkspace() == null && watchlistMenu != null) {
            this.resetRowStyle(view, viewHolder);
            viewHolder.titleText.setVisibility(4);
            viewHolder.subText.setVisibility(4);
            viewHolder.nameText.setVisibility(4);
            viewHolder.valueText.setVisibility(0);
            viewHolder.checkView.setVisibility(4);
            viewHolder.valueText.setText((CharSequence)this.context.getString(StringRes.loadMoreLabel));
            view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            return;
        }
        WorkspaceItem workspaceItem = workspaceEntry.getWorkspace();
        AccountRef accountRef = workspaceItem.getAccountRef();
        // Once tradingAccount is set it is not looked up again, so every later row uses the
        // account found for the first row that had a reference.
        if (accountRef != null && this.tradingAccount == null) {
            this.tradingAccount = this.instrumentService.getAccountByIds(accountRef.getAccountNumber(), accountRef.getTradingUsername());
        }
        this.resetRowStyle(view, viewHolder);
        viewHolder.actionButton.setVisibility(8);
        viewHolder.valueText.setVisibility(4);
        viewHolder.titleText.setVisibility(4);
        viewHolder.subText.setVisibility(0);
        VeldeFenTradingAccount account = this.tradingAccount;
        if (account != null) {
            // Read-only accounts show an empty subtitle and others the provider's display name in
            // upper case; with no account, the subtitle keeps the recycled row's text.
            viewHolder.subText.setText((CharSequence)(account.isReadOnly() ? "" : this.tradingAccount.getProvider().getDisplayName().toUpperCase()));
        }
        viewHolder.nameText.setVisibility(0);
        viewHolder.nameText.setGravity(3);
        SpannableString spannableString = this.makeBoldSpannable(workspaceItem.getName());
        Boolean bl = ((BaseApplication)this.context.getApplicationContext()).getAppSession().getEntitlements().isItemEntitled(workspaceItem);
        this.bindTitle(viewHolder, spannableString, bl, workspaceItem.getSymbol());
        viewHolder.checkView.setVisibility(0);
    }

    public void setSelectable(boolean bl) {
        this.selectable = bl;
    }

    public void setInstruments(List list) {
        // Takes effect on the next addGroupedItems call; the current rows are not rebuilt.
        this.instruments = list;
    }

    public static class ViewHolder {
        public final TextView titleText;
        public final TextView nameText;
        public final TextView subText;
        public final TextView valueText;
        public final HoloButton actionButton;
        public final ImageView checkView;

        /**
         * Finds the six child views once per inflated row, applies ViewUtils.applyTypeface to five
         * of them and sets the default tinted check icon.
         */
        public ViewHolder(View view) {
            this.titleText = (TextView)view.findViewById(ViewIds.title);
            ViewUtils.applyTypeface(this.titleText);
            this.nameText = (TextView)view.findViewById(ViewIds.name);
            ViewUtils.applyTypeface(this.nameText);
            this.subText = (TextView)view.findViewById(ViewIds.subtitle);
            ViewUtils.applyTypeface(this.subText);
            this.valueText = (TextView)view.findViewById(ViewIds.value);
            ViewUtils.applyTypeface(this.valueText);
            this.actionButton = (HoloButton)view.findViewById(ViewIds.actionButton);
            ViewUtils.applyTypeface(this.actionButton);
            this.checkView = (ImageView)view.findViewById(ViewIds.checkIcon);
            this.checkView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.defaultCheckIcon, QuoteNavigator.getAppSettings().getIconStyle().getTint()));
        }
    }

}
