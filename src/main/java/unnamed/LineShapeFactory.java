/*
 * Makes a new, empty line of the same shape kind as a given one, drawn in a new color.
 */
package unnamed;

import org.achartengine.model.Line;
import org.achartengine.model.LineAnnotation;
import org.achartengine.model.LineShapeArrow;
import org.achartengine.model.LineShapeEllipse;
import org.achartengine.model.LineShapeRectangle;
import org.achartengine.model.LineShapeTriangle;

public abstract class LineShapeFactory {
    // copyShape — creates a new Line of the same concrete type
    public static Line copyShape(Line source, int color) {
        if (source instanceof LineShapeArrow)    return new LineShapeArrow(color);
        if (source instanceof LineShapeEllipse)  return new LineShapeEllipse(color);
        if (source instanceof LineShapeRectangle)return new LineShapeRectangle(color);
        if (source instanceof LineShapeTriangle) return new LineShapeTriangle(color);
        // LineAnnotation takes no color, so the color argument is dropped in this case.
        if (source instanceof LineAnnotation)    return new LineAnnotation();
        // Any other source, null included, gives a plain Line.
        return new Line(color);
    }
}
