/*
 * Point that also records the chart panel it belongs to; h sets the coordinates through Point.b
 * and then stores the panel id.
 */
package org.achartengine.model;

public class CrosshairPoint extends Point {
    private static final long serialVersionUID = 1;
    public boolean isDragging;
    public boolean isEnabled;
    public int panelID;
    public int type;

    public void h(double mX, double mY, int apanelID) {
        super.b(mX, mY);
        this.panelID = apanelID;
    }
}
