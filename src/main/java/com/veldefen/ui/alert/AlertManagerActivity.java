/*
 * Builds the alert manager screen: a pager whose pages come from a map keyed by alert type, filled
 * in onCreate and read by the adapter whenever a page is instantiated. Each resume registers the
 * activity with QuoteNavigator, sets or clears the instrument filter, and asks again for the
 * alerts and the templates. onDestroy unregisters the activity only if it is still the registered
 * one. The static selection fields outlive the activity, so a new instance reopens on the tab that
 * was last viewed.
 */
package com.veldefen.ui.alert;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldefen.bridge.Alert;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.ViewPager_;

import java.util.EnumMap;
import java.util.Map;

import unnamed.BaseAppController;
import unnamed.QuoteNavigator;
import unnamed.TradingPanelView;
import unnamed.UserAccount;
import unnamed.AlertTemplatesRequest;

/**
 * The alert manager: one page for each alert type (active, triggered, deleted, templates), paged
 * in the order of Alert.AlertType. The statics carry the ids of requests still awaiting their
 * answer (-1 when none) and the last selection across visits.
 */
public class AlertManagerActivity extends BaseActivity {
    public static int selectedIndex = -1;
    public static int activeRequestId = -1;
    public static int triggeredRequestId = -1;
    public static int deletedRequestId = -1;
    public static int pendingDataId = -1;
    public static int pendingTriggeredId = -1;
    public static int pendingDeletedId = -1;
    public static boolean triggeredLoadMorePending;
    public static boolean deletedLoadMorePending;
    public static boolean triggeredRefreshRequested;
    public static boolean deletedRefreshRequested;
    public static int pendingAlertId = -1;
    public static int pendingAlertType = -1;
    public static int pendingAlertIndex = -1;
    /**
     * Written on every page change and read in onCreate; because it is static, it carries the tab
     * over to the next instance of the screen.
     */
    public static int lastSelectedTab = -1;
    public static int lastSelectedGroup = -1;
    public static int lastSelectedItem = -1;

    public ViewPager_ pager;
    /**
     * Values are either an AlertListPage or a plain View; EnumMap iterates in AlertType
     * declaration order, the same order the pager uses.
     */
    public final Map<Alert.AlertType, Object> pages = new EnumMap<Alert.AlertType, Object>(Alert.AlertType.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage returns false, nothing is built: pages stays empty and pager stays
        // null.
        if (!launchMainPage()) {
            return;
        }
        BaseAppController host = getSession();
        UserAccount user = host.getSession();
        pages.put(Alert.AlertType.ACTIVE, new AlertListPage(this, user.getAlerts(), Alert.AlertType.ACTIVE, host));
        pages.put(Alert.AlertType.TRIGGERED, new AlertListPage(this, user.getActiveAlerts(), Alert.AlertType.TRIGGERED, host));
        pages.put(Alert.AlertType.DELETED, new AlertListPage(this, user.getDeletedAlerts(), Alert.AlertType.DELETED, host));
        // The templates page is a plain view rather than an AlertListPage; pageView handles both
        // kinds.
        pages.put(Alert.AlertType.TEMPLATE, new TradingPanelView(this));

        pager = new ViewPager_(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Page count and page order both follow AlertType.values(), so position 1 shows
                // values()[1]; the map needs an entry for every type.
                return Alert.AlertType.values().length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself serves as the page key, which isViewFromObject matches by
                // identity.
                View page = pageView(Alert.AlertType.values()[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the view stays in the map and is attached again when the
                // page is instantiated again.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lastSelectedTab = position;
            }
        });
        // -1 means no tab has been selected yet in this process, in which case the pager starts at
        // position 0.
        if (lastSelectedTab >= 0) {
            pager.setCurrentItem(lastSelectedTab);
        }
        setContentView(pager);
    }

    /**
     * An AlertListPage entry supplies its content view; any other entry must itself be a View.
     */
    public final View pageView(Alert.AlertType type) {
        Object page = pages.get(type);
        if (page instanceof AlertListPage) {
            return ((AlertListPage) page).getContentView();
        }
        return (View) page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the alert manager that resumed last is the one the handlers
        // reach.
        QuoteNavigator.alertManagerActivity = this;
        QuoteNavigator.setAlertManager(this);
        BaseAppController host = getSession();
        // Opened for one instrument, the pages list only its alerts; the hub's tab lists them all.
        QuoteNavigator.tradeContext = null;
        // The filter is reset just before this check, so a visit without the filter action clears
        // a filter left by an earlier visit.
        if ("com.veldefen.alert.FILTER_ALERT".equals(getIntent().getAction())) {
            QuoteNavigator.tradeContext = new Alert.Filter();
            // itemId defaults to 0 when absent; the symbol comes from the quote the request helper
            // holds under that id.
            QuoteNavigator.tradeContext.symbol = host.getRequestHelper().getQuoteItem(getIntent().getIntExtra("itemId", 0)).getQuote().symbol;
        }
        // The alert list is asked for again on every visit; the handler clears the id on answer.
        pendingDataId = Alert.requestAlerts(host.getSession().getUserId(), true);
        // the templates page's list (67), handed by the handler to the manager set above
        Alert.send(new AlertTemplatesRequest(host.getSession().getUserId()), host.getEventBus());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if this instance is still the registered one, so a newer instance that has
        // since resumed keeps its registration.
        if (QuoteNavigator.alertManagerActivity == this) {
            QuoteNavigator.alertManagerActivity = null;
        }
        if (QuoteNavigator.getAlertManager() == this) {
            QuoteNavigator.setAlertManager(null);
        }
    }

    public Map<Alert.AlertType, Object> getPages() {
        return pages;
    }

    public Map<Alert.AlertType, Object> getAlertPages() {
        return pages;
    }

    public Map<Alert.AlertType, Object> getAlertLists() {
        return pages;
    }

    /** The alert data changed: every alert list sorts and shows it again. */
    public void reloadPages() {
        // Only AlertListPage entries refresh; the templates view is skipped.
        for (Object page : pages.values()) {
            if (page instanceof AlertListPage) {
                ((AlertListPage) page).refresh();
            }
        }
    }
}
