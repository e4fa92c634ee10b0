/*
 * Ellipse shape with code 22. It has no fields of its own, so r() alone makes a full copy in n().
 * x() loads the ellipse name once and caches it.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineShapeEllipse extends LineShape {
    public LineShapeEllipse() {
    }

    public LineShapeEllipse(int type) {
        super(type);
    }

    @Override // org.achartengine.model.LineShape
    public int j0() {
        return 22;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        LineShapeEllipse line = (LineShapeEllipse) super.r(new LineShapeEllipse());
        return line;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        if (this.g == null) {
            this.g = AppServices.context.getString(ResourceIds.ellipseName);
        }
        return this.g;
    }
}
