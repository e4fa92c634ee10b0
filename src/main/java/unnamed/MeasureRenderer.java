/*
 * Each draw method receives its two anchor points in screen coordinates and adds scrollX to their
 * x values only; the hit tests work on the unshifted points plus a touch radius. drawMeasureBox
 * draws the box, diagonal and legs, then builds three text blocks from bar times, prices,
 * instrument decimals and app settings and places each with drawLabel. The arithmetic helpers give
 * it percent change, an annualized rate and a pip distance. drawMeasureBox restores the Paint it
 * is given, whereas the shape methods leave the line's colour set on it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.format.Time;

import com.veldefen.utils.DateUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.model.Line;
import org.achartengine.model.LineMeasureTool;
import org.achartengine.model.LineShape;
import org.achartengine.model.LineShapeArrow;
import org.achartengine.model.LineShapeEllipse;
import org.achartengine.model.LineShapeRectangle;
import org.achartengine.model.LineShapeTriangle;
import org.achartengine.model.Point;

/**
 * Draws the measure tool on a TradingChartView: a shaded box, the diagonal, two legs and three
 * text labels; and the drawn shapes (rectangle, ellipse, triangle, arrow) in the line's colour.
 */
public class MeasureRenderer {

    /**
     * One NumberFormat per thread, because NumberFormat instances are not thread-safe and
     * drawMeasureBox changes the maximum fraction digits several times while formatting.
     */
    public static final ThreadLocal numberFormat = new ThreadLocal() {
        @Override
        public NumberFormat initialValue() {
            return NumberFormat.getNumberInstance();
        }
    };

    public final TradingChartView chart;

    public MeasureRenderer(TradingChartView chart) {
        this.chart = chart;
    }

    /**
     * How many bars the shapes drawn here reach past the last bar (0 when none does), so the chart
     * can keep that much room on the right.
     */
    public int getMaxSpan() {
        // Index of the last bar. With 100 bars it is 99, so a point at mX 101.3 gives ceil 102
        // minus 99 = 3 bars. Points at or before the last bar give zero or less and never raise
        // max above 0, and null points are skipped.
        int last = chart.getData().size() - 1;
        int max = 0;
        for (Object paneLines : chart.getLinesByPane().values()) {
            for (Object line : (List) paneLines) {
                if (line instanceof LineShape || line instanceof LineMeasureTool) {
                    for (Point point : ((Line) line).D()) {
                        if (point != null) {
                            max = Math.max(max, (int) Math.ceil(point.mX) - last);
                        }
                    }
                }
            }
        }
        return max;
    }

    /**
     * Draws each line of label over its own filled box, one ascent-to-descent tall, with a margin
     * of twice the descent. A real x left-aligns the text just right of x, and a NaN x
     * right-aligns it just left of xE. A real y stacks the lines downward from y, and a NaN y
     * stacks them upward so the last one ends one margin above yE.
     */
    public final void drawLabel(Canvas canvas, float x, float y, float xE, float yE, String label, TextPaint labelPaint, Paint paint, int foreground, int background) {

        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        final float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float border = fontMetrics.descent * 2;

        // Handle multi-line
        final String[] labels = label.split("\\n");

        float lXnE;
        if (!Float.isNaN(x)) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            lXnE = x + border;
        }
        else {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            lXnE = xE - border;
        }

        final int noOfLines = labels.length;
        for (int i = 0; i < noOfLines; i++) {
            float lX;
            float lXE;
            label = labels[i];

            float textLen = labelPaint.measureText(label);
            if (!Float.isNaN(x)) {
                lX = x + border;
                lXE = x + textLen + border;
            }
            else {
                lX = xE - textLen - border;
                lXE = xE - border;
            }

            float lY;
            if (!Float.isNaN(y)) {
                lY = y + i * textHeight + border;
            }
            else {
                int offsetLineCount = i - noOfLines;
                lY = yE + (offsetLineCount * textHeight) - border;
            }
            float lYE = lY + textHeight;
            int baseLine = (int) (lYE - fontMetrics.descent);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(background);
            canvas.drawRect(lX, lY, lXE, lYE, paint);

            // Draw Text
            paint.setStrokeWidth(0);
            paint.setColor(foreground);
            labelPaint.setColor(foreground);
            paint.setStyle(Paint.Style.STROKE);
            // lXnE is the alignment anchor, so with right alignment drawText treats it as the
            // right edge and every line lines up on it.
            canvas.drawText(label, lXnE, baseLine, labelPaint);
        }
    }

    public final String formatTime(double time) {
        Time t = new Time();
        // Time.set(long) reads the value as milliseconds since the epoch, and new Time() formats
        // it in the device's default time zone.
        t.set((long) time);
        return t.format("%b/%d/%y %H:%M:%S");
    }

    /**
     * Takes the Paint's style, alpha, colour and stroke width at entry and puts them back before
     * returning, so the caller's Paint comes back unchanged. It always returns false.
     */
    public boolean drawMeasureBox(Canvas canvas, Paint paint, TextPaint labelPaint, LineMeasureTool measure, int chartWidth, float[] start, float[] end, int chartHeight, int left, int rightTax, int bottomTax, int height, int width, float scrollX, ArrayList lines, double yDensity) {
        // Bounding Rect of our measure
        RectF bounds = this.boundingRect(start, end, scrollX);

        Paint.Style origStyle = paint.getStyle();
        int origAlpha = paint.getAlpha();
        int origColor = paint.getColor();
        float origStrokeWidth = paint.getStrokeWidth();

        int color = measure.w();

        // Semi-transparent fill
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // setColor also sets alpha from the colour, so the alpha of 80 out of 255 must follow it.
        // The fill, border and diagonal share that alpha, and the legs go back to the caller's
        // alpha.
        paint.setAlpha(80);

        Path path = new Path();
        path.addRect(bounds, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // Border
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Actual measurement
        canvas.drawLine(start[0] + scrollX, start[1], end[0] + scrollX, end[1], paint);

        paint.setAlpha(origAlpha);

        // Vertical leg
        paint.setStrokeWidth(4);
        canvas.drawLine(end[0] + scrollX, end[1], end[0] + scrollX, start[1], paint);
        // Horizontal leg
        canvas.drawLine(end[0] + scrollX, end[1], start[0] + scrollX, end[1], paint);

        //
        // Display precentage change, tick count and time span
        //
        Rect labelBounds = new Rect();

        // Background box
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF0000FF);
        paint.setTextAlign(Paint.Align.LEFT);

        labelBounds.offsetTo((int) end[0], (int) end[1]);
        canvas.drawRect(labelBounds, paint);

        // precision holds the chart style's label colour and is passed to drawLabel as each
        // label's background; labelColor is the text colour.
        int labelColor = AppServices.getSettings().isDarkTheme() ? Color.WHITE : Color.BLACK;
        int precision = AppServices.getChartStyle().getLabelColor();
        // The x values are bar indexes, truncated to int and turned into times through the chart
        // data. The x1 block is later placed at end and the x0 block at start.
        double xValue1 = formatTimeValue((int) measure.x1.d());
        double xValue2 = formatTimeValue((int) measure.x0.d());

        String dtValue1 = formatTime(xValue1);
        String dtValue2 = formatTime(xValue2);

        double yValue1 = measure.x1.e();
        double yValue2 = measure.x0.e();
        int scale = chart.getChartSeries().getInstrument().getDecimals();

        NumberFormat fmt = (NumberFormat) numberFormat.get();
        fmt.setMaximumFractionDigits(scale);

        String ysv1 = fmt.format(yValue1);
        String ysv2 = fmt.format(yValue2);
        String ysvRate = fmt.format(measure.E());

        String dateRange = formatDateRange(xValue1, xValue2);

        // Number of bars between the two points in either direction; bars 52 and 40 give 12.
        int tickCount = Math.abs((int) measure.x1.d() - (int) measure.x0.d());
        double diff = percentChange(yValue1, yValue2);
        double diffYear = annualizedRate(xValue2, xValue1, diff, tickCount);
        double delta = computeDelta(yValue1, yValue2, measure.i0());

        // An i0() of -1 falls back to defaultTimeScale. The delta then shows one more digit than
        // that, so 4 pip decimals allow up to 5 fraction digits.
        int pips = measure.i0() == -1 ? defaultTimeScale() : measure.i0();
        pips++;
        fmt.setMaximumFractionDigits(pips);
        String sDelta = fmt.format(delta);
        // Everything formatted after this point, including both percentages in the message, gets
        // at most 2 fraction digits. The prices and ysvRate were already formatted with the
        // instrument's decimals.
        fmt.setMaximumFractionDigits(2);

        String percentPerYear = Double.isNaN(diffYear) ? "" : ", " + fmt.format(diffYear) + "%";

        String valueMsg = AppServices.context.getString(StringIds.value);
        String ticksMsg = AppServices.context.getString(StringIds.ticks);
        String deltaMsg = AppServices.context.getString(StringIds.delta_colon);
        // The message has three lines: the tick count with the date range; the value E() with its
        // size as a percent of the x1 price's magnitude; and the pip delta with its percent
        // change, plus the annualized rate when there is one.
        String message = tickCount + " " + ticksMsg + " (" + dateRange + ")\n" + valueMsg + " " + ysvRate + " (" + fmt.format((measure.E() / Math.abs(yValue1)) * 100) + "%)\n" + deltaMsg + " " + sDelta + " (" + fmt
                .format(diff) + "%" + percentPerYear + ")";

        // These names imply no order: topY and leftX come from start, and bottomY and rightX come
        // from end. The four branches cover the four positions of end relative to start. For end
        // left of and below start, the summary grows right and down from end, while the start
        // block and the end block each grow left and up from their own point.
        float topY = start[1];
        float bottomY = end[1];
        float rightX = end[0];
        float leftX = start[0];

        if (rightX < leftX && bottomY > topY) {
            drawLabel(canvas, rightX, bottomY, Float.NaN, Float.NaN, message, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, Float.NaN, Float.NaN, leftX, topY, dtValue2 + "\n" + ysv2, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, Float.NaN, Float.NaN, rightX, bottomY, dtValue1 + "\n" + ysv1, labelPaint, paint, labelColor, precision);
        }

        else if (rightX < leftX && !(bottomY > topY)) {
            drawLabel(canvas, rightX, Float.NaN, Float.NaN, bottomY, message, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, Float.NaN, topY, leftX, Float.NaN, dtValue2 + "\n" + ysv2, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, Float.NaN, bottomY, rightX, Float.NaN, dtValue1 + "\n" + ysv1, labelPaint, paint, labelColor, precision);
        }

        else if (!(rightX < leftX) && bottomY > topY) {
            drawLabel(canvas, Float.NaN, bottomY, rightX, Float.NaN, message, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, leftX, Float.NaN, Float.NaN, topY, dtValue2 + "\n" + ysv2, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, rightX, Float.NaN, Float.NaN, bottomY, dtValue1 + "\n" + ysv1, labelPaint, paint, labelColor, precision);
        }

        else {
            drawLabel(canvas, Float.NaN, Float.NaN, rightX, bottomY, message, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, leftX, topY, Float.NaN, Float.NaN, dtValue2 + "\n" + ysv2, labelPaint, paint, labelColor, precision);
            drawLabel(canvas, rightX, bottomY, Float.NaN, Float.NaN, dtValue1 + "\n" + ysv1, labelPaint, paint, labelColor, precision);
        }

        paint.setStyle(origStyle);
        paint.setAlpha(origAlpha);
        paint.setColor(origColor);
        paint.setStrokeWidth(origStrokeWidth);

        return false;
    }

    /**
     * Only measure tools take part, tested on their bounding box without the scroll shift; any
     * other line returns false.
     */
    public boolean hitTest(Line line, int top, float scrollX, float x, float y, float[] start, float[] end) {
        if (!(line instanceof LineMeasureTool)) {
            return false;
        }

        RectF bounds = this.boundingRect(start, end, 0);
        RectF touch = new RectF(x - scrollX, y - scrollX, x + scrollX, y + scrollX);
        return RectF.intersects(bounds, touch);
    }

    /**
     * Orders the corners so the box is valid whichever way the points were dragged. Start (50,
     * 30), end (10, 80) and scrollX 5 give left 15, top 30, right 55, bottom 80.
     */
    public final RectF boundingRect(float[] start, float[] end, float scrollX) {
        float x0 = Math.min(start[0], end[0]);
        float x1 = Math.max(start[0], end[0]);
        float y0 = Math.min(start[1], end[1]);
        float y1 = Math.max(start[1], end[1]);
        return new RectF(x0 + scrollX, y0, x1 + scrollX, y1);
    }

    /**
     * Uses the instrument's pip decimals when set. Otherwise it uses its decimals, reducing 3 to 2
     * and 5 to 4.
     */
    public int defaultTimeScale() {
        int timeScale = chart.getChartSeries().getInstrument().getScale();
        // A scale of -1 means no pip decimals are set. Any decimal count other than 3 or 5, such
        // as 2, is returned unchanged.
        if (timeScale == -1) {
            timeScale = chart.getChartSeries().getInstrument().getDecimals();
            if (timeScale == 3) {
                timeScale--;
            }
            else if (timeScale == 5) {
                timeScale--;
            }
        }
        return timeScale;
    }

    public final String formatDateRange(double time1, double time2) {
        long date1 = (long) time1;
        long date2 = (long) time2;
        date2 += getTimeZoneOffset(time1, time2);

        return DateUtils.formatTimeSpan(date1, date2);
    }

    public final long getTimeZoneOffset(double time1, double time2) {
        long timeScale = chart.getTimeScale();
        long tzOffset = 0;
        // Applies only when the chart time scale is 86400 or more; otherwise the offset stays 0.
        if (timeScale >= 86400) {
            int[] diff = DateUtils.getDifference((long) time1, (long) time2);
            int hours = diff[3];
            if (hours != 0) {
                // Turns the hours part into an amount that brings it to 0 or 24: 20 gives +4 hours
                // (14400) and 5 gives -5 hours (-18000). Exactly 12 goes back by 12.
                if (hours > 12) {
                    hours = 24 - hours; // Invert
                }
                else {
                    hours = -1 * hours; // Invert
                }
                tzOffset = (60 * 60) * hours; // Hours in seconds
            }
        }
        return tzOffset;
    }

    public final double percentChange(double currentPrice, double closePrice) {
        // Dividing by the absolute base keeps the sign tied to the direction of the move: 50 to 55
        // gives 10, and -50 to -45 also gives 10. Bases within 0.001 of zero give NaN.
        if (Math.abs(currentPrice) > 0.001) {
            return ((closePrice - currentPrice) / Math.abs(currentPrice)) * 100.0;
        }
        return Double.NaN;
    }

    public final double annualizedRate(double t0, double t1, double rate, int ticks) {
        double rateAnnualised = 0;
        int[] diff = DateUtils.getDifference((long) t0, (long) t1);

        // Needs a positive first element from DateUtils.getDifference(t0, t1); otherwise the
        // result is NaN.
        if (diff[0] > 0)
        {
            int timeScale = chart.getTimeScale();
            if (timeScale == 2592000) {
                rateAnnualised = rate * 12.0;
            }
            else if (timeScale == 604800) {
                rateAnnualised = rate * 52.0;
            }
            else {
                double ticksPerDay;
                // In each branch, bars per day equal 86400 divided by the scale. A scale not
                // listed here or in the two branches above returns NaN.
                if (timeScale == 86400) {
                    ticksPerDay = 1.0;
                }
                else if (timeScale == 28800) {
                    ticksPerDay = 3.0;
                }
                else if (timeScale == 14400) {
                    ticksPerDay = 6.0;
                }
                else if (timeScale == 7200) {
                    ticksPerDay = 12.0;
                }
                else if (timeScale == 3600) {
                    ticksPerDay = 24.0;
                }
                else {
                    return Double.NaN;
                }
                // Five days a week, 52 weeks a year
                rateAnnualised = rate * ticksPerDay * 5.0 * 52.0;
            }

            // Spreads the period rate over the tick count. Scale 3600, rate 1.0 and 24 ticks give
            // 1.0 × 24 × 5 × 52 / 24 = 260. Zero ticks give an infinite or NaN result under double
            // division.
            return (rateAnnualised / ticks);
        }
        else {
            return Double.NaN;
        }
    }

    public final double formatTimeValue(int value) {
        return chart.getData().getTime(value);
    }

    public final double computeDelta(double v0, double v1, int pips) {
        if (pips == -1) {
            pips = defaultTimeScale();
        }
        return TradeUtils.pipDistance(v0, v1, pips);
    }

    /** Outline of the box between the two points, in the line's colour. */
    public boolean drawRectangle(Canvas canvas, Paint paint, TextPaint textPaint, LineShapeRectangle line, int index, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, ArrayList labels, double crosshairX) {
        Paint.Style style = paint.getStyle();
        paint.setColor(line.w());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(boundingRect(start, end, scrollX), paint);
        // Only the style is put back; the colour stays set to the line's.
        paint.setStyle(style);
        return true;
    }

    /** The ellipse inscribed in the box between the two points. */
    public boolean drawEllipse(Canvas canvas, Paint paint, TextPaint textPaint, LineShapeEllipse line, int index, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, ArrayList labels, double crosshairX) {
        Paint.Style style = paint.getStyle();
        paint.setColor(line.w());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(boundingRect(start, end, scrollX), paint);
        paint.setStyle(style);
        return true;
    }

    /** The two base points joined; with a third corner, the closed triangle. */
    public boolean drawTriangle(Canvas canvas, Paint paint, TextPaint textPaint, LineShapeTriangle line, int index, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, ArrayList labels, double crosshairX) {
        paint.setColor(line.w());
        canvas.drawLine(start[0] + scrollX, start[1], end[0] + scrollX, end[1], paint);
        // s_x and s_y go to the renderer to map the third corner. A null result means the triangle
        // so far has only its first side.
        float[] third = thirdCorner(line, s_x, s_y);
        if (third != null) {
            canvas.drawLine(end[0] + scrollX, end[1], third[0] + scrollX, third[1], paint);
            canvas.drawLine(third[0] + scrollX, third[1], start[0] + scrollX, start[1], paint);
        }
        return true;
    }

    /** A line from the first point with a head of two strokes at the second. */
    public boolean drawArrow(Canvas canvas, Paint paint, TextPaint textPaint, LineShapeArrow line, int index, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, ArrayList labels, double crosshairX) {
        paint.setColor(line.w());
        canvas.drawLine(start[0] + scrollX, start[1], end[0] + scrollX, end[1], paint);
        // Each head stroke turns 150 degrees to either side of the line direction and is 12
        // density units long. For an arrow pointing right, the two strokes run back up-left and
        // back down-left from the tip.
        double angle = Math.atan2(end[1] - start[1], end[0] - start[0]);
        float head = 12 * AppServices.density;
        for (double side : new double[] { Math.PI * 5 / 6, -Math.PI * 5 / 6 }) {
            float hx = (float) (end[0] + head * Math.cos(angle + side));
            float hy = (float) (end[1] + head * Math.sin(angle + side));
            canvas.drawLine(end[0] + scrollX, end[1], hx + scrollX, hy, paint);
        }
        return true;
    }

    public boolean hitTestRectangle(LineShapeRectangle line, int index, float radius, float x, float y, float[] start, float[] end) {
        RectF box = boundingRect(start, end, 0);
        RectF outer = new RectF(box.left - radius, box.top - radius, box.right + radius, box.bottom + radius);
        RectF inner = new RectF(box.left + radius, box.top + radius, box.right - radius, box.bottom - radius);
        // Hits only the band within radius of the outline. A box from 0 to 100 with radius 10
        // accepts -10 to 110 but not 10 to 90. When the box is less than twice the radius across
        // in either direction, inner is empty and the whole grown box counts.
        return outer.contains(x, y) && !(inner.left < inner.right && inner.top < inner.bottom && inner.contains(x, y));
    }

    public boolean hitTestEllipse(LineShapeEllipse line, int index, float radius, float x, float y, float[] start, float[] end) {
        RectF box = boundingRect(start, end, 0);
        double rx = box.width() / 2, ry = box.height() / 2;
        // A box with no width or height is a line, so the segment test takes over.
        if (rx <= 0 || ry <= 0) {
            return nearSegment(x, y, start, end, radius);
        }
        double dx = x - box.centerX(), dy = y - box.centerY();
        double outer = sq(dx / (rx + radius)) + sq(dy / (ry + radius));
        // Accepts the ring between the ellipse grown by radius and the ellipse shrunk by it. With
        // semi-axes of 50 and radius 5, a point 52 from the centre along an axis gives 0.89
        // outside and 1.34 inside, which is a hit. When either semi-axis is at most radius, inner
        // is set to 2, so the whole grown ellipse counts.
        double inner = rx > radius && ry > radius ? sq(dx / (rx - radius)) + sq(dy / (ry - radius)) : 2;
        return outer <= 1 && inner >= 1;
    }

    public boolean hitTestTriangle(LineShapeTriangle line, int index, float radius, float x, float y, float[] start, float[] end) {
        if (nearSegment(x, y, start, end, radius)) {
            return true;
        }
        float[] third = thirdCorner(line, 0, 0);
        return third != null && (nearSegment(x, y, end, third, radius) || nearSegment(x, y, third, start, radius));
    }

    public boolean hitTestArrow(LineShapeArrow line, int index, float radius, float x, float y, float[] start, float[] end) {
        return nearSegment(x, y, start, end, radius);
    }

    /** Screen point of the triangle's third corner, or null while it has none. */
    public final float[] thirdCorner(LineShapeTriangle line, int s_x, int s_y) {
        Point x2 = line.getX2();
        if (x2 == null) {
            return null;
        }
        return chart.getRenderer().y1(new double[] { x2.mX, x2.mY }, s_y, s_x);
    }

    public static boolean nearSegment(float x, float y, float[] a, float[] b, float radius) {
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double len = dx * dx + dy * dy;
        // Projects the point onto the segment and clamps the fraction to 0..1, so beyond either
        // end the distance is measured to that end; a zero-length segment measures to a. From a
        // (0,0) to b (10,0), the point (15,3) clamps to b, 5.83 away, which is a hit for radius 6.
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
        double px = a[0] + t * dx - x, py = a[1] + t * dy - y;
        return px * px + py * py <= radius * radius;
    }

    private static double sq(double v) {
        return v * v;
    }
}
