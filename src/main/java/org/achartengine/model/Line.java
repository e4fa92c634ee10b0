/*
 * Models a two-point chart drawing (x0, x1) with colour, id, type and rank, and is the base for
 * the specialised line classes. Copies go through n(), which creates a fresh instance and fills it
 * with r(copy); subclasses override n() to build their own type and add their fields. The slope
 * E() drives j(), which projects y at any x, P(), which tests collinearity, and R(), which tests
 * exact equality. Transient fields are not serialized, and readObject resets c to -1 so a
 * deserialized line counts as not imported.
 */
package org.achartengine.model;

import com.veldefen.ui.chart.ToolbarChartInner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import unnamed.AppServices;
import unnamed.ResourceIds;
import unnamed.Toggleable;

public class Line implements Toggleable, Serializable, Comparable<Line>, ToolbarChartInner.Selectable {
    private static final long serialVersionUID = 8444314507377751409L;
    private int color;
    // state written by g(boolean) and read by l()
    public transient boolean d;
    public int id;
    private boolean isActive;
    // import timestamp, negative when the line was not imported
    public transient int c;
    public int rank;
    private boolean persistable;
    public transient boolean f;
    private String title;
    public int type;
    /**
     * These are the end points. s(), j(), E() and P() dereference them without null checks, and
     * k() clears both.
     */
    public Point x0;
    public Point x1;
    /**
     * Drag anchor: e0 snaps its y onto the line, and s() moves it together with the line.
     */
    public Point tmpx;
    // cached display name
    public transient String g;

    public Line(int atype) {
        this();
        this.type = atype;
    }

    public Line() {
        this.c = -1;
        this.color = -16711936;
        this.isActive = true;
        this.persistable = true;
        this.color = AppServices.getInstance().getDefaultLineColor();
    }

    private void readObject(ObjectInputStream aInputStream)
            throws ClassNotFoundException, IOException {
        aInputStream.defaultReadObject();
        // defaultReadObject leaves the transient c at 0, which M() would read as imported;
        // resetting it to -1 keeps the line not imported.
        this.c = -1;
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
    }

    public int A() {
        return this.c;
    }

    public Point B() {
        return this.x0;
    }

    public Point C() {
        return this.x1;
    }

    public Point[] D() {
        return new Point[]{this.x0, this.x1};
    }

    public double E() {
        // Type 5 lines count as flat with slope 0. Otherwise the result is rise over run, so equal
        // x values give an infinite slope, or NaN when the y values are also equal.
        if (L()) {
            return 0.0d;
        }
        return (this.x0.mY - this.x1.mY) / (this.x0.mX - this.x1.mX);
    }

    public int H() {
        return this.type;
    }

    /**
     * Returns the label for this line's type; types without a label give an empty string.
     */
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
                return AppServices.context.getString(ResourceIds.lineType3Label);
            case 4:
                return AppServices.context.getString(ResourceIds.lineType4Label);
            case 11:
                return AppServices.context.getString(ResourceIds.lineType11Label);
        }
    }

    public boolean J() {
        return this.isActive;
    }

    public boolean L() {
        return this.type == 5;
    }

    public boolean M() {
        return this.c >= 0;
    }

    public boolean O() {
        return this.persistable;
    }

    public boolean P(Line line) {
        // Checks that both points of line fall at the same fraction along this line's x and y
        // spans, within 1e-9. Example: this line runs from (0,0) to (2,4), and (1,2) gives 0.5 for
        // both spans.
        if (Math.abs((line.x0.mX - this.x0.mX) / (this.x1.mX - this.x0.mX)
                - (line.x0.mY - this.x0.mY) / (this.x1.mY - this.x0.mY)) <= 1e-09) {
            if (Math.abs((line.x1.mX - this.x0.mX) / (this.x1.mX - this.x0.mX)
                    - (line.x1.mY - this.x0.mY) / (this.x1.mY - this.x0.mY)) <= 1e-09) {
                return true;
            }
        }
        // Fallback for spans that give no usable fraction: both lines flat, or both with NaN
        // slope, and sharing a y value.
        if ((E() == 0.0d && line.E() == 0.0d) || (Double.isNaN(E()) && Double.isNaN(line.E()))) {
            if (this.x0.mY == line.x0.mY || this.x0.mY == line.x1.mY) {
                return true;
            }
        }
        return false;
    }

    public boolean R(Line aline) {
        // NaN never equals NaN, so two lines whose slopes are both NaN or infinite are treated as
        // having the same direction.
        boolean isLineVert =
                ((Double.isNaN(E())) || Double.isInfinite(E()))
                        && (Double.isNaN(aline.E()) || Double.isInfinite(aline.E()));
        if (this.id != aline.id || (E() != aline.E() && !isLineVert)) {
            return false;
        }
        // After id and slope match, both end points must also agree on Point's c(), d() and e()
        // values.
        if (B().d() != aline.B().d()) {
            return false;
        }
        if (B().e() != aline.B().e()) {
            return false;
        }
        if (B().c() != aline.B().c()) {
            return false;
        }
        if (C().d() != aline.C().d()) {
            return false;
        }
        if (C().e() != aline.C().e()) {
            return false;
        }
        return C().c() == aline.C().c();
    }

    /**
     * Clears the cached name so the next x() call loads it again.
     */
    public void S() {
        this.g = null;
    }

    public void T(int color) {
        this.color = color;
    }

    public void U(boolean active) {
        this.isActive = active;
    }

    public void V(int id) {
        this.id = id;
    }

    public void X(int importedTs) {
        this.c = importedTs;
    }

    public void Y(boolean persistable) {
        this.persistable = persistable;
    }

    public void Z(double xUnix, double y1) {
        this.x0 = new Point(0.0d, y1, xUnix);
    }

    public void a0(double xUnix, double y2) {
        this.x1 = new Point(0.0d, y2, xUnix);
    }

    public void b0(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Snaps the anchor's y onto the line at its x before storing it, so s() starts from a point on
     * the line.
     */
    public void e0(Point tmpx) {
        tmpx.mY = j(tmpx.mX);
        this.tmpx = tmpx;
    }

    @Override
    public void g(boolean enabled) {
        this.d = enabled;
    }

    public void g0(int type) {
        this.type = type;
    }

    /**
     * Point-slope form. Example: x0 at (10, 5) with slope 2 gives 5 + 2 * (13 - 10) = 11 at x 13.
     */
    public final double j(double dateX) {
        double tmpX = E();
        return (tmpX * (dateX - this.x0.mX)) + this.x0.mY;
    }

    /**
     * Drops both points and returns this for chaining.
     */
    public Line k() {
        this.x1 = null;
        this.x0 = null;
        return this;
    }

    @Override
    public boolean l() {
        return this.d;
    }

    @Override
    public int compareTo(Line other) {
        // Sorts by descending rank, so a higher rank comes first.
        return other.rank - this.rank;
    }

    public Line n() {
        return r(new Line());
    }

    /**
     * Copies display attributes only (cached name as a new String, colour, rank and type); points
     * and id stay untouched.
     */
    public void q(Line line) {
        String str = line.g;
        if (str != null) {
            this.g = new String(str);
        }
        this.color = line.color;
        this.rank = line.rank;
        this.type = line.type;
    }

    /**
     * Sets colour, id, type, points built by Point.a() when non-null, and the import timestamp.
     * Title, rank, flags and tmpx keep the copy's own values. Returns the same copy so subclass
     * overrides can chain.
     */
    public Line r(Line copy) {
        copy.color = this.color;
        copy.V(z());
        copy.type = this.type;
        Point point = this.x0;
        if (point != null) {
            copy.x0 = point.a();
        }
        Point point2 = this.x1;
        if (point2 != null) {
            copy.x1 = point2.a();
        }
        copy.c = this.c;
        return copy;
    }

    public void s(double x, double y) {
        // Imported lines do not move.
        if (M()) {
            return;
        }
        // An end point whose l() is true moves alone to (x, y).
        if (this.x0.l()) {
            this.x0.b(x, y);
            return;
        }
        if (this.x1.l()) {
            this.x1.b(x, y);
            return;
        }
        // Otherwise the whole line shifts by the offset from the anchor, and the anchor then moves
        // to (x, y) so the next call applies only the new delta. Example: with the anchor at
        // (5,5), a call with (7,4) shifts both points by (2,-1).
        double dx = x - this.tmpx.mX;
        double dy = y - this.tmpx.mY;
        Point point = this.x0;
        point.mX += dx;
        Point point2 = this.x1;
        point2.mX += dx;
        point.mY += dy;
        point2.mY += dy;
        this.tmpx.mX = x;
        this.tmpx.mY = y;
    }

    public boolean t(Line line) {
        // Requires the same type and the exact same class. Fibonacci lines also compare typeFibo
        // through their own override.
        if (line == null || this.type != line.type || line.getClass() != getClass()) {
            return false;
        }
        if (this instanceof LineFibonacci) {
            return ((LineFibonacci) this).t(line);
        }
        return true;
    }

    @Override
    public String toString() {
        // p1 prints x1 and p2 prints x0.
        return "{id="
                + z()
                + ", color="
                + this.color
                + ", slope="
                + E()
                + ", p1="
                + this.x1
                + ", p2="
                + this.x0
                + ", importedTs="
                + this.c
                + "}@"
                + hashCode();
    }

    public int w() {
        return this.color;
    }

    /**
     * Loads the name from resources once and caches it in g until S() clears it.
     */
    public String x() {
        if (this.g != null) {
            return this.g;
        }
        String str = AppServices.context.getString(ResourceIds.lineName);
        this.g = str;
        return str;
    }

    public int z() {
        return this.id;
    }
}
