package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.ViewUtils;

/**
 * The app's ViewPager; its static helpers give the tabs of a TabLayout linked to it the app's
 * typeface.
 */
public class ViewPager_ extends ViewPager {

    /** Sees the pager's touches first; a true answer takes the touch from the pager. */
    public interface TouchHandler {
        boolean onTouch(MotionEvent event);

        boolean onInterceptTouch(MotionEvent event);
    }

    public TouchHandler touchHandler;

    public void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchHandler != null && touchHandler.onInterceptTouch(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHandler != null && touchHandler.onTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public ViewPager_(Context context) {
        super(context);
    }

    public ViewPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the app typeface to the title of every tab. Call after the tabs exist (after
     * setupWithViewPager).
     */
    public static void styleTabs(TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                styleTitles(tab.view);
            }
        }
    }

    public static void c(TabLayout tabs) {
        styleTabs(tabs);
    }

    public static void applyTabStyle(TabLayout tabs) {
        styleTabs(tabs);
    }

    public static void styleTitles(View view) {
        if (view instanceof TextView) {
            ViewUtils.applyTypeface((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleTitles(group.getChildAt(i));
            }
        }
    }
}
