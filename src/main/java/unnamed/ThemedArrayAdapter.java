/*
 * An ArrayAdapter that recolors each row and drop-down row from the current theme data every time
 * a view is built, so a theme change appears on the next bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ThemedArrayAdapter extends ArrayAdapter {
   public int textViewResId;
   public ThemeHost themeManager;

   public ThemedArrayAdapter(Context context, int i, List list) {
      super(context, i, list);
      textViewResId = i;
      // The theme host is looked up once per adapter, from the context it was created with.
      themeManager = ThemeUtils.getThemeHost(context);
   }

   public ThemedArrayAdapter(Context context, int i, CharSequence[] charSequenceArr) {
      super(context, i, charSequenceArr);
      textViewResId = i;
      themeManager = ThemeUtils.getThemeHost(context);
   }

   public int getTextViewResId() {
      return textViewResId;
   }

   public void setDropDownViewResource(int i) {
      super.setDropDownViewResource(i);
   }

   public View getDropDownView(int i, View view, ViewGroup viewGroup) {
      View dropDownView = super.getDropDownView(i, view, viewGroup);
      ChartStyle v = themeManager.getDataSource();
      dropDownView.setBackgroundColor(v.getFlags());
      // A drop-down layout need not contain text1; without it, only the background is set.
      View findViewById = dropDownView.findViewById(android.R.id.text1);
      if (findViewById != null) {
         TextView textView = (TextView) findViewById;
         ThemeUtils.applyTextStyle(textView, themeManager);
         textView.setTextColor(v.getCountsIndex());
      }
      return dropDownView;
   }

   public View getView(int i, View view, ViewGroup viewGroup) {
      View view2 = super.getView(i, view, viewGroup);
      ChartStyle v = themeManager.getDataSource();
      view2.setBackgroundColor(v.getFlags());
      // Unlike drop-down rows, the row root is cast to TextView, so the layout passed in must be a
      // bare TextView.
      TextView textView = (TextView) view2;
      ThemeUtils.applyTextStyle(textView, themeManager);
      textView.setTextColor(v.getCountsIndex());
      return view2;
   }
}
