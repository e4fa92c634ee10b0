package unnamed;

/**
 * The colour rows offered for the charts of a multi-chart page: one style per chart tab, each with
 * a tab colour, a readable text colour on it and the tab type 'r'. The tree's skins give no tab
 * colours, so these are plain distinct colours.
 */
public final class ChartStylePresets {
    public static final ChartTabButton.Style[] FIRST = row(0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00);
    public static final ChartTabButton.Style[] SECOND = row(0xFF3949AB, 0xFFD81B60, 0xFF00897B, 0xFFFDD835);
    public static final ChartTabButton.Style[] THIRD = row(0xFF5E35B1, 0xFFF4511E, 0xFF7CB342, 0xFF039BE5);
    public static final ChartTabButton.Style[] FOURTH = row(0xFF8E24AA, 0xFF00ACC1, 0xFFC0CA33, 0xFF6D4C41);
    public static final ChartTabButton.Style[] FIFTH = row(0xFF0D47A1, 0xFFB71C1C, 0xFF1B5E20, 0xFFE65100);
    public static final ChartTabButton.Style[] SIXTH = row(0xFF006064, 0xFF880E4F, 0xFF33691E, 0xFF4A148C);
    public static final ChartTabButton.Style[] SEVENTH = row(0xFF546E7A, 0xFF8D6E63, 0xFF78909C, 0xFFA1887F);
    public static final ChartTabButton.Style[] EIGHTH = row(0xFF424242, 0xFF616161, 0xFF757575, 0xFF9E9E9E);
    public static final ChartTabButton.Style[] NINTH = row(0xFF64B5F6, 0xFFE57373, 0xFF81C784, 0xFFFFB74D);
    public static final ChartTabButton.Style[] TENTH = row(0xFF9575CD, 0xFF4DB6AC, 0xFFF06292, 0xFFFFF176);

    private ChartStylePresets() {
    }

    /**
     * White text on the darker colours, black on the light ones (luminance above one half).
     */
    public static ChartTabButton.Style[] row(int... colors) {
        ChartTabButton.Style[] styles = new ChartTabButton.Style[colors.length];
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            double luminance = (0.299 * ((c >> 16) & 0xFF) + 0.587 * ((c >> 8) & 0xFF) + 0.114 * (c & 0xFF)) / 255;
            styles[i] = new ChartTabButton.Style(c, luminance > 0.5 ? 0xFF000000 : 0xFFFFFFFF, 'r');
        }
        return styles;
    }
}
