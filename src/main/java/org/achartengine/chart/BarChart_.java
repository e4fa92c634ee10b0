/*
 * Draws series as vertical bars on an XY chart. W fills one rectangle per point in [startIndex,
 * endIndex), spanning from the drawn y to the axis value. Each bar is coloured by which side of
 * the axis its drawn y falls on. The half-width comes from v0, which spreads the x range and then
 * scales it down by density and a renderer factor. F draws the legend swatch.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import unnamed.AppServices;
import unnamed.IdNamePair;
import unnamed.SeriesCollection;
import unnamed.SeriesDescriptor;

public class BarChart_ extends XYChart {
    public enum Type {
        DEFAULT,
        STACKED
    }

    public BarChart_(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override // XYChart
    public void F(Canvas canvas, SeriesDescriptor series, float x, float y, int seriesIndex, Paint paint) {
        // The swatch is 12 wide and 12 tall, centred vertically on y.
        canvas.drawRect(x, y - 6.0f, x + 12.0f, y + 6.0f, paint);
    }

    @Override // XYChart
    public int L(int seriesCount) {
        return 12;
    }

    @Override // XYChart
    public void W(Canvas canvas, Paint paint, float[] calcPoints, float[] drawPoints, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        IdNamePair[] lineIds = series.getPairs();
        // Requires at least one pair. The first pair's id is the default colour; a second non-null
        // pair supplies the colour for bars whose drawn y is smaller than yAxisValue.
        int startColor = lineIds[0].getId();
        int endColor = startColor;
        if (lineIds.length >= 2 && lineIds[1] != null) {
            endColor = lineIds[1].getId();
        }
        paint.setStyle(Paint.Style.FILL);
        float halfDiffX = v0(startIndex, calcPoints, endIndex, priceFormat.getPrecision());
        if (series.isWide()) {
            // Wide series get bars 1.8 times the computed half-width.
            halfDiffX = (float) (halfDiffX * 1.8d);
        }
        for (int i = startIndex; i < endIndex; i++) {
            float halfDiffX2 = calcPoints[i];
            float y = drawPoints[i];
            paint.setColor(y < yAxisValue ? endColor : startColor);
            canvas.drawRect(halfDiffX2 - halfDiffX, y, halfDiffX2 + halfDiffX, yAxisValue, paint);
        }
        // Restores the caller's colour and style so later drawing is unaffected.
        paint.setColor(originalColor);
        paint.setStyle(originalStyle);
    }

    public final float u0() {
        return AppServices.density;
    }

    public final float v0(int startIndex, float[] xx, int endIndex, int precision) {
        float diffX = 0.0f;
        if (startIndex < endIndex) {
            // Divides by endIndex * 2, not by the point count. Example: x running from 100 to 300
            // with endIndex 5 gives 200 / 10 = 20.
            diffX = (xx[endIndex - 1] - xx[startIndex]) / (endIndex * 2);
        }
        // A single point or equal x values give 0, which becomes 10 so the bars keep a width.
        if (diffX == 0.0f) {
            diffX = 10.0f;
        }
        // Example: 20 with density 2 and c0() of 0 gives 20 / (2 * 1) = 10.
        return (float) (diffX / (u0() * (renderer.c0() + 1.0d)));
    }
}
