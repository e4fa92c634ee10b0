package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The configured defaults of one Fibonacci tool, found by alias (fans, retracements, extensions,
 * arcs, timezones): extension to the left and right, value and percent labels, its levels, and
 * the level and line colours (null keeps the line's own).
 */
public class FiboSettings {
    private final String alias;
    private final boolean expandLeft;
    private final boolean expandRight;
    private final boolean showValues;
    private final boolean showPercents;
    private final List<FiboLevel> levels;
    private final Integer cellsColor;
    private final Integer lineColor;

    public FiboSettings(String alias, boolean expandLeft, boolean expandRight, boolean showValues,
                        boolean showPercents, List<FiboLevel> levels, Integer cellsColor, Integer lineColor) {
        this.alias = alias;
        this.expandLeft = expandLeft;
        this.expandRight = expandRight;
        this.showValues = showValues;
        this.showPercents = showPercents;
        this.levels = levels;
        this.cellsColor = cellsColor;
        this.lineColor = lineColor;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isExpandLeft() {
        return expandLeft;
    }

    public boolean isExpandRight() {
        return expandRight;
    }

    public boolean isShowValues() {
        return showValues;
    }

    public boolean isShowPercents() {
        return showPercents;
    }

    public List<FiboLevel> getLevels() {
        return levels;
    }

    public Integer getCellsColor() {
        return cellsColor;
    }

    public Integer getLineColor() {
        return lineColor;
    }

    /**
     * The standard tools: levels in percent (FibonacciDrawer divides by 100), values and percents
     * shown, no extension, the line's own colours. Timezones draw the sequence and have no levels.
     */
    public static List<FiboSettings> defaults() {
        List<FiboSettings> all = new ArrayList<FiboSettings>();
        all.add(standard("retracements", 0, 23.6, 38.2, 50, 61.8, 100));
        all.add(standard("extensions", 0, 61.8, 100, 161.8, 261.8));
        all.add(standard("fans", 38.2, 50, 61.8));
        all.add(standard("arcs", 38.2, 50, 61.8));
        all.add(standard("timezones"));
        return all;
    }

    public static FiboSettings standard(String alias, double... ratios) {
        List<FiboLevel> levels = new ArrayList<FiboLevel>();
        for (double ratio : ratios) {
            levels.add(new FiboLevel(ratio, true));
        }
        return new FiboSettings(alias, false, false, true, true, levels, null, null);
    }
}
