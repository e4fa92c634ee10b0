/*
 * Shows each Attribute as a row with its key as the title and a tinted delete icon; tapping the
 * icon removes that row's item from the adapter's item list and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class DeleteItemAdapter extends BaseListAdapter {

    public DeleteItemAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView check isEnabled for each position instead of treating
        // every row as enabled.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder in its tag, so views are found and styled
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(getContext(), LayoutIds.deleteListItem, null);
            viewHolder = new ViewHolder();

            viewHolder.titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
            TextStyler.apply(viewHolder.titleView, AppContext.getTextStyle());

            viewHolder.deleteButton = (ImageView) convertView.findViewById(ViewIds.deleteIcon);
            viewHolder.deleteButton.setImageDrawable(DrawableFactory.getTintedDrawable(
                    DrawableIds.icDelete, ActivityHolder.getInstance().getTheme().getIconColor()));
            viewHolder.deleteButton.setTag("DELETE");

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Attribute item = (Attribute) getItem(position);
        viewHolder.titleView.setText(item.getKey());

        // The listener is set on every bind because a recycled row may now show another position;
        // position is fixed at bind time, and notifyDataSetChanged rebinds the visible rows so
        // that after a removal their listeners get the shifted positions.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItems().remove(position);
                notifyDataSetChanged();
            }
        });

        applyRowBackground(position, convertView);
        return convertView;
    }

    public static class ViewHolder {
        public TextView titleView;
        public ImageView deleteButton;
    }
}
