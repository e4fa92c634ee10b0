/*
 * Horizontal line whose slope is always 0 and whose L() is always true, so the base methods treat
 * it as flat. i0 sets both end points to the same price, with 0 for the x argument. I() joins a
 * horizontal label with a suffix for types 0 and 1, uses dedicated labels for types 3, 4 and 11,
 * and returns an empty string for every other type. n() copies the base fields into a new
 * LineHorizontal.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineHorizontal extends Line {
    private static final long serialVersionUID = 8444314507377751409L;

    /**
     * Skips Line(int), but the implicit super() still applies the base defaults before the type is
     * set.
     */
    public LineHorizontal(int atype) {
        this.type = atype;
    }

    public LineHorizontal() {
    }

    @Override
    public double E() {
        return 0.0d;
    }

    @Override // org.achartengine.model.Line
    public String I() {
        switch (this.type) {
            case 0:
                return AppServices.context.getString(ResourceIds.horizontalLineLabel) + " (" + AppServices.context.getString(ResourceIds.horizontalType0Suffix) + ")";
            case 1:
                return AppServices.context.getString(ResourceIds.horizontalLineLabel) + " (" + AppServices.context.getString(ResourceIds.horizontalType1Suffix) + ")";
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
                return AppServices.context.getString(ResourceIds.horizontalType3Label);
            case 4:
                return AppServices.context.getString(ResourceIds.horizontalType4Label);
            case 11:
                return AppServices.context.getString(ResourceIds.horizontalType11Label);
        }
    }

    @Override
    public boolean L() {
        return true;
    }

    public void i0(double price) {
        // Both points are built from the same price, so the line stays flat.
        Z(0.0d, price);
        a0(0.0d, price);
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        return r(new LineHorizontal());
    }
}
