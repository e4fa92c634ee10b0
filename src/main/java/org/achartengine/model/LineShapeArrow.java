/*
 * Arrow shape with code 24. It has no fields of its own, so r() alone makes a full copy in n().
 * x() loads the arrow name once and caches it.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineShapeArrow extends LineShape {
    public LineShapeArrow() {
    }

    public LineShapeArrow(int type) {
        super(type);
    }

    @Override // org.achartengine.model.LineShape
    public int j0() {
        return 24;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        LineShapeArrow line = (LineShapeArrow) super.r(new LineShapeArrow());
        return line;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        if (this.g == null) {
            this.g = AppServices.context.getString(ResourceIds.arrowName);
        }
        return this.g;
    }
}
