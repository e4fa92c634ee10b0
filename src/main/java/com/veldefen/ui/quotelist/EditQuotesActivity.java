/*
 * Lets the user edit a workspace's quote list and, for table workspaces, the order of its fields,
 * using two pairs of tree lists that a header spinner switches between. onCreate reads the
 * workspace from the intent, wires up the lists, search box and header, then builds four adapters
 * from the workspace's items. Picking a workspace from the popup refills the offered (recent)
 * list, either straight from cached items or after an async fetch. On save, createEditedItem
 * writes the ticks in the owned, recent and field lists back into the shared workspace and returns
 * a bit mask of what changed. The calls must run in order: setupLists, then setupSearchBox, then
 * adjustSearchLayout, then setupAdapters.
 */
package com.veldefen.ui.quotelist;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.actionbar.ActionBarView;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.HoloSpinnerItem;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.TreeViewList;
import com.veldefen.ui.widget.MyExpandableListAdapter;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.QuoteItem;
import unnamed.BaseAppController;
import unnamed.ChartStyle;
import unnamed.ContentDialog;
import unnamed.Countable;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.IdNamedItem;
import unnamed.ItemWrapper;
import unnamed.LayoutIds;
import unnamed.ListItem;
import unnamed.MenuItem;
import unnamed.QuoteNavigator;
import unnamed.SaveQuotesTask;
import unnamed.SelectableExpandableAdapter;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.TreeNodeInfo;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WorkspaceAdapter;
import unnamed.WorkspaceItems;
import unnamed.WorkspaceQuotesTask;

/**
 * Activity that allows editing a quote list
 */
public class EditQuotesActivity extends AbstractEditActivity<Integer> {
    /**
     * Group names shown at the top level of the workspace popup, built by getWorkspaceNames in
     * setupHeader.
     */
    public List groups;

    /**
     * Group name to list of ItemWrapper children, built by groupByName; the popup expands any
     * group holding the current selection.
     */
    public Map childrenByGroup;

    /**
     * Workspace being edited, looked up by name in readIntent; every save path mutates its items
     * directly.
     */
    public Workspace workspace;

    /**
     * Set from the intent; when true the header gets the workspace spinner (setupHeader) and
     * onCreate preselects the spinner's workspace.
     */
    public boolean userMarket;

    /**
     * Passed to every QuoteTreeAdapter created by createAdapter.
     */
    public boolean symbolDisplay;

    /**
     * Popup from the last spinner tap; null until the first tap, so dismissPopup checks it.
     */
    public ContentDialog popupWindow;

    /**
     * Quotes already in the workspace; ticked rows are removed on save. Its section 0 is the
     * reference set for isAlreadyAdded.
     */
    public QuoteTreeAdapter ownedAdapter;

    /**
     * Offered quotes not yet owned; replaced wholesale by replaceRecentAdapter each time a
     * workspace is picked.
     */
    public QuoteTreeAdapter recentAdapter;

    /**
     * Fields the workspace has, in stored order; its selected ids give the new field order on
     * save.
     */
    public QuoteTreeAdapter symbolAdapter;

    /**
     * Fields the workspace does not have yet, shown alongside symbolAdapter in the fields panel.
     */
    public QuoteTreeAdapter filteredAdapter;

    public TreeViewList ownedList;

    public TreeViewList  recentList;

    public TreeViewList symbolList;

    public TreeViewList filteredList;

    public EditText searchBox;

    /**
     * Only assigned in setupHeader, so it stays null unless userMarket is set; getSearchText and
     * setSelectedText require it.
     */
    public HoloSpinnerItem spinnerItem;

    /**
     * Inflated from a ViewStub in onCreate and kept hidden; refreshWorkspace hides it again after
     * a fetch.
     */
    public View placeholderView;

    /**
     * A list of spinner options
     *
     * @return The category list
     */
    public final List getCategoryNames() {
        // Order matters: position 0 means the quotes panel and position 1 the fields panel in
        // applyDisplayMode and the spinner listener.
        List categories = new ArrayList(2);
        categories.add(getString(StringRes.quotesCategory));
        categories.add(getString(StringRes.fieldsCategory));
        return categories;
    }

    /**
     * Nothing runs unless launchMainPage() returns true; then the layout is set, and the activity
     * finishes at once when the intent has no extras.
     */
    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);

        if (launchMainPage()) {
            //  Set layout and review input
            setContentView(LayoutIds.editQuotes);

            if (getIntent().getExtras() == null) {
                finish();
                return;
            }

            //  Look up input
            readIntent(getIntent());

            //  Look up resources
            AbstractBaseApplication app = getAppInstance();
            BaseAppController appSession = app.getAppSession();
            ChartStyle style = app.getChartStyle();

            //  Apply styling
            View rootView = findViewById(ViewIds.rootView);
            // The root takes focus so the search EditText does not grab it and open the keyboard
            // on start.
            rootView.setBackgroundColor(style.getFlags());
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();

            // setupLists must come first: setupSearchBox links the search box to recentList and
            // filteredList, and setupAdapters assigns adapters to the lists found here.
            setupLists();
            setupSearchBox();
            // With userMarket set this runs setupHeader, which fills groups, childrenByGroup and
            // spinnerItem before they are read below.
            adjustSearchLayout();

            // Inflate the view stub
            placeholderView = ((ViewStub) findViewById(ViewIds.loadingStub)).inflate();
            placeholderView.setVisibility(View.GONE);

            // Adapters must exist before selectWorkspace, because populateWorkspaceLists checks
            // ownedAdapter through isAlreadyAdded.
            setupAdapters(workspace, placeholderView, appSession.getSettingsRegistry().getWorkspaceItems());

            // Guarded because getSearchText reads spinnerItem, which only setupHeader assigns.
            if (userMarket) {
                selectWorkspace(getSearchText(), null);
            }

            workspace.getBasic();

            // With the trading module, the header shows the alternate subtitle and a tinted icon;
            // setupSearchBox also hides the search box in that case.
            if (app.hasTradingModule()) {
                TextView subtitle = findViewById(ViewIds.headerSubtitle);
                subtitle.setText(StringRes.alternateSubtitle);

                ImageView im = findViewById(ViewIds.headerIcon);
                Drawable dr = DrawableFactory.getTintedDrawable(IconIds.headerIcon, style.getCountsIndex());
                im.setImageDrawable(dr);
                im.setVisibility(View.VISIBLE);
            }

            setupSpinner();
        }
    }

    /**
     * Set up adapters for the list panels
     */
    public void setupAdapters(Workspace settings, View actionEdit, Iterable workspaceItems) {
        // Owned rows keep the workspace's stored order (toItems with own=true). Recent rows come
        // from getSortedWorkspaces, but createAdapter sorts them again with NAME_ORDER because
        // recentList is true. Field rows come from buildItems with type 1 (fields present) and
        // type -1 (fields absent).
        ownedAdapter = createAdapter(getOwnedWorkspaces(), false);

        recentAdapter = createAdapter(getSortedWorkspaces(), true);

        symbolAdapter = createAdapter(getOwnedItems(workspaceItems), false);

        filteredAdapter = createAdapter(getFilteredItems(workspaceItems), true);

        ownedList.setAdapter(ownedAdapter);

        recentList.setAdapter(recentAdapter);

        symbolList.setAdapter(symbolAdapter);

        filteredList.setAdapter(filteredAdapter);

        // Each tree state is attached only after its list has its adapter.
        ownedAdapter.getTreeState().attachTo(ownedList);
        recentAdapter.getTreeState().attachTo(recentList);
        symbolAdapter.getTreeState().attachTo(symbolList);
        filteredAdapter.getTreeState().attachTo(filteredList);
    }

    //  Build the expandable list of workspace groups
    public ExpandableListView createExpandableView() {

        // Builds the popup content: inflated, skinned, fed with groups and childrenByGroup, and
        // marked with the current spinner text. The divider is 1 dp; for example at density 2.0 it
        // becomes (int) 2.0 = 2 px.
        ChartStyle skin = getAppInstance().getChartStyle();

        LayoutInflater ly = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        ExpandableListView view = (ExpandableListView) ly.inflate(LayoutIds.expandableList, null);
        view.setCacheColorHint(skin.getFlags());
        view.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        view.setChildDivider(new ColorDrawable(skin.getColors().getDivider()));
        view.setDividerHeight((int) (1.0f * AbstractBaseApplication.density));

        //  Don't show tree indicator
        view.setGroupIndicator(null);
        view.setChildIndicator(null);

        view.setBackgroundColor(skin.getFlags());

        MyExpandableListAdapter adapter = new SelectableExpandableAdapter(this, groups, childrenByGroup, getSearchText());
        view.setAdapter(adapter);

        //  Expand groups that contain our current setting
        for (Map.Entry entry : (Set<Map.Entry>) childrenByGroup.entrySet()) {

            String group = (String) entry.getKey();

            if (containsSymbol((List) entry.getValue())) {
                int index = adapter.indexOfGroup(group);
                // indexOfGroup returns -1 when the map key is not among the adapter's groups;
                // those groups are skipped.
                if (index != -1) {
                    view.expandGroup(index);
                }
            }
        }

        //  Set listener for click
        view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {

                //  Set value
                SelectableExpandableAdapter adapter = (SelectableExpandableAdapter) parent.getExpandableListAdapter();
                // Marks the child as selected in the adapter before the workspace switch, then
                // closes the popup; returning true stops the list's default click handling.
                adapter.selectChild(groupPosition, childPosition, parent);

                ItemWrapper child = (ItemWrapper) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                selectWorkspace(child.getGroupKey(), child);

                //  Close dialog
                dismissPopup();
                return true;
            }
        });

        //  Groups without children are selected directly
        view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                String text = (String) parent.getExpandableListAdapter().getGroup(groupPosition);
                // A group with no children stands for a workspace of its own, so its name is
                // selected directly. Returning false for other groups keeps the default expand and
                // collapse.
                if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                    selectWorkspace(text, null);
                    dismissPopup();
                    return true;
                }

                return false;
            }
        });

        return view;
    }

    /**
     * Reads three extras: the workspace name, the symbol display flag and the user market flag.
     * The workspace found by name is also handed to the QuoteNavigator singleton, so other code
     * reading it sees the same object.
     */
    public void readIntent(Intent intent) {

        String chartName = intent.getStringExtra("WORKSPACE_NAME");

        symbolDisplay = intent.getBooleanExtra("workspace_is_symbol_display", false);

        workspace = getSession().getSettingsRegistry().findStudyByName(chartName);

        QuoteNavigator sv = QuoteNavigator.getInstance();
        sv.setWorkspace(workspace);

        userMarket = intent.getBooleanExtra("com.veldefen.user_wk_market", false);
    }

    /**
     * Used to dismiss the popup window.
     */
    public final void dismissPopup() {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the action bar. Table workspaces get a two-entry dropdown (quotes, fields) whose
     * selection goes through onSpinnerItemSelected to applyDisplayMode; other workspaces get a
     * plain quotes title. It also adds an Info menu item that shows a toast, and a home action
     * that navigates up.
     */
    public final void setupSpinner() {

        actionBarController.setDisplayOptions(14);

        HoloSpinner.ItemListener itemChangeListener = (item, position) -> onSpinnerItemSelected(item, position);

        AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {

            // Same visibility switching as applyDisplayMode: position 0 shows the quotes header
            // and lists, position 1 shows the fields header and lists.
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {

                TextView tv = (TextView) findViewById(ViewIds.headerTitle);
                TextView lv = (TextView) findViewById(ViewIds.headerSubtitle);

                TextView col = (TextView) findViewById(ViewIds.fieldsTitle);
                TextView colLt = (TextView) findViewById(ViewIds.fieldsSubtitle);

                ViewUtils.applyTextStyle(tv);
                ViewUtils.applyTextStyle(lv);

                ViewUtils.applyTextStyle(col);
                ViewUtils.applyTextStyle(colLt);

                if (position == 0) {
                    tv.setVisibility(View.VISIBLE);

                    tv.setTextColor(QuoteNavigator.getAppSettings().getActiveColor());

                    // Without userMarket the subtitle stays hidden, because setupHeader never ran
                    // to place the search box relative to it.
                    if (!userMarket) {
                        lv.setVisibility(View.VISIBLE);
                    }

                    col.setVisibility(View.GONE);
                    colLt.setVisibility(View.GONE);

                    updateListVisibility(true);
                } else if (position == 1) {

                    tv.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the subtitle's space, since the search box
                    // may be laid out below it.
                    lv.setVisibility(View.INVISIBLE);

                    col.setVisibility(View.VISIBLE);
                    colLt.setVisibility(View.VISIBLE);

                    updateListVisibility(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        };
        if (workspace.getDisplayMode() == Workspace.DisplayMode.Table) {

            List categories = getCategoryNames();

            View spinner = HoloSpinner.createDropDownView(this, categories, itemChangeListener, null, 0, QuoteNavigator.getAppSettings().getPalette().getPrimary(), QuoteNavigator.getAppSettings().getHintColor(), false);
            HoloSpinner.create(this, categories, selectListener, null, 0, HoloSpinner.SpinnerAlignment.LEFT);

            actionBarController.setCustomView(spinner);
        } else {
            actionBarController.setTitle(StringRes.quotesCategory);
        }

        View.OnClickListener rightListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showInfoToast(view);
            }
        };

        MenuItem rightAction = new MenuItem("Info", rightListener);
        rightAction.setLevel(IconIds.info);

        List menuItems = new ArrayList(1);
        menuItems.add(rightAction);
        actionBarController.setMenuItems(menuItems);

        actionBarController.setOnHomeClickListener(new ActionBarView.OnHomeClickListener() {
            @Override
            public boolean onHomeClick(View v) {
                goUp(v);
                return true;
            }
        });
    }

    /**
     * Update list visibility
     *
     * @param top  True if this is top
     */
    public final void updateListVisibility(boolean top) {

        // true shows the quotes panel (owned and recent lists, plus the workspace spinner if one
        // exists) and hides the fields panel; false does the reverse.
        int topVisible = View.GONE;
        int bottomVisible = View.GONE;

        if (top) {
            topVisible = View.VISIBLE;
        } else {
            bottomVisible = View.VISIBLE;
        }

        if (spinnerItem != null) {
            spinnerItem.setVisibility(topVisible);
        }

        ownedList.setVisibility(topVisible);
        recentList.setVisibility(topVisible);

        symbolList.setVisibility(bottomVisible);
        filteredList.setVisibility(bottomVisible);
    }

    /**
     * Finds a TreeViewList by id and applies the shared list style before returning it.
     */
    public final TreeViewList findTreeViewList(int id) {

        TreeViewList list = (TreeViewList) findViewById(id);
        ViewUtils.applyListStyle(list);
        return list;
    }

    /**
     * Each panel's two lists are partnered (owned with recent, symbol with filtered), and all four
     * draw their selection. Only the recent list can collapse and shows expand indicators, because
     * only it holds nodes with children.
     */
    public final void setupLists() {

        //  Configure views
        ownedList = findTreeViewList(ViewIds.ownedList);
        recentList = findTreeViewList(ViewIds.recentList);

        symbolList = findTreeViewList(ViewIds.symbolList);
        filteredList = findTreeViewList(ViewIds.filteredList);

        //  Configure list behaviour
        ownedList.drawSelection = true;
        symbolList.drawSelection = true;
        recentList.collapsible = true;
        recentList.drawSelection = true;
        recentList.showExpandIndicator = true;

        filteredList.drawSelection = true;

        //  Add references
        recentList.partnerList = ownedList;
        ownedList.partnerList = recentList;

        symbolList.partnerList = filteredList;
        filteredList.partnerList = symbolList;

        //  Toggle nodes with children, otherwise show info
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // The row view's tag holds the tree node key, which is used to look up the node in
                // the current recentAdapter's state.
                String key = (String) view.getTag();

                TreeNodeInfo node = recentAdapter.getTreeState().findNode(key);
                // Nodes with children are toggled open or closed; leaves, or keys with no node,
                // show the info toast for the row's name.
                if (node != null  && node.isWithChildren()) {
                    recentAdapter.toggleNode(key);
                } else {
                    TextView tv = (TextView) view.findViewById(ViewIds.itemName);
                    showInfoToast(tv);
                }
            }
        });
    }

    /**
     * Styles the search box and filters whichever panel is visible as the user types. Visibility
     * of recentList or filteredList decides which adapter pair gets filtered.
     */
    public final void setupSearchBox() {

        ChartStyle skin = getAppInstance().getChartStyle();

        Drawable dr = DrawableFactory.getTintedDrawable(IconIds.search, skin.getColors().getPrimary());
        searchBox = (EditText) findViewById(ViewIds.searchBox);

        if (getAppInstance().hasTradingModule()) {
            searchBox.setVisibility(View.GONE);
        }

        //  Style
        searchBox.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
        searchBox.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (recentList.getVisibility() == View.VISIBLE) {
                    recentAdapter.filterRecent(s);
                    ownedAdapter.filterOwned(s);

                    // After filtering, the owned list is scrolled back to its selected row so the
                    // ticked row stays in view.
                    AbstractEditActivity.scrollToSelectedPosition(ownedAdapter, ownedList);

                } else if (filteredList.getVisibility() == View.VISIBLE) {
                    filteredAdapter.filterFiltered(s);
                    symbolAdapter.filterSymbols(s);

                    AbstractEditActivity.scrollToSelectedPosition(symbolAdapter, symbolList);
                }

                //  Refresh list fully
                if (s.toString().equals("")) {

                    if (recentList.getVisibility() == View.VISIBLE) {
                        recentAdapter.clearFilter();
                    } else if (filteredList.getVisibility() == View.VISIBLE) {
                        filteredAdapter.clearFilter();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //  Background
        GradientDrawable sb = new GradientDrawable();
        // Fill and stroke use the same color. Stroke width and corner radius are in raw pixels (2
        // and 8), not scaled by density.
        sb.setColor(QuoteNavigator.getAppSettings().getTooltip().getSearchBackground());
        sb.setStroke(2, QuoteNavigator.getAppSettings().getTooltip().getSearchBackground());
        sb.setCornerRadius(8);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{sb});
        searchBox.setBackground(drawable);

        // Both offered lists get the search box as their input, so each can read the current
        // query.
        recentList.setSearchInput(searchBox);
        filteredList.setSearchInput(searchBox);
    }

    /**
     * With userMarket the header gets the workspace spinner. Otherwise the search box's existing
     * layout params are changed in place to sit below the subtitle; this runs from onCreate, so
     * the first layout pass picks it up.
     */
    public void adjustSearchLayout() {

        if (userMarket) {
            setupHeader();
        } else {
            RelativeLayout.LayoutParams lastParams = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
            lastParams.addRule(RelativeLayout.BELOW, ViewIds.headerSubtitle);
        }
    }

    /**
     * Closes any open workspace popup on a configuration change; the next spinner tap builds a new
     * one.
     */
    @Override
    public final void onConfigurationChanged(Configuration state) {

        super.onConfigurationChanged(state);

        //  Dismiss popup
        dismissPopup();
    }

    /**
     * Callback target of fetchWorkspace. A null result only hides the placeholder and leaves the
     * lists unchanged.
     */
    public final void refreshWorkspace(Workspace ws) {

        placeholderView.setVisibility(View.GONE);

        if (ws != null) {

            //  Update all list
            WorkspaceItems wsItems = ws.getItems();

            populateWorkspaceLists(wsItems.getAllItems(), wsItems.getActiveItems());
        }
    }

    /**
     * The spinner text is updated first, even if no workspace matches later. A non-local wrapper
     * carries its own items and is used as is; otherwise the workspace is looked up by name, and
     * an unknown name returns without changing the lists.
     */
    public void selectWorkspace(String key, ItemWrapper item) {

        setSelectedText(key);

        if (item != null && !item.isLocal()) {
            //  Populate existing workspace
            populateWorkspaceLists(item.getPrimaryItems(), item.getSecondaryItems());

        } else {
            Workspace match = getAppInstance().getAppSession().getSettingsRegistry().findStudyByName(key);
            if (match == null) {
                return;
            }

            ItemWrapper basic = match.getBasic();

            WorkspaceItems wsItems = match.getItems();
            // Cached items are used directly when their count matches basic.getItemCount().
            // When the counts differ, or there is no cache, the workspace is fetched instead.
            if (wsItems != null && wsItems.getAllItems().size() == basic.getItemCount()) {
                populateWorkspaceLists(wsItems.getAllItems(), wsItems.getActiveItems());
                return;
            }

            // Asynchronous: the lists refresh later through refreshWorkspace.
            fetchWorkspace(match);
        }
    }

    /**
     * Starts a WorkspaceQuotesTask on the application's executor. Only the returned workspace is
     * used; the error, resolved flag and name are not read here.
     */
    public final void fetchWorkspace(Workspace ws) {

        AbstractBaseApplication app = getAppInstance();
        Countable session = app.getConfigManager().getCounter();
        BaseAppController appSession = app.getAppSession();

        WorkspaceQuotesTask task = new WorkspaceQuotesTask(this, ws, session, appSession) {

            @Override
            public void onWorkspaceResult(Exception err, Workspace resultWorkspace, boolean resolved, String name) {
                refreshWorkspace(resultWorkspace);
            }
        };

        task.execute(app.getExecutor());
    }

    /**
     * A candidate is kept when some row in listedItems has the same symbol and market code and no
     * owned row matches it. For example, a candidate with symbol X on market A is kept if
     * listedItems has X on A and the owned list does not. The kept rows replace the offered list.
     */
    public final void addMissingWorkspaces(List available, List listedItems) {

        List more = new ArrayList();

        //  Collect quotes present in both lists that are not owned yet
        for (int i = 0; i < available.size(); i++) {

            WorkspaceItem candidate = (WorkspaceItem) available.get(i);

            boolean found = false;
            for (int j = 0; j < listedItems.size() && !found; j++) {

                WorkspaceItem listed = (WorkspaceItem) listedItems.get(j);

                if (listed.getSymbol().equals(candidate.getSymbol()) && listed.getMarketCode().equals(candidate.getMarketCode())) {
                    found = true;
                    break;
                }
            }

            if (found && !isAlreadyAdded(candidate)) {
                more.add(candidate);
            }
        }

        List items = new ArrayList();
        items.addAll(toItems(more, false, -1));
        replaceRecentAdapter(items);
    }

    /**
     * Builds the offered list from both item sources, with each part sorted by name in toItems.
     * Rows already owned (same symbol and market code) are dropped. The list is walked backwards
     * so that removing an index does not shift rows not yet visited.
     */
    public final void populateWorkspaceLists(Iterable primary, Iterable secondary) {

        List items = new ArrayList();
        items.addAll(toItems(primary, false, -1));
        items.addAll(toItems(secondary, false, -1));

        for (int i = items.size() - 1; i >= 0; i--) {

            ListItem item = (ListItem) items.get(i);

            //  Skip if already added, should be in own list
            if (isAlreadyAdded(item.getWorkspaceItem())) {
                items.remove(i);
            }
        }

        replaceRecentAdapter(items);
    }

    /**
     * Keys of the rows ticked in the owned tree; these are the quotes that are removed on save.
     */
    public final List getOwnedSelectedIds() {

        List quoteIds = ownedAdapter.getTreeState().getSelectedIds();
        return quoteIds;
    }

    /** Whether the quote is left unticked in the owned list: saving takes the ticked rows out. */
    public final boolean isWorkspaceListed(QuoteItem quote) {
        return !getOwnedSelectedIds().contains(quote.getQuote().getKey());
    }

    /**
     * Linear scan comparing each selected key with the entry's workspace item key; the result is
     * the same as getOwnedSelectedIds().contains(key).
     */
    public final boolean isOwnedSelected(ListItem entry) {

        List quoteIds = getOwnedSelectedIds();

        for (int i = 0; i < quoteIds.size(); i++) {
            if (((String) quoteIds.get(i)).equals(entry.getWorkspaceItem().getKey())) {
                return true;
            }
        }

        return false;
    }

    public boolean hasOwnedChanges() {
        // Rows ticked among the offered ones are added to the list on saving (createEditedItem).
        return ownedAdapter.hasChanges() || recentAdapter.hasChanges();
    }

    /**
     * Adapters are null until setupAdapters runs, for example when onCreate finished early because
     * the intent had no extras; the null checks cover that.
     */
    @Override
    public boolean hasUnsavedChanges() {

        if (ownedAdapter != null && hasOwnedChanges()) {
            return true;
        } else if (symbolAdapter != null && symbolAdapter.hasChanges()) {
            return true;
        }
        return false;
    }

    /**
     * Returns a bit mask: 2 when the quote list changed and 4 when the field order changed. Both
     * give 6, and no change gives null. getItemId and the SaveQuotesTask receive this value.
     */
    @Override
    public final Integer createEditedItem() {

        int turn = 0;

        ItemWrapper basic = workspace.getBasic();

        if (hasOwnedChanges()) {

            //  Remove old items from workspace
            List ids = getOwnedSelectedIds();
            // Passing false clears the unselected marks and then removes each ticked owned row
            // from the workspace items. Every id must be a key of section 0, or the lookup in
            // saveSelection returns null.
            HashMap ownedSection = (HashMap) ownedAdapter.getSections().get(0);
            saveSelection(false, ids, ownedSection);

            //  Rows handed in (AddNewTradeBoardInstrumentActivity) stand unticked among the own ones: kept, so added
            Iterator owned = ownedSection.values().iterator();
            while (owned.hasNext()) {
                WorkspaceItem kept = ((ListItem) owned.next()).getWorkspaceItem();
                if (!ids.contains(kept.getKey()) && workspace.getItems().findExistingByKey(kept.getKey()) == null) {
                    workspace.getItems().addItem(kept);
                }
            }

            //  Add new values
            HashMap newSection = (HashMap) recentAdapter.getSections().get(recentAdapter.getSectionCount() - 1);
            List keys = new ArrayList(newSection.keySet());
            saveSelection(true, keys, newSection);

            ownedAdapter.commitChanges();

            // Selected marks are cleared for trading-module sessions, read-only workspaces and the
            // workspace titled "My List"; other workspaces keep them.
            if (getAppInstance().hasTradingModule() || basic.isReadOnly()) {
                workspace.getItems().clearSelected();
            } else {
                String name = basic.getTitle();
                if (name.equals("My List")) {
                    workspace.getItems().clearSelected();
                }
            }

            basic.setLastAccessed(System.currentTimeMillis());

            turn |= 2;
        }

        if (symbolAdapter.hasChanges()) {

            // Selected field ids become the new order. They were made by
            // String.valueOf(item.getId()) in buildItems, and parseShort throws
            // NumberFormatException for any id outside the short range.
            List ids = symbolAdapter.getTreeState().getSelectedIds();
            List order = new ArrayList();
            Iterator it = ids.iterator();
            while (it.hasNext()) {
               String str = (String) it.next();
               order.add(Short.parseShort(str));
            }

            workspace.applyOrdering(order, getSession().getSettingsRegistry());
            basic.markModified(true);

            symbolAdapter.commitChanges();

            turn |= 4;
        }

        return turn == 0 ? null : turn;
    }

    /**
     * select=true clears selected marks and adds each listed item; select=false clears unselected
     * marks and removes each. Every id must be a key of items, otherwise item is null and
     * getWorkspaceItem throws.
     */
    public void saveSelection(boolean select, List ids, HashMap items) {

        WorkspaceItems wsItems = workspace.getItems();

        if (select) {
            wsItems.clearSelected();
        } else {
            wsItems.clearUnselected();
        }

        for (int i = 0; i < ids.size(); i++) {
            ListItem item = (ListItem) items.get((String) ids.get(i));
            WorkspaceItem workspaceItem = item.getWorkspaceItem();

            if (select) {
                wsItems.addItem(workspaceItem);
            } else {
                wsItems.removeItem(workspaceItem);
            }
        }
    }

    /**
     * A new adapter with a fresh tree state replaces the old one, so ticks made in the previous
     * offered list are dropped.
     */
    public final void replaceRecentAdapter(List items) {

        //  Recent
        recentAdapter = createAdapter(items, true);
        recentList.setAdapter(recentAdapter);
        recentAdapter.getTreeState().attachTo(recentList);
    }

    /**
     * Only offered lists (recentList=true) with more than one row are sorted by NAME_ORDER; owned
     * lists keep their given order. Each adapter gets its own InMemoryTreeStateManager.
     */
    public final QuoteTreeAdapter createAdapter(List items, boolean recentList) {

        if (recentList && items.size() > 1) {
            Collections.sort(items, QuoteTreeAdapter.NAME_ORDER);
        }

        QuoteTreeAdapter adapter = new QuoteTreeAdapter(this, new InMemoryTreeStateManager(), items, 1, "-999L", recentList, symbolDisplay);
        return adapter;
    }

    /**
     * item is the bit mask from createEditedItem.
     */
    @Override
    public AbstractAsyncTask createSaveTask(Integer item, Runnable onDone) {
        return new SaveQuotesTask(this, item, workspace, onDone);
    }

    //  Items to present to user
    public final List getOwnedItems(Iterable workspaceItems) {
        // Type 1 gives the fields the workspace already has, placed at their stored positions.
        return buildItems(1, workspaceItems);
    }

    /**
     * Type -1 gives the fields the workspace lacks, in iteration order.
     */
    public final List getFilteredItems(Iterable workspaceItems) {
        return buildItems(-1, workspaceItems);
    }

    /**
     * For type 1 the list is first filled with workspace.getSize2() nulls, and each field found is
     * set at workspace.getValue(id). For example, with size 3, id 7 at value 2 and id 9 at value
     * 0, the list becomes [9, null, 7]. Slots with no match stay null.
     */
    public final List buildItems(int type, Iterable workspaceItems) {

        List items = new ArrayList();

        if (type == 1) {
            for (int i = 0; i < workspace.getSize2(); i++) {
                items.add(null);
            }
        }

        int j = -1;
        Iterator it = workspaceItems.iterator();
        while(it.hasNext()) {

            j++;

            IdNamedItem item = (IdNamedItem) it.next();

            int index = j;

            if (type == -1 && workspace.hasInstrument(item.getId())) {
                continue;
            } else if (type == 1) {
                if (workspace.hasInstrument(item.getId())) {
                    int value = workspace.getValue(item.getId());
                    index = value;
                } else {
                    continue;
                }
            }

            //  Use localized name when available
            String str = "f" + (int) item.getId();
            // A string resource named "f" plus the id (for example "f12" for id 12) overrides the
            // item name; getIdentifier returns 0 when there is no such resource.
            int id = getResources().getIdentifier(str, "string", getPackageName());

            String name = item.getName();
            if (id != 0) {
               name = getResources().getString(id);
            }

            //  And add
            ListItem sel = new ListItem(type, name, String.valueOf(item.getId()), null);

            if (type == 1) {
                items.set(index, sel);
            } else {
                items.add(sel);
            }
        }

        return items;
    }

    /**
     * True as soon as any group name is not blank. An empty groups list gives false, which hides
     * the workspace spinner in setupHeader.
     */
    public final boolean hasUnresolvedNames() {

        for (int i = 0; i < groups.size(); i++) {
            String name = (String) groups.get(i);

            if (!StringUtils2.isBlank(name)) {
                return true;
            }
        }

        return false;
    }

    //  Workspace names for the spinner, system ones last
    public List getWorkspaceNames() {

        // Workspaces with a group name are left out here, because groupByName lists them as
        // children. System workspaces are sorted and put after the others, which keep registry
        // order. Kind 5, read-only, hidden workspaces and the one whose key equals the localized
        // myList string are skipped.
        List all = getSession().getSettingsRegistry().getStudies();

        List yes = new ArrayList();
        List no = new ArrayList();

        for (int i = 0; i < all.size(); i++) {

            WorkspaceAdapter ws = (WorkspaceAdapter) all.get(i);

            ItemWrapper basic = ws.getBasic();

            if (basic.getGroupName() != null) {
                continue;
            }

            String key = basic.getGroupKey();

            if (basic.isSystem()) {
                no.add(key);
            } else if (basic.getKind() != 5 && !basic.isSystem() && !basic.isReadOnly()) {
                if (!getString(StringRes.myList).equals(key) && !basic.isHidden()) {
                    yes.add(key);
                }
            }
        }

        Collections.sort(no);

        yes.addAll(no);

        return yes;
    }

    //  Local workspaces grouped by group name
    public TreeMap groupByName() {

        // Collects non-system, local workspaces that have a group name and index -1, grouped by
        // that name. The TreeMap orders the groups by String natural order.
        List all = getSession().getSettingsRegistry().getStudies();

        Map subs = new HashMap();

        for (int i = 0; i < all.size(); i++) {

            WorkspaceAdapter ws = (WorkspaceAdapter) all.get(i);

            ItemWrapper basic = ws.getBasic();
            if (basic.isSystem()) {
                continue;
            }

            String name = basic.getGroupName();
            if (name != null && basic.getIndex() == -1 && basic.isLocal()) {
                List values = (List) subs.get(name);
                if (values == null) {
                    values = new ArrayList();
                    subs.put(name, values);
                }

                values.add(basic);
            }
        }

        return new TreeMap(subs);
    }

    /**
     * toItems first sorts by name, then a stable sort by sort key runs, so rows with equal sort
     * keys stay in name order.
     */
    public List getSortedWorkspaces() {

        Iterable original = workspace.getItems().getActiveItems();

        List items = toItems(original, false, -1);

        if (items.size() > 1) {
            Collections.sort(items, createSymbolComparator());
        }

        return items;
    }

    /**
     * own=true keeps the workspace's stored item order; rows get type 1.
     */
    public List getOwnedWorkspaces() {

        Iterable original = workspace.getItems().getAllItems();

        List items = toItems(original, true, 1);
        return items;
    }

    /**
     * Each WorkspaceItem becomes a ListItem keyed by item.getKey() and labelled by
     * getDisplayName2. Non-owned lists are sorted by NAME_ORDER.
     */
    public final List toItems(Iterable items, boolean own, int type) {

        List all = new ArrayList();

        Iterator it = items.iterator();
        while (it.hasNext()) {

            WorkspaceItem item  = (WorkspaceItem) it.next();
            String quoteName = getDisplayName2(item);

            ListItem listItem = new ListItem(type, quoteName, item.getKey(), item);
            all.add(listItem);
        }

        if (!own) {
            Collections.sort(all, QuoteTreeAdapter.NAME_ORDER);
        }

        return all;
    }

    /**
     * Adds the exchange from property 23 in upper case, unless it is missing or "N/A". For
     * example, name "Acme" with "nyse" gives "Acme (NYSE)". Locale.ROOT keeps the upper-casing
     * independent of the device locale.
     */
    public String getDisplayName2(WorkspaceItem selected) {

        String exch = (String) selected.getProperties().get((short) 23);
        String quoteName;

        if (exch != null && !exch.equals("N/A")) {
            quoteName = selected.getName() + " (" + exch.toUpperCase(Locale.ROOT) + ")";
        } else {
            quoteName = selected.getName();
        }

        return quoteName;
    }

    /**
     * Matches on symbol and market code, not on key. It has a side effect: a matched owned item
     * with no group takes the candidate's group.
     */
    public final boolean isAlreadyAdded(WorkspaceItem item) {

        HashMap owned = (HashMap) ownedAdapter.getSections().get(0);
        Collection items = owned.values();

        Iterator it = items.iterator();
        while (it.hasNext()) {

            ListItem listItem = (ListItem) it.next();
            WorkspaceItem existing = (WorkspaceItem) listItem.getWorkspaceItem();

            if (existing.getSymbol().equals(item.getSymbol()) && existing.getMarketCode().equals(item.getMarketCode())) {

                //  If already added but with no group, ensure set
                if (existing.getGroup() == null  && item.getGroup() != null) {
                    existing.setGroup(item.getGroup());
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Throws if spinnerItem is null, which is the case unless setupHeader ran.
     */
    public final String getSearchText() {
        return spinnerItem.getText().toString();
    }

    /**
     * A null list gives false; otherwise it is true when any wrapper's group key equals the
     * current spinner text.
     */
    public final boolean containsSymbol(List items) {
        if (items == null) {
            return false;
        }

        String text = getSearchText();

        for (int i = 0; i < items.size(); i++) {
            ItemWrapper item = (ItemWrapper) items.get(i);
            if (item.getGroupKey().equals(text)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the title ("My List" is shown through its localized string) and hides the subtitle. It
     * then builds groups and childrenByGroup and shows the workspace spinner only when
     * hasUnresolvedNames is true. The spinner starts on getDefaultGroup's choice.
     */
    public final void setupHeader() {

        TextView tv = (TextView) findViewById(ViewIds.headerTitle);
        ViewUtils.applyTextStyle(tv);

        if (workspace != null) {
            if (workspace.getName().equals("My List")) {
                tv.setText(getString(StringRes.myList));
            } else {
                tv.setText(workspace.getTitle());
            }
        }

        if (AbstractBaseApplication.getRegularTypeface() != null) {
            tv.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }

        findViewById(ViewIds.headerSubtitle).setVisibility(View.GONE);

        //  Get workspaces
        groups = getWorkspaceNames();
        childrenByGroup = groupByName();

        spinnerItem = (HoloSpinnerItem) findViewById(ViewIds.workspaceSpinner);

        if (hasUnresolvedNames()) {

            String group = getDefaultGroup(groups, childrenByGroup);

            //  Present spinner item
            spinnerItem.setVisibility(View.VISIBLE);
            spinnerItem.setBackgroundResource(IconIds.spinnerBackground);

            if (group == null) {
                spinnerItem.setText("");
            } else {
                spinnerItem.setText(group);
            }

            //  Expandable list view
            spinnerItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // A new popup is built on each tap, with its content made fresh by
                    // createExpandableView.
                    popupWindow = new ContentDialog(getBaseContext(), view);
                    // Set up skin
                    ChartStyle style = getAppInstance().getChartStyle();
                    popupWindow.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));

                    //	Set listener, get data and show
                    ExpandableListView e = createExpandableView();

                    //  Ensure that we don't get larger than screen
                    int avail = popupWindow.getMaxAvailableHeight(view);
                    // The height is the smaller of the space available and 350 dp. For example, at
                    // density 2.0 the cap is 700 px, so 900 px available becomes 700.
                    int scaled = (int) (350 * AbstractBaseApplication.density);

                    if (scaled < avail) {
                        avail = scaled;
                    }

                    e.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(), avail));
                    popupWindow.setContentView(e);
                    popupWindow.show(false);
                }
            });
        } else {
            spinnerItem.setVisibility(View.GONE);
        }
    }

    /**
     * Only the position is used; the item text is ignored.
     */
    public final void onSpinnerItemSelected(String item, int position) {

        applyDisplayMode(position);
    }

    //  Set mode
    public final void applyDisplayMode(int position) {

        // Shows the quotes header and lists for position 0 and the fields header and lists for
        // position 1. Any other position changes nothing.
        TextView tv = (TextView) findViewById(ViewIds.headerTitle);
        TextView lv = (TextView) findViewById(ViewIds.headerSubtitle);

        TextView col = (TextView) findViewById(ViewIds.fieldsTitle);
        TextView colLt = (TextView) findViewById(ViewIds.fieldsSubtitle);

        ViewUtils.applyTextStyle(tv);
        ViewUtils.applyTextStyle(lv);

        ViewUtils.applyTextStyle(col);
        ViewUtils.applyTextStyle(colLt);

        if (position == 0) {
            tv.setVisibility(View.VISIBLE);

            tv.setTextColor(QuoteNavigator.getAppSettings().getActiveColor());

            if (!userMarket) {
                lv.setVisibility(View.VISIBLE);
            }

            col.setVisibility(View.GONE);
            colLt.setVisibility(View.GONE);

            updateListVisibility(true);
        } else if (position == 1) {

            tv.setVisibility(View.GONE);
            lv.setVisibility(View.INVISIBLE);

            col.setVisibility(View.VISIBLE);
            colLt.setVisibility(View.VISIBLE);

            updateListVisibility(false);
        }
    }

    //  Picks the first group, if any
    public String getDefaultGroup(List groups, Map childrenByGroup) {
        // Returns the first name, which is the first non-system workspace when there is one,
        // because getWorkspaceNames puts system ones last. An empty list gives null.
        if (groups.size() == 0) {
            return null;
        }

        return (String) groups.get(0);
    }

    //  Spinner text
    public final void setSelectedText(String group) {
        // Needs spinnerItem, so it only works after setupHeader.
        spinnerItem.setText(group);
    }

    /**
     * The saved item is the change mask itself.
     */
    @Override
    public final int getItemId(Integer item) {
        return item;
    }

    /**
     * Orders rows by getSortKey through StringUtils2.compareStrings with its flag set to true.
     */
    public static Comparator createSymbolComparator() {
        return new Comparator<ListItem>() {

            @Override
            public int compare(ListItem a, ListItem b) {
                return StringUtils2.compareStrings(a.getSortKey(), b.getSortKey(), true);
            }

        };
    }
}
