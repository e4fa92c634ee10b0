/*
 * Gives named constants for layout ids generated in R, so callers use these names instead of
 * R.layout directly. Each value is read from an R field, so renaming or removing a layout file
 * breaks compilation here.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class LayoutResources {
    public static final int POPUP_MENU = R.layout.popup_menu;
    public static final int color_picker_dialog = R.layout.color_picker_dialog;
    public static final int customDialog = R.layout.custom_dialog;
    public static final int dropDownField = R.layout.drop_down_field;
    public static final int dropDownItem = R.layout.drop_down_item;
    public static final int menuItemTitle = R.layout.menu_item_title;
    public static final int spinnerItemCenter = R.layout.spinner_item_center;
    public static final int spinnerItemCenterPadding = R.layout.spinner_item_center_padding;
    public static final int spinnerItemLarge = R.layout.spinner_item_large;
    public static final int spinnerItemLeft = R.layout.spinner_item_left;
    public static final int spinnerItemRight = R.layout.spinner_item_right;
}
