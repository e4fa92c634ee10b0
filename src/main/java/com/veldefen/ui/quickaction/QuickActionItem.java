/*
 * A frame layout used as a checkable quick action entry. The setters look up the child icon and
 * label views by id on every call, so the layout must already hold those children. The checked
 * flag feeds the drawable state: setChecked refreshes it only on a real change, and
 * onCreateDrawableState then merges state_checked in so state-aware backgrounds can show the
 * checked look.
 */
package com.veldefen.ui.quickaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.TextStyler;
import unnamed.ViewIds;

public class QuickActionItem extends FrameLayout implements Checkable {

    /**
     * The one extra state merged into the drawable state while checked.
     */
    public static final int[] CHECKED_STATE_SET =
            {android.R.attr.state_checked};

    public boolean checked;

    public QuickActionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon) {
        ImageView item_icon = (ImageView) findViewById(ViewIds.quick_action_icon);
        item_icon.setImageDrawable(icon);
    }

    public void setLabel(String label) {
        TextView item_label = (TextView) findViewById(ViewIds.quick_action_label);
        TextStyler.apply(item_label);
        item_label.setText(label);
    }

    public void setLabelColor(int color) {
        TextView item_label = (TextView) findViewById(ViewIds.quick_action_label);
        item_label.setTextColor(color);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asking for one more slot than requested leaves room for the state_checked entry merged
        // below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a change skips rebuilding the drawable state when the value stays the
        // same.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
