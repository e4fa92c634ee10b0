/*
 * Fibonacci line that meets the alert interface without storing any alert data: setters ignore
 * their input, getters return 0 or null, and h() gives no copy. The three-argument constructor
 * copies the base fields from an existing line after the settings defaults are applied. As a
 * result, that line's colour and type replace any colour or type that p0 set.
 */
package org.achartengine.model;

import java.util.List;

import unnamed.ChartLineSeries;

public class LineAlertFibonacci extends LineFibonacci implements ChartLineSeries {
    private static final long serialVersionUID = 1;

    public LineAlertFibonacci(int typeFibo, List settings) {
        super(typeFibo, settings);
    }

    public LineAlertFibonacci(int typeFibo, Line line, List settings) {
        this(typeFibo, settings);
        if (line != null) {
            line.r(this);
        }
    }

    @Override
    public void a(float deviation) {
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public float c() {
        return 0.0f;
    }

    @Override
    public void d(String deviationSign) {
    }

    @Override
    public void e() {
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public Line h() {
        return null;
    }

    @Override
    public void i(int deviationType) {
    }
}
