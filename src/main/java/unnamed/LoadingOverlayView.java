/*
 * Builds a vertical loading indicator: a styled progress bar, optionally followed by a themed
 * message line. It starts hidden.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingOverlayView extends LinearLayout {

    public LoadingOverlayView(Context context) {
        this(context, null);
    }

    public LoadingOverlayView(Context context, String message) {
        super(context);
        setOrientation(VERTICAL);
        // The wrapper applies the progress-bar style to the spinner only, leaving the text view on
        // the plain context.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, Styles.progress_bar);
        addView(new ProgressBar(wrapper));
        // With a null or blank message, only the spinner is shown.
        if (! StringUtils2.isBlank(message)) {
            TextView view = new TextView(context);
            view.setText(message);
            ThemeUtils.applyTextAppearance(view, ThemeUtils.getTextAppearance(view.getContext()));
            view.setTextColor(AppServices.getInstance().getTheme().getTextColor());
            addView(view);
        }
        // Starts GONE, so the owner must make it visible to show loading.
        setVisibility(GONE);
    }
}
