/*
 * Measurement line that is never persisted, because O() is always false. It stores a pips count,
 * which is -1 until set. Its name is its type label, so x() returns an empty string for types
 * other than 3, 4 and 11. n() copies the base fields into a new tool but does not copy pips.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineMeasureTool extends Line {
    private int pips = -1;

    public LineMeasureTool(int atype) {
        super(atype);
    }

    @Override // org.achartengine.model.Line
    public String I() {
        switch (this.type) {
            case 3:
                return AppServices.context.getString(ResourceIds.measureType3Label);
            case 4:
                return AppServices.context.getString(ResourceIds.measureType4Label);
            case 11:
                return AppServices.context.getString(ResourceIds.measureType11Label);
            default:
                return "";
        }
    }

    @Override // org.achartengine.model.Line
    public boolean O() {
        return false;
    }

    public int i0() {
        return this.pips;
    }

    public void j0(int apips) {
        this.pips = apips;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        // Created with type 4, but r() then overwrites the type with this line's type.
        LineMeasureTool line = (LineMeasureTool) super.r(new LineMeasureTool(4));
        return line;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        return I();
    }
}
