/*
 * An ArrayAdapter for a drop-down list. getView draws the closed field and getDropDownView draws
 * each row of the open list; both put the item's text into the TextView found under
 * textViewResource. Colours are applied only when non-zero, so 0 keeps the layout's own styling.
 * Both views compare each position with the shared selectedPosition to decide whether to show
 * DefaultDrawables.selectedIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DropDownAdapter extends ArrayAdapter {

    public final int backgroundColor;
    public final int dropDownResource;
    public final boolean highlightSelected;
    public final List items;
    /**
     * Changed only through setSelectedPosition, which does not redraw anything itself; views pick
     * up the new value the next time they are bound.
     */
    public int selectedPosition;
    /**
     * A value of 0 skips setTextColor in both views. backgroundColor follows the same rule but is
     * applied only in getView.
     */
    public final int textColor;
    public final int textViewResource;
    public final int tintColor;

    public DropDownAdapter(Context context, int dropDownResource, int textViewResource, List items, boolean highlightSelected, int selectedPosition, int backgroundColor, int textColor, int tintColor) {
        super(context, dropDownResource, textViewResource, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.dropDownResource = dropDownResource;
        this.textViewResource = textViewResource;
        this.items = items;
        this.highlightSelected = highlightSelected;
        this.selectedPosition = selectedPosition;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.tintColor = tintColor;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Reuses a recycled row when one is given; otherwise it inflates dropDownResource without
        // attaching it, because the list attaches returned rows itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.dropDownResource, viewGroup, false);
        }
        View findViewById = view.findViewById(this.textViewResource);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        // Items must be CharSequences, or this cast throws ClassCastException.
        textView.setText((CharSequence) getItem(position));
        int color = this.textColor;
        if (color != 0) {
            textView.setTextColor(color);
        }
        // In the open list the selected row shows the untinted icon at the end, whatever
        // highlightSelected is. Other rows get their drawables cleared, since a recycled row may
        // still carry the icon.
        if (position == this.selectedPosition) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), DefaultDrawables.selectedIcon), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // ArrayAdapter inflates or reuses a view from the resources given to super, and its
        // TextView is then rebound here.
        View view = super.getView(position, convertView, parent);
        Intrinsics.checkNotNullExpressionValue(view, "getView(...)");
        View findViewById = view.findViewById(this.textViewResource);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        textView.setText((CharSequence) getItem(position));
        int color = this.textColor;
        if (color != 0) {
            textView.setTextColor(color);
        }
        int background = this.backgroundColor;
        if (background != 0) {
            textView.setBackgroundColor(background);
        }
        // The closed field gets a tinted icon at the start, and only when highlightSelected is
        // set. If getDrawable returns null, no icon is shown.
        if (position == this.selectedPosition && this.highlightSelected) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DefaultDrawables.selectedIcon);
            if (drawable != null) {
                drawable.setTint(this.tintColor);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
