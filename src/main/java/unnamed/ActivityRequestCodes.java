package unnamed;

/**
 * Request codes of the screens started through a pending navigation, and the window animations
 * of screen changes (the platform's slide animations).
 */
public abstract class ActivityRequestCodes {
    public static final int PUSH_SETTINGS = 1;
    public static final int ADD_TO_TRADE_BOARD = 2;
    public static final int EMAIL_POLICY = 3;
    public static final int tradingCentralTerms = 4;

    public static final int enterAnimation = android.R.anim.slide_in_left;
    public static final int enter_animation = enterAnimation;
    public static final int enter_transition = enterAnimation;
    public static final int enterAnim = enterAnimation;
    public static final int slideIn = enterAnimation;
    public static final int SLIDE_IN = enterAnimation;
    public static final int about_open = enterAnimation;

    public static final int exitAnimation = android.R.anim.slide_out_right;
    public static final int exit_animation = exitAnimation;
    public static final int exitAnim = exitAnimation;
    public static final int SLIDE_OUT = exitAnimation;
}
