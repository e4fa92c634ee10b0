/*
 * Copies each style resource id of the generated R.style class into a public constant of the same
 * name. The class is abstract and holds nothing but these constants.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class Styles {
    public static final int buttonStyle = R.style.buttonStyle;
    public static final int buttonTheme = R.style.buttonTheme;
    public static final int checkBoxTheme = R.style.checkBoxTheme;
    public static final int dialogButtonStyle = R.style.dialogButtonStyle;
    public static final int dialogPaddingStyle = R.style.dialogPaddingStyle;
    public static final int dropDownTheme = R.style.dropDownTheme;
    public static final int largeSpinnerStyle = R.style.largeSpinnerStyle;
    /**
     * The only name in snake case; like every constant here, it matches the style's name in the
     * resources.
     */
    public static final int progress_bar = R.style.progress_bar;
    public static final int spinnerStyle = R.style.spinnerStyle;
    public static final int tabLayoutTheme = R.style.tabLayoutTheme;
    /**
     * Theme constants from here down; their ids are assigned when resources are built, so the
     * values can change between builds and should not be persisted.
     */
    public static final int themeBlack = R.style.themeBlack;
    public static final int themeBlue = R.style.themeBlue;
    public static final int themeCfh = R.style.themeCfh;
    public static final int themeDirectFx = R.style.themeDirectFx;
    public static final int themeGray = R.style.themeGray;
    public static final int themeNetStationDark = R.style.themeNetStationDark;
    public static final int themeNoorDark = R.style.themeNoorDark;
    public static final int themeNoorLight = R.style.themeNoorLight;
    public static final int themeVantageFx = R.style.themeVantageFx;
    public static final int themeWhite = R.style.themeWhite;
}
