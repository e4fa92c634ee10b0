package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.model.Line;
import org.achartengine.model.Point;

import unnamed.ChartView;
import unnamed.LineSelector;
import unnamed.SeriesCollection;
import unnamed.SeriesDescriptor;
import unnamed.SeriesItem;

/**
 * A chart of series against the bar index: lays the series out in the renderer's panes, fits each
 * scale's y range to the visible values unless its auto-range is off, maps the values to pixels and
 * hands each series to drawSeries. Subclasses draw a series (W or renderSeries) and its legend shape (F / L).
 */
public abstract class XYChart {

    /** Formats values with a number of decimals. */
    public static class ValueFormat {
        public int precision = 2;

        public int getPrecision() {
            return precision;
        }

        public String format(double value) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return "";
            }
            return new BigDecimal(value).setScale(precision, RoundingMode.HALF_UP).toPlainString();
        }
    }

    public final SeriesCollection chartDataset;
    public final XYMultipleSeriesRenderer chartRenderer;
    // the same objects under the names the subclasses use
    public final SeriesCollection dataset;
    public final XYMultipleSeriesRenderer renderer;
    public final XYMultipleSeriesRenderer seriesRenderer;
    public final ValueFormat priceFormat = new ValueFormat();

    /** Sets the number of decimals prices are shown with. */
    public void setPrecision(int precision) {
        priceFormat.precision = precision;
    }
    public XYChart parent;
    public int type;
    /** The view showing this chart, set when a ChartView attaches it. */
    public ChartView graphicalView;
    /** The lines drawn on this chart; subclasses that draw lines set it. */
    public LineSelector lineTool;
    public final Viewport viewport = new Viewport();

    /** The rectangle the chart is drawn into; invalidate lays the panes out again for it. */
    public class Viewport {
        public final Rect rect = new Rect();
        public final Rect bounds = rect;

        public Rect getBounds() {
            return new Rect(rect);
        }

        public void setBounds(Rect bounds) {
            rect.set(bounds);
        }

        public void invalidate() {
            chartRenderer.m0().setSize(rect.width(), rect.height());
        }
    }

    public XYChart(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        this.chartDataset = dataset;
        this.chartRenderer = renderer;
        this.dataset = dataset;
        this.renderer = renderer;
        this.seriesRenderer = renderer;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return chartRenderer;
    }

    /** The renderer. */
    public XYMultipleSeriesRenderer k0() {
        return chartRenderer;
    }

    public XYMultipleSeriesRenderer getBaseRenderer() {
        return chartRenderer;
    }

    public XYMultipleSeriesRenderer getSeriesDescriptors() {
        return chartRenderer;
    }

    public List<SeriesDescriptor> getRenderers() {
        return (List<SeriesDescriptor>) chartRenderer.renderers;
    }

    /** The series, in drawing order. */
    public List<SeriesItem> getItems() {
        return (List<SeriesItem>) chartDataset.series;
    }

    /** The series renderers, in series order. */
    public List<SeriesDescriptor> getStyles() {
        return getRenderers();
    }

    public SeriesCollection getDataset() {
        return chartDataset;
    }

    public SeriesCollection getSeriesCollection() {
        return chartDataset;
    }

    /** The dataset. */
    public SeriesCollection e0() {
        return chartDataset;
    }

    /** Number of points of the first series. */
    public int g0() {
        return chartDataset.getSeriesCount() == 0 ? 0 : chartDataset.getSeries(0).getItemCount();
    }

    /** Sets the decimals values are shown with. */
    public void r0(int precision) {
        priceFormat.precision = precision;
    }

    public String formatValue(double value) {
        return priceFormat.format(value);
    }

    public void setParent(XYChart parent) {
        this.parent = parent;
    }

    public SeriesCollection getDatasets() {
        return chartDataset;
    }

    /**
     * Puts all series of this chart into one pane, drawn against that pane's scale (the price scale
     * in pane 0); the pane is the type its removal reads.
     */
    public void setPanelId(int panelId) {
        this.type = panelId;
        for (Object o : chartRenderer.renderers) {
            ((SeriesDescriptor) o).setSeriesIndex(panelId);
            ((SeriesDescriptor) o).setAxisIndex(panelId);
        }
    }

    public int getType() {
        return type;
    }

    public org.achartengine.renderer.PaneLayout getRangeInfo() {
        return chartRenderer.m0();
    }

    // ---- what subclasses draw (each name hands on to the next, so overriding any one works)

    /** Draws the legend shape of a series. */
    public void F(Canvas canvas, SeriesDescriptor series, float x, float y, int seriesIndex, Paint paint) {
    }

    public void drawLegendShape(Canvas canvas, SeriesDescriptor series, float x, float y, int seriesIndex, Paint paint) {
        F(canvas, series, x, y, seriesIndex, paint);
    }

    /** Width of the legend shape. */
    public int L(int seriesIndex) {
        return 0;
    }

    public int getLegendShapeWidth(int seriesIndex) {
        return L(seriesIndex);
    }

    /** Draws the points startIndex (inclusive) to endIndex (exclusive) of a series. */
    public void W(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
    }

    public void renderSeries(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        W(canvas, paint, xs, ys, series, yAxisValue, seriesIndex, startIndex, endIndex);
    }

    public void drawSeries(SeriesItem item, Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        renderSeries(canvas, paint, xs, ys, series, yAxisValue, seriesIndex, startIndex, endIndex);
    }

    public void V(SeriesItem item, Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        drawSeries(item, canvas, paint, xs, ys, series, yAxisValue, seriesIndex, startIndex, endIndex);
    }

    // ---- drawing

    /** Rows a series draws: the descriptor's indexes, or its last row. */
    public static int[] rowsOf(SeriesItem item, SeriesDescriptor d) {
        int[] rows = d.getIndexes();
        if (rows == null || rows.length == 0 || rows[rows.length - 1] >= item.getValues().length) {
            rows = new int[]{item.getValues().length - 1};
        }
        return rows;
    }

    /** Visible x range: the renderer's, or all points of the first series. */
    public double[] visibleX() {
        double min = chartRenderer.u0(), max = chartRenderer.t0();
        if (min > max) {
            min = 0;
            max = Math.max(0, g0() - 1);
        }
        return new double[]{min, max};
    }

    /**
     * Draws the chart into the rectangle (x, y, width, height): background, grid, then each series
     * in its pane.
     */
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = chartRenderer;
        int[] m = r.k();
        Rect area = new Rect(x + m[1], y + m[0], x + width - m[3], y + height - m[2]);
        r.screen = area;
        r.m0().setSize(width, height);
        if (r.applyBackgroundColor && !r.transparent) {
            paint.setColor(r.backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        double[] vx = visibleX();
        int from = Math.max(0, (int) Math.floor(vx[0]));
        int to = (int) Math.ceil(vx[1]) + 1;
        r.u0 = vx[1] > vx[0] ? area.width() / (vx[1] - vx[0] + 1) : area.width();
        fitScales(from, to);
        if (r.showGrid) {
            drawGrid(canvas, paint, area);
        }
        for (int s = 0; s < chartDataset.getSeriesCount() && s < r.m(); s++) {
            SeriesItem item = chartDataset.getSeries(s);
            SeriesDescriptor d = r.l(s);
            int end = Math.min(to, item.getItemCount());
            if (!d.enabled || from >= end) {
                continue;
            }
            int[] rows = rowsOf(item, d);
            int count = end - from;
            float[] xs = new float[end];
            float[] ys = new float[end * rows.length];
            int scale = d.getAxisIndex();
            for (int i = from; i < end; i++) {
                for (int k = 0; k < rows.length; k++) {
                    float[] p = r.y1(new double[]{i, item.getValues()[rows[k]][i]}, scale, s);
                    xs[i] = p[0];
                    ys[rows.length == 1 ? i : i * rows.length + k] = p[1];
                }
            }
            double base = Double.isNaN(item.baseValue) ? r.D0(scale) : item.baseValue;
            float yAxisValue = r.y1(new double[]{from, base}, scale, s)[1];
            paint.setStrokeWidth(d.getLineWidth());
            paint.setColor(d.getStrokeColor());
            if (count > 0) {
                V(item, canvas, paint, xs, ys, d, yAxisValue, s, from, end);
            }
        }
    }

    /**
     * Sets each scale to the extremes of its visible values, with 5% room, unless its auto-range
     * was switched off (X0 false: a range set on purpose, as MainChartTrading's arrows set it).
     */
    public void fitScales(int from, int to) {
        XYMultipleSeriesRenderer r = chartRenderer;
        List fitted = new ArrayList();
        Map unpadded = new HashMap();
        for (int s = 0; s < chartDataset.getSeriesCount() && s < r.m(); s++) {
            SeriesDescriptor d = r.l(s);
            Integer scale = d.getAxisIndex();
            if (r.P0(scale) && Boolean.FALSE.equals(r.scaleAutoRange.get(scale)) && !fitted.contains(scale)) {
                continue;
            }
            SeriesItem item = chartDataset.getSeries(s);
            double min = fitted.contains(scale) ? ((double[]) unpadded.get(scale))[0] : Double.MAX_VALUE;
            double max = fitted.contains(scale) ? ((double[]) unpadded.get(scale))[1] : -Double.MAX_VALUE;
            for (int row : rowsOf(item, d)) {
                for (int i = from; i < Math.min(to, item.getItemCount()); i++) {
                    double v = item.getValues()[row][i];
                    if (!Double.isNaN(v)) {
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                }
            }
            if (min <= max) {
                unpadded.put(scale, new double[]{min, max});
                double room = (max - min) * 0.05;
                r.q1(min - room, scale);
                r.p1(max + room, scale);
                fitted.add(scale);
            }
        }
    }

    public void drawGrid(Canvas canvas, Paint paint, Rect area) {
        XYMultipleSeriesRenderer r = chartRenderer;
        paint.setColor(r.gridColor);
        paint.setStrokeWidth(r.gridLineWidth);
        paint.setPathEffect(r.Z());
        int lines = Math.max(1, r.xLabels);
        for (int i = 0; i <= lines; i++) {
            float gx = area.left + area.width() * i / (float) lines;
            float gy = area.top + area.height() * i / (float) lines;
            canvas.drawLine(gx, area.top, gx, area.bottom, paint);
            canvas.drawLine(area.left, gy, area.right, gy, paint);
        }
        paint.setPathEffect(null);
    }

    public void registerView(ChartView view) {
        graphicalView = view;
    }

    public ChartView getGraphicalView() {
        return graphicalView;
    }

    public LineSelector getLineSelector() {
        return lineTool;
    }

    public LineSelector getLineBase() {
        return lineTool;
    }

    /** Lays the panes out again and has the view draw a new frame. */
    public void invalidateChart() {
        viewport.invalidate();
        if (graphicalView != null) {
            graphicalView.requestRedraw();
        }
    }

    public Viewport getViewport() {
        return viewport;
    }

    public Viewport getLayoutInfo() {
        return viewport;
    }

    public XYMultipleSeriesRenderer getChartOptions() {
        return chartRenderer;
    }

    /** Draws into (x, y, width, height) as the view asks; text goes through textPaint. */
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint, TextPaint textPaint) {
        drawChart(canvas, x, y, width, height, paint, textPaint);
    }

    /**
     * The watermark layer, the series, the x labels of the first pane, the y labels of each shown
     * scale, the drawn lines and the crosshair, in that order.
     */
    public void drawChart(Canvas canvas, int x, int y, int width, int height, Paint paint, TextPaint textPaint) {
        drawWatermarkLayer(canvas, paint, x, y, x + width, 0);
        draw(canvas, x, y, width, height, paint);
        Rect area = chartRenderer.screen;
        double[] vx = visibleX();
        if (area != null && vx[1] > vx[0]) {
            double perUnit = area.width() / (vx[1] - vx[0]);
            List labels = new ArrayList();
            int count = Math.max(1, chartRenderer.xLabels);
            for (int i = 0; i <= count; i++) {
                // labels only where there are bars: a range can start before the first bar (min(0, bars - maxCount))
                long at = Math.round(vx[0] + (vx[1] - vx[0]) * i / count);
                if (at >= 0 && at < g0()) {
                    labels.add(Double.valueOf(at));
                }
            }
            paint.setColor(chartRenderer.xLabelsColor);
            paint.setTextSize(chartRenderer.labelsTextSize);
            drawXLabels(labels, new Double[0], canvas, paint, area.left, area.top, area.bottom, perUnit, vx[0], vx[1]);
            drawYLabels(canvas, paint);
            drawLines(canvas, paint, textPaint, area.left, area.top, area.right, area.bottom, height, 0);
            if (chartRenderer.w0.isEnabled && chartRenderer.m() > 0) {
                drawCrosshair(canvas, paint, textPaint, 0, area.left, area.right, area.top, area.bottom, 0.5f, chartRenderer.w0);
            }
        }
    }

    /** Whether a finger is down on the chart's controls (the scroll button). */
    public static class TouchState {
        public boolean pressed;
    }

    public final TouchState touchState = new TouchState();

    public TouchState getTouchState() {
        return touchState;
    }

    /** Draws nothing here; a chart with a watermark draws it and tells so. */
    public boolean drawWatermarkLayer(Canvas canvas, Paint paint, int left, int top, int right, float origin) {
        return false;
    }

    /** Fills the rectangle with the renderer's background colour, or with color when newColor. */
    public void drawBackground(XYMultipleSeriesRenderer r, Canvas canvas, int x, int y, int width, int height, Paint paint, boolean newColor, int color) {
        if (r.applyBackgroundColor || newColor) {
            Paint.Style style = paint.getStyle();
            paint.setColor(newColor ? color : r.backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
            paint.setStyle(style);
        }
    }

    /**
     * A label centred on x with its first baseline at y, in the given text size; each line of a
     * label of several ("\n") goes under the one before.
     */
    public void drawLabel(Canvas canvas, String label, float x, float y, Paint paint, int textSize) {
        float size = paint.getTextSize();
        Paint.Align align = paint.getTextAlign();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = label.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + i * textSize * 1.2f, paint);
        }
        paint.setTextSize(size);
        paint.setTextAlign(align);
    }

    /** The value of each bar index label under the area, with a tick. */
    public void drawXLabels(List xLabels, Double[] textLabelLocations, Canvas canvas, Paint paint, float left, int top, int bottom, double xPixelsPerUnit, double minX, double maxX) {
        for (Object label : xLabels) {
            double value = ((Double) label).doubleValue();
            float x = (float) (left + (value - minX) * xPixelsPerUnit);
            canvas.drawLine(x, bottom, x, bottom + 5, paint);
            drawLabel(canvas, String.valueOf(Math.round(value)), x, bottom + paint.getTextSize() * 4 / 3, paint, (int) paint.getTextSize());
        }
        drawXTextLabels(textLabelLocations, canvas, paint, true, left, top, bottom, xPixelsPerUnit, minX, maxX);
    }

    /**
     * The price scale: for each shown scale (i1 true), round values across its range, each with a
     * tick on the axis side of its pane (o1) and its label beside it, aligned as s1 sets, in the
     * axis colour and label size.
     */
    public void drawYLabels(Canvas canvas, Paint paint) {
        XYMultipleSeriesRenderer r = chartRenderer;
        Paint.Align align = paint.getTextAlign();
        paint.setColor(r.axesColor);
        paint.setTextSize(r.labelsTextSize);
        for (Object o : r.r0()) {
            int scale = ((Integer) o).intValue();
            double min = r.D0(scale), max = r.B0(scale);
            if (!Boolean.TRUE.equals(r.scaleVisible.get(scale)) || !(min < max)) {
                continue;
            }
            Rect pane = r.paneOf(scale);
            boolean right = r.A0(scale) == Paint.Align.RIGHT;
            float axisX = right ? pane.right : pane.left;
            float tick = right ? 5 : -5;
            boolean textLeft = r.yLabelsAlign.get(scale) == Paint.Align.LEFT;
            paint.setTextAlign(right == textLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float textX = axisX + (right ? 1 : -1) * (Math.abs(tick) + r.yLabelsPadding);
            double step = Math.pow(10, Math.floor(Math.log10((max - min) / Math.max(1, r.xLabels))));
            double span = (max - min) / Math.max(1, r.xLabels);
            step = span > 5 * step ? 10 * step : span > 2 * step ? 5 * step : span > step ? 2 * step : step;
            // enough decimals to tell the labels apart
            ValueFormat format = new ValueFormat();
            format.precision = Math.max(priceFormat.precision, (int) -Math.floor(Math.log10(step)));
            for (double v = Math.ceil(min / step) * step; v <= max; v += step) {
                float y = r.y1(new double[]{0, v}, scale, 0)[1];
                canvas.drawLine(axisX, y, axisX + tick, y, paint);
                canvas.drawText(format.format(v), textX, y + r.labelsTextSize / 3, paint);
            }
        }
        paint.setTextAlign(align);
    }

    /** A vertical mark at each of the given x values that lies in minX..maxX. */
    public void drawXTextLabels(Double[] locations, Canvas canvas, Paint paint, boolean showLabels, float left, int top, int bottom, double xPixelsPerUnit, double minX, double maxX) {
        if (!showLabels || locations == null) {
            return;
        }
        for (Double location : locations) {
            if (location != null && minX <= location && location <= maxX) {
                float x = (float) (left + (location - minX) * xPixelsPerUnit);
                canvas.drawLine(x, bottom, x, top, paint);
            }
        }
    }

    /**
     * Each line of the line selector in the pane of its key, as screen points of its two ends,
     * through drawLine.
     */
    public void drawLines(Canvas canvas, Paint paint, TextPaint textPaint, int paneLeft, int paneTop, int paneRight, int paneBottom, int height, float origin) {
        if (lineTool == null) {
            return;
        }
        XYMultipleSeriesRenderer r = chartRenderer;
        for (Object o : lineTool.linesByIndex.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            int key = ((Integer) entry.getKey()).intValue();
            int series = -1;
            for (int s = 0; s < r.m(); s++) {
                if (r.l(s).getSeriesKey() == key) {
                    series = s;
                    break;
                }
            }
            if (series < 0) {
                continue;
            }
            int scale = r.l(series).getAxisIndex();
            Rect pane = r.paneOf(scale);
            List lines = (List) entry.getValue();
            for (int i = 0; i < lines.size(); i++) {
                Line line = (Line) lines.get(i);
                if (line == null || line.x0 == null || line.x1 == null) {
                    continue;
                }
                float[] p0 = r.y1(new double[]{line.x0.mX, line.x0.mY}, scale, series);
                float[] p1 = r.y1(new double[]{line.x1.mX, line.x1.mY}, scale, series);
                paint.setColor(line.w());
                drawLine(canvas, paint, textPaint, line, i, p0, p1, series, scale, pane.left, pane.right, pane.top, pane.bottom, origin);
            }
        }
    }

    /** The segment between the two ends. */
    public void drawLine(Canvas canvas, Paint paint, TextPaint textPaint, Line line, int index, float[] p0, float[] p1, int series, int scale, int left, int right, int top, int bottom, float origin) {
        canvas.drawLine(p0[0] + origin, p0[1], p1[0] + origin, p1[1], paint);
    }

    /** A cross through the touch point on a scale; returns its pixel position. */
    public float[] drawCrosshair(Canvas canvas, Paint paint, TextPaint textPaint, int scale, int paneLeft, int paneRight, int paneTop, int paneBottom, float halfPixelSize, Point touchPoint) {
        float[] p = chartRenderer.y1(new double[]{touchPoint.mX, touchPoint.mY}, scale, scale);
        canvas.drawLine(p[0], paneTop, p[0], paneBottom, paint);
        canvas.drawLine(paneLeft, p[1], paneRight, p[1], paint);
        return p;
    }

    // ---- what the zoom handler reads (ChartZoomHandler.applyZoom)

    /** The scales drawn in the pane of a series key. */
    public List getSeriesIndices(int seriesKey) {
        return chartRenderer.q0(seriesKey);
    }

    /** Whether a scale was added to a pane that already had its own (CompositeChartRenderer hides its axis). */
    public boolean isOverlaySeries(int scale) {
        return !Boolean.TRUE.equals(chartRenderer.scaleVisible.get(scale));
    }

    /** The value point (bar index, value) of screen pixels (x, y) in a scale. */
    public double[] toChartCoordinates(float x, float y, int scale, int seriesKey) {
        return chartRenderer.x1(scale, y, x, seriesKey);
    }

    public double getXMin() {
        return chartRenderer.u0();
    }

    public double getXMax() {
        return chartRenderer.t0();
    }

    public double getYMin(int scale, boolean set) {
        return chartRenderer.D0(scale);
    }

    public double getYMax(int scale, boolean set) {
        return chartRenderer.B0(scale);
    }

    /** The limits the x range may move within: x min, x max, y min, y max. */
    public double[] getZoomLimits() {
        return chartRenderer.N0();
    }

    /** Nothing turns either axis' zoom off. */
    public boolean isXZoomEnabled() {
        return true;
    }

    public boolean isYZoomEnabled() {
        return true;
    }

    /** Titles of the axes; none here. Returns the height they take. */
    public int drawAxisTitles(Canvas canvas, unnamed.BaseRenderer renderer, String[] colors, int paneStartX, int paneTopY, int height, int width, int bottomY, int dpiScale, Paint paint, boolean showLegend) {
        return 0;
    }

    /**
     * The x label values across minX..maxX as drawChart lays them out: count steps, each rounded to
     * a bar index (TimeSeriesChart caps the count at its points).
     */
    public List getVisibleIndices(double minX, double maxX, int count) {
        List labels = new ArrayList();
        count = Math.max(1, count);
        for (int i = 0; i <= count; i++) {
            labels.add(Double.valueOf(Math.round(minX + (maxX - minX) * i / count)));
        }
        return labels;
    }
}
