package org.achartengine.model;

import java.io.Serializable;

/**
 * One end of a drawn chart line: bar position mX, price mY and the bar's time mIdX. A point
 * can be picked for dragging (g/l); isDraggable says whether it may be dragged at all.
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1;
    public double mX;
    public double mY;
    public double mIdX;
    public boolean isDraggable = true;
    // the point picked for dragging
    private transient boolean selected;

    public Point() {
    }

    public Point(double x, double y) {
        this.mX = x;
        this.mY = y;
    }

    public Point(double x, double y, double idX) {
        this.mX = x;
        this.mY = y;
        this.mIdX = idX;
    }

    /** A copy with the same position, time and drag flag. */
    public Point a() {
        Point copy = new Point(this.mX, this.mY, this.mIdX);
        copy.isDraggable = this.isDraggable;
        return copy;
    }

    public void b(double x, double y) {
        this.mX = x;
        this.mY = y;
    }

    public double c() {
        return this.mIdX;
    }

    public double d() {
        return this.mX;
    }

    public double e() {
        return this.mY;
    }

    public void g(boolean selected) {
        this.selected = selected;
    }

    public boolean l() {
        return this.selected;
    }
}
