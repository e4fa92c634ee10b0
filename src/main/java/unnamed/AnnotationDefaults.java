package unnamed;

/**
 * Font family and text size a new chart annotation starts with.
 */
public final class AnnotationDefaults {
    public static String fontName = "sans-serif";
    public static int textSize = 14;

    private AnnotationDefaults() {
    }
}
