/*
 * Rectangle shape with code 21. It has no fields of its own, so r() alone makes a full copy in
 * n(). x() loads the rectangle name once and caches it.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineShapeRectangle extends LineShape {
    public LineShapeRectangle() {
    }

    public LineShapeRectangle(int type) {
        super(type);
    }

    @Override // org.achartengine.model.LineShape
    public int j0() {
        return 21;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        LineShapeRectangle line = (LineShapeRectangle) super.r(new LineShapeRectangle());
        return line;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        if (this.g == null) {
            this.g = AppServices.context.getString(ResourceIds.rectangleName);
        }
        return this.g;
    }
}
