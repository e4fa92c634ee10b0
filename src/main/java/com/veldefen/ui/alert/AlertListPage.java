/*
 * Builds one alert list screen for a single alert type: active, triggered or deleted. The
 * constructor picks a starting sort and an adapter for that type, inflates the alert_list layout
 * into rootView, binds and styles its views in initViews, attaches handlers in setupListeners,
 * then sorts once. The inner SortState keeps the chosen sort condition and direction as enum
 * ordinals in one Hashtable. applySort reads that state to reorder the session's alert vector and
 * the adapter's items, then reloads the adapter. The header buttons cycle the state and re-run
 * applySort, and the triggered and deleted lists get a load-more footer that asks the bridge for
 * older alerts.
 */
package com.veldefen.ui.alert;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.bridge.Alert;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.StrokeButton;

import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AlertGroupAdapter;
import unnamed.AlertMessageHandler;
import unnamed.AppContext;
import unnamed.BaseAppController;
import unnamed.ExpandableListBase;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemeStyles;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class AlertListPage
  extends View
{
  /**
   * The list shows this when it has no rows; it is also handed to the adapter once initViews has
   * assigned it.
   */
  public TextView emptyView;
  public ExpandableListView listView;
  public final Alert.AlertType alertType;
  public TextView titleView;
  public Button directionButton;
  public Button sortButton;
  /**
   * Current sort condition and direction. It is created in the constructor for the alert type and
   * changed in place by the header buttons.
   */
  public SortState sortState;
  /**
   * Position of the group expanded last, or -1 before any group has been expanded; the expand
   * listener uses it to collapse the previous group.
   */
  public int selectedGroup;
  /**
   * Stays null until the constructor's switch assigns it. The active list uses the
   * AlertGroupAdapter subclass, which the active group-click listener casts to.
   */
  public ExpandableListBase adapter = null;
  public final BaseAppController host;
  /**
   * Inflated alert_list layout; every child view this class looks up is found inside it.
   */
  public final View rootView;
  
  public AlertListPage(Context paramContext, Vector paramVector, Alert.AlertType paramAlertType, BaseAppController paramBaseAppController)
  {
    super(paramContext);
    alertType = paramAlertType;
    host = paramBaseAppController;
    selectedGroup = -1;
    // Each type starts sorted by its own date field, newest first, through the matching SortState
    // constructor, so advanceCondition later cycles the right enum.
    switch (paramAlertType)
    {
    case ACTIVE: 
      sortState = new SortState(SortEnums$SortActiveTypes.CREATION_DATE, SortEnums$SortDirection.DESCENDING);
      adapter = new AlertGroupAdapter(paramVector, paramAlertType, paramContext, paramBaseAppController);
      break;
    case TRIGGERED: 
      sortState = new SortState(SortEnums$SortSentTypes.TRIGGERED_DATE, SortEnums$SortDirection.DESCENDING);
      adapter = new ExpandableListBase(paramVector, paramAlertType, paramContext, paramBaseAppController);
      break;
    case DELETED: 
      sortState = new SortState(SortEnums$SortDeletedTypes.DELETION_DATE, SortEnums$SortDirection.DESCENDING);
      adapter = new ExpandableListBase(paramVector, paramAlertType, paramContext, paramBaseAppController);
      break;
    default: 
      break;
    }
    // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name. A null parent and false keep
    // the inflated layout detached, so whoever calls getContentView places rootView.
    rootView = ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(LayoutIds.alert_list, null, false);
    // Order matters here. initViews needs adapter for setAdapter and creates the buttons that
    // setupListeners attaches to. emptyView exists only after initViews, so it is passed to the
    // adapter afterwards.
    initViews();
    setupListeners();
    adapter.emptyView = emptyView;
    // Null makes applySort fall back to the starting sortState, so the first display is already
    // ordered by date, newest first.
    applySort(null);
  }
  
  /**
   * With 1 (LinearLayout.VERTICAL) the header stacks vertically and the title is pinned to the
   * parent's left edge. Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT and -1 is RelativeLayout.TRUE.
   * Any other value clears that rule by setting it to 0.
   */
  public void setHeaderOrientation(int paramInt)
  {
    ((LinearLayout)rootView.findViewById(ViewIds.header_layout)).setOrientation(paramInt);
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)rootView.findViewById(ViewIds.title_text).getLayoutParams();
    if (paramInt == 1) {
      localLayoutParams.addRule(9, -1);
    } else {
      localLayoutParams.addRule(9, 0);
    }
  }
  
  public ExpandableListBase getAdapter()
  {
    return adapter;
  }
  
  public View getContentView()
  {
    return rootView;
  }
  
  public void removeLoadMore()
  {
    // The footer count check skips the lookup when the list has no footer, which is the case for
    // the active list. When a footer is present, the adapter reloads whether or not the tagged
    // view was found.
    if (listView.getFooterViewsCount() > 0)
    {
      // Found by the "loadMore" tag given to the footer button when it was created in initViews.
      View localView = listView.findViewWithTag("loadMore");
      if (localView != null) {
        listView.removeFooterView(localView);
      }
      getAdapter().reload();
    }
  }
  
  public final void initViews()
  {
    listView = ((ExpandableListView)rootView.findViewById(ViewIds.alert_list));
    // A null group indicator hides the default expand arrow next to each group row.
    listView.setGroupIndicator(null);
    listView.setCacheColorHint(QuoteNavigator.getAppSettings().getTitleColor());
    listView.setTextFilterEnabled(false);
    listView.setScrollingCacheEnabled(true);
    listView.setFastScrollEnabled(false);
    ViewUtils.applyListStyle(listView);
    // Themed wrapper, so the footer buttons take the stroke_button style.
    ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(getContext(), ThemeStyles.stroke_button);
    StrokeButton localStrokeButton;
    // Only the triggered and deleted lists get a load-more footer. It is added before setAdapter,
    // which older ListView versions require for footers.
    switch (alertType)
    {
    case TRIGGERED: 
      localStrokeButton = new StrokeButton(localContextThemeWrapper);
      localStrokeButton.setTag("loadMore");
      localStrokeButton.setText(AbstractBaseApplication.appResources.getString(StringRes.load_more));
      localStrokeButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          // Requests triggered alerts from the configured number of days back until now
          Calendar localCalendar = Calendar.getInstance();
          // Field 7 is Calendar.DAY_OF_WEEK, and adding to it moves the date by whole days. With a
          // 30-day history period, the request spans now minus 30 days up to now.
          localCalendar.add(7, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
          // The id returned by the bridge request is kept in the session's triggered id list, and
          // a static flag on AlertManagerActivity marks a triggered load-more as pending.
          host.getSession().getTriggeredIds().add(Integer.valueOf(Alert.requestTriggeredAlerts(host.getSession().getUserId(), localCalendar.getTimeInMillis(), System.currentTimeMillis())));
          AlertManagerActivity.triggeredLoadMorePending = true;
        }
      });
      listView.addFooterView(localStrokeButton);
      break;
    case DELETED: 
      localStrokeButton = new StrokeButton(localContextThemeWrapper);
      localStrokeButton.setTag("loadMore");
      localStrokeButton.setText(AbstractBaseApplication.appResources.getString(StringRes.load_more));
      localStrokeButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          // Requests deleted alerts from the configured number of days back until now
          Calendar localCalendar = Calendar.getInstance();
          // Same day arithmetic as the triggered footer: the start is the configured number of
          // history days before now.
          localCalendar.add(7, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
          // The request id goes into the session's deleted id list, and the deleted pending flag
          // is raised on AlertManagerActivity.
          host.getSession().getDeletedIds().add(Integer.valueOf(Alert.requestDeletedAlerts(host.getSession().getUserId(), localCalendar.getTimeInMillis(), System.currentTimeMillis())));
          AlertManagerActivity.deletedLoadMorePending = true;
        }
      });
      listView.addFooterView(localStrokeButton);
      break;
    default: 
      break;
    }
    // Set after any footer has been added, so the footer appears below the adapter's rows.
    listView.setAdapter(adapter);
    emptyView = ((TextView)rootView.findViewById(ViewIds.empty_text));
    emptyView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
    if (AbstractBaseApplication.getRegularTypeface() != null) {
      emptyView.setTypeface(AbstractBaseApplication.getRegularTypeface());
    }
    // While the activity's static request id for this type is anything but -1, the empty view
    // shows the request-pending text in place of its layout text.
    switch (alertType)
    {
    case ACTIVE: 
      if (AlertManagerActivity.activeRequestId != -1) {
        emptyView.setText(StringRes.request_pending);
      }
      break;
    case TRIGGERED: 
      if (AlertManagerActivity.triggeredRequestId != -1) {
        emptyView.setText(StringRes.request_pending);
      }
      break;
    case DELETED: 
      if (AlertManagerActivity.deletedRequestId != -1) {
        emptyView.setText(StringRes.request_pending);
      }
      break;
    default: 
      break;
    }
    // The list shows emptyView by itself whenever the adapter has no rows.
    listView.setEmptyView(emptyView);
    sortButton = ((Button)rootView.findViewById(ViewIds.sort_button));
    directionButton = ((Button)rootView.findViewById(ViewIds.direction_button));
    titleView = ((TextView)rootView.findViewById(ViewIds.title_text));
    ViewUtils.applyTitleStyle(titleView);
    rootView.findViewById(ViewIds.divider).setBackgroundColor(QuoteNavigator.getAppSettings().getTitleColor());
    if (AbstractBaseApplication.getRegularTypeface() != null)
    {
      sortButton.setTypeface(AbstractBaseApplication.getRegularTypeface());
      directionButton.setTypeface(AbstractBaseApplication.getRegularTypeface());
    }
    // The label shows the stored condition. The argument passed to each getter is not read, so
    // only the stored ordinal decides the text.
    switch (alertType)
    {
    case ACTIVE: 
      sortButton.setText(sortState.getActiveCondition(SortEnums$SortActiveTypes.CREATION_DATE).toString());
      break;
    case TRIGGERED: 
      sortButton.setText(sortState.getSentCondition(SortEnums$SortSentTypes.TRIGGERED_DATE).toString());
      break;
    case DELETED: 
      sortButton.setText(sortState.getDeletedCondition(SortEnums$SortDeletedTypes.DELETION_DATE).toString());
      break;
    default: 
      break;
    }
    if (AbstractBaseApplication.getRegularTypeface() != null) {
      titleView.setTypeface(AbstractBaseApplication.getRegularTypeface());
    }
    if (ViewUtils.isRightToLeft()) {
      // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16), which right-aligns the
      // title in right-to-left layouts.
      titleView.setGravity(21);
    }
    // Direction label comes from the same SortState, so both buttons start in line with the first
    // sort.
    directionButton.setText(sortState.getDirection().toString());
  }
  
  public void refresh()
  {
    // Reloads the adapter from its source, then re-applies the current sort, which ends with
    // another reload that shows the ordered rows.
    adapter.reload();
    applySort(sortState);
  }
  
  /**
   * Uses the given state, or the page's own when it is null. The alert type picks the session
   * vector, the condition picks one comparator, and the direction wraps it ascending or
   * descending. The session vector is sorted with the array form of getComparator and
   * adapter.items with the single-value form. Synchronized, so two applySort calls on one page run
   * one after the other.
   */
  public synchronized void applySort(SortState paramSortState)
  {
    if (paramSortState == null) {
      paramSortState = sortState;
    }
    Vector localVector;
    Alert.AlertComparator[] arrayOfAlertComparator;
    switch (alertType)
    {
    case ACTIVE: 
      // A condition without a case here falls to default: nothing is sorted, but the reload below
      // still runs.
      switch (paramSortState.getActiveCondition(SortEnums$SortActiveTypes.INSTRUMENT))
      {
      case CREATION_DATE: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.CREATION_DATE };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        // Example: descending creation date puts the newest alert first, both in the session
        // vector and in adapter.items.
        case DESCENDING: 
          localVector = host.getSession().getAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.CREATION_DATE };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      case INSTRUMENT: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        case DESCENDING: 
          localVector = host.getSession().getAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      default: 
        break;
      }
      // Reload after sorting so the rows follow the new order of adapter.items.
      adapter.reload();
      break;
    case TRIGGERED: 
      // Same pattern as the active list, with the triggered date or instrument name as the sort
      // key.
      switch (paramSortState.getSentCondition(SortEnums$SortSentTypes.INSTRUMENT))
      {
      case TRIGGERED_DATE: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getActiveAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.TRIGGERED_DATE };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        case DESCENDING: 
          localVector = host.getSession().getActiveAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.TRIGGERED_DATE };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      case INSTRUMENT: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getActiveAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        case DESCENDING: 
          localVector = host.getSession().getActiveAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      default: 
        break;
      }
      adapter.reload();
      break;
    case DELETED: 
      // Same pattern again, over the session's deleted alerts, keyed by deletion date or
      // instrument name.
      switch (paramSortState.getDeletedCondition(SortEnums$SortDeletedTypes.INSTRUMENT))
      {
      case DELETION_DATE: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getDeletedAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.DELETION_DATE };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        case DESCENDING: 
          localVector = host.getSession().getDeletedAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.DELETION_DATE };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      case INSTRUMENT: 
        switch (paramSortState.getDirection())
        {
        case ASCENDING: 
          localVector = host.getSession().getDeletedAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.ascending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        case DESCENDING: 
          localVector = host.getSession().getDeletedAlerts();
          arrayOfAlertComparator = new Alert.AlertComparator[] { Alert.AlertComparator.INSTRUMENT_NAME };
          Collections.sort(localVector, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator)));
          if (!adapter.items.isEmpty()) {
            Collections.sort(adapter.items, Alert.AlertComparator.descending(Alert.AlertComparator.getComparator(arrayOfAlertComparator[0])));
          }
          break;
        default: 
          break;
        }
        break;
      default: 
        break;
      }
      adapter.reload();
      break;
    default: 
      break;
    }
  }
  
  /**
   * Must run after initViews, because it attaches handlers to listView and to both header buttons.
   */
  public final void setupListeners()
  {
    if (alertType == Alert.AlertType.ACTIVE)
    {
      // Returning true consumes the click, so a group with a single child never expands. Only
      // groups with several children fall through to the default expand.
      listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
      {
        public boolean onGroupClick(ExpandableListView paramAnonymousExpandableListView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
        {
          return !((AlertGroupAdapter)adapter).hasMultipleChildren(paramAnonymousInt);
        }
      });
      // Every child click is consumed with no further action.
      listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
      {
        public boolean onChildClick(ExpandableListView paramAnonymousExpandableListView, View paramAnonymousView, int paramAnonymousInt1, int paramAnonymousInt2, long paramAnonymousLong)
        {
          return true;
        }
      });
    }
    else
    {
      listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
      {
        public void onGroupExpand(int paramAnonymousInt)
        {
          // Only one group stays expanded at a time
          if (selectedGroup != paramAnonymousInt) {
            listView.collapseGroup(selectedGroup);
          }
          selectedGroup = paramAnonymousInt;
          // Scrolls the newly expanded group to the top of the list, but only when the adapter
          // reports every item enabled.
          if (adapter.areAllItemsEnabled()) {
            listView.setSelectionFromTop(paramAnonymousInt, 0);
          }
        }
      });
    }
    // Cycles the direction, re-sorts, then relabels the clicked button with the new direction.
    directionButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        sortState.advanceDirection();
        applySort(sortState);
        ((TextView)paramAnonymousView).setText(sortState.getDirection().toString());
      }
    });
    // Moves to the next condition of this list's enum, re-sorts, and relabels the clicked button
    // using the getter for the alert type. Any other type returns without changing anything.
    sortButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        switch (alertType)
        {
        case ACTIVE: 
          sortState.advanceCondition();
          applySort(sortState);
          ((TextView)paramAnonymousView).setText(sortState.getActiveCondition(SortEnums$SortActiveTypes.CREATION_DATE).toString());
          return;
        case TRIGGERED: 
          sortState.advanceCondition();
          applySort(sortState);
          ((TextView)paramAnonymousView).setText(sortState.getSentCondition(SortEnums$SortSentTypes.TRIGGERED_DATE).toString());
          return;
        case DELETED: 
          sortState.advanceCondition();
          applySort(sortState);
          ((TextView)paramAnonymousView).setText(sortState.getDeletedCondition(SortEnums$SortDeletedTypes.INSTRUMENT).toString());
          return;
        default: 
          return;
        }
      }
    });
  }
  
  /**
   * Keeps the sort choice as enum ordinals under two fixed keys. All three condition enums share
   * the condition key. Each constructor sets exactly one mode flag, which tells advanceCondition
   * which enum's values to cycle.
   */
  public class SortState
  {
    public final String conditionKey;
    public final String directionKey;
    public Hashtable settings;
    public boolean activeMode;
    public boolean deletedMode;
    public boolean sentMode;
    
    public SortState(SortEnums$SortActiveTypes paramSortActiveTypes, SortEnums$SortDirection paramSortDirection)
    {
      conditionKey = "alert_condition";
      directionKey = "alert_direction";
      settings = new Hashtable();
      // Ordinals are autoboxed to Integer; the getters cast them back before indexing values().
      settings.put("alert_condition", paramSortActiveTypes.ordinal());
      settings.put("alert_direction", paramSortDirection.ordinal());
      activeMode = true;
    }
    
    public SortState(SortEnums$SortSentTypes paramSortSentTypes, SortEnums$SortDirection paramSortDirection)
    {
      conditionKey = "alert_condition";
      directionKey = "alert_direction";
      settings = new Hashtable();
      settings.put("alert_condition", paramSortSentTypes.ordinal());
      settings.put("alert_direction", paramSortDirection.ordinal());
      sentMode = true;
    }
    
    public SortState(SortEnums$SortDeletedTypes paramSortDeletedTypes, SortEnums$SortDirection paramSortDirection)
    {
      conditionKey = "alert_condition";
      directionKey = "alert_direction";
      settings = new Hashtable();
      settings.put("alert_condition", paramSortDeletedTypes.ordinal());
      settings.put("alert_direction", paramSortDirection.ordinal());
      deletedMode = true;
    }
    
    /**
     * The argument is not read. The stored ordinal must lie within this enum's values() range, or
     * the array index fails.
     */
    public SortEnums$SortActiveTypes getActiveCondition(SortEnums$SortActiveTypes paramSortActiveTypes)
    {
      return SortEnums$SortActiveTypes.values()[((Integer)settings.get("alert_condition")).intValue()];
    }
    
    public SortEnums$SortDeletedTypes getDeletedCondition(SortEnums$SortDeletedTypes paramSortDeletedTypes)
    {
      return SortEnums$SortDeletedTypes.values()[((Integer)settings.get("alert_condition")).intValue()];
    }
    
    public SortEnums$SortSentTypes getSentCondition(SortEnums$SortSentTypes paramSortSentTypes)
    {
      return SortEnums$SortSentTypes.values()[((Integer)settings.get("alert_condition")).intValue()];
    }
    
    public SortEnums$SortDirection getDirection()
    {
      return SortEnums$SortDirection.values()[((Integer)settings.get("alert_direction")).intValue()];
    }
    
    /**
     * Moves to the next value of the mode's enum and wraps after the last one. For an enum with
     * three values, ordinal 2 becomes 0 and ordinal 0 becomes 1. If no mode flag is set, nothing
     * changes.
     */
    public void advanceCondition()
    {
      if (activeMode)
      {
        if (getActiveCondition(SortEnums$SortActiveTypes.INSTRUMENT).ordinal() == SortEnums$SortActiveTypes.values().length - 1) {
          setActiveCondition(SortEnums$SortActiveTypes.values()[0]);
        } else {
          setActiveCondition(SortEnums$SortActiveTypes.values()[(getActiveCondition(SortEnums$SortActiveTypes.INSTRUMENT).ordinal() + 1)]);
        }
      }
      else if (sentMode)
      {
        if (getSentCondition(SortEnums$SortSentTypes.INSTRUMENT).ordinal() == SortEnums$SortSentTypes.values().length - 1) {
          setSentCondition(SortEnums$SortSentTypes.values()[0]);
        } else {
          setSentCondition(SortEnums$SortSentTypes.values()[(getSentCondition(SortEnums$SortSentTypes.INSTRUMENT).ordinal() + 1)]);
        }
      }
      else if (deletedMode) {
        if (getDeletedCondition(SortEnums$SortDeletedTypes.INSTRUMENT).ordinal() == SortEnums$SortDeletedTypes.values().length - 1) {
          setDeletedCondition(SortEnums$SortDeletedTypes.values()[0]);
        } else {
          setDeletedCondition(SortEnums$SortDeletedTypes.values()[(getDeletedCondition(SortEnums$SortDeletedTypes.INSTRUMENT).ordinal() + 1)]);
        }
      }
    }
    
    /**
     * Same wrap-around over SortDirection. If it held only the two values shown in applySort, each
     * call would toggle between ASCENDING and DESCENDING.
     */
    public void advanceDirection()
    {
      if (getDirection().ordinal() == SortEnums$SortDirection.values().length - 1) {
        setDirection(SortEnums$SortDirection.values()[0]);
      } else {
        setDirection(SortEnums$SortDirection.values()[(getDirection().ordinal() + 1)]);
      }
    }
    
    /**
     * Each condition setter overwrites the one shared key, so the last setter called decides what
     * every condition getter returns.
     */
    public void setActiveCondition(SortEnums$SortActiveTypes paramSortActiveTypes)
    {
      settings.put("alert_condition", paramSortActiveTypes.ordinal());
    }
    
    public void setDeletedCondition(SortEnums$SortDeletedTypes paramSortDeletedTypes)
    {
      settings.put("alert_condition", paramSortDeletedTypes.ordinal());
    }
    
    public void setSentCondition(SortEnums$SortSentTypes paramSortSentTypes)
    {
      settings.put("alert_condition", paramSortSentTypes.ordinal());
    }
    
    /**
     * Stores the direction as its ordinal, which getDirection turns back into the enum value.
     */
    public void setDirection(SortEnums$SortDirection paramSortDirection)
    {
      settings.put("alert_direction", paramSortDirection.ordinal());
    }
  }
}
