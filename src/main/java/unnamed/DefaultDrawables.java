/*
 * Gathers drawable resource ids under one class; each constant holds the matching R.drawable id,
 * so its value is whatever id the resource build gives that drawable.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class DefaultDrawables {
    public static final int CHECK_ICON = R.drawable.check_icon;
    public static final int ITEM_BACKGROUND = R.drawable.item_background;
    public static final int checkOn = R.drawable.check_on;
    public static final int defaultCheckIcon = R.drawable.default_check_icon;
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int ordersIcon = R.drawable.orders_icon;
    public static final int selectedIcon = R.drawable.selected_icon;
}
