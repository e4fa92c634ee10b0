package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

/**
 * The colours of the current look theme under the names the Compose screens use
 * (QuoteNavigator.appSettings); each call reads the active style, so a theme change shows at once.
 */
public final class ThemeColors {

    private static ChartStyle style() {
        return AbstractBaseApplication.getActiveSession();
    }

    public int accentColor() {
        return style().getAccentColor();
    }

    public int getAccentColor() {
        return accentColor();
    }

    public int backgroundColor() {
        return style().getBackgroundColor();
    }

    public int getBackgroundColor() {
        return backgroundColor();
    }

    public int getFillColor() {
        return style().getFillColor();
    }

    /** Colour of a rise (the theme's up colour, swapped when the theme inverts them). */
    public int positiveColor() {
        return style().getActiveColor();
    }

    public int getPositiveColor() {
        return positiveColor();
    }

    /** Colour of a fall. */
    public int negativeColor() {
        return style().getInactiveColor();
    }

    public int getNegativeColor() {
        return negativeColor();
    }

    public int chartBackgroundColor() {
        return style().getTicks().getBackgroundColor();
    }

    public int chartLineColor() {
        return style().getTicks().getLineColor();
    }

    /** The theme's text colour and size (its normal font), for the View screens. */
    public TextStyle getTextStyle() {
        return new TextStyle();
    }

    public static final class TextStyle {
        public int getColor() {
            return style().getTextColor();
        }

        public TextSize getSize() {
            return new TextSize();
        }
    }

    public static final class TextSize {
        public float getValue() {
            return style().getNormalFont().getSize();
        }
    }
}
