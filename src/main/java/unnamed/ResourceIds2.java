package unnamed;

/**
 * Hard-coded resource ids. They are valid only while the build assigns these same values.
 */
public abstract class ResourceIds2 {
    public static final int firstStringId = 2131951943;
    public static final int secondStringId = 2131951945;
    public static final int thirdStringId = 2131951948;
    public static final int fourthStringId = 2131951968;
}
