/*
 * Stacks a TabLayout whose tabs fill its width over a ViewPager_; setAdapter links the two and
 * styles the tab titles.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * A ViewPager_ with its page titles in a TabLayout above it.
 */
public class ViewPagerWithTitle extends LinearLayout {
    public final TabLayout tabs;
    public final ViewPager_ viewPager;

    public ViewPagerWithTitle(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.tabs = new TabLayout(context);
        this.tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        this.viewPager = new ViewPager_(context);
        // The generated id gives the pager an id of its own, which a ViewPager needs to save and
        // restore its state.
        this.viewPager.setId(generateViewId());
        addView(this.tabs, new LayoutParams(-1, -2));
        // Height 0 with weight 1 lets the pager take all the height left under the tabs.
        addView(this.viewPager, new LayoutParams(-1, 0, 1.0f));
    }

    public ViewPager_ getViewPager() {
        return this.viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        this.tabs.setupWithViewPager(this.viewPager);
        ViewPager_.styleTabs(this.tabs);
    }
}
