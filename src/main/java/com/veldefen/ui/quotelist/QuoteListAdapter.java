/*
 * Backs a scrolling list of instrument quotes. It builds and rebinds each row's views (symbol,
 * subtitle, status text, trend icon, badge, and either trade buttons or a row of table cells) from
 * an IndexedItemList of QuoteItems, and placeholder items may sit between full sets of columns.
 * Items arrive through setWorkspace or setItems. Live values arrive through updateRow, applyTrend,
 * updateCounts and similar methods, which touch only the rows on screen: each one maps a child
 * index to an item by adding the list's first visible position. Refresh, subscribe and scroll work
 * is posted to the list as prepared Runnables, and quote snapshots and subscriptions go through
 * the controller's request helper. Edit mode, the host's editable flag and table mode together
 * decide, through isLocked and isTradeEnabled, which parts a row shows.
 */
package com.veldefen.ui.quotelist;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.common.trading.NDChartInstrumentType;
import com.veldefen.core.config.user.workspace.InstrumentInfoStatus;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.nfta.NftaModule;
import com.veldefen.ui.nfta.Trend;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BuySellView;
import com.veldefen.ui.trading.views.BuySellView3;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AlertChangeListener;
import unnamed.AnalysisDetail;
import unnamed.AppContext;
import unnamed.AttrIds;
import unnamed.BaseAppController;
import unnamed.CastChecks;
import unnamed.ChartHost;
import unnamed.ChartStyle;
import unnamed.CompareUtils;
import unnamed.ConfigFactory;
import unnamed.Dimens;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.IndexedItemList;
import unnamed.InstrumentColors;
import unnamed.ItemWrapper;
import unnamed.ItemListOwner;
import unnamed.LayoutIds;
import unnamed.LayoutSettings;
import unnamed.NetworkUtil;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.QuoteService;
import unnamed.QuoteStore;
import unnamed.SettingsStore;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.SwipeDismissTouchListener;
import unnamed.TradeBoardFragment;
import unnamed.TradeUtils;
import unnamed.TradingAccountService;
import unnamed.TradingUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WorkspaceItems;
import unnamed.WorkspaceSaveTask2;

public class QuoteListAdapter extends BaseAdapter {

    /**
     * Handed unchanged to the request helper with every quote snapshot and list load, so the
     * loaded quotes go back to this source.
     */
    public final ItemWrapper dataSource;
    public final QuoteListHost host;
    public final boolean showDetails;
    public Drawable growthLarge;
    public Drawable growthSmall;
    public Drawable fallLarge;
    public Drawable fallSmall;
    public Drawable flatIcon;

    /**
     * Gives the IndexedItemList the key it indexes each item by. findIndex in getPositionOf relies
     * on this key.
     */
    public static final ItemListOwner KEY_PROVIDER = item -> quoteKey((QuoteItem) item);

    public final LayoutInflater inflater;
    public final NetworkUtil tradeChecker;
    public final QuoteService chartManager;
    /**
     * Read once at construction; getView uses it to set right-to-left direction on the symbol and
     * status text of each new row.
     */
    public final boolean rtl = ViewUtils.isRtl();
    /**
     * Prepared once so that each can be posted repeatedly and, for refreshTask and scrollTask,
     * removed again with removeCallbacks in cancelRefresh and cancelScroll.
     */
    public final Runnable refreshTask;
    public final Runnable subscribeTask;
    public final Runnable unsubscribeTask;
    public final Runnable scrollTask;

    /**
     * Adapter position of the highlighted row, or -1 when none; updateRowColor and collectSymbols
     * compare positions against it.
     */
    public int selectedPosition;
    public final Handler handler;
    public Context context;

    public final int leftPadding;
    public final int rightPadding;
    public final float textSize;
    public final String defaultCurrency;
    public final String[] supportedTypes;
    /**
     * Stays null when the adapter was built while locked. unregisterDataSetObserver tests this
     * field, so such an adapter never releases or re-adds listeners.
     */
    public QuoteService.QuoteListener chartListener;
    public NftaModule.Listener nftaListener;
    /** Set while no list shows the adapter, so its trend listeners are let go. */
    public boolean listenersReleased;
    public InstrumentTouchListener touchListener;
    /**
     * Indexed by position divided by the column count when getView draws a placeholder outside
     * table mode.
     */
    public List recycleList;
    /**
     * Holds real quote items and placeholder items in display order; getCount and every position
     * lookup read from it.
     */
    public IndexedItemList itemList;
    /**
     * Measured height of one row plus the list divider, used for the minimum and fixed height of
     * table rows.
     */
    public int rowHeight;
    /**
     * While false, loadQuotes returns at once, so posted refreshes request no snapshot.
     */
    public boolean loadEnabled;
    public int rowLayoutRes;
    /**
     * Guards ensureEmptyView so the empty view is added to the list's parent only once.
     */
    public boolean footerAdded;
    /**
     * Symbol to number of standalone orders, filled by countOrders and shown as the buy badge.
     */
    public HashMap orderCounts = new HashMap<>();
    /**
     * Symbol to number of open positions, filled by countPositions and shown as the sell badge.
     */
    public HashMap positionCounts;
    /**
     * changeVisibility and trendVisibility are both read by getChildVisibility: the trend icon
     * shows only when both are VISIBLE.
     */
    public int changeVisibility = View.VISIBLE;
    public int trendVisibility = View.VISIBLE;
    public boolean rowsVisible = true;
    /**
     * When true and the row has no inline QuoteRow, every getView call also runs a forced
     * refreshVisibleRows starting one row above the first visible one.
     */
    public boolean autoRefresh = true;
    /**
     * When true, the subtitle view shows the symbol text and the symbol view is made INVISIBLE.
     */
    public boolean titleHidden;
    public boolean featureEnabled;
    public boolean editMode;
    public boolean showExtended;
    /**
     * A single thread, so workspace saves started by onRemoveClick run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The host must already have its activity, application, controller and list view, since the
     * constructor reads all of them. measureRowHeight runs only after the inflater and
     * rowLayoutRes are set, because it inflates that layout.
     */
    public QuoteListAdapter(final Handler handler, ItemWrapper dataSource, int rowLayout, QuoteListHost host, boolean showDetails) {
        defaultCurrency = host.getApplication().getAppConfig().getSettings().getCurrency();
        supportedTypes = host.getApplication().getAppConfig().getSettings().getSupportedTypes();
        this.host = host;
        this.handler = handler;
        this.dataSource = dataSource;
        recycleList = new ArrayList();
        loadEnabled = true;
        context = host.getActivity();
        featureEnabled = getPlatform().getPreferences().isEnabled();
        // The host activity is cast to BaseActivity here; any other activity type fails with a
        // ClassCastException.
        titleHidden = ((BaseActivity) context).getAppInstance().isTabletLayout();
        selectedPosition = -1;
        inflater = LayoutInflater.from(context);
        rowLayoutRes = rowLayout;
        this.showDetails = showDetails;

        host.getApplication().getDefaultTheme();
        itemList = new IndexedItemList(KEY_PROVIDER);
        // The five trend icons are tinted once here and shared by every row; setTrendIcon maps
        // each Trend value to one of them.
        growthLarge = DrawableFactory.tintDrawable(AbstractBaseApplication.instance.getDrawable(IconIds.iconLowerL), QuoteNavigator.getAppSettings().getInactiveColor());
        growthSmall = DrawableFactory.tintDrawable(AbstractBaseApplication.instance.getDrawable(IconIds.iconUpperV1), QuoteNavigator.getAppSettings().getInactiveColor());
        fallLarge = DrawableFactory.tintDrawable(AbstractBaseApplication.instance.getDrawable(IconIds.iconLowerH), QuoteNavigator.getAppSettings().getActiveColor());
        fallSmall = DrawableFactory.tintDrawable(AbstractBaseApplication.instance.getDrawable(IconIds.iconUpperU1), QuoteNavigator.getAppSettings().getActiveColor());
        flatIcon = DrawableFactory.tintDrawable(AbstractBaseApplication.instance.getDrawable(IconIds.iconLowerM), QuoteNavigator.getAppSettings().getColors().getIconTint());
        BaseAppController i = getPlatform();
        tradeChecker = i.getMapper();
        chartManager = i.getChartSession();

        // Listeners are registered only when the adapter is not locked. Trend updates from the
        // chart session are handed to the handler, so rows are touched on the handler's thread.
        if (!isLocked()) {
            chartListener = (symbol, trend, detail) -> postTrend(handler, symbol, trend, detail);
            chartManager.addListener(chartListener);
            nftaListener = new NftaModule.Listener() {
                @Override
                public void onList(String feedType, List values) {
                }

                @Override
                public void onUpdate(final String symbol, final boolean visible) {
                    // The symbol is ignored: every visible row's trend icon is shown or hidden
                    // together.
                    handler.post(() -> setTrendVisible(visible));
                }
            };
            i.getNftaModule().register(nftaListener, i.getSession().getSessionId());
        }

        // Each task only calls one method, so whatever it reads (visible positions, item list) is
        // taken when it runs, not when it is posted.
        scrollTask = () -> refreshVisibleRowsNow();

        refreshTask = () -> loadQuotes(dataSource);

        subscribeTask = () -> subscribeVisible();

        unsubscribeTask = () -> unsubscribeVisible();

        Resources res = context.getResources();
        leftPadding = res.getDimensionPixelSize(Dimens.b);
        rightPadding = res.getDimensionPixelSize(Dimens.d);
        textSize = res.getDimension(Dimens.f);

        touchListener = new InstrumentTouchListener();
        // The list switches to single choice mode; which row is highlighted is drawn separately by
        // updateRowColor.
        ViewUtils.configureListView(getListView());
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        measureRowHeight();
        positionCounts = new HashMap();
    }

    /**
     * Returns "" when the item has no provider, when the provider value under key 17 is null or
     * "N/A" in any case, or when formatting throws, for example on a value that is not a number.
     */
    public static String formatTimestamp(QuoteItem quoteItem) {
        if (quoteItem.getProvider() != null) {
            String timestamp = quoteItem.getProvider().getString((short) 17);

            if (timestamp != null && !"N/A".equalsIgnoreCase(timestamp)) {
                String defaultFormat = AppContext.getInstance().getComponents().getSettingsRegistry().getDateFormat();
                // A date format from the workspace settings, when present, wins over the
                // registry's default format.
                String format = QuoteNavigator.getInstance().getWorkspaceSettings() != null && QuoteNavigator.getInstance().getWorkspaceSettings().getDateFormat() != null ? QuoteNavigator.getInstance().getWorkspaceSettings().getDateFormat() : defaultFormat;

                String formatted;
                try {
                    // The value is taken as seconds and turned into milliseconds, so 60 becomes
                    // 60000.
                    formatted = (String) DateFormat.format(format, (Long.parseLong(timestamp) * 1000L));
                } catch (Exception ex) {
                    formatted = "";
                }
                return formatted;
            }
        }
        return "";
    }

    /**
     * Placeholders have no quote, so they are keyed by their id text instead.
     */
    private static String quoteKey(QuoteItem quoteItem) {
        return quoteItem.isPlaceholder() ? quoteItem.getItemIdText() : quoteItem.getQuote().getKey();
    }

    /**
     * Reads one color attribute from the activity's styled attributes and returns 0 when it is
     * missing. The TypedArray is recycled before returning, as the platform requires.
     */
    public final int getThemeColor() {
        TypedValue v = new TypedValue();
        TypedArray a = getHost().getActivity().obtainStyledAttributes(v.data, new int[]{AttrIds.a});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * Edit mode changes the view type that getItemViewType reports and the row height. Because of
     * that, when the list has a footer, the adapter is reset so that no row from the other mode is
     * reused.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        measureRowHeight();

        if (host.quotesListView.getFooterView() != null) {
            // The scroll state is saved before the reset and restored after it, so the list stays
            // where it was. In edit mode a forced table refresh is posted so that it runs after
            // the new rows exist.
            Parcelable listState = getListView().onSaveInstanceState();
            host.resetListAdapter();
            getListView().onRestoreInstanceState(listState);
            if (editMode) {
                handler.post(() -> refreshVisibleRowsForced());
            }
        }
    }

    public QuoteListHost getHost() {
        return host;
    }

    public void setShowExtended(boolean showExtended) {
        this.showExtended = showExtended;
    }

    /**
     * Without layout settings, the column count comes from a string resource parsed as an integer.
     * A resource that is not a number throws NumberFormatException.
     */
    public int getColumnCount() {
        LayoutSettings layoutSettings = AppContext.getInstance().getComponents().getLayoutSettings();
        final int columns;
        if (layoutSettings == null) {
            columns = Integer.valueOf(context.getString(StringRes.U));
        } else {
            columns = layoutSettings.getColumns();
        }
        return columns;
    }

    /**
     * Replaces the item list entirely, before checking for a controller. With no controller the
     * list is left empty and no change is announced.
     */
    public void setWorkspace(Workspace workspace) {
        itemList = new IndexedItemList(KEY_PROVIDER);
        BaseAppController i = getPlatform();
        if (i == null) {
            return;
        }
        int count = 0;
        ConfigFactory requestHelper = i.getRequestHelper();
        WorkspaceItems layouts = workspace.getItems();
        if (layouts != null) {
            for (Object o : layouts.getEntries()) {
                // a placeholder row is inserted after every full set of columns
                if (isTradeEnabled() && count > 0 && getColumnCount() > 2 && count % getColumnCount() == 0) {
                    itemList.add(new QuoteItem(count));
                }
                WorkspaceItem l = (WorkspaceItem) o;
                itemList.add(requestHelper.getQuoteItem(l));
                count++;
            }
            if (isTradeEnabled()) {
                // With 4 columns and 10 entries, placeholders land at positions 4 and 9, making 12
                // items. countPlaceholders then returns 2, and the hook gets 4.
                onPlaceholder(getListView(), countPlaceholders() * 2);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates the trade header layout unattached, measures it without constraints, and returns
     * the spread offset that its BuySellView3 reports after measuring.
     */
    public int measureTradeWidth() {
        View header = inflater.inflate(LayoutIds.Y0, host.quotesListView, false);
        int widthMeasureSpec = ViewUtils.measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        int heightMeasureSpec = ViewUtils.measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        header.measure(widthMeasureSpec, heightMeasureSpec);
        BuySellView3 tv = header.findViewById(ViewIds.x2);
        return tv.getSpreadOffset();
    }

    /**
     * Only rows already on screen are updated. Rows bound later pick up the new state through
     * getChildVisibility in getView and setTrendIcon.
     */
    public void setTrendVisible(boolean trendVisible) {
        trendVisibility = trendVisible ? View.VISIBLE : View.GONE;
        int first = getListView().getFirstVisiblePosition();
        // Continues only when the item list covers every visible child, so the child loop does not
        // run past the end of the list.
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            for (int i = 0; i < getListView().getChildCount(); i++) {
                View v = getListView().getChildAt(i);
                RowHolder texts = (RowHolder) v.getTag();
                if (texts != null) {
                    if (texts.h != null) {
                        texts.h.setVisibility(getChildVisibility());
                    }
                }
            }
        }
    }

    public int getRightPadding() {
        return rightPadding;
    }

    /**
     * Sets the change text's visibility directly. The trend icon is hidden whenever the change
     * text is hidden, because getChildVisibility requires both to be VISIBLE.
     */
    public void setChangeVisible(final boolean changeVisible) {
        changeVisibility = changeVisible ? View.VISIBLE : View.GONE;
        int first = getListView().getFirstVisiblePosition();
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            for (int i = 0; i < getListView().getChildCount(); i++) {
                View v = getListView().getChildAt(i);
                RowHolder texts = (RowHolder) v.getTag();
                if (texts == null) {
                    continue;
                }
                if (texts.e != null) {
                    texts.e.setVisibility(changeVisibility);
                }
                if (texts.h != null) {
                    texts.h.setVisibility(getChildVisibility());
                }
            }
        }
    }

    /**
     * Shows the footer view only on the last adapter position: with 10 items, only position 9
     * shows it. A row without a footer view is left as it is.
     */
    public void updateFooter(View parent, final RowHolder texts, int position) {
        if (texts.k == null) {
            return;
        }
        int count = getCount();
        if (position >= 0 && position == count - 1) {
            texts.k.setVisibility(View.VISIBLE);
        } else {
            texts.k.setVisibility(View.GONE);
        }
    }

    /**
     * When extended names are on or the application requires verification, the base symbol
     * replaces the name, and a blank base symbol becomes "".
     */
    public String getDisplayName(WorkspaceItem l) {
        String ret = l.getName();
        if (showExtended || getHost().getApplication().requiresVerification()) {
            ret = l.getBaseSymbol();
            if (StringUtils2.isBlank(ret)) {
                ret = "";
            }
        }
        return ret;
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /**
     * Starts from the item's symbol. When a provider exists, a local symbol wins. Otherwise a
     * dotted base symbol is split, and a blank base symbol keeps the earlier result. Placeholders
     * get "", and a null result becomes "".
     */
    public String getSubtitle(WorkspaceItem l, QuoteItem item) {
        if (item.isPlaceholder()) {
            return "";
        }
        String result = l.getSymbol();

        if (item.getProvider() != null) {
            int priority = l.getPriority();
            // For WINNER and LOSER priorities the provider's value under key 1003 is used, falling
            // back to the symbol.
            if (priority == NDChartInstrumentType.WINNER.ordinal() || priority == NDChartInstrumentType.LOSER.ordinal()) {
                result = item.getProvider().get((short) 1003);
                if (result == null) {
                    result = l.getSymbol();
                }
            }
            // Any non-empty value other than "N/A" under key 147 overrides the WINNER/LOSER result
            // above.
            String localSymbol = item.getProvider().getString((short) 147);
            if (!localSymbol.isEmpty() && !localSymbol.equals("N/A")) {
                result = localSymbol;
            } else {
                String name = l.getBaseSymbol();
                if (!StringUtils2.isBlank(name)) {
                    // "AB.CDE" gives "CDE"; "ABC.L" gives "ABC", because a suffix of two
                    // characters or fewer is dropped in favour of the part before the dot. With no
                    // dot, or a dot at index 0, the whole name is used.
                    int index = name.lastIndexOf(".");
                    if (index != -1 && index != 0) {
                        result = name.substring(index + 1, name.length());
                        if (result.length() <= 2) {
                            result = name.substring(0, index);
                        }
                    } else {
                        result = name;
                    }
                }
            }
        }
        return result == null ? "" : result;
    }

    /**
     * Posts the refresh at once when the list holds items and reaches the last visible position.
     * Otherwise it retries after 500 ms, and that path repeats until the list is filled.
     */
    public void scheduleRefresh() {
        int last = getListView().getLastVisiblePosition();
        if (!itemList.isEmpty() && itemList.getSize() >= last) {
            getListView().post(refreshTask);
        } else {
            scheduleRefreshDelayed(500);
        }
    }

    @Override
    public QuoteItem getItem(int position) {
        return (QuoteItem) itemList.elementAt(position);
    }

    public void scheduleRefreshDelayed(int delay) {
        getListView().postDelayed(refreshTask, delay);
    }

    public QuotesListView getListView() {
        return host.getQuotesListView();
    }

    public void setSubscribed(boolean subscribed) {
        // The rows' prices stop: the next rows shown ask for them again (QuoteListHost.onListScrolled).
        host.lastScrolledRow = -1;
        if (subscribed) {
            getListView().post(subscribeTask);
        } else {
            getListView().post(unsubscribeTask);
        }
    }

    /**
     * Asks for a list load only for real items whose provider is missing or whose key 17 value is
     * blank. Nothing is sent when the controller is absent.
     */
    public void requestQuotes() {
        ConfigFactory service = getQuoteService();
        if (service != null) {
            List items = new ArrayList();
            for (int i = 0; i < itemList.getSize(); i++) {
                QuoteItem cs = (QuoteItem) itemList.elementAt(i);
                if (!cs.isPlaceholder() && (cs.getProvider() == null || StringUtils2.isBlank(cs.getProvider().getString((short) 17)))) {
                    items.add(cs);
                }
            }
            service.loadQuoteList(items, handler, dataSource);
        }
    }

    /**
     * Finds the first visible row with the same display code, copies the fresh provider into the
     * list's item, and redraws that row's trade view, symbol color and actions. Rows without a
     * trade view stop the search.
     */
    public void updateRow(QuoteItem item, boolean pressed) {
        int first = getListView().getFirstVisiblePosition();
        // In edit mode the host redraws the item itself, and this adapter's rows are not touched.
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            if (editMode) {
                host.updateItemView(item);
            } else {
                for (int i = 0; i < getListView().getChildCount(); i++) {
                    QuoteItem cs0 = (QuoteItem) itemList.elementAt(first + i);
                    if (cs0.isPlaceholder()) {
                        continue;
                    }
                    if (cs0.getDisplayCode().equals(item.getDisplayCode())) {
                        cs0.setProvider(item.getProvider());
                        View child2 = getListView().getChildAt(i);
                        RowHolder texts = (RowHolder) child2.getTag();
                        if (texts.j == null) {
                            return;
                        }
                        texts.j.setHighlightEnabled(item.getQuote().getAskTradable());
                        texts.j.setPressEnabled(item.getQuote().getBidTradable());
                        texts.j.updateQuote(item, true, item.getQuote().getPriority() == 8, !pressed);
                        ChartStyle config = QuoteNavigator.getAppSettings();
                        texts.b.setTextColor(config.getCountsLength());
                        bindRowActions(texts, item);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Returns null when the host has no controller; callers check for null before sending
     * requests.
     */
    public final ConfigFactory getQuoteService() {
        BaseAppController baseController = host.getBaseController();
        if (baseController == null) {
            return null;
        }
        ConfigFactory requestHelper = baseController.getRequestHelper();
        return requestHelper;
    }

    /**
     * Looks both counts up by the display code passed in. A missing or zero count hides the badge
     * and resets its text to "0", so a recycled row never shows an old count.
     */
    public void bindOrderCount(String symbol, BuySellView3 tradeView) {
        Integer count = (Integer) orderCounts.get(symbol);
        Integer positionCount = (Integer) positionCounts.get(symbol);
        if (count != null && count > 0) {
            tradeView.setBuyBadgeVisible(true);
            tradeView.setBuyBadgeText(String.valueOf(count));
        } else {
            tradeView.setBuyBadgeVisible(false);
            tradeView.setBuyBadgeText(String.valueOf(0));
        }
        if (positionCount != null && positionCount > 0) {
            tradeView.setSellBadgeVisible(true);
            tradeView.setSellBadgeText(String.valueOf(positionCount));
        } else {
            tradeView.setSellBadgeVisible(false);
            tradeView.setSellBadgeText(String.valueOf(0));
        }
    }

    /**
     * Returns null for an item whose key is not in the list; bindRowActions uses that null to skip
     * decorating rows no longer in the list.
     */
    public Integer getPositionOf(QuoteItem item) {
        String key = item.getQuote().getKey();
        return itemList.findIndex(key);
    }

    public void updateRowBackground(int position, QuoteItem quote) {
        if (quote.isPlaceholder()) {
            return;
        }
        // getChildAt returns null when the position is not on screen, so off-screen positions are
        // skipped.
        View view = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
        if (view != null) {
            RowHolder texts = (RowHolder) view.getTag();
            if (quote.getProvider() != null && texts.a != null) {
                updateRowBadge(texts, quote);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The badge is shown only when a provider exists and the quote is allowed. The allowed check
     * is tri-state: a null answer falls back to NetworkUtil's default. A key 15 value of "0" hides
     * it. A comparison result of 1 gives the inactive color and 0 the active color; any other
     * result keeps the current background.
     */
    public void updateRowBadge(RowHolder texts, QuoteItem quote) {
        if (quote.isPlaceholder()) {
            return;
        }
        if (texts.a == null) {
            return;
        }
        Boolean configVisible = tradeChecker.isAllowed(quote.getQuote());
        if (quote.getProvider() != null && (configVisible != null ? configVisible == Boolean.TRUE : NetworkUtil.isDefaultRestricted())) {
            if (quote.getProvider().getString((short) 15).equals("0")) {
                texts.a.setVisibility(View.GONE);
            } else {
                texts.a.setVisibility(View.VISIBLE);
                int diff = CompareUtils.compareStrings(quote.getProvider().getString((short) 15), "0");
                if (diff == 1) {
                    texts.a.setBackgroundColor(QuoteNavigator.getAppSettings().getInactiveColor());
                }
                if (diff == 0) {
                    texts.a.setBackgroundColor(QuoteNavigator.getAppSettings().getActiveColor());
                }
            }
        } else {
            texts.a.setVisibility(View.GONE);
        }
    }

    public QuotesTableLayout getTableLayout() {
        return host.getTableLayout();
    }

    /**
     * Rebinds only the status icon, subtitle and badge of the matching visible row. It does
     * nothing in edit mode or when that row has no trade view.
     */
    public void updateRowSide(QuoteItem item) {
        int first = getListView().getFirstVisiblePosition();
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            if (editMode) {
                return;
            }
            for (int i = 0; i < getListView().getChildCount(); i++) {
                QuoteItem cs0 = (QuoteItem) itemList.elementAt(first + i);
                if (cs0.isPlaceholder()) {
                    continue;
                }
                if (cs0.getDisplayCode().equals(item.getDisplayCode())) {
                    View child2 = getListView().getChildAt(i);
                    RowHolder texts = (RowHolder) child2.getTag();
                    if (texts.j == null) {
                        return;
                    }
                    bindRowActions(texts, item);
                    break;
                }
            }
        }
    }

    /**
     * VISIBLE only when both the trend flag and the change flag are VISIBLE; otherwise GONE.
     */
    public int getChildVisibility() {
        return (trendVisibility == View.VISIBLE && changeVisibility == View.VISIBLE) ? View.VISIBLE : View.GONE;
    }

    /**
     * Redraws only the symbol and, when verification is required, the name of an on-screen row.
     */
    public void bindRowName(int position, QuoteItem quote) {
        View row = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
        if (row != null) {
            RowHolder texts = (RowHolder) row.getTag();
            if (texts.b != null) {
                bindSymbol(texts, quote.getQuote());
                if (texts.d != null) {
                    if (getHost().getApplication().requiresVerification()) {
                        texts.d.setText(quote.getQuote().getName());
                    }
                }
            }
        }
    }

    public BaseAppController getPlatform() {
        return host.getBaseController();
    }

    public void onRowBound(int position, QuoteItem quote) {
        //sub-classes can extend to modify rows at this stage
    }

    public Workspace getWorkspace() {
        return host.getWorkspace();
    }

    public void onRowDecorated(RowHolder texts, QuoteItem quote) {
        //sub-classes can extend to modify rows at this stage
    }

    public boolean isTableMode() {
        return getTableLayout().isTableVisible();
    }

    /**
     * Puts the status icon at the end of the symbol text. When an icon exists, the status is
     * stored as the view's tag for InstrumentTouchListener, which reads its message from there.
     */
    public void bindRowActions(RowHolder texts, QuoteItem quote) {
        if (quote.isPlaceholder()) {
            return;
        }
        if (texts != null) {
            WorkspaceItem l = quote.getQuote();

            InstrumentInfoStatus iss = l.getStatus();
            Drawable image = DrawableFactory.getStatusIcon(iss, QuoteNavigator.getAppSettings().getColors().getIconTint());
            texts.b.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, image, null);
            if (image != null) {
                texts.b.setTag(iss);
                texts.b.setOnTouchListener(touchListener);
            } else {
                texts.b.setOnTouchListener(null);
            }

            // The rest runs only while the item's key is still found in the list.
            if (getPositionOf(quote) != null) {
                bindStatus(texts, quote, false);
                updateSubtitle(texts, quote.getQuote(), quote);
                updateRowBadge(texts, quote);
                onRowDecorated(texts, quote);
            }
        }
    }

    /**
     * Measures one unattached row of the current row layout without constraints. Because
     * setEditMode calls this again, a change of layout or mode updates rowHeight.
     */
    public final void measureRowHeight() {
        View row = inflater.inflate(rowLayoutRes, host.quotesListView, false);
        int widthMeasureSpec = ViewUtils.measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        int heightMeasureSpec = ViewUtils.measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        row.measure(widthMeasureSpec, heightMeasureSpec);
        rowHeight = row.getMeasuredHeight() + getListView().getDividerHeight();
    }

    /**
     * Works only in table mode, when not locked, and while the host has an activity. It binds
     * table rows to the items from the first visible position plus offset, clamped at 0.
     */
    public void refreshVisibleRows(int offset, boolean force) {
        if (!getTableLayout().tableMode) {
            return;
        }

        if (isLocked()) {
            return;
        }

        if (host.getActivity() == null) {
            return;
        }

        int firstSymbol = this.getListView().getFirstVisiblePosition() + offset;
        if (firstSymbol < 0) {
            firstSymbol = 0;
        }
        // Table rows past the list's child count are made INVISIBLE, so the table shows as many
        // rows as the list does.
        for (int i = 0; i < getTableLayout().getChildCount(); i++) {
            QuoteRow row = (QuoteRow) getTableLayout().getChildAt(i);
            if (i >= getListView().getChildCount()) {
                row.setVisibility(View.INVISIBLE);
            } else {
                row.setVisibility(View.VISIBLE);
            }
        }
        // Covers up to childCount + 1 items and stops at the end of the list. Placeholders are
        // skipped and keep their row unbound.
        for (int k = 0; k <= this.getListView().getChildCount(); k++) {
            int currentSymbol = firstSymbol + k;
            if (currentSymbol >= itemList.getSize()) {
                break;
            }

            QuoteItem item = (QuoteItem) itemList.elementAt(currentSymbol);
            if (item.isPlaceholder()) {
                continue;
            }
            QuoteRow row = null;
            // In table mode a missing table row is created, appended with the fixed row height and
            // skipped for this pass; outside it, the row's inline QuoteRow from its holder is
            // used.
            if (isTableMode()) {
                row = (QuoteRow) getTableLayout().getChildAt(k);
                if (row == null) {
                    QuoteRow item1 = createTradeRow(item);
                    getTableLayout().addView(item1);
                    ViewGroup.LayoutParams params = item1.getLayoutParams();
                    params.height = rowHeight;
                    item1.requestLayout();
                    continue;
                }
            } else {
                View child1 = getListView().getChildAt(k);
                if (child1 == null) {
                    continue;
                }
                RowHolder texts = (RowHolder) child1.getTag();
                if (texts == null) {
                    continue;
                }
                row = texts.i;
                if (row == null) {
                    continue;
                }
            }
            if (force || item.getQuote().getKey() != ((SymbolTag) row.getTag()).symbol) {
                row.bindItem(item, getWorkspace());
                row.setVisibility(View.VISIBLE);
            }
        }

        // A TradeBoardFragment host is told after every table refresh so it can update its current
        // quotes.
        QuoteListHost host = this.host;
        if (host instanceof TradeBoardFragment) {
            (((TradeBoardFragment) host)).updateCurrentQuotes();
        }
    }

    public boolean isRowsVisible() {
        return rowsVisible;
    }

    public void scheduleRowRefresh() {
        getListView().post(scrollTask);
    }

    /**
     * Locked means the host is editable but edit mode is off. Trend listeners, table refresh, the
     * status suffix and trade mode all depend on this.
     */
    public boolean isLocked() {
        return host.isEditable() && !editMode;
    }

    /**
     * Binds the row's inline QuoteRow to the item at this position and shows it. The holder must
     * already have that QuoteRow.
     */
    public void bindIndicator(RowHolder texts, int position) {
        QuoteItem item = (QuoteItem) itemList.elementAt(position);
        QuoteRow v = texts.i;
        v.bindItem(item, getWorkspace());
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards a tap on the empty view or a row footer to the list's footer listener, if one is
     * set.
     */
    public final void onFooterClick(View v) {
        View.OnClickListener footerClickListener = getListView().getFooterClickListener();
        if (footerClickListener != null) {
            footerClickListener.onClick(v);
        }
    }

    public void updateRowOrders(int position, QuoteItem item) {
        View view = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
        if (view == null) {
            return;
        }
        final RowHolder texts = (RowHolder) view.getTag();
        updateSubtitle(texts, item.getQuote(), item);
    }

    /**
     * The swipe-to-dismiss listener goes on the sliding part of the row. It takes the width of the
     * given view, the list's click and long-click listeners, and the position with its item id.
     */
    public final void attachTouchListener(View row, final View dismissableRow, final int position) {
        int width = row.getWidth();

        dismissableRow.setOnTouchListener(new SwipeDismissTouchListener(
                dismissableRow, width, host.quotesListView.getOnItemClickListener(),
                host.quotesListView.getOnItemLongClickListener(), position, getItemId(position)));

    }

    /**
     * When titles are hidden, the subtitle view takes the symbol's current text and the symbol
     * view is hidden; otherwise it shows getSubtitle.
     */
    public void updateSubtitle(final RowHolder texts, WorkspaceItem l, QuoteItem quote) {
        if (texts.c != null) {
            if (titleHidden) {
                texts.c.setText(texts.b.getText());
                texts.b.setVisibility(View.INVISIBLE);
            } else {
                String subtitle = getSubtitle(l, quote);
                texts.c.setText(subtitle);
            }
        }
    }

    /**
     * The view's tag must be the QuoteItem that getView sets on the trend icon, and the activity
     * must implement AlertChangeListener. The detail's timestamp is passed on in milliseconds.
     */
    public final void onTradeClick(View view) {
        final QuoteItem quoteItem = (QuoteItem) view.getTag();
        AnalysisDetail detail = chartManager.getAnalysisDetail(quoteItem.getQuote().getKey());

        final AlertChangeListener alertListener = (AlertChangeListener) getHost().getActivity();
        alertListener.onAlertChanged(detail.getNewsId().getAid(), detail.getNewsId().getTf(), detail.getNewsHeadline().getHeadline(), detail.getNewsIdString(), detail.getNewsHeadline().getInstrument().getSymbol(), detail.getTimestamp() * 1000L, quoteItem);
    }

    /**
     * Does nothing when details are hidden, when the row is off screen, or when the item is a
     * placeholder.
     */
    public void updateRowStatus(int position, boolean now) {
        if (!showDetails) {
            return;
        }

        View view = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
        if (view == null) {
            return;
        }

        RowHolder texts = (RowHolder) view.getTag();
        QuoteItem quote = (QuoteItem) itemList.elementAt(position);
        if (quote.isPlaceholder()) {
            return;
        }
        bindStatus(texts, quote, now);
    }

    /**
     * The position counts placeholders, but the workspace entries do not.
     */
    public final void onRemoveClick(QuoteItem quoteItem, int position, View view) {
        if (quoteItem.isPlaceholder()) {
            return;
        }
        QuoteList ql = (QuoteList) host.workspace;
        itemList.get(position);
        int entryIndex = position;
        // Each placeholder before the row lowers the entry index by one. With a placeholder at 4,
        // row position 6 removes workspace entry 5.
        for (int i = 0; i < position; i++) {
            if (((QuoteItem) itemList.elementAt(i)).isPlaceholder()) {
                entryIndex--;
            }
        }
        ql.getItems().removeItem(ql.getItems().entryAt(entryIndex));
        // The entry is removed from the workspace by its position among the real rows, and the
        // list is notified before the save runs on a shared single-thread executor.
        notifyDataSetChanged();
        new WorkspaceSaveTask2(host.getActivity(), 2, ql, ql.getSyncContext(), () -> {
        }).execute(SAVE_EXECUTOR);
    }

    /**
     * Writes the status text, picking the first case that applies: "not allowed" text, then "N/A"
     * or closed-market text on a trade board, then the formatted time with the key 23 property
     * appended when present and unlocked.
     */
    public void bindStatus(RowHolder texts, QuoteItem quote, boolean force) {
        Short statusKey = (short) 23;
        if (quote.isPlaceholder() || texts.e == null) {
            return;
        }
        WorkspaceItem l = quote.getQuote();

        // Tri-state check: a null answer falls back to NetworkUtil's default.
        Boolean configAllow = tradeChecker.isAllowed(l);
        boolean allowed = configAllow != null ? configAllow : NetworkUtil.isDefaultAllowed();
        if (!allowed) {
            texts.e.setText(StringRes.X7);
            return;
        }

        // Only a trade board host with an account on the quote gets the account and market checks.
        if (host instanceof TradeBoardFragment) {

            TradingAccountService session = getPlatform().getTradingSession();
            if (quote.getQuote().getAccountRef() != null) {
                VeldeFenTradingAccount tradingAccount = session.getAccountByIds(quote.getQuote().getAccountNumber(), quote.getQuote().getTradingUsername());
                Boolean configAllow1 = getPlatform().getMapper().isAllowed(l);
                // Invalid unless the mapper answers TRUE; a null answer counts as invalid when the
                // default is not allowed. A writable account found for the quote then shows "N/A".
                boolean invalid = configAllow1 != null ? Boolean.TRUE != configAllow1 : !NetworkUtil.isDefaultAllowed();
                if (tradingAccount != null && !tradingAccount.isReadOnly() && invalid) {
                    texts.e.setText("N/A");
                    return;
                }
                if (l.getStatus() != null && l.getStatus().getStatusCode() == InstrumentInfoStatus.StatusCode.ClosedMarket) {
                    texts.e.setText(StringRes.fc);
                    return;
                }
            }
        }

        if (l.getProperties().get(statusKey) != null && !isLocked()) {
            texts.e.setText(formatTimestamp(quote) + " " + (String) l.getProperties().get(statusKey));
        } else {
            texts.e.setText(formatTimestamp(quote));
        }

    }

    public final void onTrendChanged(String symbol, Trend trend) {
        applyTrend(symbol, trend);
    }

    /**
     * A null trend hides the icon and clears its image. Any other trend sets its icon, then
     * applies getChildVisibility, so a trend change cannot show an icon while the flags hide it. A
     * value the switch does not list keeps the old image.
     */
    public void setTrendIcon(RowHolder texts, Trend trend) {
        if (texts == null) {
            return;
        }
        if (texts.h == null) {
            return;
        }
        if (trend == null) {
            texts.h.setVisibility(View.GONE);
            texts.h.setImageDrawable(null);
        } else {
            switch (trend) {
                case BULLISH:
                    texts.h.setImageDrawable(growthLarge);
                    break;
                case STRONG_BULLISH:
                    texts.h.setImageDrawable(growthSmall);
                    break;
                case BEARISH:
                    texts.h.setImageDrawable(fallLarge);
                    break;
                case STRONG_BEARISH:
                    texts.h.setImageDrawable(fallSmall);
                    break;
                case NEUTRAL:
                    texts.h.setImageDrawable(flatIcon);
                    break;
                default:
                    break;
            }
            texts.h.setVisibility(getChildVisibility());
        }
    }

    /**
     * Returning false makes the list ask isEnabled for each position, so placeholder and commented
     * rows can be made unselectable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Moves the trend update onto the handler's thread before any view is touched. The detail
     * argument is not used.
     */
    public final void postTrend(Handler handler, final String symbol, final Trend trend, final AnalysisDetail detail) {
        handler.post(() -> onTrendChanged(symbol, trend));
    }

    /**
     * Updates only the first visible row whose key equals the symbol. It clears the icon when the
     * chart session no longer tracks that item, and off-screen rows are left for getView.
     */
    public void applyTrend(String symbol, Trend trend) {
        int first = getListView().getFirstVisiblePosition();
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            for (int i = 0; i < getListView().getChildCount(); i++) {
                QuoteItem item = (QuoteItem) itemList.elementAt(first + i);
                if (item.isPlaceholder()) {
                    continue;
                }
                if (item.getQuote().getKey().equals(symbol)) {
                    View child2 = getListView().getChildAt(i);
                    RowHolder texts = (RowHolder) child2.getTag();
                    if (chartManager.isTracked(item)) {
                        setTrendIcon(texts, trend);
                    } else {
                        setTrendIcon(texts, null);
                    }
                    return;
                }
            }
        }
    }

    public final void refreshVisibleRowsNow() {
        refreshVisibleRows(0, false);
    }

    /**
     * Stacks the row above an empty-view button in a vertical LinearLayout and keeps that button
     * as the holder's footer view, which updateFooter then shows on the last row only.
     */
    public View wrapWithFooter(View rowView, RowHolder texts) {
        ViewGroup viewGroup = new LinearLayout(rowView.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        viewGroup.setLayoutParams(layoutParams);
        ((LinearLayout) viewGroup).setOrientation(LinearLayout.VERTICAL);
        viewGroup.addView(rowView);

        View view2 = createEmptyView(rowView.getContext());
        viewGroup.addView(view2);
        texts.k = view2;
        return viewGroup;
    }

    /**
     * Returns when loading is off or there is no controller. A logged-out session continues only
     * when the source asks to refresh. The snapshot covers only the visible items that
     * getVisibleItems allows.
     */
    public final void loadQuotes(ItemWrapper items) {
        BaseAppController platform = getPlatform();
        if (!loadEnabled || platform == null || !platform.getSession().isLoggedIn() && !items.shouldRefresh()) {
            return;
        }
        List visibleItems = getVisibleItems();
        ConfigFactory svc = getQuoteService();
        if (svc != null) {
            svc.requestSnapshot(handler, dataSource, visibleItems);
        }
    }

    /**
     * Subscribing sends every real item's key. Unsubscribing sends the same set minus the selected
     * row. Both go to the same updateSubscriptions call.
     */
    public final void subscribeVisible() {
        Set keys = collectSymbols(true);
        ConfigFactory svc = getQuoteService();
        if (svc != null) {
            svc.updateSubscriptions(handler, keys);
        }
    }

    public final void unsubscribeVisible() {
        Set keys = collectSymbols(false);
        ConfigFactory svc = getQuoteService();
        if (svc != null) {
            svc.updateSubscriptions(handler, keys);
        }
    }

    public final void refreshVisibleRowsForced() {
        refreshVisibleRows(0, true);
    }

    @Override
    public int getCount() {
        return itemList.getSize();
    }

    /**
     * Placeholders report -1, and other items report their quote's feed type, which
     * attachTouchListener passes to the swipe listener.
     */
    @Override
    public long getItemId(int position) {
        QuoteItem item = (QuoteItem) itemList.elementAt(position);
        if (item.isPlaceholder()) {
            return -1L;
        }
        return item.getQuote().getFeedType();
    }

    /**
     * The type follows the mode, not the position, so rows inflated in one mode are not handed
     * back in the other. getViewTypeCount must stay at 2 for types 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        return editMode ? 0 : 1;
    }

    /**
     * Creates the row when there is no reusable view, finds its parts once into a RowHolder, and
     * then binds the item into every row, new or reused. Positions past the end are clamped, and
     * placeholders outside table mode return a plain view.
     */
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        QuoteItem quoteItem;
        View convertView = row;
        // A position at or past the end is pulled back to the last row.
        if (position >= itemList.getSize()) {
            position = itemList.getSize() - 1;
        }
        quoteItem = ((QuoteItem) itemList.elementAt(position));
        boolean tradeEnabled = isTradeEnabled();
        // Tabs are told whether both trade mode and the host's editable flag are off.
        EditableTabActivity.onTabsChanged(!tradeEnabled && !getHost().isEditable());
        if (quoteItem.isPlaceholder()) {
            // Outside table mode a placeholder is drawn as the view its recycle slot holds, or as
            // an empty View.
            if (!isTableMode()) {
                // With 4 columns, a placeholder at position 9 reads slot 2 of the recycle list.
                if (!recycleList.isEmpty() && recycleList.get(position / getColumnCount()) != null) {
                    return (View) recycleList.get(position / getColumnCount());
                }
                return new View(context);
            }

            itemList.get(position);
            quoteItem = (QuoteItem) itemList.elementAt(position - 1);
            Iterator iterator = itemList.iterator();

            while (iterator.hasNext()) {
                QuoteItem item = (QuoteItem) iterator.next();
                if (item.isPlaceholder()) {
                    iterator.remove();
                }
            }

        }

        final WorkspaceItem l = quoteItem.getQuote();
        BaseAppController platform = getPlatform();

        final RowHolder texts;
        final int finalPos = position;
        final QuoteItem finalQI = quoteItem;
        // A view with id ViewIds.U is never reused as a row and is replaced by a freshly inflated
        // one.
        if (convertView == null || convertView.getId() == ViewIds.U) {
            convertView = inflater.inflate(LayoutIds.R0, host.quotesListView, false);
            final View tv = convertView.findViewById(ViewIds.E3);
            tv.setTranslationX(0);
            final View btn = convertView.findViewById(ViewIds.h4);

            // The click listener keeps the item and position of this call. A reused row gets a new
            // listener below, so it never acts on an old position.
            btn.setOnClickListener(v -> onRemoveClick(finalQI, finalPos, v));
            // Posted so the button has been laid out before its width is read; getWidth is 0
            // before layout.
            btn.post(() -> attachTouchListener(btn, tv, finalPos));

            tv.setBackgroundColor(QuoteNavigator.getAppSettings().getSelectedColor());
            texts = new RowHolder();
            // The status text and name views are looked up only when details are shown; otherwise
            // they stay null, and later steps check for null.
            if (showDetails) {
                texts.a = convertView.findViewById(ViewIds.T2);
                texts.b = convertView.findViewById(ViewIds.g8);

                texts.b.setEllipsize(TextUtils.TruncateAt.END);
                texts.c = convertView.findViewById(ViewIds.j8);

                texts.d = convertView.findViewById(ViewIds.h8);

                texts.e = convertView.findViewById(ViewIds.k8);
                texts.e.setEllipsize(TextUtils.TruncateAt.END);
                texts.e.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
                if (AbstractBaseApplication.getRegularTypeface() != null) {
                    texts.e.setTypeface(AbstractBaseApplication.getRegularTypeface());
                }

                if (texts.d != null) {
                    texts.d.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
                }
            } else {
                texts.b = convertView.findViewById(ViewIds.g8);
                texts.a = convertView.findViewById(ViewIds.T2);
                texts.c = convertView.findViewById(ViewIds.j8);
            }

            // Right-to-left layouts set layout and text direction on the symbol and, when present,
            // the status text aligned right; otherwise the status text is aligned left.
            if (rtl) {
                texts.b.setLayoutDirection(1);
                texts.b.setTextDirection(View.TEXT_DIRECTION_RTL);
                if (texts.e != null) {
                    texts.e.setLayoutDirection(1);
                    texts.e.setTextDirection(View.TEXT_DIRECTION_RTL);
                    texts.e.setGravity(Gravity.TOP | Gravity.RIGHT);
                }
            } else {
                if (texts.e != null) {
                    texts.e.setGravity(Gravity.TOP | Gravity.LEFT);
                }
            }

            texts.g = convertView.findViewById(ViewIds.f8);
            if (texts.g != null) {
                Drawable drawable = AbstractBaseApplication.instance.getDrawable(IconIds.iconLowerU0);
                Drawable downdown = DrawableFactory.tintDrawable(drawable, QuoteNavigator.getAppSettings().getColors().getIconTint());
                texts.g.setImageDrawable(downdown);
            }

            texts.h = convertView.findViewById(ViewIds.zf);
            if (texts.h != null) {
                if (texts.e != null) {
                    texts.h.setMinimumHeight(texts.e.getMeasuredHeight());
                }

                texts.h.setVisibility(getChildVisibility());
                texts.h.setOnClickListener(v -> onTradeClick(v));
            }

            ChartStyle config = QuoteNavigator.getAppSettings();

            // A non-zero color from the settings overrides the default symbol color.
            if (QuoteNavigator.getAppSettings().getCountsPad() != 0) {
                texts.b.setTextColor(config.getCountsPad());
            } else {
                texts.b.setTextColor(config.getCountsLength());
            }

            if (AbstractBaseApplication.getRegularTypeface() != null) {
                texts.b.setTypeface(AbstractBaseApplication.getBoldTypeface());
            }

            // The badge and subtitle are set here only for a row created with a provider already
            // present; later updates go through updateRowBadge and updateSubtitle.
            if (quoteItem.getProvider() != null) {
                if (texts.a != null) {
                    if (quoteItem.getProvider().getString((short) 15).equals("0")) {
                        texts.a.setVisibility(View.GONE);
                    } else {
                        int diff = CompareUtils.compareStrings(quoteItem.getProvider().getString((short) 15), "0");
                        if (diff == 1) {
                            texts.a.setBackgroundColor(config.getInactiveColor());
                        }
                        if (diff == 0) {
                            texts.a.setBackgroundColor(config.getActiveColor());
                        }
                    }
                }

                if (texts.c != null) {
                    if (titleHidden) {
                        texts.c.setText(texts.b.getText());
                        texts.b.setVisibility(View.INVISIBLE);
                    } else {
                        String subtitle = getSubtitle(l, quoteItem);
                        texts.c.setText(subtitle);
                    }
                }
            }

            if (texts.c != null) {
                texts.c.setTextColor(config.getCountsIndex());
            }

            // Its background is the configured color when non-zero; otherwise it is white, or
            // black when the theme is "White".
            texts.f = convertView.findViewById(ViewIds.lg);
            if (texts.f != null) {
                if (QuoteNavigator.getAppSettings().getCountsStart() != 0) {
                    texts.f.setBackgroundColor(QuoteNavigator.getAppSettings().getCountsStart());
                } else {
                    if (!QuoteNavigator.getAppSettings().getTheme().equals("White")) {
                        texts.f.setBackgroundColor(Color.WHITE);
                    } else {
                        texts.f.setBackgroundColor(Color.BLACK);
                    }
                }
                texts.f.setTypeface(Typeface.DEFAULT_BOLD);
                texts.f.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
            }

            // Trade display mode gives each row a BuySellView3 and no inline QuoteRow; other modes
            // outside table mode add a QuoteRow to the right of the symbol.
            if (getWorkspace().getDisplayMode() == Workspace.DisplayMode.Trade) {
                final BuySellView3 tradeView = (BuySellView3) convertView.findViewById(ViewIds.x2);
                texts.j = tradeView;
                // Must follow the assignment of the trade view, which it resizes along with the
                // labels.
                sizeTradeColumns(texts);

                tradeView.setPanelVisible(true);
                tradeView.setLabelsVisible(false);
                tradeView.setCentered(false);
                tradeView.setDetailsVisible(true);
                tradeView.setDividerVisibility(View.VISIBLE);
                tradeView.setAnimated(false);
                // The listener is made once per inflated row and reads the WorkspaceItem from the
                // trade view's tag, set on every bind, so it follows the item the row shows now.
                tradeView.setClickListener(new BuySellView.Listener() {
                    @Override
                    public void onBuy(String price) {
                        WorkspaceItem quote = (WorkspaceItem) tradeView.getTag();
                        TradingAccountService session = getPlatform().getTradingSession();
                        VeldeFenTradingAccount account = session.getAccountByIds(quote.getAccountNumber(), quote.getTradingUsername());
                        if (!TradeUtils.isAccountValid(account, session)) {
                            Toast.makeText(host.getActivity(), StringRes.H, Toast.LENGTH_LONG).show();
                            return;
                        } else if (TradingUtils.isOrderBlocked(quote, (BaseActivity) host.getActivity(), session, account)) {
                            return;
                        }
                        // A tap is dropped when the account is invalid (with a toast), when the
                        // order is blocked, when the view is not in spread mode, or when the price
                        // is "N/A". Otherwise a market buy is opened.
                        if (!tradeView.isSpreadMode()) {
                            return;
                        }
                        if ("N/A".equals(price)) {
                            return;
                        }
                        TradingUtils.openOrder(quote, host.getActivity(), OrderType.MARKET, session, OrderSide.BUY);
                    }

                    @Override
                    public void onSell(String price) {
                        WorkspaceItem quote = (WorkspaceItem) tradeView.getTag();
                        TradingAccountService session = getPlatform().getTradingSession();
                        VeldeFenTradingAccount account = session.getAccountByIds(quote.getAccountNumber(), quote.getTradingUsername());
                        if (!TradeUtils.isAccountValid(account, session)) {
                            Toast.makeText(host.getActivity(), StringRes.H, Toast.LENGTH_LONG).show();
                            return;
                        } else if (TradingUtils.isOrderBlocked(quote, (BaseActivity) host.getActivity(), session, account)) {
                            return;
                        }
                        // Same checks as onBuy, ending in a market sell.
                        if (!tradeView.isSpreadMode()) {
                            return;
                        }
                        if ("N/A".equals(price)) {
                            return;
                        }
                        TradingUtils.openOrder(quote, host.getActivity(), OrderType.MARKET, session, OrderSide.SELL);
                    }
                });
            } else {
                if (!isTableMode()) {
                    texts.i = createTradeRow(quoteItem);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.addRule(RelativeLayout.RIGHT_OF, ViewIds.g8);
                    if (rtl) {
                        params2.addRule(RelativeLayout.END_OF, ViewIds.g8);
                    }


                    ((ViewGroup) convertView).addView(texts.i, params2);
                }
            }

            // The footer wrapper becomes the row's outer view, so its tag, not the inner row's,
            // carries the holder.
            if (getListView().getFooterClickListener() != null) {
                convertView = wrapWithFooter(convertView, texts);
            }

            convertView.setTag(texts);
            // Called only when a row is inflated, not when one is reused.
            host.onListScrolled(position);
        } else {
            // A reused row keeps its holder. The slide is reset to 0 and the remove button gets
            // listeners for the new position.
            texts = (RowHolder) convertView.getTag();
            View themeLayout = convertView.findViewById(ViewIds.E3);
            if (themeLayout != null) {
                themeLayout.setTranslationX(0);
            }
            final View btn = convertView.findViewById(ViewIds.h4);
            if (btn != null) {
                btn.setOnClickListener(v -> onRemoveClick(finalQI, finalPos, v));
                if (themeLayout != null) {
                    btn.post(() -> attachTouchListener(btn, themeLayout, finalPos));
                }
            }
        }

        if (texts != null) {
            // Everything below runs for new and reused rows alike, so any state a row can show is
            // set again on every bind.
            bindRowActions(texts, quoteItem);

            if (texts.d != null) {
                if (getHost().getApplication().requiresVerification()) {
                    texts.d.setText(quoteItem.getQuote().getName());
                    texts.d.setVisibility(View.VISIBLE);
                } else {
                    texts.d.setVisibility(View.GONE);
                }
            }

            // A row for an untracked item has its trend icon cleared.
            if (chartManager != null) {
                if (chartManager.isTracked(quoteItem)) {
                    setTrendIcon(texts, chartManager.getTrend(quoteItem.getQuote().getKey()));
                } else {
                    setTrendIcon(texts, null);
                }
            }

            if (texts.h != null) {
                texts.h.setTag(quoteItem);
            }

            // An inline QuoteRow is shown only when unlocked and outside table mode. A reused row
            // that lacks one gets it here.
            boolean showExpression = !isLocked() && !isTableMode();

            if (showExpression && texts.i == null) {
                texts.i = createTradeRow(quoteItem);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.RIGHT_OF, ViewIds.g8);
                if (rtl) {
                    params2.addRule(RelativeLayout.END_OF, ViewIds.g8);
                }

                ((ViewGroup) convertView).addView(texts.i, params2);
            }

            if (texts.j != null) {
                texts.j.setCentered(false);
                texts.j.setHighlightEnabled(quoteItem.getQuote().getAskTradable());
                texts.j.setPressEnabled(quoteItem.getQuote().getBidTradable());
                // The last two arguments are the priority-8 test and whether the provider is a
                // QuoteStore.
                boolean now = (quoteItem.getQuote().getPriority() == 8);
                boolean local = quoteItem.getProvider() instanceof QuoteStore;
                texts.j.updateQuote(quoteItem, true, now, local);

                texts.j.setTag(l);

                // The trade view is shown only while the host is collapsed.
                if (!getHost().isCollapsed()) {
                    texts.j.setVisibility(View.GONE);
                } else {
                    texts.j.setVisibility(View.VISIBLE);
                }
                ChartStyle config = QuoteNavigator.getAppSettings();
                texts.b.setTextColor(quoteItem.getProvider() instanceof QuoteStore ? config.getCountsIndex() : config.getCountsLength());
            }
            bindSymbol(texts, l);

            if (getHost().isCollapsed()) {
                // A commented row shows its name without the first character and hides the symbol
                // and status text.
                if (quoteItem.isCommented()) {
                    if (texts.f != null) {
                        texts.f.setText(l.getName().substring(1));
                        texts.f.setVisibility(View.VISIBLE);
                    }
                    texts.b.setVisibility(View.INVISIBLE);
                    if (texts.e != null) {
                        texts.e.setVisibility(View.INVISIBLE);
                    }
                } else {
                    texts.b.setVisibility(View.VISIBLE);
                    if (texts.f != null) {
                        texts.f.setVisibility(View.GONE);
                    }
                    if (texts.e != null) {
                        texts.e.setVisibility(View.VISIBLE);
                    }
                }

                if (texts.g != null) {
                    texts.g.setVisibility(View.GONE);
                }

                // The alert icon and the trade view's icon show only when the session holds at
                // least one instrument for this key.
                if (platform != null && platform.getSession().getInstrumentCount(l.getKey()) > 0) {
                    if (texts.g != null) {
                        texts.g.setVisibility(View.VISIBLE);
                    }
                    if (texts.j != null) {
                        texts.j.setIconVisible(true);
                    }
                } else {
                    if (texts.g != null) {
                        texts.g.setVisibility(View.GONE);
                    }
                    if (texts.j != null) {
                        texts.j.setIconVisible(false);
                    }
                }
            } else {
                // An expanded host hides the status text, the alert icon and the inline QuoteRow;
                // the status text is rebound below when details are shown.
                if (texts.e != null) {
                    texts.e.setVisibility(View.GONE);
                }
                if (texts.g != null) {
                    texts.g.setVisibility(View.GONE);
                }
                if (texts.i != null) {
                    texts.i.setVisibility(View.GONE);
                }
            }

            if (showDetails) {
                bindStatus(texts, quoteItem, true);
            }

            if (quoteItem.getProvider() != null) {
                updateRowBadge(texts, quoteItem);
            }

            // The background is set on every bind, because a reused row may carry the highlight or
            // the other stripe color.
            updateRowColor(position, convertView);

            if (texts.j != null) {
                bindOrderCount(quoteItem.getDisplayCode(), texts.j);
            }

            if (getListView().getFooterClickListener() != null) {
                updateFooter(convertView, texts, position);
            }

            // This forced refresh runs on every bind while autoRefresh is on.
            if (autoRefresh && !showExpression) {
                refreshVisibleRows(-1, true);
            }

            if (showExpression) {
                bindIndicator(texts, position);
            }

            // Applied again here because updateSubtitle and bindSymbol above may have reset the
            // subtitle and symbol.
            if (titleHidden) {
                texts.c.setText(texts.b.getText());
                texts.b.setVisibility(View.INVISIBLE);
            }

            if (texts.i != null) {
                texts.i.setVisibility(!isRowsVisible() ? View.GONE : View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Matches the two values of getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Counts orders per instrument symbol, skipping any order related to another order or a
     * position. With three orders on one symbol, one of them tied to a position, that symbol
     * counts 2. A null list leaves the map empty.
     */
    public final void countOrders(List orders) {
        orderCounts.clear();
        if (orders != null) {
            Iterator iterator = orders.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    Order order = (Order) iterator.next();
                    if (!order.isRelatedToOrder() && !order.isRelatedToPosition()) {
                        String symbol;
                        symbol = order.getInstrumentInformation().getSymbol();
                        Integer item = (Integer) orderCounts.get(symbol);
                        orderCounts.put(symbol, item == null ? 1 : item + 1);
                    }
                }
                break;
            }
        }
    }

    /**
     * Counts every position per instrument symbol; a null list leaves the map empty.
     */
    public final void countPositions(List orders) {
        positionCounts.clear();
        if (orders != null) {
            Iterator iterator = orders.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    PositionInfoWrapper pos = (PositionInfoWrapper) iterator.next();
                    String symbol;
                    symbol = pos.getInstrumentInformation().getSymbol();
                    Integer item = (Integer) positionCounts.get(symbol);
                    positionCounts.put(symbol, item == null ? 1 : item + 1);
                }
                break;
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        QuoteItem quoteItem = (QuoteItem) itemList.elementAt(position);
        // Placeholder and commented rows are not selectable.
        return !(quoteItem.isPlaceholder() || quoteItem.isCommented());
    }

    /**
     * Redraws an on-screen row in order: name, subtitle, a status request, status text, badge,
     * then the subclass hook. Placeholders are skipped.
     */
    public void bindRow(int position, QuoteItem quote) {
        if (quote.isPlaceholder()) {
            return;
        }

        bindRowName(position, quote);
        updateRowOrders(position, quote);

        maybeRequestStatus(quote);
        updateRowStatus(position, false);
        updateRowBackground(position, quote);

        onRowBound(position, quote);
    }

    /**
     * The event is not read. True means a status icon tap was armed, and its message has now been
     * shown.
     */
    public boolean consumeTouch(MotionEvent event) {
        return touchListener.consumePending();
    }

    public void recycleViews() {
        Iterator iterator = recycleList.iterator();

        while (iterator.hasNext()) {
            Object placeholder = iterator.next();
            CastChecks.throwIfNotNull(placeholder);
        }
    }

    /**
     * For each visible real row, shows the alert icon and the trade view's icon only when the
     * session has instruments for its key. With no controller, all are hidden.
     */
    public void updateBadges() {
        int first = getListView().getFirstVisiblePosition();
        if (itemList.getSize() >= first + getListView().getChildCount()) {
            BaseAppController i = getPlatform();
            for (int j = 0; j < getListView().getChildCount(); j++) {
                QuoteItem item = (QuoteItem) itemList.elementAt(first + j);
                if (item.isPlaceholder()) {
                    continue;
                }
                View child = getListView().getChildAt(j);
                RowHolder texts = (RowHolder) child.getTag();
                if (texts == null) {
                    continue;
                }
                boolean hasOrders = i != null && i.getSession().getInstrumentCount(item.getQuote().getKey()) > 0;
                if (texts.g != null) {
                    if (hasOrders) {
                        texts.g.setVisibility(View.VISIBLE);
                    } else {
                        texts.g.setVisibility(View.GONE);
                    }
                }
                if (texts.j != null) {
                    texts.j.setIconVisible(hasOrders);
                }
            }
        }
    }

    /**
     * Redraws the buy badge of visible rows from orderCounts, keyed by the quote's symbol; nothing
     * happens in edit mode.
     */
    public final void updateOrderCounts() {
        int first = getListView().getFirstVisiblePosition();
        if (itemList.getSize() >= first + getListView().getChildCount() && !editMode) {
            for (int i = 0; i < getListView().getChildCount(); i++) {
                QuoteItem item = (QuoteItem) itemList.elementAt(first + i);
                if (item.isPlaceholder()) {
                    continue;
                }
                String symbol = item.getQuote().getSymbol();
                Integer count = (Integer) orderCounts.get(symbol);
                View child = getListView().getChildAt(i);
                RowHolder texts = (RowHolder) child.getTag();
                if (texts.j != null) {
                    if (count != null && count > 0) {
                        texts.j.setBuyBadgeVisible(true);
                        texts.j.setBuyBadgeText(String.valueOf(count));
                    } else {
                        texts.j.setBuyBadgeVisible(false);
                        texts.j.setBuyBadgeText(String.valueOf(0));
                    }
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The rows on screen show their alert icons now, before the list lays them out again.
        updateBadges();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // A list that shows the adapter again (its view attached once more) hears the trends again.
        if (listenersReleased) {
            listenersReleased = false;
            chartManager.addListener(chartListener);
            getPlatform().getNftaModule().register(nftaListener, getPlatform().getSession().getSessionId());
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // The list lets go of the adapter when it takes another one (resetListAdapter) or leaves its
        // window (the host's view destroyed): the trend listeners go with it, so the services no
        // longer hold the adapter and its activity.
        if (chartListener != null && !listenersReleased) {
            listenersReleased = true;
            chartManager.removeListener(chartListener);
            getPlatform().getNftaModule().unregister(nftaListener);
        }
    }

    /**
     * Only for a list with a footer. The empty view is padded 48 dp from the top and added to the
     * list's parent, which must be a ViewGroup.
     */
    public void ensureEmptyView() {
        if (getListView().getFooterView() != null && !footerAdded) {
            View emptyView = createEmptyView(getListView().getContext());
            emptyView.setPadding(0, (int) (48 * AbstractBaseApplication.density), 0, 0);
            ((ViewGroup) getListView().getParent()).addView(emptyView);
            getListView().setEmptyView(emptyView);
            footerAdded = true;
        }
    }

    /**
     * Redraws the sell badge of visible rows from positionCounts, keyed by the quote's symbol;
     * nothing happens in edit mode.
     */
    public final void updatePositionCounts() {
        if (!editMode) {
            int first = getListView().getFirstVisiblePosition();
            if (itemList.getSize() >= first + getListView().getChildCount()) {
                for (int i = 0; i < getListView().getChildCount(); i++) {
                    QuoteItem item = (QuoteItem) itemList.elementAt(first + i);
                    if (item.isPlaceholder()) {
                        continue;
                    }
                    String symbol = item.getQuote().getSymbol();
                    Integer count = (Integer) positionCounts.get(symbol);
                    View child = getListView().getChildAt(i);
                    RowHolder texts = (RowHolder) child.getTag();
                    if (texts.j != null) {
                        if (count != null && count > 0) {
                            texts.j.setSellBadgeVisible(true);
                            texts.j.setSellBadgeText(String.valueOf(count));
                        } else {
                            texts.j.setSellBadgeVisible(false);
                            texts.j.setSellBadgeText(String.valueOf(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends to the current item list without clearing it. Placeholders follow the same rule as
     * setWorkspace, except the column fallback here is 7 rather than the string resource.
     */
    public void setItems(Iterable items) {
        BaseAppController p = getPlatform();
        if (p == null) {
            return;
        }
        int count = 0;
        ConfigFactory v = p.getRequestHelper();
        Iterator iter = items.iterator();


        int numColumns;
        LayoutSettings layoutSettings = AppContext.getInstance().getComponents().getLayoutSettings();
        if (layoutSettings == null) {
            numColumns = 7;
        } else {
            numColumns = layoutSettings.getColumns();
        }
        while (iter.hasNext()) {
            if (isTradeEnabled()) {
                if ((count > 0) && (numColumns > 2)) {
                    if ((count % numColumns) == 0) {
                        itemList.add(new QuoteItem(count));
                    }
                }
            }
            WorkspaceItem l = (WorkspaceItem) iter.next();
            itemList.add(v.getQuoteItem(l));
            count++;
        }

        if (isTradeEnabled()) {
            onPlaceholder(getListView(), countPlaceholders() * 2);
        }

        notifyDataSetChanged();
    }

    /**
     * reclaimViews moves the list's row views into the given list. Each row's inline QuoteRow is
     * then taken out of it. This runs only when unlocked.
     */
    public void detachRowViews() {
        if (!isLocked()) {
            ArrayList<View> children = new ArrayList<>();
            this.getListView().reclaimViews(children);
            Iterator iterator = children.iterator();

            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                RowHolder texts = (RowHolder) child.getTag();
                if (texts == null) {
                    continue;
                }
                ((ViewGroup) child).removeView(texts.i);
            }
        }
    }

    /**
     * The trade view is set to 248 dp, and both labels to the screen width minus 235 dp. At
     * density 2 on a 1080 px screen, that is 496 px and 610 px.
     */
    public final void sizeTradeColumns(RowHolder texts) {
        if (host.getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            host.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) texts.j.getLayoutParams();
            buttonParams.width = (int) (248 * AbstractBaseApplication.density);
            texts.j.setLayoutParams(buttonParams);

            int finalWidth = (int) (width - 235 * AbstractBaseApplication.density);

            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) texts.b.getLayoutParams();
            labelParams.width = finalWidth;
            texts.b.setLayoutParams(labelParams);

            if (texts.c != null) {
                labelParams = (RelativeLayout.LayoutParams) texts.c.getLayoutParams();
                labelParams.width = finalWidth;
                texts.c.setLayoutParams(labelParams);
            }
        }
    }

    public void cancelRefresh() {
        getListView().removeCallbacks(refreshTask);
    }

    /**
     * Keys of all real items, with the selected position left out only when unsubscribing;
     * duplicates collapse in the set.
     */
    public final Set collectSymbols(boolean subscribe) {
        Set keys = new HashSet(itemList.getSize());
        for (int i = 0; i < itemList.getSize(); i++) {
            if (!subscribe && i == selectedPosition) {
                continue;
            }

            QuoteItem item = (QuoteItem) itemList.elementAt(i);
            if (item.isPlaceholder()) {
                continue;
            }

            String symbol = item.getQuote().getKey();
            keys.add(symbol);
        }
        return keys;
    }

    public void cancelScroll() {
        getListView().removeCallbacks(scrollTask);
    }

    /**
     * Returns real items from the first to the last visible position that pass the visibility
     * check. An empty list, or one shorter than the last visible position, gives an empty result.
     */
    public List getVisibleItems() {
        List items = new ArrayList();

        int first = getListView().getFirstVisiblePosition();
        int last = getListView().getLastVisiblePosition();

        if (itemList.isEmpty() || itemList.getSize() < last) {
            return items;
        }

        for (int i = first; i <= last && i < itemList.getSize(); i++) {
            QuoteItem item = (QuoteItem) itemList.elementAt(i);
            if (item.isPlaceholder()) {
                continue;
            }

            Boolean configVisible = tradeChecker.isAllowed(item.getQuote());
            if (configVisible != null ? configVisible == Boolean.TRUE : NetworkUtil.isDefaultVisible()) {
                items.add(item);
            }
        }

        return items;
    }

    public void clearItems() {
        Iterator iterator = recycleList.iterator();

        while (iterator.hasNext()) {
            Object placeholder = iterator.next();
            CastChecks.throwIfNotNull(placeholder);
        }
    }

    /**
     * Trade mode needs the adapter unlocked, the preference feature on, table mode off and, when
     * layout settings exist, their enabled flag; it decides placeholder insertion.
     */
    public boolean isTradeEnabled() {

        boolean tradeEnabled = !isLocked() && featureEnabled && !isTableMode();
        LayoutSettings layoutSettings = AppContext.getInstance().getComponents().getLayoutSettings();
        if (layoutSettings != null) {
            tradeEnabled = tradeEnabled && layoutSettings.isEnabled();
        }
        return tradeEnabled;
    }

    /**
     * The selected row gets the highlight, and its footer view gets the even stripe color. Other
     * rows alternate: even positions get one color and odd ones, such as 3, get the other. A null
     * view is ignored.
     */
    public void updateRowColor(int position, View convertView) {
        if (convertView == null) {
            return;
        }

        if (position == selectedPosition) {
            convertView.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getHighlightColor());
            if (((RowHolder) convertView.getTag()).k != null) {
                ((RowHolder) convertView.getTag()).k.setBackgroundColor(QuoteNavigator.getAppSettings().getCountsSize());
            }
        } else if ((position % 2) == 0) {
            convertView.setBackgroundColor(QuoteNavigator.getAppSettings().getCountsSize());
        } else {
            convertView.setBackgroundColor(QuoteNavigator.getAppSettings().getCountsOffset());
        }
    }

    /**
     * Walks the whole list, so the cost grows with the list size.
     */
    public final int countPlaceholders() {
        int count = 0;
        Iterator iterator = itemList.iterator();
        while (iterator.hasNext()) {
            QuoteItem item = (QuoteItem) iterator.next();
            if (item.isPlaceholder()) {
                count++;
            }
        }
        return count;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    /**
     * Builds a transparent 48 dp button with text and an accent icon, centered in a clickable
     * frame that takes long clicks so they reach nothing behind it. A tap goes to onFooterClick.
     */
    public View createEmptyView(Context context) {
        HoloButton holoButton = new HoloButton(getHost().getActivity());
        holoButton.setTextColor(getThemeColor());
        holoButton.setGravity(Gravity.CENTER);
        holoButton.setTextSize(14);
        holoButton.setMinWidth((int) (48 * AbstractBaseApplication.density));
        holoButton.setMinHeight((int) (48 * AbstractBaseApplication.density));
        int dp = (int) (5 * AbstractBaseApplication.density);
        holoButton.setPadding(dp, dp, dp, dp);
        holoButton.setText(StringRes.d0);
        holoButton.setIcon(DrawableFactory.getTintedDrawable(IconIds.iconLowerC, QuoteNavigator.getAppSettings().getColors().getAccentColor()));
        holoButton.setBackgroundColor(Color.TRANSPARENT);
        holoButton.setOnClickListener(v -> onFooterClick(v));

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setClickable(true);
        frameLayout.setOnLongClickListener(v -> true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(params);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        frameLayout.addView(holoButton, params2);

        return frameLayout;
    }

    /**
     * Recounts orders, then redraws the visible buy badges; the recount must come first.
     */
    public void updateCounts(List orders) {
        countOrders(orders);
        updateOrderCounts();
    }

    /**
     * Receives the list and twice the number of placeholders after items are loaded in trade mode.
     */
    public void onPlaceholder(ViewGroup rowView, int positionOffset) {
        //sub-classes can hook in and modify place-holders
    }

    public void updatePositionCountsList(List orders) {
        countPositions(orders);
        updatePositionCounts();
    }

    /**
     * A tap on the new row tells the host with the values 14 and 15. The cells are built for the
     * current workspace and table at the adapter's text size and row height.
     */
    public QuoteRow createTradeRow(QuoteItem quote) {
        QuoteRow tradeRow = new QuoteRow(host.getActivity(), quote, getListView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.onQuoteUpdated((short) 14, (short) 15);
            }
        });
        tradeRow.setMinimumHeight(rowHeight);
        tradeRow.buildCells(getWorkspace(), getTableLayout(), textSize, rowHeight);
        return tradeRow;
    }

    /**
     * When locked and instrument information exists for the current account, the symbol gets a
     * prefix: "S" in gray for SPOT, and "M" in the default color otherwise. In every other case
     * the plain display name is set.
     */
    public void bindSymbol(RowHolder texts, WorkspaceItem l) {
        String symbol = getDisplayName(l);
        InstrumentInformation information = getPlatform().getTradingSession().getInstrumentInformation(getPlatform().getTradingSession().core().getCurrentAccount(), l.getSymbol());
        if (information != null && isLocked()) {
            String prefix = information.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
            int prefixColor = information.getInstrumentType() == InstrumentType.SPOT ? Color.GRAY : InstrumentColors.DEFAULT_COLOR;
            CharSequence info = InstrumentColors.withPrefix(context, prefix, symbol, Color.WHITE, prefixColor);
            texts.b.setText(info);
        } else {
            texts.b.setText(symbol);
        }
    }

    public void clearPending() {
        Iterator iterator = recycleList.iterator();

        while (iterator.hasNext()) {
            Object placeholder = iterator.next();
            CastChecks.throwIfNotNull(placeholder);
        }

        recycleList.clear();
    }

    public void setRowsVisible(boolean rowsVisible) {
        this.rowsVisible = rowsVisible;
        notifyDataSetChanged();
    }

    /**
     * Asks the chart session for status only when details are shown, the adapter is unlocked, the
     * item has a provider, the session tracks it, and trend icons are visible; it uses a fixed
     * feed type.
     */
    public final void maybeRequestStatus(QuoteItem quote) {
        if (!showDetails) {
            return;
        }

        if (isLocked()) {
            return;
        }

        if (chartManager == null) {
            return;
        }

        if (quote == null) {
            return;
        }

        if (quote.getProvider() == null) {
            return;
        }

        if (!chartManager.isTracked(quote)) {
            return;
        }

        if (trendVisibility != View.VISIBLE) {
            return;
        }

        String symbol = quote.getQuote().getKey();
        String feedType = "Veldefen_General";
        chartManager.requestStatus(symbol, feedType, quote, getPlatform());
    }

    /**
     * Arms the status message when the symbol text is touched over its end icon. The list then
     * shows the message later through consumeTouch.
     */
    public class InstrumentTouchListener implements View.OnTouchListener {

        public boolean pending;
        public String symbol;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView tv = (TextView) v;
            // A touch whose X reaches the right padding area (the one that bindRowActions
            // fills with the status icon) arms the message. Returning false leaves the event to
            // normal click handling.
            if (event.getX() >= tv.getWidth() - tv.getTotalPaddingRight()) {

                pending = true;
                symbol = ((InstrumentInfoStatus) tv.getTag()).getMessage();
            }
            return false;
        }

        /**
         * Shows the armed message once and disarms it, so a second call without a new touch
         * returns false.
         */
        public boolean consumePending() {
            if (pending) {
                pending = false;
                TradingUtils.showMessage((BaseActivity) host.getActivity(), symbol);
                return true;
            } else return false;
        }
    }

    /**
     * A row's position paired with the symbol key it shows; refreshVisibleRows reads this from a
     * table row's tag.
     */
    public static class SymbolTag {
        public int position;
        public String symbol;

        public SymbolTag(int position, String symbol) {
            this.position = position;
            this.symbol = symbol;
        }

    }

    /**
     * When the selection moves, the settings store entry named after the old row's display code is
     * cleared and removed. An old placeholder returns before the selection changes.
     */
    public void setSelectedRow(final int position) {
        if (position > -1 && selectedPosition > -1 && selectedPosition != position) {
            final QuoteItem quote = (QuoteItem) itemList.elementAt(selectedPosition);
            final String symbol = quote.getDisplayCode();

            if (quote.isPlaceholder()) {
                return;
            }
            ChartHost item = SettingsStore.getInstance().findByName(symbol);
            if (item != null) {
                item.setSelectedInstrument(null);
                SettingsStore.getInstance().removeItem(item);
            }
        }

        int lastPosition = selectedPosition;

        selectedPosition = position;
        if (getListView() != null) {
            int firstPosition = getListView().getFirstVisiblePosition();

            // Both the new and the old row are repainted. getChildAt gives null for rows off
            // screen or for -1, and updateRowColor ignores null.
            View convertView = getListView().getChildAt(position - firstPosition);
            updateRowColor(position, convertView);

            View oldConvertView = getListView().getChildAt(lastPosition - firstPosition);
            updateRowColor(lastPosition, oldConvertView);

        }
    }

    /**
     * Holds a row's subviews, found once when the row is inflated, and is stored as the row's tag
     * so reused rows skip the lookups; any member may be null when the layout lacks that view.
     */
    public static class RowHolder {
        public View a;
        public TextView b;
        public TextView c;
        public TextView d;
        public TextView e;
        public TextView f;
        public ImageView g;
        public ImageView h;
        public QuoteRow i;
        public BuySellView3 j;
        public View k;
    }

}
