/*
 * Copies five Android resource ids into constants when the class is first initialized. Four are
 * alert icon drawables in active and muted states, each in clear and white variants, and one is a
 * boolean resource.
 */
package unnamed;

public abstract class ResourceIdHolder {

    public static final int ALERT_ICON_ACTIVE_CLEAR;
    public static final int ALERT_ICON_MUTED_CLEAR;
    public static final int ALERT_ICON_ACTIVE_WHITE;
    public static final int ALERT_ICON_MUTED_WHITE;
    /** Whether the app-rating prompt is offered. */
    public static final int RES_ID_3;

    static  {
        // The static block runs once, so every read of these constants after class loading returns
        // the ids taken from R at that point.
        ALERT_ICON_ACTIVE_CLEAR = R.drawable.alert_icon_active_clear;
        ALERT_ICON_MUTED_CLEAR = R.drawable.alert_icon_muted_clear;
        ALERT_ICON_ACTIVE_WHITE = R.drawable.alert_icon_active_white;
        ALERT_ICON_MUTED_WHITE = R.drawable.alert_icon_muted_white;
        RES_ID_3 = R.bool.rate_app_enabled;
    }
}
