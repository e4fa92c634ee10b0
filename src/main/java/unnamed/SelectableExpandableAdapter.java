/*
 * Renders a two-level expandable list in which the entry named selectedName is marked with a
 * check. Child rows reuse views through a ViewHolder kept in the view tag, so the typeface, text
 * color and tinted check icon are set up only when a view is freshly inflated. Group rows use an
 * ExpandableHeaderView with its own holder; a group shows the expand icon only when it has
 * children and a trailing check only when it matches selectedName and has none. Matching is exact,
 * case-sensitive string equality.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.widget.MyExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter that marks the selected item with a check mark.
 */
public class SelectableExpandableAdapter extends MyExpandableListAdapter {

    /**
     * Compared against child names and group titles; when null, nothing is marked.
     */
    public String selectedName;


    public SelectableExpandableAdapter(
            Context context,
            List groups,
            Map children,
            String selectedName) {

        super(context, groups, children);
        this.selectedName = selectedName;
    }

    /**
     * static class intended to cache the UI items in
     * a flyweight pattern.
     */
    public static class ViewHolder {
        public TextView label;
        public ImageView checkMark;
    }


    @Override
    public View getChildView (
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // create a new view
            convertView = View.inflate(context, LayoutIds.BASIC_ONE_LINER_EXPANDABLE_CHILD_ITEM, null);

            holder = new ViewHolder();

            holder.label = (TextView) convertView.findViewById(ViewIds.ITEM_TEXT);
            ViewUtils.applyTypeface(holder.label);
            holder.label.setTextColor(theme.getTextColor());

            holder.checkMark = (ImageView) convertView.findViewById(ViewIds.CHECK_MARK);

            // The icon name is derived from the theme, e.g. a theme named "Dark" gives
            // "dark_btn_check_on_holo_dark_bordeless".
            String iconFileName =
                    QuoteNavigator.getAppSettings().getThemeName().toLowerCase()
                            + "_btn_check_on_holo_dark_bordeless";

            int iconId =
                    AbstractBaseApplication.appResources.getIdentifier(
                            iconFileName,
                            "drawable",
                            context.getPackageName());

            // getIdentifier returns 0 when no drawable has that name, so the default check icon is
            // used.
            if(iconId == 0) {iconId = Drawables.CHECK_ON_DEFAULT;}

            // Set only when the view is inflated; a recycled view keeps the icon it was created
            // with.
            holder.checkMark.setImageDrawable(DrawableFactory.getTintedDrawable(iconId, theme.getColors().getIconColor()));

            // bind to view
            convertView.setTag(holder);
        }
        else {
            // get from view
            holder = (ViewHolder) convertView.getTag();
        }

        // populate with content
        ItemWrapper childItem =
                (ItemWrapper) getChild(groupPosition, childPosition);

        holder.label.setText(childItem.getName());

        // childItem.getName() must not be null, since equals is called on it.
        if (childItem.getName().equals(selectedName)) {
            holder.checkMark.setVisibility(View.VISIBLE);
        }
        else {
            // GONE, not INVISIBLE, so unselected rows reserve no room for the check.
            holder.checkMark.setVisibility(View.GONE);
        }

        long packedPos =
                ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);

        // The packed position identifies this child to the inherited selection background logic.
        updateSelectionBackground(convertView, packedPos);

        return convertView;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableHeaderView view = null;
        ExpandableHeaderHolder holder = null;

        if (convertView == null) {
            view = new ExpandableHeaderView(context);
            convertView = view;
            holder = new ExpandableHeaderHolder(view,theme);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableHeaderHolder) convertView.getTag();
        }
        // The group object is cast to String, so every group must be a String; its title also keys
        // the child lookup.
        String group = (String) getGroup(groupPosition);
        holder.setTitle(group);
        List grandChildren = getChildren(group);
        boolean hasChildren = false;
        holder.setIconState(isExpanded);
        if (grandChildren != null && grandChildren.size() > 0) {
            hasChildren = true;
        }
        if (hasChildren) {
            holder.showIcon();
        } else {
            holder.hideIcon();
        }

        // A group with children never gets the trailing check, even when its name matches.
        if (group.equals(selectedName) && !hasChildren) {
            holder.setTrailingChecked(true);
        } else {
            holder.setTrailingChecked(false);
        }

        return convertView;
    }

}
