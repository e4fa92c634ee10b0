/*
 * Provides a lazily built, centred TextView that shows the given text over a background colour
 * taken from the ChartStyle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;

public class ColoredTextView extends ViewProvider {
    public TextView textView;
    public CharSequence text;
    public ChartStyle theme;

    public ColoredTextView(Context context, CharSequence charSequence, ChartStyle chartStyle) {
        super(context);
        this.text = charSequence;
        this.theme = chartStyle;
    }

    @Override
    public View createView() {
        // The view is built only on the first call and cached. Later calls return the same view,
        // and text or theme assigned afterwards are not applied to it.
        if (this.textView == null) {
            TextView textView = new TextView(this.context);
            this.textView = textView;
            ViewUtils.style(textView);
            this.textView.setText(this.text);
            this.textView.setBackgroundColor(this.theme.getFlags());
            // This converts 48 density-independent units to pixels. For example, a density of 2.0
            // gives a minimum height of 96 px, and the int cast drops any fraction.
            this.textView.setMinHeight((int) (AbstractBaseApplication.density * 48.0f));
            // Gravity.CENTER
            this.textView.setGravity(17);
        }
        return this.textView;
    }
}
