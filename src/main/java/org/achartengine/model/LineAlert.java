/*
 * Line that carries alert deviation data: an amount, a sign (default "+") and a deviation type
 * (default -1), plus a price-alert flag. e() restores all three deviation defaults. n() builds a
 * copy that keeps the flag and passes it through r(). That r() extends the base copy by pushing
 * the deviation fields into any ChartLineSeries target. h() returns such a copy.
 */
package org.achartengine.model;

import unnamed.ChartLineSeries;

public class LineAlert extends Line implements ChartLineSeries {
    private static final long serialVersionUID = 4891455313401541809L;
    private float deviation = 0.0f;
    private int deviationType = -1;
    private boolean isPriceAlertLine;
    private String deviationSign = "+";

    public LineAlert() {
        this(null);
    }

    /**
     * Copies base fields from an existing line into this object; if that line is itself a
     * LineAlert, its r() also copies the deviation fields. With null, the defaults stay.
     */
    public LineAlert(Line line) {
        if (line != null) {
            line.r(this);
        }
    }

    @Override // unnamed.ChartLineSeries
    public void a(float deviation) {
        this.deviation = deviation;
    }

    @Override // unnamed.ChartLineSeries
    public String b() {
        return this.deviationSign;
    }

    @Override // unnamed.ChartLineSeries
    public float c() {
        return this.deviation;
    }

    @Override // unnamed.ChartLineSeries
    public void d(String deviationSign) {
        this.deviationSign = deviationSign;
    }

    @Override // unnamed.ChartLineSeries
    public void e() {
        this.deviation = 0.0f;
        this.deviationType = -1;
        this.deviationSign = "+";
    }

    @Override // unnamed.ChartLineSeries
    public int f() {
        return this.deviationType;
    }

    @Override // unnamed.ChartLineSeries
    public Line h() {
        return n();
    }

    @Override // unnamed.ChartLineSeries
    public void i(int deviationType) {
        this.deviationType = deviationType;
    }

    public boolean i0() {
        return this.isPriceAlertLine;
    }

    public void j0(boolean isPriceAlertLine) {
        this.isPriceAlertLine = isPriceAlertLine;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        LineAlert line = new LineAlert();
        // Set here because r() does not copy the price-alert flag.
        line.j0(this.isPriceAlertLine);
        return r(line);
    }

    @Override // org.achartengine.model.Line
    public Line r(Line copy) {
        Line dst = super.r(copy);
        // When the target is a plain Line, only the base fields are copied.
        if (dst instanceof ChartLineSeries) {
            ChartLineSeries series = (ChartLineSeries) dst;
            series.a(this.deviation);
            series.d(this.deviationSign);
            series.i(this.deviationType);
        }
        return dst;
    }
}
