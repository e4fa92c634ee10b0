/*
 * Font resource ids under shorter names: the primary family in four weights and styles and the
 * secondary in three, each the id the generated R class gives that font.
 */
package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class FontResources {
    public static final int primaryBold = R.font.primary_bold;
    public static final int primaryItalic = R.font.primary_italic;
    public static final int primaryRegular = R.font.primary_regular;
    public static final int primarySemiBold = R.font.primary_semi_bold;
    public static final int secondaryBold = R.font.secondary_bold;
    public static final int secondaryItalic = R.font.secondary_italic;
    public static final int secondaryRegular = R.font.secondary_regular;
}
