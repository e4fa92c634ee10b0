/*
 * Mirrors selected view ids of the app's R.id class as constants of the same names, so code can
 * refer to them through this class. Each constant holds the value of the R.id field it names and
 * nothing else.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class IdResources {
    /**
     * Names are sorted by character code, so the upper-case ones come before every lower-case one;
     * CHECKBOX and CHECK_BOX are two separate ids, since each resource id name gets its own value.
     */
    public static final int CHECKBOX = R.id.CHECKBOX;
    public static final int CHECK_BOX = R.id.CHECK_BOX;
    public static final int CONTENT_ROOT = R.id.CONTENT_ROOT;
    public static final int DIVIDER = R.id.DIVIDER;
    public static final int ICON = R.id.ICON;
    public static final int ITEM_CONTAINER = R.id.ITEM_CONTAINER;
    public static final int MENU_CONTAINER = R.id.MENU_CONTAINER;
    public static final int TITLE = R.id.TITLE;
    public static final int WEB_VIEW = R.id.WEB_VIEW;
    /**
     * Each constant is named exactly as its R.id field, camel case or snake case, so a name known
     * from R.id can be used here unchanged.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int buttonBar = R.id.buttonBar;
    public static final int buttonDivider = R.id.buttonDivider;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int closeButton = R.id.closeButton;
    public static final int container = R.id.container;
    public static final int contentArea = R.id.contentArea;
    public static final int customTitle = R.id.customTitle;
    public static final int dialogList = R.id.dialogList;
    public static final int dropDownInputLayout = R.id.dropDownInputLayout;
    public static final int dropDownItemText = R.id.dropDownItemText;
    public static final int dropDownText = R.id.dropDownText;
    public static final int hue_cursor = R.id.hue_cursor;
    public static final int hue_view = R.id.hue_view;
    /**
     * message, messageContainer and messageText are three distinct ids; only the exact name picks
     * the right one.
     */
    public static final int message = R.id.message;
    public static final int messageContainer = R.id.messageContainer;
    public static final int messageText = R.id.messageText;
    public static final int negativeButton = R.id.negativeButton;
    public static final int new_color = R.id.new_color;
    public static final int old_color = R.id.old_color;
    public static final int positiveButton = R.id.positiveButton;
    public static final int saturation_cursor = R.id.saturation_cursor;
    public static final int saturation_picker = R.id.saturation_picker;
    public static final int scrollView = R.id.scrollView;
    public static final int spinnerItemCenterText = R.id.spinnerItemCenterText;
    public static final int spinnerItemLargeText = R.id.spinnerItemLargeText;
    public static final int spinnerItemRightText = R.id.spinnerItemRightText;
    public static final int titleDivider = R.id.titleDivider;
    public static final int titleIcon = R.id.titleIcon;
    public static final int titleLayout = R.id.titleLayout;
    public static final int titleText = R.id.titleText;
}
