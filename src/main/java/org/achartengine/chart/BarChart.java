package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import unnamed.SeriesCollection;
import unnamed.SeriesDescriptor;

/**
 * A chart of one bar per point. With four rows (low, high, open, close) a bar spans high to low
 * with a body from open to close; with one row it spans the value to the axis value. Subclasses
 * draw the bar (w0).
 */
public abstract class BarChart extends XYChart {
    public final BarChart_.Type barType;

    public BarChart(SeriesCollection dataset, XYMultipleSeriesRenderer renderer, BarChart_.Type type) {
        super(dataset, renderer);
        this.barType = type;
    }

    /**
     * Draws one bar centred on x: the line from yHigh to yLow, and the body yOpen to yClose,
     * halfWidth to each side.
     */
    public abstract void w0(Canvas canvas, float x, float yHigh, float x2, float yLow, float halfWidth,
                            int seriesIndex, int pointIndex, Paint paint, float yOpen, float yClose);

    /** Half the width of a bar: half the distance between points, less the bar spacing. */
    public float x0(float[] xs, int startIndex, int endIndex) {
        int count = endIndex - startIndex;
        float step = count > 1 ? (xs[endIndex - 1] - xs[startIndex]) / (count - 1) : 10.0f;
        return (float) (step / 2.0f / (chartRenderer.c0() + 1.0d));
    }

    @Override
    public void W(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        float halfWidth = x0(xs, startIndex, endIndex);
        int rows = ys.length / Math.max(1, xs.length);
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        for (int i = startIndex; i < endIndex; i++) {
            float x = xs[i];
            if (rows >= 4) {
                float yLow = ys[i * rows], yHigh = ys[i * rows + 1], yOpen = ys[i * rows + 2], yClose = ys[i * rows + 3];
                if (Float.isNaN(yHigh) || Float.isNaN(yLow)) {
                    continue;
                }
                w0(canvas, x, yHigh, x, yLow, halfWidth, seriesIndex, i, paint, yOpen, yClose);
            } else {
                float y = ys[i];
                if (Float.isNaN(y)) {
                    continue;
                }
                w0(canvas, x, Math.min(y, yAxisValue), x, Math.max(y, yAxisValue), halfWidth, seriesIndex, i, paint, yAxisValue, y);
            }
        }
        paint.setStyle(style);
        paint.setColor(color);
    }
}
