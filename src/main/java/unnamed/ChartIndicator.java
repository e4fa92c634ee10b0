package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a series as points whose kind varies point by point: the int value of each point (-1 for
 * none) picks the marker of that kind and the palette colour at that index.
 */
public class ChartIndicator extends org.achartengine.chart.XYChart {
    public final RawSeries[] kinds;
    public List intValues = new ArrayList();

    public ChartIndicator(SeriesCollection dataset, XYMultipleSeriesRenderer renderer, RawSeries[] kinds) {
        super(dataset, renderer);
        this.kinds = kinds;
    }

    public void setIntValues(List values) {
        this.intValues = values;
    }

    /** The kind of the newest point, as a real-time update gives it. */
    public void setDecoratedValue(int value) {
        if (intValues.isEmpty()) {
            intValues.add(value);
        } else {
            intValues.set(intValues.size() - 1, value);
        }
    }

    @Override
    public void W(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
        IdNamePair[] palette = series.getPalette();
        int color = paint.getColor();
        for (int i = startIndex; i < endIndex && i < intValues.size(); i++) {
            int kind = ((Integer) intValues.get(i)).intValue();
            if (kind < 0 || kind >= kinds.length || kinds[kind].getMarker() == null) {
                continue;
            }
            if (palette != null && kind < palette.length) {
                paint.setColor(palette[kind].getId());
            }
            kinds[kind].getMarker().drawPoint(canvas, paint, xs[i], ys[i]);
        }
        paint.setColor(color);
    }
}
