package unnamed;

import android.widget.TextView;

/** Gives the analysis panel's texts and buttons the label colour of the current theme. */
public final class TextStyler {
    private TextStyler() {
    }

    public static void styleTextView(TextView view, ChartStyle theme) {
        view.setTextColor(theme.getLabelColor());
    }

    public static void styleRadioButton(TextView button, ChartStyle theme) {
        styleTextView(button, theme);
    }

    /** The application's regular typeface and text colour. */
    public static void apply(TextView view) {
        apply(view, ThemeUtils.HOST);
    }

    public static void apply(TextView view, ThemeHost host) {
        ThemeUtils.applyTextStyle(view, host);
    }
}
