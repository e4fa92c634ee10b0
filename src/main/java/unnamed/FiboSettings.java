package unnamed;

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
}
