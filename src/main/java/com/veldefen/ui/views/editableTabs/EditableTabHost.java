/*
 * Manages a list of tabs, each an indicator view plus either an activity intent or a click action.
 * addTabSpec appends a tab to the list and to the strip and marks the strip for relayout. A tap on
 * an indicator either runs its action or calls selectTab, which starts the tab's activity under
 * its tag in the LocalActivityManager and swaps that activity's window into the content frame. The
 * strip and the frame are found in onFinishInflate and the manager comes from
 * attachActivityManager, so both must be in place before tabs are added or selected. relayout
 * sizes the indicators from the width it is given.
 */
package com.veldefen.ui.views.editableTabs;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub's tab host: a strip of indicators (an EditableTabWidgetList, id android:id/tabs) over a
 * content frame (id android:id/tabcontent). Selecting a tab runs its intent's activity in the
 * attached LocalActivityManager and shows that activity's window in the frame; a tab with a click
 * listener runs the listener instead.
 */
public class EditableTabHost extends LinearLayout {

    public interface OnTabChangeListener {
        /**
         * Called after a selection has been shown, with the tab's index and tag.
         */
        void onTabChanged(int currentTab, String tabId);
    }

    /** One tab: its tag, the view shown in the strip, and the activity or action it stands for. */
    public final class TabSpec {
        public final String tag;
        /**
         * Must be set before the spec is added, because addTabSpec registers a click listener on
         * it and adds it to the strip.
         */
        public View indicator;
        public Intent content;
        /**
         * When set, tapping the indicator runs this listener instead of selecting the tab.
         */
        public View.OnClickListener clickListener;

        TabSpec(String tag) {
            this.tag = tag;
        }

        public TabSpec setIndicator(View view) {
            this.indicator = view;
            return this;
        }

        public TabSpec setContent(Intent intent) {
            this.content = intent;
            return this;
        }

        public TabSpec setOnClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Indexes match the order of the indicators in the strip and are the indexes selectTab takes.
     */
    public final List<TabSpec> tabs = new ArrayList<TabSpec>();
    /**
     * Holds -1 while no tab is shown.
     */
    public int selectedTab = -1;
    public LocalActivityManager activityManager;
    public OnTabChangeListener tabChangeListener;
    public SlidingDrawer drawer;
    /**
     * Set by adding or clearing tabs and cleared by relayout.
     */
    public boolean layoutDirty;
    public EditableTabWidgetList tabWidgetList;
    public FrameLayout contentView;
    /** The window of the selected tab's activity, shown in contentView. */
    public View shownContent;

    public EditableTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EditableTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These are set only here, so the host must be inflated from a layout holding both ids
        // before any tab is added.
        tabWidgetList = (EditableTabWidgetList) findViewById(android.R.id.tabs);
        contentView = (FrameLayout) findViewById(android.R.id.tabcontent);
    }

    public void attachActivityManager(LocalActivityManager manager) {
        this.activityManager = manager;
    }

    public void setTabChangedListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void setDrawer(SlidingDrawer drawer) {
        this.drawer = drawer;
    }

    public EditableTabWidgetList getTabWidgetList() {
        return tabWidgetList;
    }

    public TabSpec createTabSpec(String tag) {
        return new TabSpec(tag);
    }

    public void addTabSpec(final TabSpec spec) {
        tabs.add(spec);
        // The index is captured when the tab is added; it stays correct because tabs are only ever
        // cleared all at once, never removed one by one.
        final int index = tabs.size() - 1;
        spec.indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spec.clickListener != null) {
                    spec.clickListener.onClick(view);
                } else {
                    selectTab(index);
                }
            }
        });
        tabWidgetList.addView(spec.indicator);
        layoutDirty = true;
    }

    public void removeAllTabs() {
        tabs.clear();
        tabWidgetList.removeAllViews();
        if (shownContent != null) {
            contentView.removeView(shownContent);
            shownContent = null;
        }
        if (activityManager != null) {
            // Also destroys the tabs' activities, so a later selection starts its activity anew.
            activityManager.removeAllActivities();
        }
        selectedTab = -1;
        layoutDirty = true;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public String getSelectedTabTag() {
        return selectedTab < 0 ? null : tabs.get(selectedTab).tag;
    }

    public View getSelectedTabView() {
        return selectedTab < 0 ? null : tabs.get(selectedTab).indicator;
    }

    public void selectTabByTag(String tag) {
        for (int i = 0; i < tabs.size(); i++) {
            // The first tab with the tag wins; an unknown tag changes nothing.
            if (tabs.get(i).tag.equals(tag)) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * Shows tab index: out-of-range indexes and action-only tabs leave the selection as it is.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TabSpec spec = tabs.get(index);
        if (spec.content == null) {
            return;
        }
        // An open drawer is closed before the content changes.
        if (drawer != null && drawer.isOpened()) {
            drawer.close();
        }
        // The tab's tag serves as the activity's id in the manager.
        Window window = activityManager.startActivity(spec.tag, spec.content);
        View decor = window.getDecorView();
        if (shownContent != null) {
            contentView.removeView(shownContent);
        }
        shownContent = decor;
        // A view can have only one parent, so a window still attached elsewhere is detached first;
        // otherwise addView would throw.
        if (decor.getParent() != null) {
            ((ViewGroup) decor.getParent()).removeView(decor);
        }
        contentView.addView(decor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Exactly one indicator ends up selected.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).indicator.setSelected(i == index);
        }
        selectedTab = index;
        // The listener hears of the change only after the content, the indicators and selectedTab
        // have been updated.
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(index, spec.tag);
        }
    }

    /** Tabs were added or removed since the strip was last laid out. */
    public boolean needsRelayout() {
        return layoutDirty;
    }

    /**
     * Shares width among the indicators when they all fit at their own width; otherwise each keeps
     * its own width and the strip scrolls.
     */
    public void relayout(int width) {
        int count = tabWidgetList.getChildCount();
        // Cleared even when there are no indicators, so an empty strip is not laid out again until
        // tabs change.
        layoutDirty = false;
        if (count == 0) {
            return;
        }
        int natural = 0;
        for (int i = 0; i < count; i++) {
            View child = tabWidgetList.getChildAt(i);
            // Measuring without limits gives each indicator its natural width.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            natural += child.getMeasuredWidth();
        }
        // For example, width 1080 with natural widths 200, 250 and 300 (750 in total) gives each
        // indicator 360 px, while a total above 1080 leaves every indicator at WRAP_CONTENT.
        // Integer division drops the remainder: 1000 shared among 3 gives 333 each.
        int share = natural <= width ? width / count : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < count; i++) {
            View child = tabWidgetList.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = share;
            child.setLayoutParams(params);
        }
    }
}
