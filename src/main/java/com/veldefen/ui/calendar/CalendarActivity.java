/*
 * Shows calendar events either one week at a time or as search results, chosen by whether the
 * launch intent is a search action. In week mode, weeks holds EventList ranges ordered from the
 * latest at index 0 to the earliest at the end, weekIndex points at the shown one, and calendar
 * tracks the start of the earliest week so older weeks can be appended. Week data is requested
 * from the shared CalendarEventManager2 singleton and comes back through dataListener, which
 * refills the adapter and re-enables the navigation buttons. A serialized EventsFilter goes to the
 * filter screen and back, is stored for non-demo accounts and is restored in onResume. For demo
 * accounts, several actions are gated on workspace keys.
 */
package com.veldefen.ui.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.veldefen.calendar.Event;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.AppAbout;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.calendar.filter.CalendarFilterActivity;
import com.veldefen.ui.calendar.filter.EventsFilter;
import com.veldefen.ui.calendar.search.CalendarSearchActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.AlertDialogHelper;
import unnamed.AppComponents;
import unnamed.CalendarAdapter;
import unnamed.CalendarEventList;
import unnamed.CalendarEventManager2;
import unnamed.ConfigLoader;
import unnamed.DrawableIds;
import unnamed.EventsParser;
import unnamed.LayoutIds;
import unnamed.MenuItem;
import unnamed.PendingAdapter;
import unnamed.PreferenceStore;
import unnamed.StringUtils2;
import unnamed.Strings;
import unnamed.TransitionRes;
import unnamed.UserAccount;
import unnamed.ViewIds;
import unnamed.WeekAdapter;
import unnamed.EventList;
import unnamed.AlertDialogBuilder;

public class CalendarActivity extends BaseActivity {
    /**
     * Week ranges in display order: index 0 is the latest known week and higher indexes go back in
     * time; onNextWeek prepends and onPrevWeek appends.
     */
    public List weeks = new ArrayList();
    /**
     * Starts at 1 because initWeekMode puts the following week at index 0 and the current week at
     * index 1.
     */
    public int weekIndex = 1;
    /**
     * weekEnd and weekStart hold the bounds, in epoch milliseconds, of the last range built by
     * setup or navigation; both are -1 until initWeekMode sets them.
     */
    public long weekEnd = -1;
    public long weekStart = -1;
    /**
     * After initWeekMode this sits at the start of the earliest week in weeks, and onPrevWeek
     * steps it back seven days for each older week it creates.
     */
    public Calendar calendar = null;
    public CalendarAdapter adapter;
    /**
     * Set by initWeekMode or initSearchMode, each with its own callbacks, and passed to every
     * manager request this screen makes.
     */
    public CalendarEventManager2.EventListener2 dataListener;
    /**
     * Null means no filter is set; it is filled from the intent, from the filter screen result or
     * from stored preferences.
     */
    public EventsFilter filter = null;
    public boolean searchMode = false;
    /**
     * Child views of the week controls, collected lazily by disableControls or ensureControls.
     */
    public List controls = null;
    /**
     * These hold the event and adapter while the calendar permission prompt is open;
     * onRequestPermissionsResult uses them and then clears them.
     */
    public Event pendingEvent;
    public PendingAdapter pendingAdapter;

    /**
     * The filter item is always added, and the search and today items only outside search mode; in
     * search mode the bar shows the search results title instead of the custom bar.
     */
    private void buildMenu() {
        final Resources res = getResources();
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        MenuItem filterAction = new MenuItem(res.getString(Strings.menuFilter), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAccount settings = getSettings(CalendarActivity.this).getUserAccount();
                // Demo accounts without the filter workspace get the upgrade prompt instead of the
                // filter screen; all other accounts go straight to it.
                if (!getSettingsOf(CalendarActivity.this).getWorkspaces().contains("com.veldefen.calendar.filter") && settings.isDemo()) {
                    promptPremium(CalendarActivity.this);
                    return;
                }
                openFilter();
            }

        });
        menuItems.add(filterAction);
        if (!searchMode) {
            MenuItem searchAction = new MenuItem(res.getString(Strings.menuSearch), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    globalSearch(v);
                }
            });
            searchAction.setIcon(res.getDrawable(DrawableIds.searchIcon));
            menuItems.add(searchAction);
            MenuItem todayAction = new MenuItem(res.getString(Strings.menuToday), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTodayClicked(v);
                }
            });
            todayAction.setContentDescription(res.getString(Strings.menuToday));
            menuItems.add(todayAction);
        }
        actionBarController.setMenuItems(menuItems);
        if (!searchMode) {
            setCustomActionBar(null);
        } else {
            actionBarController.setDisplayOptions(12);
            actionBarController.setTitle(Strings.searchResultsTitle);
        }

    }

    /**
     * These static accessors let the anonymous listeners reach the activity's fields and methods;
     * the three settings accessors all return the same session object.
     */
    public static EventList getCurrentWeek(CalendarActivity a) {
        return a.currentWeek;
    }

    public static EventList getThisWeek(CalendarActivity a) {
        return a.thisWeek;
    }

    public static void onDataLoaded(CalendarActivity a) {
        a.enableControls();
    }

    public static void updateControlLines(CalendarActivity a, boolean vertical) {
        a.setControlLines(vertical);
    }

    public static void addCurrencies(CalendarActivity a, List l) {
        a.addMissingCurrencies(l);
    }

    public static void reloadWeek(CalendarActivity a) {
        a.reloadData();
    }

    public static void promptPremium(CalendarActivity a) {
        a.showPremiumDialog();
    }

    public static BaseAppController getSettings(CalendarActivity a) {
        return a.getSession();
    }

    public static BaseAppController getSettingsOf(CalendarActivity a) {
        return a.getSession();
    }

    public static BaseAppController getSettingsFor(CalendarActivity a) {
        return a.getSession();
    }

    public EventList currentWeek;
    public EventList thisWeek;

    /**
     * Each event currency not yet in the filter's currency map is added as a checked item, so new
     * currencies show by default; existing entries, including unchecked ones, keep their state.
     * Nothing happens when no filter is set.
     */
    public final void addMissingCurrencies(List events) {
        if (this.filter == null) {
            return;
        }
        for (Event e : (List<Event>) events) {
            if (!this.filter.ccy.containsKey(e.currency)) {
                this.filter.ccy.put(e.currency, new CalendarCheckableItem(
                        e.currency, true));
            }
        }
    }

    /**
     * Only clears the session's pending state; it does not itself request any week.
     */
    public final void reloadData() {
        BaseAppController settings = getSession();
        settings.clearPending();
    }

    public final void showPremiumDialog() {
        AlertDialogHelper dlg = new AlertDialogHelper(this, AppComponents.getInstance(), getSession().getUserAccount());
        dlg.showConfirmDialog(getString(Strings.premiumFeatureMessage), Strings.upgradeAction, Strings.ok);

    }

    /**
     * Request code 2000 must match the check in onActivityResult, which reads the edited filter
     * back under the same extra key.
     */
    public void openFilter() {
        Intent intent = new Intent(this, CalendarFilterActivity.class);
        intent.putExtra("com.veldefen.calendar_filter", this.filter);
        startActivityForResult(intent, 2000);

    }

    /**
     * Jumps back to the week built at startup; weekIndex is looked up again because prepended
     * weeks shift that week's position.
     */
    public void onThisWeek(View v) {
        UserAccount uac = getSession().getUserAccount();
        if (!getSession().getWorkspaces().contains("com.veldefen.calendar.this_week") && uac.isDemo()) {
            showPremiumDialog();
            return;
        }
        this.weekIndex = this.weeks.indexOf(this.thisWeek);
        this.currentWeek = this.thisWeek;
        this.adapter.setWeek(this.currentWeek);

        loadWeekIfStale(currentWeek);
    }

    /**
     * Finds the manager request whose range covers the current time and falls back to onThisWeek
     * when there is none; otherwise it shows that week and lets the adapter mark today in the
     * data's time zone. The WeekAdapter casts hold only in week mode.
     */
    public void onTodayClicked(View v) {
        long now = System.currentTimeMillis();
        EventList week = findWeekAt(now);
        if (week == null) {
            onThisWeek(null);
        } else {
            this.currentWeek = week;
            this.weekIndex = this.weeks.indexOf(week);
            ((WeekAdapter) this.adapter).setCurrentWeek(currentWeek);
            WeekAdapter weekAdapter = (WeekAdapter) this.adapter;
            weekAdapter.setTodayWeek(now, adapter.data.getZone());
            loadWeekIfStale(currentWeek);
        }
    }


    @Override
    public void aboutVeldefen(View v) {
        Intent aboutVeldefen = new Intent().setClass(CalendarActivity.this, AppAbout.class);
        startActivity(aboutVeldefen);
        overridePendingTransition(TransitionRes.aboutEnter, 0);
    }


    public void globalSearch(View v) {
        final Intent sIntent = new Intent();
        sIntent.setClass(CalendarActivity.this, CalendarSearchActivity.class);
        sIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(sIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the filter screen is applied; a cancelled one keeps the
        // current filter.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            this.filter = (EventsFilter) data.getSerializableExtra("com.veldefen.calendar_filter");
            adapter.data.setFilter(filter);

            UserAccount uac = getSession().getUserAccount();
            // Demo accounts keep the filter only in memory; other accounts store it Base64-encoded
            // under calendar_filter, or remove that key when the result carries no filter, so
            // onResume can restore it.
            if (!uac.isDemo()) {
                SharedPreferences prefs = PreferenceStore.getPreferences(this, uac);
                if (this.filter != null) {
                    prefs.edit()
                            .putString("calendar_filter", StringUtils2.serializeToBase64(this.filter)).commit();
                } else {
                    prefs.edit().remove("calendar_filter").commit();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set before super.onCreate; when launchMainPage returns false, no layout or
        // listeners are set up.
        setPageTitle("Calendar");
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        // The launch intent's action alone fixes the mode for the whole life of this activity.
        searchMode = Intent.ACTION_SEARCH.equals(getIntent().getAction());
        setContentView(LayoutIds.calendarActivity);
        View.OnClickListener navClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                final int id = v.getId();
                if (id == ViewIds.prevWeekButton) {
                    onPrevWeek(v);
                } else if (id == ViewIds.thisWeekButton) {
                    onThisWeek(v);
                } else if (id == ViewIds.nextWeekButton) {
                    onNextWeek(v);
                }
            }
        };
        this.findViewById(ViewIds.prevWeekButton).setOnClickListener(navClickListener);
        this.findViewById(ViewIds.thisWeekButton).setOnClickListener(navClickListener);
        this.findViewById(ViewIds.nextWeekButton).setOnClickListener(navClickListener);
        findViewById(ViewIds.calendarBackground).setBackgroundColor(getAppInstance().getChartStyle().getBackgroundColor());
        // Mode setup must run before buildMenu, which reads searchMode, and before onResume, which
        // uses adapter and dataListener.
        if (searchMode) {
            initSearchMode();
        } else {
            initWeekMode();
        }
        buildMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CalendarEventManager2 manager = CalendarEventManager2.getInstance();
        // Drops any outstanding requests on the shared manager when the screen is destroyed.
        manager.clearRequests();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 3000 is the one used by addEventToCalendar. The pending event is added only
            // when the first permission was granted, and the pending pair is cleared either way so
            // a later result cannot replay it.
            case 3000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingAdapter != null) {
                        addEventToCalendar(pendingEvent, pendingAdapter);
                    }
                }

                pendingEvent = null;
                pendingAdapter = null;
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In week mode, each resume asks the manager for events. When a config exists and calendar
        // permissions are held, it also starts a sync and refreshes the adapter data.
        if (!searchMode) {
            CalendarEventManager2 manager = CalendarEventManager2.getInstance();
            manager.fetchEvents(dataListener);
            BaseAppController settings = getSession();
            if (settings.getSettingsRegistry().getConfig() != null && CalendarEventManager2.hasCalendarPermissions()) {
                manager.startSync();
                adapter.data.notifyDataSetChanged();
            }
        } else {
            actionBarController.setSubtitle(AbstractBaseApplication.appResources
                    .getString(Strings.searchResultsTitle));
        }

        BaseAppController settings = getAppInstance().getAppSession();
        UserAccount uac = settings.getUserAccount();
        // The stored filter is restored only when none is held yet, so a filter already set on
        // this screen is not overwritten.
        if (!uac.isDemo() && filter == null) {
            SharedPreferences preferences = PreferenceStore.getPreferences(
                    this, uac);
            String data = preferences.getString("calendar_filter", null);
            if (data != null) {
                this.filter = (EventsFilter) StringUtils2.deserializeFromBase64(data);
                adapter.data.setFilter(filter);
            }
        }
        // Demo sessions that have some feature access but no trading module get a dialog that
        // touching outside cannot cancel. Both buttons clear pending state, and the neutral one
        // also opens login with the account email.
        if (uac.isDemo() && settings.getPreferences().hasAnyFeatureAccess() && !getAppInstance().hasTradingModule()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(getString(Strings.sessionDialogTitle));
            builder.setMessage(getString(Strings.sessionDialogMessage));
            builder.setButton(DialogInterface.BUTTON_POSITIVE, getString(Strings.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            reloadWeek(CalendarActivity.this);
                        }
                    });
            builder.setButton(DialogInterface.BUTTON_NEUTRAL, getString(Strings.login),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            reloadWeek(CalendarActivity.this);
                            BaseAppController settings = getSettingsFor(CalendarActivity.this);
                            UserAccount uac = settings.getUserAccount();
                            ConfigLoader.launchLogin(CalendarActivity.this, uac.getEmail(), false);
                        }
                    });
            builder.show();
            builder.setCanceledOnTouchOutside(false);

        }
    }

    @Override
    public boolean onSearchRequested() {
        Intent searchIntent = new Intent(this, CalendarSearchActivity.class);
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(searchIntent);
        return false;
    }

    /**
     * The first call records each child of the week controls and disables it, and later calls
     * disable the recorded views. enableControls only turns that recorded list back on, so it does
     * nothing before the list exists.
     */
    public final void disableControls() {
        if (controls == null) {
            controls = new ArrayList();
            ViewGroup group = (ViewGroup) findViewById(ViewIds.weekControls);
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = group.getChildAt(i);
                controls.add(v);
                v.setEnabled(false);
            }
        } else {
            Iterator iter = controls.iterator();
            while (iter.hasNext()) {
                View v = (View) iter.next();
                v.setEnabled(false);
            }
        }
    }

    public final void enableControls() {
        if (controls != null) {
            Iterator it = controls.iterator();
            while (it.hasNext()) {
                View v = (View) it.next();
                v.setEnabled(true);
            }
        }
    }

    /**
     * In horizontal mode every button gets one line unless any button's text wraps or is cut off,
     * in which case all buttons get two lines and stay equal in height; vertical mode always uses
     * two lines. Every child of the week controls must be a Button for these casts to hold.
     */
    public final void setControlLines(boolean vertical) {
        if (controls == null) {
            ensureControls();
        }
        int lineNo;
        if (!vertical) {
            // one line unless some button's text does not fit
            lineNo = 1;
            Iterator iter = controls.iterator();
            while (iter.hasNext()) {
                Button btn = (Button) iter.next();
                int lines = btn.getLineCount();
                // Zero lines means the button has not been laid out yet, so the lines stay
                // unchanged until a later call.
                if (lines == 0) {
                    return;
                }
                if (lines <= 1) {
                    Layout layout = btn.getLayout();
                    // Example: a button whose text has 9 characters but whose single line ends at
                    // index 5 is cut off, so lineNo becomes 2 for every button.
                    int end = layout.getLineEnd(lines - 1);
                    if (end >= btn.getText().length()) {
                        continue;
                    }
                }
                lineNo = 2;
                break;
            }
        } else {
            lineNo = 0;
        }
        Iterator iter = controls.iterator();
        while (iter.hasNext()) {
            Button btn = (Button) iter.next();
            if (vertical) {
                btn.setLines(2);
            } else {
                btn.setLines(lineNo);
            }
        }

    }

    /**
     * Returns the manager's existing request that covers the instant, or null when none does; it
     * creates no request.
     */
    public final EventList findWeekAt(long time) {
        CalendarEventManager2 manager = CalendarEventManager2.getInstance();
        EventList range = manager.getRequestAt(time, time);
        return range;
    }

    public final void ensureControls() {
        if (controls == null) {
            controls = new ArrayList();
            ViewGroup group = (ViewGroup) findViewById(ViewIds.weekControls);
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = group.getChildAt(i);
                controls.add(v);
            }
        }
    }

    /**
     * Builds two ranges from the first day of the current week. For example, with weeks starting
     * on Sunday and today a Wednesday, weekStart is that Sunday at 00:00, weekEnd is the next
     * Sunday, and the next week spans the seven days after that.
     */
    public final void initWeekMode() {
        // Recomputes the button lines after the controls' right edge moves; the call is posted to
        // the main handler so it runs after the current layout callback.
        findViewById(ViewIds.weekControls).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldRight != right) {
                    AbstractBaseApplication.mainHandler.post(new Runnable() {
                        public void run() {
                            updateControlLines(CalendarActivity.this, false);
                        }
                    });
                }
            }
        });
        if (this.filter == null) {
            this.filter = (EventsFilter) this.getIntent().getSerializableExtra(
                    "com.veldefen.calendar_filter");
        }
        dataListener = new CalendarEventManager2.EventListener2() {

            public void onRequestCancelled(EventList week) {
                // A cancelled request clears the list only when it was for the shown week; the
                // controls are re-enabled in any case.
                if (week == getCurrentWeek(CalendarActivity.this)) {
                    adapter.clearItems();
                }
                onDataLoaded(CalendarActivity.this);
            }

            public void onRequestFinished(EventList week) {
                // Events are sorted and their currencies added to the filter before display, and
                // firstLoaded is read before the adapter is refilled.
                Collections.sort(week.events);
                addCurrencies(CalendarActivity.this, week.events);
                boolean firstLoaded = adapter.data.isEmpty();
                if (week == getCurrentWeek(CalendarActivity.this)) {
                    adapter.clearItems();
                    adapter.setItems(new ArrayList(week.events));
                }
                // When the startup week finishes loading while the adapter data was empty, the
                // view jumps to the week that holds today.
                if (week == getThisWeek(CalendarActivity.this) && firstLoaded) {
                    onTodayClicked(null);
                }
                onDataLoaded(CalendarActivity.this);

            }

            @Override
            public void onEventsLoaded(List events) {
            }

            @Override
            public void onFailure(EventsParser parser) {

            }
        };

        currentWeek = new EventList();
        weeks.add(currentWeek);

        // The time is reset to midnight before moving to the first day of the week, so week bounds
        // fall on day boundaries in the default time zone.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);

        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

        EventList nextWeek = new EventList();
        weekStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 7);
        weekEnd = calendar.getTimeInMillis();
        nextWeek.startTime = calendar.getTimeInMillis();

        calendar.add(Calendar.DATE, 7);
        nextWeek.endTime = calendar.getTimeInMillis();

        weeks.add(0, nextWeek);

        // Going back 14 days returns calendar to weekStart, the start of the earliest week, which
        // onPrevWeek relies on.
        calendar.add(Calendar.DATE, -14);

        currentWeek.endTime = weekEnd;
        currentWeek.startTime = weekStart;
        boolean isToday = false;

        adapter = new WeekAdapter(this);
        FrameLayout pane = (FrameLayout) findViewById(ViewIds.contentFrame);
        pane.addView(adapter.view);
        adapter.showLoading();
        // The controls stay disabled until a listener callback or a clean cached week re-enables
        // them.
        disableControls();

        CalendarEventManager2 manager = CalendarEventManager2.getInstance();
        // If the manager already holds this range, its list replaces the new one in weeks. A clean
        // cached week is shown at once, while a dirty one gets the listener attached and waits.
        EventList currentWeek2 = manager.getRequestAt(currentWeek.startTime, currentWeek.endTime);
        if (currentWeek2 == null) {
            CalendarEventManager2.getInstance().postAddRequest(currentWeek, dataListener);
        } else {
            List events = CalendarEventManager2.getInstance().collectEvents();
            addMissingCurrencies(events);
            int index = weeks.indexOf(currentWeek);
            currentWeek = currentWeek2;
            weeks.set(index, currentWeek2);
            if (!currentWeek2.dirty) {
                adapter.clearItems();
                enableControls();
                adapter.setItems(currentWeek.events);
                isToday = true;
            } else {
                CalendarEventManager2.getInstance().attachListenerSafely(currentWeek2, dataListener);
            }
        }
        // thisWeek keeps the startup week for onThisWeek and for the first-load check in
        // onRequestFinished.
        thisWeek = currentWeek;
        adapter.week = currentWeek;
        if (isToday) {
            onTodayClicked(null);
        }
    }

    /**
     * Records the query in recent suggestions, takes the filter from the intent when none is set,
     * creates the search list adapter with its own listener, and hides the week navigation.
     */
    public final void initSearchMode() {
        String query = this.getIntent().getStringExtra(
                SearchManager.QUERY);
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                this, CalendarSearchActivity.suggestionsAuthority,
                1);
        suggestions.saveRecentQuery(query, null);
        if (this.filter == null) {
            this.filter = (EventsFilter) this.getIntent().getSerializableExtra(
                    "com.veldefen.calendar_filter");
        }
        dataListener = new CalendarEventManager2.EventListener2() {
            @Override
            public void onRequestCancelled(EventList range) {
                if (adapter instanceof CalendarEventList) {
                    CalendarEventList eventsList = (CalendarEventList) adapter;
                    // Data that needs a sync or a refresh is synced and the refresh flag reset
                    // before the list is cleared; with fewer than two items the loading state is
                    // switched on.
                    if (adapter.data.needsSync() || adapter.data.needsRefresh) {
                        adapter.data.sync();
                        adapter.data.needsRefresh = false;
                    }
                    if (adapter.data.getCount() < 2) {
                        eventsList.setLoading(true);
                    }
                    eventsList.clearItems();
                }
                onDataLoaded(CalendarActivity.this);
            }

            public void onRequestFinished(EventList week) {
            }

            @Override
            public void onEventsLoaded(List list) {
                // Search results are shown newest first by news timestamp.
                Collections.sort(list, Event.byNewsTimestampDescending());
                if (adapter instanceof CalendarEventList) {

                    CalendarEventList eventsList = (CalendarEventList) adapter;
                    eventsList.clearItems();
                    eventsList.setLoading(true);
                    eventsList.addEvents(list);
                }
                onDataLoaded(CalendarActivity.this);
            }

            @Override
            public void onFailure(EventsParser result) {
            }
        };
        adapter = new CalendarEventList(this, query, dataListener);
        FrameLayout pane = (FrameLayout) findViewById(ViewIds.contentFrame);
        pane.addView(adapter.view);
        View weekControl = findViewById(ViewIds.weekControls);
        weekControl.setVisibility(View.GONE);
    }

    /**
     * Moves one week later. Index 0 is the latest known week, and going past it builds a new range
     * that starts at the old end, but only if the current week has events. Otherwise the method
     * returns with weekIndex held at 0 and the view unchanged.
     */
    public void onNextWeek(View v) {
        BaseAppController settings = getSession();
        UserAccount uac = settings.getUserAccount();
        if (!settings.getWorkspaces().contains("com.veldefen.calendar.next_week") && uac.isDemo()) {
            showPremiumDialog();
            return;
        }

        weekIndex -= 1;
        if (weekIndex < 0) {
            weekIndex = 0;
            if (currentWeek.events.isEmpty()) {
                return;
            }

            // Example: a current week ending at Sunday 00:00 gives a new range from that Sunday to
            // the next one; the GregorianCalendar makes the seven-day step follow calendar days
            // rather than a fixed count of milliseconds.
            weekStart = currentWeek.endTime;
            GregorianCalendar time = new GregorianCalendar();
            time.setTimeInMillis(weekStart);
            time.add(Calendar.DATE, 7);
            weekEnd = time.getTimeInMillis();
            currentWeek = new EventList();
            currentWeek.endTime = weekEnd;
            currentWeek.startTime = weekStart;

            CalendarEventManager2 manager = CalendarEventManager2.getInstance();
            EventList currentWeek2 = manager.getRequestAt(currentWeek.startTime, currentWeek.endTime);
            if (currentWeek2 == null) {
                CalendarEventManager2.getInstance().postAddRequest(currentWeek, dataListener);
            } else {
                List events = CalendarEventManager2.getInstance().collectEvents();
                addMissingCurrencies(events);
                currentWeek = currentWeek2;
                adapter.clearItems();
                adapter.setItems(currentWeek.events);
            }
            weeks.add(0, currentWeek);
        } else {
            currentWeek = (EventList) weeks.get(weekIndex);
        }
        adapter.clearItems();
        // The latest week, when it has no events and is not already dirty, is shown as loading and
        // requested again.
        if (weekIndex == 0 && currentWeek.events.isEmpty() && !currentWeek.dirty) {
            adapter.showLoading();
            disableControls();
            CalendarEventManager2.getInstance().postAddRequest(currentWeek, dataListener);
        }
        adapter.setWeek(currentWeek);

        loadWeekIfStale(currentWeek);
    }

    /**
     * With calendar permissions the event goes to the manager, and when containsEvent is false a
     * toast reports the outcome. Without permissions the event and adapter are stored, and
     * calendar read and write permissions are requested with code 3000, on the parent activity
     * when there is one; the result arrives in onRequestPermissionsResult.
     */
    public void addEventToCalendar(Event event, PendingAdapter s) {
        CalendarEventManager2 manager = CalendarEventManager2.getInstance();
        if (CalendarEventManager2.hasCalendarPermissions()) {
            if (manager.containsEvent(event)) {
                manager.saveEvent(event);
            } else {
                if (manager.removeEvent(event)) {
                    Toast.makeText(this, "Event added", Toast.LENGTH_LONG).show();
                    if (s != null) {
                        s.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, "Failed to add event", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            String rationales[];
            pendingEvent = event;
            pendingAdapter = s;
            // Permission has not been granted. Therefore, prompt the user to grant permissions.
            Activity activity;
            if (getParent() == null) {
                activity = this;
            } else {
                activity = getParent();
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_CALENDAR)) {
                rationales = new String[]{Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR};
                ActivityCompat.requestPermissions(
                        activity,
                        rationales,
                        3000);
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR},
                        3000);
            }
        }
    }

    /**
     * Moves one week earlier. Past the end of weeks it builds a new range and appends it;
     * otherwise it shows the stored week, in the loading state when that week is dirty.
     */
    public void onPrevWeek(View v) {
        UserAccount uac = getSession().getUserAccount();
        BaseAppController settings = getSession();
        if (!settings.getWorkspaces().contains("com.veldefen.calendar_prev_week") && uac.isDemo()) {
            showPremiumDialog();
            return;
        }
        weekIndex += 1;
        adapter.clearItems();
        if (weekIndex >= weeks.size()) {
            // Example: with calendar at Sunday 00:00 of the earliest week, the new week runs from
            // the Sunday before up to that Sunday, and calendar is left at the new start for the
            // next step.
            weekEnd = calendar.getTimeInMillis();
            calendar.add(Calendar.DATE, -7);
            weekStart = calendar.getTimeInMillis();
            currentWeek = new EventList();
            currentWeek.startTime = weekStart;
            currentWeek.endTime = weekEnd;

            CalendarEventManager2 manager = CalendarEventManager2.getInstance();
            EventList currentWeek2 = manager.getRequestAt(currentWeek.startTime, currentWeek.endTime);
            if (currentWeek2 == null) {
                CalendarEventManager2.getInstance().postAddRequest(currentWeek, dataListener);
                adapter.showLoading();
                disableControls();
            } else {
                List events = CalendarEventManager2.getInstance().collectEvents();
                addMissingCurrencies(events);
                currentWeek = currentWeek2;
                adapter.clearItems();
                adapter.setItems(currentWeek.events);
            }
            weeks.add(currentWeek);
        } else {
            currentWeek = (EventList) weeks.get(weekIndex);
            if (currentWeek.dirty) {
                adapter.showLoading();
                disableControls();
            }
        }
        adapter.setWeek(currentWeek);
        loadWeekIfStale(currentWeek);

    }

    public final void loadWeekIfStale(EventList currentWeek) {
        // reload a week whose data is at least an hour old
        if (!currentWeek.dirty) {
            // A minTime of -1 means no load time is recorded, so no reload is posted; dirty weeks
            // are skipped as well.
            if (currentWeek.minTime != -1) {
                if (System.currentTimeMillis() - currentWeek.minTime >= 3600000L) {
                    CalendarEventManager2.getInstance().postAddRequest(currentWeek, dataListener);
                }
            }
        }
    }
}
