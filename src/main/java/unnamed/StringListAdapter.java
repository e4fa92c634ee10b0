/*
 * Shows each list item as one line of text in the platform simple_list_item_1 layout. Row views
 * are reused through a ViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringListAdapter extends BaseListAdapter {
    public StringListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells ListView that some items may be disabled, so it asks isEnabled for
        // each position.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates only when there is no recycled row; the text color is set once here, and
            // recycled rows keep it.
            convertView = View.inflate(this.getContext(), android.R.layout.simple_list_item_1, null);
            viewHolder = new ViewHolder();

            viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            ThemeUtils.applyTextColor(viewHolder.textView, ActivityHolder.getInstance().getTextColor());

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Items must be Strings, or the cast throws ClassCastException.
        String val = (String) this.getItem(position);
        viewHolder.textView.setText(val);

        // The background is applied on every bind because a recycled row may come from another
        // position.
        this.applyRowBackground(position, convertView);

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
