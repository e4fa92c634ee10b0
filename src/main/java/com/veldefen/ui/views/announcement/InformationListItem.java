/*
 * Shows one message with 8 dp padding and forwards clicks and long clicks, together with its fixed
 * item id, to an optional listener.
 */
package com.veldefen.ui.views.announcement;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * One message of the information strip. A click reports the item's id to its listener, and links
 * inside the text (spans) stay clickable.
 */
public class InformationListItem extends TextView {

    public interface OnActionListener {
        void onActionClick(View view, int id);

        void onActionLongClick(View view, int id);
    }

    /**
     * The id the listener receives, which the list also matches in findItem to find this row.
     */
    public final int itemId;
    public final OnActionListener listener;

    public InformationListItem(Context context, int itemId, CharSequence message, OnActionListener listener) {
        super(context);
        this.itemId = itemId;
        this.listener = listener;
        // Converts 8 dp to pixels, for example 24 px at density 3.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // LinkMovementMethod makes link spans in the message respond to taps; it is set before the
        // text.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(message);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing.
                if (InformationListItem.this.listener != null) {
                    InformationListItem.this.listener.onActionClick(v, InformationListItem.this.itemId);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener took the long press; without one the press is
                // not consumed and continues as a normal touch.
                if (InformationListItem.this.listener != null) {
                    InformationListItem.this.listener.onActionLongClick(v, InformationListItem.this.itemId);
                    return true;
                }
                return false;
            }
        });
    }
}
