package unnamed;

import android.graphics.Color;

/**
 * Mutable holder with no range checks. Defaults are width 0, top 0 and opaque black.
 */
public class PaintConfig {

    /** Width */
    public int width = 0;
    /** top */
    public int top = 0;
    /** color */
    public int color = Color.BLACK;

    /**
     * Gets the value of the color property.
     */
    public int getColor() {
        return color;
    }

    /**
     * Gets the value of the width property.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the value of the top property.
     */
    public int getTop() {
        return top;
    }

    /**
     * 设置color属性的值。
     */
    public void setColor(int value) {
        this.color = value;
    }

    /**
     * 设置width属性的值。
     */
    public void setWidth(int value) {
        this.width = value;
    }

    /**
     * 设置top属性的值。
     */
    public void setTop(int value) {
        this.top = value;
    }
}
