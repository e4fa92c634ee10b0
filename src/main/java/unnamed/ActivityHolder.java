package unnamed;

/**
 * QuoteNavigator's current activity, session and style under the name the screens use; its
 * instance gives the colours of the current style.
 */
public class ActivityHolder extends QuoteNavigator {
    public static final ActivityHolder HOLDER = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return HOLDER;
    }

    public ChartStyle getTheme() {
        return getAppSettings();
    }

    public ChartStyle getTextStyles() {
        return getAppSettings();
    }

    public boolean isDarkTheme() {
        return ColorUtils.isDark(getAppSettings().getFlags());
    }

    public int getBackgroundColor() {
        return getAppSettings().getFlags();
    }

    public int getTextColor() {
        return getAppSettings().getWeight();
    }

    public int getPrimaryTextColor() {
        return getAppSettings().getWeight();
    }

    public int getHintColor() {
        return getAppSettings().getMutedColor();
    }

    public int getAccentColor() {
        return getAppSettings().getAccentColor();
    }

    public int getBadgeColor() {
        return getAppSettings().getAccentColor();
    }

    /** Colour of a rise (a long side). */
    public int getPositiveColor() {
        return getAppSettings().upColor;
    }

    /** Colour of a fall (a short side). */
    public int getNegativeColor() {
        return getAppSettings().downColor;
    }

    /** Colour of no change. */
    public int getNeutralColor() {
        return getAppSettings().getMutedColor();
    }
}
