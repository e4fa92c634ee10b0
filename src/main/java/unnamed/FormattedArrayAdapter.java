/*
 * ArrayAdapter whose rows show the formatter's text rather than the item's own. getView and
 * getDropDownView let the superclass create or reuse the row, then bindText overwrites the
 * TextView found by textViewResId and applies the optional gravity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FormattedArrayAdapter extends ArrayAdapter {

   public final ValueFormatter formatter;

   public final int textViewResId;

   public final Integer gravity;

   public FormattedArrayAdapter(Context context, int resource, int textViewResourceId, List objects, ValueFormatter formatter, Integer gravity) {
      super(context, resource, textViewResourceId, objects);
      this.formatter = formatter;
      this.textViewResId = textViewResourceId;
      this.gravity = gravity;
   }

   public final ValueFormatter getFormatter() {
      return formatter;
   }

   /**
    * A null gravity leaves the TextView's current gravity, so a recycled view keeps whatever was
    * set before.
    */
   public final void bindText(View view, Object item) {
      TextView textView = (TextView) view.findViewById(this.textViewResId);
      textView.setText(this.formatter.format(item));
      Integer gravity = this.gravity;
      if(gravity != null) {
         textView.setGravity(gravity);
      }

   }

   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      View dropDownView = super.getDropDownView(position, convertView, parent);
      this.bindText(dropDownView, this.getItem(position));
      return dropDownView;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View itemView = super.getView(position, convertView, parent);
      Object item = this.getItem(position);
      this.bindText(itemView, item);
      // Only the main view gets the item as its tag, so callers can read the item back from that
      // view.
      itemView.setTag(item);
      return itemView;
   }



}
