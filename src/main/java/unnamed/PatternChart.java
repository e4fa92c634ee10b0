package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws where a candlestick pattern was found: its series holds the pattern mark (1 at the bar
 * that completes the pattern, NaN elsewhere) and the bars' highs and lows (the descriptor's
 * columns 0, 2, 3). Each found pattern is framed from its first bar (algoLength bars back) to its
 * last, from the highest high to the lowest low, with the pattern's short name above.
 */
public class PatternChart extends org.achartengine.chart.XYChart {
    public final int algoLength;
    public final String label;

    public PatternChart(SeriesCollection dataset, XYMultipleSeriesRenderer renderer, int algoLength, String label) {
        super(dataset, renderer);
        this.algoLength = algoLength;
        this.label = label;
    }

    public int getFillColor() {
        SeriesDescriptor d = getRenderer().l(0);
        // Without a fill colour of its own the frame is filled in its stroke colour.
        return d.getFillColor() != 0 ? d.getFillColor() : d.getStrokeColor();
    }

    public int getStrokeColor() {
        return getRenderer().l(0).getStrokeColor();
    }

    @Override
    public void V(SeriesItem item, Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        double[][] values = item.getValues();
        int rows = rowsOf(item, series).length;
        if (rows < 3) {
            return;
        }
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        int alpha = paint.getAlpha();
        for (int i = startIndex; i < endIndex; i++) {
            if (values[0][i] != 1) {
                continue;
            }
            int first = Math.max(startIndex, i - algoLength);
            float top = Float.MAX_VALUE;
            float bottom = -Float.MAX_VALUE;
            for (int j = first; j <= i; j++) {
                // screen y grows downwards: the high is the smaller value
                top = Math.min(top, ys[j * rows + 1]);
                bottom = Math.max(bottom, ys[j * rows + 2]);
            }
            float left = xs[first];
            float right = xs[i];
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getFillColor());
            paint.setAlpha(64);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getStrokeColor());
            canvas.drawRect(left, top, right, bottom, paint);
            if (label != null) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(label, left, top - paint.getStrokeWidth() - 2, paint);
            }
        }
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAlpha(alpha);
    }
}
