/*
 * Base class for expandable-list adapters that hold a list of group objects and a map from each
 * group object to its list of children. Subclasses create the views. Positions resolve through
 * groups first and then the map, so a group with no map entry shows no children. The adapter also
 * tracks one selected child by packed position and repaints that row with the theme highlight. The
 * nested header view lays out an icon, a title, a trailing check icon and an optional custom view,
 * and the holder keeps those views so their content can be updated.
 */
package com.veldefen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChartStyle;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.ViewUtils;

public abstract class MyExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Children are found by looking up the group object itself in childrenByGroup, so group
     * objects must work as map keys.
     */
    public List groups;
    public Map childrenByGroup;

    public final Context context;
    public final ChartStyle theme;

    /**
     * PACKED_POSITION_VALUE_NULL means that no child is selected.
     */
    public long selectedPackedPosition = ExpandableListView.PACKED_POSITION_VALUE_NULL;

    public MyExpandableListAdapter(Context context) {
        this(context, new ArrayList(), new HashMap());
    }

    public MyExpandableListAdapter(Context context, List groups, Map childrenByGroup) {
        this.context = context;
        // The application context must be an AbstractBaseApplication; otherwise this cast throws
        // ClassCastException.
        this.theme = ((AbstractBaseApplication)context.getApplicationContext()).getChartStyle();
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    public final int indexOfChild(Object g, Object o) {
        List children = getChildren(g);
        // Returns -1 both when the group has no children list and when the child is not in that
        // list.
        return children != null ? children.indexOf(o) : -1;
    }

    public final List getChildren(Object g) {
        return (List) childrenByGroup.get(g);
    }

    public final int indexOfGroup(Object g) {
        return groups.indexOf(g);
    }

    public final void removeChild(Object child, Object g) {
        List children = getChildren(g);
        // The group must have a list, because a missing entry makes getChildren return null and
        // this call throw. Listeners are notified only when something was actually removed.
        boolean removed = children.remove(child);
        if (removed) {
            notifyDataSetChanged();
        }
    }


    public void updateSelectionBackground(View view, long packedPosition) {
        // getChildAt returns null for an index outside the visible rows, so such rows are skipped.
        if (view == null) {
            return;
        }
        if (packedPosition == selectedPackedPosition) {
            view.setBackgroundColor(theme.getColors().getHighlightColor());
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Swaps in the given collections without copying them. selectedPackedPosition is left
     * unchanged.
     */
    public void setData(List groups, Map children) {
        this.groups = groups;
        this.childrenByGroup = children;
        notifyDataSetChanged();
    }

    public void selectChild(int groupPosition, int childPosition, ExpandableListView view) {
        if (selectedPackedPosition != ExpandableListView.PACKED_POSITION_VALUE_NULL) {
            // The old row is cleared first by passing PACKED_POSITION_VALUE_NULL. That value never
            // equals the stored selection here, so the row loses its highlight.
            updateSelectionBackground(view.getChildAt(view.getFlatListPosition(selectedPackedPosition)  - view.getFirstVisiblePosition()), ExpandableListView.PACKED_POSITION_VALUE_NULL);
        }
        selectedPackedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);

        // The flat position minus the first visible position gives the index among the visible
        // rows. For example, flat position 12 with first visible 9 reads child 3.
        updateSelectionBackground(view.getChildAt(view.getFlatListPosition(selectedPackedPosition) - view.getFirstVisiblePosition()), selectedPackedPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this expects the group to have a list.
        return ((List) childrenByGroup.get(groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, matching hasStableIds returning false, so the list cannot tell items
        // apart by id.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry counts as having no children.
        return childrenByGroup.get(groups.get(groupPosition)) == null ? 0 : ((List)childrenByGroup.get(groups.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * A header row built in code: an icon at the left, the title to its right, a trailing icon at
     * the right edge, and optionally a custom view added by setCustomView.
     */
    public static class ExpandableHeaderView extends RelativeLayout {

        public TextView titleView;
        public ImageView iconView;
        public ImageView trailingIconView;
        public View customView;

        public ExpandableHeaderView(Context context) {
            super(context);
            initViews();
        }

        public ExpandableHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews();
        }

        public ExpandableHeaderView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initViews();
        }

        public ExpandableHeaderView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initViews();
        }

        public void setCustomView(View view) {
            // Right-aligned with a 10 dp margin and kept to the right of the title. At density
            // 2.0, for example, the margin is 20 px.
            RelativeLayout.LayoutParams viewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            viewLayout.rightMargin = (int) (10.0f * AbstractBaseApplication.density);
            viewLayout.addRule(ALIGN_PARENT_RIGHT);
            viewLayout.addRule(RIGHT_OF, titleView.getId());
            customView = view;
            view.setId(4);
            this.addView(view, viewLayout);

            RelativeLayout.LayoutParams titleLayout = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // The title is then aligned to the custom view's baseline.
            titleLayout.addRule(ALIGN_BASELINE, view.getId());
        }

        public View getCustomView() {
            return customView;
        }

        public final void initViews(){
            // At least 48 dp tall, scaled by the app's density. At density 1.5 this gives 72 px,
            // and the (int) cast truncates any fraction.
            setMinimumHeight((int) (48.0f * AbstractBaseApplication.density));
            setGravity(Gravity.CENTER_VERTICAL);

            Context context = getContext();
            iconView = new ImageView(context);
            // The icon, trailing icon and title use ids 1, 2 and 3. setCustomView gives its view id 4.
            iconView.setId(1);

            LayoutParams iconLayout = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            iconLayout.topMargin = (int)  (5.0f * AbstractBaseApplication.density);
            iconLayout.leftMargin = (int)  (10.0f * AbstractBaseApplication.density);
            // This rule refers to the title's id before the title is added. RelativeLayout
            // resolves ids at layout time, so the order of the addView calls does not matter.
            iconLayout.addRule(ALIGN_BASELINE, 3);
            iconLayout.addRule(CENTER_VERTICAL);
            addView(iconView, iconLayout);

            titleView = new TextView(context);
            titleView.setId(3);
            ViewUtils.styleHeaderText(titleView);

            LayoutParams titleLayout = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLayout.topMargin = (int)  (5.0f * AbstractBaseApplication.density);
            titleLayout.addRule(RIGHT_OF, iconView.getId());
            titleLayout.addRule(CENTER_VERTICAL);
            // END_OF is added only when ViewUtils.supportsRtl() returns true, while RIGHT_OF is
            // always set.
            if (ViewUtils.supportsRtl()) {
                titleLayout.addRule(END_OF, iconView.getId());
            }
            addView(titleView, titleLayout);

            trailingIconView = new ImageView(context);
            trailingIconView.setId(2);

            LayoutParams trailingIconLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            trailingIconLayout.topMargin = (int)  (5.0f * AbstractBaseApplication.density);
            trailingIconLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(trailingIconView, trailingIconLayout);
        }
        public static TextView getTitleView(ExpandableHeaderView view) {
            return view.titleView;
        }
        public static ImageView getIconView(ExpandableHeaderView view) {
            return view.iconView;
        }
        public static ImageView getTrailingIconView(ExpandableHeaderView view) {
            return view.trailingIconView;
        }
    }

    /**
     * Keeps a header's child views and the theme, so a row can be updated without looking its
     * views up again.
     */
    public static class ExpandableHeaderHolder {

        public TextView titleView;
        public ImageView iconView;
        public ImageView trailingIconView;
        public View customView;
        public ChartStyle theme;

        public ExpandableHeaderHolder(ExpandableHeaderView view, ChartStyle theme) {
            titleView = ExpandableHeaderView.getTitleView(view);
            iconView = ExpandableHeaderView.getIconView(view);
            trailingIconView = ExpandableHeaderView.getTrailingIconView(view);
            // Read only once, here. A holder built before setCustomView keeps null, and
            // setCustomClickListener would then throw.
            customView = view.getCustomView();
            this.theme = theme;
        }

        public void setTrailingChecked(boolean checked) {
            if (checked) {
                trailingIconView.setVisibility(View.VISIBLE);
                // Looks up a drawable in the app's package, named from the lowercased theme name
                // plus a fixed suffix. For example, a theme named "Ocean" gives
                // ocean_btn_check_on_holo_dark_bordeless.
                int iconId = titleView.getResources().getIdentifier(theme.getTheme().toLowerCase() + "_btn_check_on_holo_dark_bordeless", "drawable", titleView.getContext().getPackageName());
                // getIdentifier returns 0 when no such resource exists, so the shared check icon
                // is used instead.
                if (iconId == 0) {
                    iconId = IconIds.checkOn;
                }
                trailingIconView.setImageDrawable(DrawableFactory.getTintedDrawable(iconId, theme.getColors().getIconTintColor()));
            } else {
                // GONE rather than INVISIBLE, so an unchecked row reserves no space for the icon.
                trailingIconView.setVisibility(View.GONE);
            }

        }

        public void setTitle(CharSequence title){
            titleView.setText(title);
        }

        /**
         * isUp chooses between the up and down icons, and both are tinted with the theme's icon
         * colour.
         */
        public void setIconState(boolean isUp) {
            if (isUp) {
                iconView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconUp, theme.getColors().getIconTintColor()));
            } else {
                iconView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconDown, theme.getColors().getIconTintColor()));
            }
        }

        public void showIcon() {
            iconView.setVisibility(View.VISIBLE);
        }

        public void hideIcon() {
            iconView.setVisibility(View.GONE);
        }

        public void setCustomClickListener(View.OnClickListener listener) {
            // Attaching a listener also makes the custom view visible.
            customView.setVisibility(View.VISIBLE);
            customView.setOnClickListener(listener);
        }
    }
}
