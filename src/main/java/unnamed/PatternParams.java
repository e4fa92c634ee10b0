package unnamed;

/**
 * Settings of the candlestick pattern panel of a chart: fill and stroke colours, stroke width and
 * whether it shows.
 */
public class PatternParams {
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    public final boolean visible;

    public PatternParams(int fillColor, int strokeColor, float strokeWidth, boolean visible) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.visible = visible;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }
}
