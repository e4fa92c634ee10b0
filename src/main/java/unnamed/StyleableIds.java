package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class StyleableIds {
    public static final int[] HoloButton = R.styleable.HoloButton;
    public static final int HoloButtonStyle = R.styleable.HoloButton_HoloButtonStyle;
}
