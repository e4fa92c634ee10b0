package unnamed;

import org.achartengine.model.Line;

/**
 * A chart line with a title, colour, stroke width and a point count that can be cleared.
 */
public interface ChartLineSeries {
    void clearPoints();

    float getStrokeWidth();

    String getTitle();

    int getPointCount();

    Line getLine();

    void setColor(int color);

    void setStrokeWidth(float width);

    void setTitle(String title);
}
