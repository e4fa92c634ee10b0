/*
 * Gives drawable resource ids constant names, each taken from the generated R.drawable field of
 * the same resource.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class Drawables {
    public static final int CHECK_ON_DEFAULT = R.drawable.check_on_default;
    public static final int ic_copy = R.drawable.ic_copy;
    public static final int ic_googleplay_dark = R.drawable.ic_googleplay_dark;
    public static final int ic_googleplay_light = R.drawable.ic_googleplay_light;
    public static final int ic_phone = R.drawable.ic_phone;
    public static final int ic_qr_code = R.drawable.ic_qr_code;
    /**
     * Holds icon_upper_w, a separate resource from icon_upper.
     */
    public static final int iconUpperW = R.drawable.icon_upper_w;
    public static final int listItemIcon = R.drawable.list_item_icon;
}
