package unnamed;

/**
 * The theme section of a configuration. The shared instance reads its colours from the app's
 * active palette.
 */
public class ThemeSettings {
    public static final ThemeSettings INSTANCE = new ThemeSettings();

    public static ThemeSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The foreground colour of plain text.
     */
    public int getTextColor() {
        return ViewUtils.textColorFor(com.veldefen.ui.AbstractBaseApplication.getActiveSession());
    }
}
