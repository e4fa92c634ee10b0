package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class TransitionRes {
    public static final int aboutEnter = R.anim.about_enter;
    public static final int bottomUp = R.anim.bottom_up;
    public static final int search_enter = R.anim.search_enter;
    public static final int topDown = R.anim.top_down;
}
