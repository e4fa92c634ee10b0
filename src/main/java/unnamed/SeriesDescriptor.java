/*
 * Holds the drawing settings of one series as plain mutable fields, read through short accessors
 * such as k(), b() and l(). Many setters are aliases of one field. setStrokeColors,
 * setColorEntries, setLabels, setColor and both setColors replace strokeColors. setLineWidth and
 * setWeight share lineWidth, and setIndexes, setSeriesIndexes and setColumns share indexes.
 * setEnabled, setVisible and setDisplayed share enabled. Each instance takes a new id from a
 * static counter when it is built.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * How one series is drawn: its colours (stroke k(), fill b(); each an id/name pair whose id is the
 * colour), line and stroke widths, the scale (axis) it is drawn against, the pane (series key) it
 * sits in, and which data rows it reads.
 */
public class SeriesDescriptor {
    /**
     * Last id handed out: the first descriptor gets 1, the next 2, and so on.
     */
    public static int nextId;

    public final int id = ++nextId;
    /**
     * Starts with a single unnamed stroke colour, so getStrokeColor returns a colour until the
     * array is replaced.
     */
    public IdNamePair[] strokeColors = new IdNamePair[]{new IdNamePair(0xFF0000FF, null)};
    /**
     * Null until setFillColors is called; getFillColor returns 0 until then.
     */
    public IdNamePair[] fillColors;
    public float lineWidth = 1;
    public float strokeWidth = 1;
    public float pointSize = 3;
    public int axisIndex;
    public int seriesKey;
    public int seriesIndex;
    /**
     * Data rows the series reads, row 0 by default. The setters keep the caller's array itself, so
     * later changes to that array show here.
     */
    public int[] indexes = new int[]{0};
    /** Draw mode: 0 a single row, 3 open/high/low/close rows. */
    public int mode;
    /**
     * Set through z(); -1 until a last bar with data is given.
     */
    public int lastIndex = -1;
    public boolean wide;
    public boolean selected;
    public boolean highlighted;
    public PathEffect[] pathEffects;
    public IdNamePair[] dashPattern;
    public IdNamePair[] palette;
    public IdNamePair[] inputs;
    public IdNamePair[] outputs;
    public IdNamePair[] valueRanges;
    public int style;
    public int pointStyle;
    public int offset;
    public boolean enabled = true;
    /** Row index drawn (-1: none). */
    public int index;
    /** Point selected by the user (-1: none). */
    public int selectedIndex = -1;
    /**
     * Butt caps end lines flush at their end points; setCap replaces this.
     */
    public Paint.Cap cap = Paint.Cap.BUTT;

    public int getId() {
        return id;
    }

    /** Stroke colours. */
    public IdNamePair[] k() {
        return strokeColors;
    }

    /** Fill colours. */
    public IdNamePair[] b() {
        return fillColors;
    }

    /** Line width. */
    public float l() {
        return lineWidth;
    }

    /** Drawn 4 times as wide (selected). */
    public boolean o() {
        return selected;
    }

    /** Drawn twice as wide (highlighted). */
    public boolean p() {
        return highlighted;
    }

    /** Index of the last bar with data. */
    public void z(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setStrokeColors(IdNamePair[] colors) {
        this.strokeColors = colors;
    }

    public void setColorEntries(IdNamePair[] colors) {
        this.strokeColors = colors;
    }

    public void setLabels(IdNamePair[] colors) {
        this.strokeColors = colors;
    }

    public IdNamePair[] getLabels() {
        return strokeColors;
    }

    public IdNamePair[] getPairs() {
        return strokeColors;
    }

    public void setFillColors(IdNamePair[] colors) {
        this.fillColors = colors;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setWeight(float width) {
        this.lineWidth = width;
    }

    public float getWeight() {
        return lineWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setPointSize(float size) {
        this.pointSize = size;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    /**
     * This writes seriesKey, the pane, which getSeriesKey and getPaneIndex return; the seriesIndex
     * field is left untouched.
     */
    public void setSeriesIndex(int seriesKey) {
        this.seriesKey = seriesKey;
    }

    public int getSeriesKey() {
        return seriesKey;
    }

    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    public void setSeriesIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    public int[] getIndexes() {
        return indexes;
    }

    public boolean isWide() {
        return wide;
    }

    public void setWide(boolean wide) {
        this.wide = wide;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPathEffects(PathEffect[] effects) {
        this.pathEffects = effects;
    }

    public PathEffect[] getPathEffects() {
        return pathEffects;
    }

    public void setCap(Paint.Cap cap) {
        this.cap = cap;
    }

    public int getStrokeColor() {
        // The id of the first stroke pair, which is the colour. It is 0 when the array is null or
        // empty, for example after setColors(new int[0]).
        return strokeColors != null && strokeColors.length > 0 ? strokeColors[0].getId() : 0;
    }

    public int getFillColor() {
        return fillColors != null && fillColors.length > 0 ? fillColors[0].getId() : 0;
    }

    public void setColor(int color) {
        // Replaces all stroke colours with one unnamed pair, so getStrokeColor returns color
        // afterwards.
        this.strokeColors = new IdNamePair[]{new IdNamePair(color, null)};
    }

    public int getColor() {
        return getStrokeColor();
    }

    public void setColors(IdNamePair[] colors) {
        this.strokeColors = colors;
    }

    public void setColors(int[] colors) {
        // Wraps each colour in an unnamed pair, keeping the order: colors {5, 7} gives pairs with
        // ids 5 and 7.
        IdNamePair[] pairs = new IdNamePair[colors.length];
        for (int i = 0; i < colors.length; i++) {
            pairs[i] = new IdNamePair(colors[i], null);
        }
        this.strokeColors = pairs;
    }

    public IdNamePair[] getColors() {
        return strokeColors;
    }

    public void setPalette(IdNamePair[] palette) {
        this.palette = palette;
    }

    public IdNamePair[] getPalette() {
        return palette;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setPointStyle(int pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.enabled = visible;
    }

    public void setDisplayed(boolean displayed) {
        this.enabled = displayed;
    }

    public void setInputs(IdNamePair[] inputs) {
        this.inputs = inputs;
    }

    public void setOutputs(IdNamePair[] outputs) {
        this.outputs = outputs;
    }

    public void setValueRanges(IdNamePair[] valueRanges) {
        this.valueRanges = valueRanges;
    }

    public IdNamePair[] getValues() {
        // Reads valueRanges; there is no separate values field.
        return valueRanges;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Bars the series is shifted forward by, which the chart keeps free after the last bar.
     */
    public int getPeriod() {
        return offset;
    }

    public void setColumns(int[] columns) {
        this.indexes = columns;
    }

    public int getPaneIndex() {
        // Same field as getSeriesKey.
        return seriesKey;
    }

    public float getWidth() {
        // Line width, not stroke width; strokeWidth is read only through getStrokeWidth.
        return lineWidth;
    }
}
