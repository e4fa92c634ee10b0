/*
 * Base class for two-point shapes. Each subclass supplies a shape code through j0() and its own
 * name. i0 fills the first missing end point, x0 before x1, and ignores further calls once both
 * are set. I() uses the line labels for types 0 and 1 and the shape labels for types 3, 4 and 11.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public abstract class LineShape extends Line {
    /**
     * Each subclass returns a fixed code: 21 for rectangle, 22 for ellipse and 24 for arrow.
     */
    public abstract int j0();

    public LineShape() {
    }

    public LineShape(int atype) {
        super(atype);
    }

    @Override // org.achartengine.model.Line
    public String I() {
        switch (this.type) {
            case 0:
                return AppServices.context.getString(ResourceIds.lineType0Label);
            case 1:
                return AppServices.context.getString(ResourceIds.lineType1Label);
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                return "";
            case 3:
                return AppServices.context.getString(ResourceIds.shapeType3Label);
            case 4:
                return AppServices.context.getString(ResourceIds.shapeType4Label);
            case 11:
                return AppServices.context.getString(ResourceIds.shapeType11Label);
        }
    }

    public void i0(double aunix, double aprice) {
        if (B() == null) {
            Z(aunix, aprice);
        } else if (C() == null) {
            a0(aunix, aprice);
        }
    }
}
