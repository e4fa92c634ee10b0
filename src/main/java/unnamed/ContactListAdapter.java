/*
 * Builds one row per item, showing the item's text beside a delete icon tinted with the palette's
 * icon colour; tapping the icon removes the item at that position from getItems() and calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The alert recipients of the contact dialog, one row each with a delete button.
 */
public class ContactListAdapter extends BaseListAdapter {

    public ContactListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating, styling and tinting happen only for a new row; a recycled row keeps its look
        // and only gets new text and a new listener.
        if (convertView == null) {
            convertView = View.inflate(getContext(), LayoutIds.deleteListItem, null);
            ViewUtils.applyStyle((TextView) convertView.findViewById(ViewIds.itemTitle));
            ((ImageView) convertView.findViewById(ViewIds.deleteIcon)).setImageDrawable(DrawableFactory.getTintedDrawable(
                    DrawableIds.icDelete, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        }
        ((TextView) convertView.findViewById(ViewIds.itemTitle)).setText(String.valueOf(getItem(position)));
        // The listener is set on every bind because a recycled row now stands for another
        // position; a stale listener would delete the wrong item.
        convertView.findViewById(ViewIds.deleteIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItems().remove(position);
                notifyDataSetChanged();
            }
        });
        applyRowBackground(position, convertView);
        return convertView;
    }
}
