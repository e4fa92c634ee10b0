/*
 * Holds five chart colours as ARGB ints and a swapped flag. While the flag is set, getUpColor and
 * getDownColor exchange the up and down colours, and the Hex getters format the stored ints
 * through ColorUtils.
 */
package unnamed;

import android.graphics.Color;

public class ColorSettings2 {
    public boolean swapped = false;
    public int backgroundColor = -1;
    /**
     * parseColor turns the six-digit form into an opaque colour, with alpha set to FF.
     */
    public int lineColor = Color.parseColor("#007fff");
    public int upColor = -16711936;
    public int downColor = -65536;

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getBackgroundColorHex() {
        return ColorUtils.toHexArgb(this.backgroundColor);
    }

    public int getLineColor() {
        return this.lineColor;
    }

    public String getLineColorHex() {
        return ColorUtils.toHexArgb(this.lineColor);
    }

    public int getUpColor() {
        // With swapped true this returns downColor, e.g. setSwapped(true) then getUpColor gives
        // whatever setDownColor stored.
        return this.swapped ? this.downColor : this.upColor;
    }

    public String getUpColorHex() {
        return ColorUtils.toHexArgb(this.upColor);
    }

    public int getDownColor() {
        return this.swapped ? this.upColor : this.downColor;
    }

    public String getDownColorHex() {
        return ColorUtils.toHexArgb(this.downColor);
    }

    /** The analysis element: lastColor is the line colour, pivotColor the background colour. */
    public int getTextColor() {
        return this.lineColor;
    }

    public int getPivotColor() {
        return this.backgroundColor;
    }

    /** resistanceColor is stored as the down colour and supportColor as the up colour. */
    public int getResistanceColor() {
        return this.downColor;
    }

    public int getSupportColor() {
        return this.upColor;
    }

    /**
     * Only changes which field the up and down getters return; the stored colours themselves are
     * not exchanged.
     */
    public void setSwapped(boolean swapped) {
        this.swapped = swapped;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setUpColor(int upColor) {
        this.upColor = upColor;
    }

    public void setDownColor(int downColor) {
        this.downColor = downColor;
    }
}
