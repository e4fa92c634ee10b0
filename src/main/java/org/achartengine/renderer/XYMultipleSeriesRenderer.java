package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;

import org.achartengine.model.CrosshairPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseRenderer;
import unnamed.SeriesDescriptor;

/**
 * Renderer of an x/y chart with several series: the series renderers, the look (colours, text
 * sizes, margins, grid) and, per scale (axis), the visible value range, alignment and title. The
 * x axis is the bar index. The chart records here the rectangle it last drew, so points can be
 * mapped between values and screen pixels (y1, x1).
 */
public class XYMultipleSeriesRenderer extends BaseRenderer {
    public final PaneLayout panes = new PaneLayout();
    public final int scaleCount;

    // look
    public String chartTitle = "";
    public float chartTitleTextSize = 15;
    public float labelsTextSize = 10;
    public float legendTextSize = 12;
    public float axisTitleTextSize = 12;
    public int legendHeight;
    public int axesColor = 0xFFAAAAAA;
    public int labelsColor = 0xFFAAAAAA;
    public int xLabelsColor = 0xFFAAAAAA;
    public int backgroundColor;
    public int marginsColor;
    public int gridColor = 0xFF333333;
    public int crosshairColor = 0xFFFFFFFF;
    public boolean applyBackgroundColor;
    public boolean showLegend = true;
    public boolean showGrid;
    public boolean showInfo = true;
    public boolean showInfoValues = true;
    // set by M and R, which the chart loader calls with false: the names are guesses and nothing
    // reads them; the chart's drag and pinch (ChartTouchHandler) do not ask them
    public boolean zoomEnabled = true;
    public boolean panEnabled = true;
    public boolean showSeparator = true;
    public boolean showVerticalLine = true;
    public boolean showLabels = true;
    public boolean showAxes = true;
    public boolean showTickMarks = true;
    public boolean initialized;
    public int[] margins = new int[]{20, 30, 10, 20};
    public float gridLineWidth = 1;
    public float pointSize = 3;
    public float legendWidth;
    public float rightLabelsWidth;
    public float leftLabelsWidth;
    public float yLabelsPadding = 5;
    public int xLabels = 5;
    public int orientation;
    public double barSpacing;
    public double zoomRate = 1.5;
    public double minBarWidth;

    // the x range (bar indexes) and its limits
    public double[] range;
    public double[] initialRange;
    public double xMin = Double.MAX_VALUE;
    public double xMax = -Double.MAX_VALUE;

    /** Bar width in pixels, set by the chart on each draw; 0 before the first. */
    public double u0;
    /** Extra bars kept visible to the right of the last one. */
    public double c0;
    /** Point (marker) size in pixels. */
    public float x0 = 8;
    /** The crosshair, when shown. */
    public final CrosshairPoint w0 = new CrosshairPoint();
    /** Horizontal shift of the drawn bars in pixels (half a bar when bars are centred). */
    public float v0;
    /** Options of one draw: no background fill, scale, highlighted items. */
    public boolean transparent;
    public float scale = 1;
    public int[] highlights;
    /** Colour of the axis labels. */
    public int A0 = 0xFFAAAAAA;
    /** Colour of the buttons drawn on the chart. */
    public int F0 = 0x80333333;
    /** Dashes of lines whose order is gone. */
    public PathEffect s0 = new DashPathEffect(new float[]{10, 10}, 0);
    public boolean showTitle = true;
    /** Texts shown left and right of the info line. */
    public String D0;
    public String E0;

    // per scale
    public final Map yMin = new HashMap();
    public final Map yMax = new HashMap();
    public final Map yAxisAlign = new HashMap();
    public final Map yLabelsAlign = new HashMap();
    public final Map yTitles = new HashMap();
    public final Map scaleVisible = new HashMap();
    public final Map scaleAutoRange = new HashMap();
    public final Map scaleLabels = new HashMap();

    /** Screen rectangle of the chart area as last drawn, and of each scale's pane. */
    public Rect screen = new Rect();

    public XYMultipleSeriesRenderer() {
        this(1);
    }

    public XYMultipleSeriesRenderer(int scaleCount) {
        this.scaleCount = scaleCount;
        for (int i = 0; i < scaleCount; i++) {
            yAxisAlign.put(i, Paint.Align.LEFT);
            yLabelsAlign.put(i, Paint.Align.LEFT);
        }
    }

    /** Index of the last bar with data of a series. */
    public int k0(int series) {
        return l(series).lastIndex;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public void setShowTitle(boolean show) {
        showTitle = show;
    }

    /** Colour of the vertical grid lines. */
    public int w0() {
        return gridColor;
    }

    // ---- look

    public void A(boolean apply) { applyBackgroundColor = apply; }
    public void B(int color) { marginsColor = color; }
    public void C(int color) { backgroundColor = color; }
    public void D(String title) { chartTitle = title; }
    public void E(float size) { chartTitleTextSize = size; }
    public void F(boolean show) { showLegend = show; }
    public void H(int color) { axesColor = color; }
    public void I(float size) { labelsTextSize = size; }
    public void J(int height) { legendHeight = height; }
    public void K(float size) { legendTextSize = size; }
    /** Margins: top, left, bottom, right. */
    public void L(int[] margins) { this.margins = margins; }
    public void M(boolean enabled) { zoomEnabled = enabled; }
    public void N(boolean show) { showGrid = show; }
    public void O0(int orientation) { this.orientation = orientation; }
    public boolean Q0() { return initialized; }
    public void R(boolean enabled) { panEnabled = enabled; }
    public void Y0(float size) { axisTitleTextSize = size; }
    public void Z0(float width) { gridLineWidth = width; }
    public void a1(int color) { xLabelsColor = color; }
    public void b1(int color) { crosshairColor = color; }
    public void c1(boolean showInfo, boolean showValues) { this.showInfo = showInfo; this.showInfoValues = showValues; }
    public void e1(double width) { minBarWidth = width; }
    public void f1(float size) { pointSize = size; }
    public void g1(int color) { gridColor = color; }
    public void j1(float width) { legendWidth = width; }
    public void n1(float width) { rightLabelsWidth = width; }
    public void t1(float width) { leftLabelsWidth = width; }
    public void v1(boolean separator, boolean verticalLine) { showSeparator = separator; showVerticalLine = verticalLine; }
    public void S(boolean show) { showLabels = show; }
    public void G(boolean show) { showAxes = show; }
    public void Q(boolean show) { showTickMarks = show; }

    public boolean x() { return showLegend; }
    public int i() { return legendHeight; }
    public int[] k() { return margins; }
    public double c0() { return barSpacing; }
    public float b0() { return labelsTextSize; }
    public int f0() { return gridColor; }
    public float f() { return labelsTextSize; }
    /** Size of the axis labels (the date labels are drawn in it). */
    public float h() { return labelsTextSize; }
    public boolean v() { return showSeparator; }
    public boolean w() { return showVerticalLine; }
    public double j0() { return zoomRate; }
    public PaneLayout m0() { return panes; }

    /** Dashed grid lines. */
    public PathEffect Z() {
        return new DashPathEffect(new float[]{4 * gridLineWidth, 4 * gridLineWidth}, 0);
    }

    // ---- x range

    public void l1(double min) { xMin = min; initialized = true; }
    public void k1(double max) { xMax = max; initialized = true; }
    public double u0() { return xMin; }
    /** Shows range[0]..range[1] on the x axis; a null range (none saved) leaves it as it is. */
    public void setVisibleRange(double[] range) { if (range != null) { l1(range[0]); k1(range[1]); } }
    public double t0() { return xMax; }

    /** Sets the range: x min, x max, y min, y max (of scale 0). */
    public void d1(double[] range) {
        this.range = range;
        if (range != null) {
            xMin = range[0];
            xMax = range[1];
            if (range.length > 3) {
                yMin.put(0, range[2]);
                yMax.put(0, range[3]);
            }
            initialized = true;
        }
    }

    /** Sets the limits the range may move within. */
    public void w1(double[] limits) { initialRange = limits; }
    public SeriesDescriptor[] getRenderers() { return n(); }
    public double[] i0() { return range; }
    public double[] N0() { return initialRange; }

    // ---- per scale

    public void p1(double max, int scale) { yMax.put(scale, max); }
    public void q1(double min, int scale) { yMin.put(scale, min); }

    public double B0(int scale) {
        Double v = (Double) yMax.get(scale);
        return v != null ? v : -Double.MAX_VALUE;
    }

    public double D0(int scale) {
        Double v = (Double) yMin.get(scale);
        return v != null ? v : Double.MAX_VALUE;
    }

    /** Whether the scale has a y range set. */
    public boolean P0(int scale) {
        return yMin.containsKey(scale) && yMax.containsKey(scale);
    }

    public void o1(Paint.Align align, int scale) { yAxisAlign.put(scale, align); }
    public void s1(Paint.Align align, int scale) { yLabelsAlign.put(scale, align); }
    public Paint.Align A0(int scale) { return (Paint.Align) yAxisAlign.get(scale); }

    /** Side of the labels of a scale: 1 right, -1 left. */
    public int l0(int scale) {
        return yLabelsAlign.get(scale) == Paint.Align.RIGHT ? 1 : -1;
    }

    /** Sets whether a scale's axis is shown. */
    public void i1(int scale, Boolean visible) { scaleVisible.put(scale, visible); }
    /** Sets whether a scale's range follows its data. */
    public void X0(int scale, Boolean auto) { scaleAutoRange.put(scale, auto); }
    public void u1(CharSequence title, int scale) { yTitles.put(scale, title); }

    /** Labels of a scale, shared between renderers that show the same axis. */
    public Object F0(int scale) { return scaleLabels.get(scale); }
    public void r1(Object labels, int scale) { scaleLabels.put(scale, labels); }

    /** The scales in use. */
    public Set r0() {
        Set s = new LinkedHashSet(yAxisAlign.keySet());
        s.retainAll(scaleVisible.keySet());
        return s;
    }

    /** The scales drawn in the pane of a series key. */
    public List q0(int seriesKey) {
        List out = new ArrayList();
        for (Object o : renderers) {
            SeriesDescriptor d = (SeriesDescriptor) o;
            Integer axis = d.getAxisIndex();
            if (d.getSeriesKey() == seriesKey && !out.contains(axis)) {
                out.add(axis);
            }
        }
        return out;
    }

    // ---- mapping between values and screen

    public Rect paneOf(int scale) {
        for (Object o : renderers) {
            SeriesDescriptor d = (SeriesDescriptor) o;
            if (d.getAxisIndex() == scale) {
                int p = panes.indexOf(d.getSeriesKey());
                if (p >= 0) {
                    return panes.f(p);
                }
            }
        }
        return screen;
    }

    /** Maps a value point (x bar index, y value) of a scale to screen pixels. */
    public float[] y1(double[] point, int scale, int series) {
        Rect r = paneOf(scale);
        double minY = D0(scale), maxY = B0(scale);
        double xSpan = xMax - xMin, ySpan = maxY - minY;
        float x = (float) (r.left + (xSpan == 0 ? 0 : (point[0] - xMin) * r.width() / xSpan));
        float y = (float) (r.bottom - (ySpan == 0 ? 0 : (point[1] - minY) * r.height() / ySpan));
        return new float[]{x, y};
    }

    /** Maps screen pixels (x, y) in a scale back to a value point. */
    public double[] x1(int scale, float y, float x, int series) {
        Rect r = paneOf(scale);
        double minY = D0(scale), maxY = B0(scale);
        double vx = r.width() == 0 ? xMin : xMin + (x - r.left) * (xMax - xMin) / r.width();
        double vy = r.height() == 0 ? minY : minY + (r.bottom - y) * (maxY - minY) / r.height();
        return new double[]{vx, vy};
    }

    /** Value of a y pixel of the scale. */
    public double e0(int scale, float[] screenPoint, float unused) {
        return x1(scale, screenPoint[1], screenPoint[0], 0)[1];
    }

    /** Value span of the given pixel height in a scale. */
    public double o0(int scale, int series, double pixels) {
        Rect r = paneOf(scale);
        return r.height() == 0 ? 0 : pixels * (B0(scale) - D0(scale)) / r.height();
    }

    /** x where a label of the given width ends at the right edge of the area. */
    public float d0(float x, float labelWidth, float y) {
        return Math.min(x, screen.right - labelWidth);
    }

    /** Draws a horizontal line at y from x to x + width. */
    public void Y(Canvas canvas, Paint paint, float x, float width, float offset, float y) {
        canvas.drawLine(x + offset, y, x + offset + width, y, paint);
    }

    /** y at screen x of the line through two screen points (the first point's y when vertical). */
    public double e0(float[] p0, float[] p1, double x) {
        if (p1[0] == p0[0]) {
            return p0[1];
        }
        return p0[1] + (x - p0[0]) * (p1[1] - p0[1]) / (p1[0] - p0[0]);
    }

    public void setTransparent(boolean transparent) { this.transparent = transparent; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getFontSize() { return labelsTextSize; }
    public void setFontSize(float size) { labelsTextSize = size; }
    public float getSpacing() { return yLabelsPadding; }
    public void setSpacing(float spacing) { yLabelsPadding = spacing; }
    public int[] getHighlights() { return highlights; }
    public void setHighlights(int[] highlights) { this.highlights = highlights; }
}
