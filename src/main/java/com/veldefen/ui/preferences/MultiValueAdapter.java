/*
 * Adapter for the filter lists of the push notification settings. Rows come from BaseListAdapter's
 * items, each cast to LabeledItem, and are built from a recycled delete-row layout. describe() is
 * the hook a subclass overrides to change the values part of a row; the base reads it as a
 * MultiValueField. A delete tap is only reported to the listener, and the adapter itself removes
 * nothing.
 */
package com.veldefen.ui.preferences;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseListAdapter;
import unnamed.DrawableFactory;
import unnamed.DrawableIds;
import unnamed.LabeledItem;
import unnamed.LayoutIds;
import unnamed.MultiValueField;
import unnamed.QuoteNavigator;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * The filters of one kind on the push settings screen (keywords or countries): one row each with
 * the filter's name and values, dimmed when off, and a delete button that reports the row to the
 * removal listener.
 */
public class MultiValueAdapter extends BaseListAdapter {
    /**
     * May be null; delete taps are then ignored.
     */
    public PushNotificationConfigurationActivity.ItemRemovedListener itemRemovedListener;

    public MultiValueAdapter(Context context) {
        super(context);
    }

    public void setItemRemovedListener(PushNotificationConfigurationActivity.ItemRemovedListener listener) {
        this.itemRemovedListener = listener;
    }

    /** The values line of a row. */
    public String describe(LabeledItem item) {
        return ((MultiValueField) item).joinValues();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Styling and the tinted delete icon are set only when a view is first inflated, since
        // they are the same for every row. Recycled views keep them.
        if (convertView == null) {
            convertView = View.inflate(getContext(), LayoutIds.deleteListItem, null);
            ViewUtils.applyStyle((TextView) convertView.findViewById(ViewIds.itemTitle));
            ((ImageView) convertView.findViewById(ViewIds.deleteIcon)).setImageDrawable(DrawableFactory.getTintedDrawable(
                    DrawableIds.icDelete, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        }
        final LabeledItem item = (LabeledItem) getItem(position);
        ((TextView) convertView.findViewById(ViewIds.itemTitle)).setText(item.getLabel() + ": " + describe(item));
        // A disabled filter is drawn at half opacity but still shown and deletable.
        convertView.setAlpha(item.isEnabled() ? 1f : 0.5f);
        // The listener is set again on each bind so that a recycled view reports the row it now
        // shows, not the one it was first built for.
        convertView.findViewById(ViewIds.deleteIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemRemovedListener != null) {
                    itemRemovedListener.onItemRemoved(item);
                }
            }
        });
        // Called on every bind because the background depends on the position and a recycled view
        // may have shown another row.
        applyRowBackground(position, convertView);
        return convertView;
    }
}
