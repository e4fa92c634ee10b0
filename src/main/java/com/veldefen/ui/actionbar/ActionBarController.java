package com.veldefen.ui.actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Drives an {@link ActionBarView}: title, subtitle, display options, custom views, menu items and
 * the click listeners. Display options are the platform's ActionBar DISPLAY_* flags.
 */
public class ActionBarController {
    public final ActionBarView actionBar;

    public ActionBarController(ActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        actionBar.titleView.setText(titleResId);
    }

    public void setSubtitle(CharSequence subtitle) {
        actionBar.subtitleView.setText(subtitle);
        actionBar.subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the title in the middle of the bar; a null title removes it.
     */
    public void setCenteredTitle(CharSequence title) {
        actionBar.centeredTitleView.setText(title);
        actionBar.centeredTitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setDisplayOptions(int options) {
        actionBar.displayOptions = options;
        actionBar.applyDisplayOptions();
    }

    /**
     * Replaces all custom views with this one; null (a screen that shows none) just clears them.
     */
    public void setCustomView(View view) {
        actionBar.customLayout.removeAllViews();
        if (view != null) {
            addCustomView(view);
        }
    }

    /**
     * Adds a custom view laid out with the given parameters.
     */
    /**
     * Replaces all custom views with this one, laid out with the given parameters.
     */
    public void setCustomView(View view, LinearLayout.LayoutParams params) {
        actionBar.customLayout.removeAllViews();
        addCustomView(view, params);
    }

    public void addCustomView(View view, LinearLayout.LayoutParams params) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        actionBar.customLayout.addView(view, params);
    }

    public void addCustomView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        actionBar.customLayout.addView(view);
    }

    /** Puts text into the search field shown in the custom area, if there is one. */
    public void setSearchText(String text) {
        for (int i = 0; i < actionBar.customLayout.getChildCount(); i++) {
            View child = actionBar.customLayout.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setText(text);
            }
        }
    }

    public void setMenuItems(List items) {
        actionBar.setMenuItems(items);
    }

    public void setOnItemClickListener(ActionBarView.OnItemClickListener listener) {
        actionBar.itemClickListener = listener;
    }

    public void setOnHomeClickListener(ActionBarView.OnHomeClickListener listener) {
        actionBar.homeClickListener = listener;
    }

    public void show() {
        actionBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        actionBar.setVisibility(View.GONE);
    }

    public void update() {
        actionBar.applyDisplayOptions();
        actionBar.requestLayout();
    }

    /**
     * Layout of a view placed in the bar: its size and gravity.
     */
    public static class ViewParams extends LinearLayout.LayoutParams {
        public ViewParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }
    }

    public static class ItemLayoutParams extends ViewParams {
        public ItemLayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
