/*
 * Builds the bar's child views in code inside a RelativeLayout and lets ActionBarController drive
 * them through the public fields. The constructor places the up button at the start, the menu
 * scroller at the end, the title column between them, and the custom area after the title. It then
 * applies the default options, so at first only the title shows. Changing displayOptions alone
 * changes nothing on screen; applyDisplayOptions must run afterwards. Clicks on the up button and
 * on menu items end in the two listener fields, which are read at click time, so listeners can be
 * set or swapped after the buttons exist.
 */
package com.veldefen.ui.actionbar;

import android.app.ActionBar;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.MenuItem;

/**
 * The screen's title bar (id action_bar in base_activity): an up button on the start side, the
 * title and subtitle next to it, a centred title, a slot for custom views and the menu items on
 * the end side. What shows follows the display options, which are the platform's
 * {@link ActionBar} DISPLAY_* flags.
 */
public class ActionBarView extends RelativeLayout {

    /**
     * Receives clicks on the up button that the home listener leaves unhandled, and clicks on menu
     * items that have no listener of their own; this class ignores the returned value.
     */
    public interface OnItemClickListener {
        boolean onItemClick(View view);
    }

    /**
     * Returning true consumes the click; returning false, or having no listener at all, passes the
     * same view on to the item listener.
     */
    public interface OnHomeClickListener {
        boolean onHomeClick(View view);
    }

    public final ImageView homeView;
    public final LinearLayout titleLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView centeredTitleView;
    /**
     * Holds the views added through ActionBarController; the bar shows it only while
     * DISPLAY_SHOW_CUSTOM is set.
     */
    public final LinearLayout customLayout;
    /**
     * Sits inside a HorizontalScrollView, so the parent of this layout is the scroller, not the
     * bar.
     */
    public final LinearLayout menuLayout;

    /**
     * The default shows only the title: no up button and no custom area until other options are
     * set.
     */
    public int displayOptions = ActionBar.DISPLAY_SHOW_TITLE;
    public OnItemClickListener itemClickListener;
    public OnHomeClickListener homeClickListener;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp converted to pixels for the screen density, for example 96 px at density 2.0; it
        // serves both as the bar's minimum height and as the up button's square size.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMinimumHeight(height);

        homeView = new ImageView(context);
        // Generated ids let the RelativeLayout rules below place siblings relative to this view
        // and the others that get one.
        homeView.setId(View.generateViewId());
        // The theme's own up indicator.
        final TypedValue upIndicator = new TypedValue();
        // If the theme lacks the attribute, the button has no image but still takes its space when
        // shown.
        if (context.getTheme().resolveAttribute(android.R.attr.homeAsUpIndicator, upIndicator, true)) {
            homeView.setImageResource(upIndicator.resourceId);
        }
        homeView.setScaleType(ImageView.ScaleType.CENTER);
        homeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home listener is asked first; only when it is absent or returns false does
                // the item listener get the click, with the up button as the view.
                if (homeClickListener == null || !homeClickListener.onHomeClick(v)) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                }
            }
        });
        LayoutParams homeParams = new LayoutParams(height, height);
        homeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        homeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(homeView, homeParams);

        menuLayout = new LinearLayout(context);
        menuLayout.setId(View.generateViewId());
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        // More items than the bar is wide scroll, each on one line.
        final HorizontalScrollView menuScroll = new HorizontalScrollView(context);
        menuScroll.setId(View.generateViewId());
        menuScroll.setHorizontalScrollBarEnabled(false);
        // Items stretch to the bar's height and keep their natural width, so a row wider than the
        // bar scrolls.
        menuScroll.addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(menuScroll, menuParams);

        titleLayout = new LinearLayout(context);
        titleLayout.setId(View.generateViewId());
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setVisibility(View.GONE);
        titleLayout.addView(titleView);
        titleLayout.addView(subtitleView);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Boxed in between the up button and the menu scroller, so a long single-line title is
        // ellipsized rather than drawn under the menu items.
        titleParams.addRule(RelativeLayout.END_OF, homeView.getId());
        titleParams.addRule(RelativeLayout.START_OF, menuScroll.getId());
        addView(titleLayout, titleParams);

        customLayout = new LinearLayout(context);
        customLayout.setOrientation(LinearLayout.HORIZONTAL);
        customLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams customParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Follows the title column and stops at the menu, sharing whatever width is left between
        // them.
        customParams.addRule(RelativeLayout.END_OF, titleLayout.getId());
        customParams.addRule(RelativeLayout.START_OF, menuScroll.getId());
        addView(customLayout, customParams);

        centeredTitleView = new TextView(context);
        centeredTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centeredTitleView.setSingleLine(true);
        centeredTitleView.setEllipsize(TextUtils.TruncateAt.END);
        centeredTitleView.setVisibility(View.GONE);
        LayoutParams centeredParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred over the whole bar, independently of the other children, so it can overlap the
        // start-side title.
        centeredParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centeredTitleView, centeredParams);

        // Runs last because it touches homeView, titleLayout and customLayout, which must all
        // exist by now.
        applyDisplayOptions();
    }

    /**
     * Up button with DISPLAY_HOME_AS_UP, title and subtitle with DISPLAY_SHOW_TITLE, custom views
     * with DISPLAY_SHOW_CUSTOM; DISPLAY_TITLE_MULTIPLE_LINES lets the title wrap.
     */
    public void applyDisplayOptions() {
        // Each flag is tested by bit mask; for example, DISPLAY_HOME_AS_UP | DISPLAY_SHOW_TITLE
        // shows the up button and title and hides the custom area.
        homeView.setVisibility((displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0 ? View.VISIBLE : View.GONE);
        titleLayout.setVisibility((displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0 ? View.VISIBLE : View.GONE);
        customLayout.setVisibility((displayOptions & ActionBar.DISPLAY_SHOW_CUSTOM) != 0 ? View.VISIBLE : View.GONE);
        titleView.setSingleLine((displayOptions & ActionBar.DISPLAY_TITLE_MULTIPLE_LINES) == 0);
    }

    /**
     * One button per item, in list order. An item without its own click listener reports the click
     * to the bar's item listener. A null list removes all items.
     */
    public void setMenuItems(List items) {
        // Old buttons are removed first, so each call replaces the menu instead of appending to
        // it.
        menuLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (Object entry : items) {
            // Every entry must be a MenuItem; any other type fails here with a ClassCastException.
            final MenuItem item = (MenuItem) entry;
            final View button;
            // An item shows as an image when it has a drawable or a nonzero getLevel value, and
            // otherwise as its title text; when both are present, the drawable wins.
            if (item.getIcon() != null || item.getLevel() != 0) {
                final ImageView icon = new ImageView(getContext());
                if (item.getIcon() != null) {
                    icon.setImageDrawable(item.getIcon());
                } else {
                    // With no drawable, the getLevel value is used as the image resource id.
                    icon.setImageResource(item.getLevel());
                }
                icon.setScaleType(ImageView.ScaleType.CENTER);
                icon.setContentDescription(item.getContentDescription());
                button = icon;
            } else {
                final TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                text.setSingleLine(true);
                text.setGravity(Gravity.CENTER);
                button = text;
            }
            // 12 dp of side padding widens each button's touch area; the same value is computed
            // again for each item.
            final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            button.setPadding(padding, 0, padding, 0);
            // The tag lets the shared item listener tell which item was clicked, since it receives
            // only the view.
            button.setTag(item.getTag());
            button.setEnabled(item.isEnabled());
            // The item's own listener is read at click time and takes precedence; the bar's item
            // listener gets the click only when the item has none.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getClickListener() != null) {
                        item.getClickListener().onClick(v);
                    } else if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                }
            });
            // Each button keeps its natural width and takes the full height of the row.
            menuLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
