package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Small views the chart popups add to their lists.
 */
public final class ViewFactory {
    private ViewFactory() {
    }

    /** A centred "All analyses" row that runs the listener when tapped. */
    public static View createFooter(Context context, View.OnClickListener listener) {
        TextView footer = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setText(StringRes.allAnalyses);
        ThemeUtils.applyTypeface(footer, AppContext.getTypeface());
        footer.setOnClickListener(listener);
        return footer;
    }
}
