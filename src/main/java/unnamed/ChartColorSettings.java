/*
 * Holds six ARGB color ints for a chart, each with a getter, a setter and a getter that formats it
 * through ColorUtils.toHexArgb. getColorOrDefault is the one method with logic: it substitutes a
 * fixed fallback when no background is set. The fields are public, so writes may bypass the
 * setters. All fields start at 0 until set.
 */
package unnamed;

import android.graphics.Color;

public class ChartColorSettings {
    public int fillColor;
    public int lineColor;
    public int textColor;
    public int gridColor;
    public int backgroundColor;
    public int borderColor;

    /**
     * A background of 0 counts as unset, so the fallback parsed from the literal is returned.
     * Fully transparent black is also 0, so that color can never be returned from here.
     */
    public int getColorOrDefault() {
        if (getBackgroundColor() != 0) {
            return getBackgroundColor();
        }
        return Color.parseColor("#55666666");
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * The hex getters read through the int getters, so an override of a getter also changes its
     * hex form.
     */
    public String getFillColorHex() {
        return ColorUtils.toHexArgb(getFillColor());
    }

    public int getLineColor() {
        return lineColor;
    }

    public String getLineColorHex() {
        return ColorUtils.toHexArgb(getLineColor());
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTextColorHex() {
        return ColorUtils.toHexArgb(getTextColor());
    }

    public int getGridColor() {
        return gridColor;
    }

    public String getGridColorHex() {
        return ColorUtils.toHexArgb(getGridColor());
    }

    public int getBorderColor() {
        return borderColor;
    }

    public String getBorderColorHex() {
        return ColorUtils.toHexArgb(getBorderColor());
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundColorHex() {
        return ColorUtils.toHexArgb(getBackgroundColor());
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
