/*
 * Gives Java code named access to the style resources of src/main/res, with each constant copying
 * one id from the generated R.style class. Resource compilation assigns these numbers, and they
 * can differ between builds, so a stored number may not name the same style later.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class ThemeStyles {
    public static final int CheckBoxStyle = R.style.CheckBoxStyle;
    /**
     * Theme_Black and theme_black, and each pair like it below, are two separate style resources;
     * the case of the name picks which one is meant.
     */
    public static final int Theme_Black = R.style.Theme_Black;
    public static final int Theme_Blue = R.style.Theme_Blue;
    public static final int Theme_CFH = R.style.Theme_CFH;
    public static final int Theme_DirectFX = R.style.Theme_DirectFX;
    public static final int Theme_Gray = R.style.Theme_Gray;
    public static final int Theme_NetStationDark = R.style.Theme_NetStationDark;
    public static final int Theme_NoorDark = R.style.Theme_NoorDark;
    public static final int Theme_NoorLight = R.style.Theme_NoorLight;
    public static final int Theme_VantageFX = R.style.Theme_VantageFX;
    public static final int Theme_White = R.style.Theme_White;
    /**
     * Constants keep R's sorting (upper-case names first, then lower-case), not any grouping by
     * use.
     */
    public static final int accountButton = R.style.accountButton;
    public static final int actionSheetDialog = R.style.actionSheetDialog;
    public static final int black = R.style.black;
    public static final int blue = R.style.blue;
    /**
     * Alphabetical sorting puts brokerThemeThree before brokerThemeTwo.
     */
    public static final int brokerThemeOne = R.style.brokerThemeOne;
    public static final int brokerThemeThree = R.style.brokerThemeThree;
    public static final int brokerThemeTwo = R.style.brokerThemeTwo;
    public static final int buttonStyle = R.style.buttonStyle;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int gray = R.style.gray;
    public static final int holo_button = R.style.holo_button;
    public static final int orderButton = R.style.orderButton;
    public static final int partnerDark = R.style.partnerDark;
    public static final int partnerLight = R.style.partnerLight;
    public static final int strokeButton = R.style.strokeButton;
    /**
     * strokeButton and stroke_button likewise name two distinct styles, not one style under two
     * names.
     */
    public static final int stroke_button = R.style.stroke_button;
    public static final int terminalDark = R.style.terminalDark;
    public static final int theme_black = R.style.theme_black;
    public static final int theme_blue = R.style.theme_blue;
    public static final int theme_cfh = R.style.theme_cfh;
    public static final int theme_directfx = R.style.theme_directfx;
    public static final int theme_gray = R.style.theme_gray;
    public static final int theme_netstation_dark = R.style.theme_netstation_dark;
    public static final int theme_noor_dark = R.style.theme_noor_dark;
    public static final int theme_noor_light = R.style.theme_noor_light;
    public static final int theme_vantagefx = R.style.theme_vantagefx;
    public static final int theme_white = R.style.theme_white;
    /**
     * A bare colour name such as white is a style resource id, not a colour value.
     */
    public static final int white = R.style.white;
}
