/*
 * Extends a line selector for a trading chart with hit testing, price snapping and time-based
 * placement of drawn lines. Pointer positions reach commitHoverLine and updateSelectedPoint as
 * fractional bar indices and prices. They are rounded, kept within the bars of series 0, and
 * snapped by snapIndex, snapValue or findSnapPoint, each of which searches tolerance bars on each
 * side of the index. Points carry both a bar index in mX and a bar time in mIdX, and the inner
 * SeriesIndex rebuilds indices from those times. Lines are held in linesByIndex under the same
 * Integer keys that the renderer's m0().d() yields; setLinesByKey replaces that map, and
 * shiftPoints, findSnapIndex and collectVisibleLines walk it.
 */
package unnamed;

import com.veldefen.finchart.LineTradingAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Line;
import org.achartengine.model.LineAnnotation;
import org.achartengine.model.LineFibonacci;
import org.achartengine.model.LineHorizontal;
import org.achartengine.model.LineMeasureTool;
import org.achartengine.model.LineShape;
import org.achartengine.model.LineShapeArrow;
import org.achartengine.model.LineShapeEllipse;
import org.achartengine.model.LineShapeRectangle;
import org.achartengine.model.LineShapeTriangle;
import org.achartengine.model.LineTradingOrder;
import org.achartengine.model.LineTradingPosition;
import org.achartengine.model.Point;
import org.achartengine.renderer.PaneLayout;

/**
 * Every series lookup in this class uses series 0 of the chart's collection, cast to PriceSeries.
 */
public class ChartLineTool extends LineSelector {
    /**
     * Same object that is handed to the superclass; bar counts, values and times all come through
     * it.
     */
    public TradingChartView chart;
    /**
     * Half-width of the snap window in bars: snapIndex and findSnapPoint inspect indices x -
     * tolerance through x + tolerance, skipping negatives.
     */
    public int tolerance;

    public ChartLineTool(TradingChartView chartController) {
        super(chartController);
        this.chart = chartController;
    }

    /**
     * Static accessor that lets the inner SeriesIndex read snapEnabled through ChartLineTool.this.
     */
    public static boolean isSnapEnabled(ChartLineTool tool) {
        return tool.snapEnabled;
    }

    public static double interpolate(double x, double y, double slope, double targetX) {
        return linearInterpolate(x, y, slope, targetX);
    }

    @Override
    public boolean isLineNear(Line line, int paneIndex, float x, float y, float radius, float[] xPoints, float[] yPoints) {
        // Tests run in a fixed order: the Fibonacci renderer first, then trading-analysis levels,
        // then annotations, each later test only if nothing has hit yet.
        boolean hit = chart.getFibonacciRenderer().hitTest(line, paneIndex, x, y, radius, xPoints, yPoints);

        if (!hit && line instanceof LineTradingAnalysis)
            hit = chart.getDrawingHelper().isNearLevel((LineTradingAnalysis) line, paneIndex, x, y, radius, xPoints, yPoints);

        if (!hit && line instanceof LineAnnotation)
            hit = chart.getAnnotationRenderer().hitTestAnnotation((LineAnnotation) line, paneIndex, x, y, radius, xPoints, yPoints);

        // For rectangles, ellipses, triangles, arrows and measure tools the type-specific test
        // alone decides, and its result replaces any hit found above.
        if ((line instanceof LineShapeRectangle)) return this.chart.getCrosshairManager().hitTestRectangle((LineShapeRectangle) line, paneIndex, x, y, radius, xPoints, yPoints);

        if ((line instanceof LineShapeEllipse)) return this.chart.getCrosshairManager().hitTestEllipse((LineShapeEllipse) line, paneIndex, x, y, radius, xPoints, yPoints);

        if ((line instanceof LineShapeTriangle)) return this.chart.getCrosshairManager().hitTestTriangle((LineShapeTriangle) line, paneIndex, x, y, radius, xPoints, yPoints);

        if ((line instanceof LineShapeArrow)) return this.chart.getCrosshairManager().hitTestArrow((LineShapeArrow) line, paneIndex, x, y, radius, xPoints, yPoints);

        if ((line instanceof LineMeasureTool)) return this.chart.getMeasureToolRenderer().hitTest((LineMeasureTool) line, paneIndex, x, y, radius, xPoints, yPoints);

        return hit;
    }

    @Override
    public void startHoverLine(Line line)
    {
        super.startHoverLine(line);
    }

    @Override
    public Line commitHoverLine(double x, double y, int pointIdx) {
        Line hoverLine = getHoverLine();
        // With no hover line, returns null without touching the chart.
        if (hoverLine == null) return null;

        // The bar index is rounded and clamped only from above, so x of 250.6 on a 200-bar series
        // becomes 199; a negative index passes through unchanged but skips the snapping branch
        // below.
        x = Math.round(x);

        PriceSeries series = (PriceSeries) this.chart.getSeriesCollection().getSeries(0);

        if (x > series.getItemCount() - 1) x = series.getItemCount() - 1;

        if (pointIdx != 0)
        {
            // Any point other than the first forces type 3 unless the type is 4, so a type-4 hover
            // line is never snapped here.
            if (hoverLine.type != 4) {
                hoverLine.type = 3;
            }

            if (hoverLine.type == 3)
            {
                // pointIdx is passed as the pane argument of findSnapPoint, and the returned pair
                // replaces both the index and the value.
                double[] snapPoint = findSnapPoint((int) x, y, pointIdx);
                x = snapPoint[0];
                y = snapPoint[1];
            }
        }
        else if ((0 <= x) && (x <= series.getItemCount() - 1))
        {
            // The index is snapped before the value, so snapValue reads the bar that snapIndex
            // chose rather than the bar under the pointer.
            x = snapIndex((int) x, y, hoverLine.type);

            y = snapValue((int) x, y, hoverLine.type);
        }

        Point point = hoverLine.x0;
        if (point == null)
        {
            // A new first point is placed one bar left of x, at x - 1, while a new second point
            // gets x itself; existing points are moved in place.
            hoverLine.x0 = new Point(x - 1.0D, y);
        }
        else {
            point.mX = x;
            point.mY = y;
        }

        point = hoverLine.x1;
        if (point == null)
        {
            hoverLine.x1 = new Point(x, y);
        }
        else {
            point.mX = x;
            point.mY = y;
        }

        // x0.g(true) is set on every commit and then cleared again, together with x1's flag and
        // both points' draggability, for lines where L() is true and for Fibonacci lines with
        // typeFibo 10.
        hoverLine.x0.g(true);
        if (hoverLine.L())
        {
            hoverLine.x0.g(false);
            hoverLine.x1.g(false);
            hoverLine.x0.isDraggable = false;
            hoverLine.x1.isDraggable = false;
        }

        if (((hoverLine instanceof LineFibonacci)) && (((LineFibonacci) hoverLine).typeFibo == 10))
        {
            hoverLine.x0.g(false);
            hoverLine.x1.g(false);
            hoverLine.x0.isDraggable = false;
            hoverLine.x1.isDraggable = false;
        }

        // Runs before the superclass commit, which receives the snapped x and y.
        this.chart.updateMaxSpan();

        return super.commitHoverLine(x, y, pointIdx);
    }

    @Override
    public void notifyLineChanged(Line line, Line otherLine, int index) {
        // The superclass handles the change first, and the point times are written afterwards.
        super.notifyLineChanged(line, otherLine, index);
        if (line != null) {
            PriceSeries series = (PriceSeries) this.chart.getSeriesCollection().getSeries(0);
            // store the bar time for every point so it can be re-positioned later
            for (Point point : line.D()) {
                // mX is truncated to int, so a point at 12.7 takes the time of bar 12.
                point.mIdX = series.getTime((int) point.mX);
            }
        }
    }

    // true when the line is horizontal or any point of the selected line is flagged
    public final boolean hasFlaggedPoint(Line line)
    {
        // Flags come from the argument's L(), but the points come from selectedLine; the only
        // caller here passes selectedLine, so both are read from the same line.
        boolean flagged = line.L();
        Point[] points = this.selectedLine.D();
        for (Point point : points)
        {
            if (point.l())
                flagged = true;
        }

        return flagged;
    }

    @Override
    public void setLineType(int lineType)
    {
        super.setLineType(lineType);
        // The selected line takes precedence over the hover line, and S() runs on at most one of
        // them after the superclass has stored the type.
        Line line = this.selectedLine != null ? this.selectedLine : this.hoverLine != null ? this.hoverLine : null;
        if (line != null)
            line.S();
    }

    @Override
    public void updateSelectedPoint(double x, double y, int pointIdx)
    {
        // The update is dropped unless a line is selected and pointIdx is a real point equal to
        // selectedIndex; trading positions are never moved here.
        if (selectedLine == null) {
            return;
        }
        if (pointIdx == -1) {
            return;
        }
        if (selectedIndex != pointIdx) {
            return;
        }

        if ((selectedLine instanceof LineTradingPosition)) {
            return;
        }

        x = Math.round(x);

        // maxX is the last bar index of series 0, and it is -1 on an empty series.
        int maxX = ((PriceSeries) this.chart.getSeriesCollection().getSeries(0)).getItemCount() - 1;

        // shapes are moved freely; these lines are only clamped to the data range
        if (!(selectedLine instanceof LineShape))
        {
            boolean clampOnly =
                    (selectedLine instanceof LineTradingOrder) ||
                            (selectedLine instanceof LineHorizontal) ||
                            (selectedLine.x0.l()) ||
                            (selectedLine.x1.l());

            // Clamp example with maxX 99: x 120 becomes 99 and x -3 becomes 0.
            if (clampOnly)
            {
                if (x > maxX)
                    x = maxX;
                else if (x < 0)
                    x = 0;
            }
            else {
                // Otherwise the whole line is dragged. deltaX is the truncated offset from tmpx,
                // and x is pulled back until both endpoints, moved by deltaX, stay within 0..maxX.
                // Example: maxX 99, tmpx at 50, x0 at 10 and pointer x 35 give deltaX -15; x0
                // would land at -5, so x becomes 40 and deltaX becomes -10.
                double deltaX = (int) (x - this.selectedLine.tmpx.d());

                if ((int) (this.selectedLine.x0.d() + deltaX) < 0)
                {
                    x -= (int) (this.selectedLine.x0.d() + deltaX);
                    deltaX = (int) (x - this.selectedLine.tmpx.d());
                }

                if (maxX - (int) (this.selectedLine.x0.d() + deltaX) < 0)
                {
                    x += (maxX - (int) (this.selectedLine.x0.d() + deltaX));
                    deltaX = (int) (x - this.selectedLine.tmpx.d());
                }

                if ((int) (this.selectedLine.x1.d() + deltaX) < 0)
                {
                    x -= (int) (this.selectedLine.x1.d() + deltaX);
                    deltaX = (int) (x - this.selectedLine.tmpx.d());
                }

                if ((maxX - (int) (this.selectedLine.x1.d() + deltaX) < 0) && (!this.selectedLine.x0.l()))
                {
                    x += (maxX - (int) (this.selectedLine.x1.d() + deltaX));
                }
            }
        }

        // Non-first points return here after the optional type-3 snap, so the index snapping and
        // trading-order updates below apply only to point 0.
        if (pointIdx != 0)
        {
            if (this.selectedLine.type == 3)
            {
                double[] snapPoint = findSnapPoint((int) x, y, pointIdx);
                x = snapPoint[0];
                y = snapPoint[1];
            }

            this.selectedLine.s(x, y);
            return;
        }

        // When L() is true, both points lose their g flag and x0's mX is reset to 0 before point 0
        // is moved.
        if (this.selectedLine.L())
        {
            this.selectedLine.x0.g(false);
            this.selectedLine.x1.g(false);
            this.selectedLine.x0.mX = 0.0D;
            if (pointIdx != 0) {
                this.selectedLine.s(x, y);

                return;
            }
        }

        // Snaps only when hasFlaggedPoint holds and x is non-negative, which keeps snapValue from
        // reading a negative index.
        if ((hasFlaggedPoint(this.selectedLine)) && (0 <= x))
        {
            x = snapIndex((int) x, y, this.selectedLine.type);

            y = snapValue((int) x, y, this.selectedLine.type);
        }

        if ((this.selectedLine instanceof LineTradingOrder))
        {
            // Linked orders and the order listener are updated with the new x and y before the
            // line itself moves through s(x, y).
            this.chart.getTradingChart().updateLinkedOrders((LineTradingOrder) this.selectedLine, x, y);

            TradingOrderListener tradingOrderListener = this.chart.getTradingOverlays().getOrderListener();
            if (tradingOrderListener != null) {
                tradingOrderListener.onOrderMoved(this.selectedLine);
            }
        }

        this.selectedLine.s(x, y);
    }

    /**
     * Chooses a bar within tol of x according to type, reading series 0 values by the keys 101 to
     * 104. Type 5 is handled as 11, and types with no branch return x unchanged. Any x past the
     * last bar also comes back unchanged: a far one returns at once, and a near one gets tol 0, so
     * the window loops stop at the item count and the initial x stays best.
     */
    public final int snapIndex(int x, double y, int type) {

        PriceSeries series = (PriceSeries) chart.getSeriesCollection().getSeries(0);
        int tol = tolerance;
        int n = series.getItemCount() - 1;
        if (x > n) {
            if (x - n >= tol) {
                return x;
            }
            tol = 0;
        }
        double bestDist;
        int bestIdx;
        if (type == 5)
            type = 11;

        // Type 0 returns the index of the smallest key-103 value in the window, keeping the
        // earliest bar on ties. Example: x 5, tol 1 and values 3, 2, 4 at bars 4 to 6 give 5.
        if (type == 0)
        {
            double[] values = series.getValues(103);
            n = series.getItemCount();

            bestDist = Double.MAX_VALUE;
            bestIdx = x;

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = values[i];
                if (bestDist > d)
                {
                    bestDist = d;
                    bestIdx = i;
                }
            }
            return bestIdx;
        }

        // Type 1 returns the index of the largest key-102 value in the window, keeping the
        // earliest bar on ties.
        if (type == 1)
        {
            double[] values = series.getValues(102);
            n = series.getItemCount();

            bestDist = Double.MIN_VALUE;
            bestIdx = x;

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = values[i];
                if (bestDist < d)
                {
                    bestDist = d;
                    bestIdx = i;
                }
            }
            return bestIdx;
        }

        // Type 2 works on one value array. If even the smallest value in the window is at or above
        // y, that bar wins; if the largest is at or below y, that bar wins; otherwise the bar
        // whose value is nearest y wins. Example: y 10 with values 12 and 14 picks the bar holding
        // 12.
        if (type == 2)
        {
            double[] values = series.getValues(101);
            n = series.getItemCount();

            bestDist = Double.MAX_VALUE;
            int bestLow = x;
            int bestHigh = x;
            double bestHighV = Double.MIN_VALUE;
            int bestClose = x;
            double bestCloseV = Double.MAX_VALUE;

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = values[i];
                if (bestDist > d)
                {
                    bestDist = d;
                    bestLow = i;
                }
                if (bestHighV < d)
                {
                    bestHighV = d;
                    bestHigh = i;
                }
                if (Math.abs(y - d) < bestCloseV)
                {
                    bestCloseV = Math.abs(y - d);
                    bestClose = i;
                }
            }
            if (bestDist >= y) return bestLow;
            if (bestHighV <= y) return bestHigh;
            return bestClose;
        }

        // Same rule as type 2, applied to the key-104 values.
        if (type == 3)
        {
            double[] values = series.getValues(104);
            n = series.getItemCount();

            bestDist = Double.MAX_VALUE;
            int bestLow = x;
            int bestHigh = x;
            double bestHighV = Double.MIN_VALUE;
            int bestClose = x;
            double bestCloseV = Double.MAX_VALUE;

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = values[i];
                if (bestDist > d)
                {
                    bestDist = d;
                    bestLow = i;
                }
                if (bestHighV < d)
                {
                    bestHighV = d;
                    bestHigh = i;
                }
                if (Math.abs(y - d) < bestCloseV)
                {
                    bestCloseV = Math.abs(y - d);
                    bestClose = i;
                }
            }
            if (bestDist >= y) return bestLow;
            if (bestHighV <= y) return bestHigh;
            return bestClose;
        }

        // Type 11 finds the highest key-102 bar and the lowest key-103 bar in the window, then
        // returns whichever of the two lies nearer y; a tie goes to the high bar.
        if (type == 11)
        {
            double[] values = series.getValues(102);
            n = series.getItemCount();
            bestDist = Double.MIN_VALUE;
            bestIdx = x;

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = values[i];
                if (bestDist < d)
                {
                    bestDist = d;
                    bestIdx = i;
                }
            }

            double bestLow = Double.MAX_VALUE;
            int bestLowIdx = x;
            double[] lowSeries = series.getValues(103);
            n = series.getItemCount();

            for (int i = x - tol; (i <= x + tol) && (i < n); i++)
            {
                if (i < 0)
                    continue;
                double d = lowSeries[i];
                if (bestLow > d)
                {
                    bestLow = d;
                    bestLowIdx = i;
                }
            }

            if (Math.abs(y - bestLow) < Math.abs(y - bestDist)) return bestLowIdx;
            return bestIdx;
        }

        return x;
    }

    /**
     * Returns the series value at index for the same types as snapIndex, with type 5 read as 11.
     * An index past the last bar, or an unknown type, leaves value unchanged.
     */
    public final double snapValue(int index, double value, int type) {
        PriceSeries series = (PriceSeries) this.chart.getSeriesCollection().getSeries(0);
        if (index <= series.getItemCount() - 1) {
            if (type == 5)
                type = 11;

            if (type == 0)
                return series.getValues(103)[index];
            if (type == 1) {
                return series.getValues(102)[index];
            }
            if (type == 2) {
                return series.getValues(101)[index];
            }
            if (type == 3) {
                return series.getValues(104)[index];
            }
            if (type == 11)
            {
                // Returns the low or the high of that bar, whichever is nearer value; with value
                // 10, low 8 and high 12 the tie returns 12.
                double low = series.getValues(103)[index];
                double high = series.getValues(102)[index];
                if (Math.abs(value - low) < Math.abs(value - high)) return low;
                return high;
            }
        }

        return value;
    }

    public static double linearInterpolate(double x, double y, double slope, double targetX) {
        // Point-slope form: point (20, 100), slope 0.5 and target 24 give 102.
        return y + slope * (targetX - x);
    }

    /**
     * Snaps against the first series whose descriptor lies in the given pane and has an index
     * other than -1, using column 0 of its data. If no such series exists or its data is null, the
     * input pair is returned unchanged.
     */
    public final double[] findSnapPoint(int index, double value, int pane)
    {
        int tol = this.tolerance;
        org.achartengine.chart.XYChart chartModel = this.chart;
        SeriesCollection seriesCollection = chartModel.getSeriesCollection();
        BaseRenderer renderer = chartModel.getRenderer();

        double[] values = null;
        int size = 0;

        for (int k = 0; k < seriesCollection.getSeriesCount(); k++)
        {
            SeriesDescriptor descriptor = renderer.getSeriesDescriptor(k);
            SeriesItem item = seriesCollection.getSeries(k);

            if ((pane == descriptor.getPaneIndex()) && (descriptor.index != -1))
            {
                double[][] data = item.data.getData();
                if (data == null)
                {
                    return new double[] { index, value };
                }
                values = data[0];
                size = item.data.getSize();
                break;
            }
        }

        if (values == null) return new double[] { index, value };

        int last = size - 1;
        // At the last element the window shrinks to that element alone.
        if (index == last) {
            tol = 0;
        }
        double min = Double.MAX_VALUE;
        // Min and max start at opposite extremes, so the first real value in the window replaces
        // both.
        double max = -Double.MAX_VALUE;
        double closestDist = Double.MAX_VALUE;
        int minIdx = index;
        int maxIdx = index;
        int closestIdx = index;

        for (int i = index - tol; (i <= index + tol) && (i < size); i++)
        {
            if (i < 0) continue;
            double d = values[i];
            if (min > d)
            {
                min = d;
                minIdx = i;
            }

            if (max < d)
            {
                max = d;
                maxIdx = i;
            }

            if (Math.abs(value - d) < closestDist)
            {
                closestIdx = i;
                closestDist = Math.abs(value - d);
            }
        }

        int result;
        // Same choice as snapIndex type 2. Example: index 10, tol 2, values 5, 7, 9, 6, 4 at bars
        // 8 to 12 and value 8. Neither extreme qualifies, bars 9 and 10 are both 1 away, and the
        // strict comparison keeps 9, giving {9, 7}.
        if (min >= value) result = minIdx;
        else if (max <= value) result = maxIdx;
        else result = closestIdx;

        if (result >= size) result = last;

        return new double[] { result, values[result] };
    }

    public void shiftPoints(int offset) {
        // The keys come from a copy of the pane keys, so the loop is unaffected by changes
        // to the store during it. The lines, however, are read from linesByIndex.
        for (Integer key : (Set<Integer>) new LinkedHashSet(this.chart.getRenderer().m0().d())) {
            // Only lines whose f flag is set are shifted. Each of their points has mX moved by
            // offset, so offset 3 turns 40 into 43, while mIdX is left alone.
            ArrayList lines = (ArrayList) this.linesByIndex.get(key);

            if (lines == null) {
                continue;
            }
            for (Object item : lines) {
                Line line = (Line) item;
                if (!line.f) {
                    continue;
                }
                Point[] points = line.D();
                int count = points.length;
                for (int k = 0; k < count; k++) {
                    Point point = points[k];
                    point.mX += offset;
                }
            }
        }
    }

    public void setTolerance(double tolerance)
    {
        // The fraction is truncated, so 2.9 gives a window of 2 bars.
        this.tolerance = ((int) tolerance);
    }

    public void setLinesByKey(HashMap linesByKey) {
        // The tool is disabled before the swap. A null map keeps the previous lines but still
        // leaves the tool disabled until findSnapIndex re-enables it.
        setEnabled(false);
        if (linesByKey == null) return;
        this.linesByIndex = linesByKey;
    }

    // returns the number of bars that still have to be loaded, or 0 when all lines fit
    public int findSnapIndex()
    {
        // An empty series reports nothing to load and leaves the enabled state as it is.
        if (((PriceSeries) this.chart.getSeriesCollection().getSeries(0)).getItemCount() == 0) return 0;

        SeriesIndex seriesIndex = new SeriesIndex((PriceSeries) this.chart.getSeriesCollection().getSeries(0));

        for (Integer key : (Set<Integer>) this.linesByIndex.keySet())
        {
            ArrayList lines = (ArrayList) this.linesByIndex.get(key);
            ArrayList removedLines = new ArrayList();
            if (lines == null) {
                continue;
            }
            for (Object item : lines) {
                Line line = (Line) item;
                // Lines already placed, with f set, are skipped; lines where L() is true are
                // marked placed without fitting.
                if (line.f) {
                    continue;
                }
                if (line.L())
                {
                    line.f = true;
                }
                else
                {
                    int missingBars = seriesIndex.fitLine(line);
                    // A positive shortfall below the maximum size is returned at once, but only
                    // when snapping is enabled. In that case the remaining keys are not visited
                    // and setEnabled(true) is not reached.
                    if ((missingBars <= 0) || (missingBars >= SettingsStore.getInstance().getMaxSize())) continue; if (!snapEnabled) continue; return missingBars;
                }
            }
            for (Object removed : removedLines) {
                lines.remove((Line) removed);
            }
        }
        // Reached only when no line has reported missing bars.
        setEnabled(true);

        return 0;
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public boolean snapEnabled = true;

    public Map buildLineMap(int count, double[] times)
    {
        // Builds a fresh SeriesIndex from the current series 0 on each call.
        return new SeriesIndex((PriceSeries) this.chart.getSeriesCollection().getSeries(0)).updateAllLines(count, times);
    }

    public HashMap collectVisibleLines() {

        PaneLayout tradeLineStore = this.chart.getRenderer().m0();
        HashMap visibleLines = new HashMap();

        // Keys 0 and 1 keep their numbers, and other keys are renumbered from 2 in the order d()
        // yields them, so keys 0, 1, 5, 7 become 0, 1, 2, 3.
        int nextKey = 2;

        for (Integer key : (Set<Integer>) tradeLineStore.d())
        {
            int keyValue = key;
            ArrayList lines = new ArrayList();
            ArrayList storedLines = (ArrayList) this.linesByIndex.get(key);
            if (storedLines != null) {
                for (int k = 0; k < storedLines.size(); k++) {
                    Line line = (Line) storedLines.get(k);
                    // Null entries and lines where M() is true are left out of the returned lists;
                    // the stored lists themselves are not modified.
                    if (line == null) continue; if (line.M()) {
                        continue;
                    }
                    lines.add(line);
                }
            }

            if ((keyValue == 0) || (keyValue == 1))
            {
                visibleLines.put(key, lines);
            }
            else
            {
                visibleLines.put(nextKey, lines);
                nextKey++;
            }
        }

        return visibleLines;
    }

    @Override
    public void notifyHide()
    {
        super.notifyHide();
        // The max span is refreshed after the superclass has hidden.
        this.chart.updateMaxSpan();
    }

    /**
     * Captures the arrays, interval and item count of one PriceSeries at construction. Its methods
     * place lines by matching stored bar times against that data and write the results into the
     * outer tool's lines.
     */
    public class SeriesIndex
    {
        public final double[] timestamps;
        public final double[] lows;
        public final double[] highs;
        public final double[] closes;
        public final int interval;
        public final int count;

        public SeriesIndex(PriceSeries series)
        {
            this.timestamps = series.getTimestamps();
            this.lows = series.getLows();
            this.highs = series.getHighs();
            this.closes = series.getCloses();
            // The interval is truncated to int, and findBarIndex divides by it.
            this.interval = (int) series.getInterval();
            this.count = series.getItemCount();
        }

        public Map updateAllLines(int count, double[] times) {
            // Every line except M() lines and shapes has its endpoints moved onto the last bars of
            // times without alignment. The caller's count, not the field, sets that range.
            for (Integer key : (Set<Integer>) linesByIndex.keySet()) {
                ArrayList lines = (ArrayList) linesByIndex.get(key);

                if (lines == null) {
                    continue;
                }
                for (Object item : lines) {
                    Line line = (Line) item;
                    if (line.M()) continue; if ((line instanceof LineShape)) continue;
                    setLineEndpoints(line, times, count, false);
                }
            }

            return collectVisibleLines();
        }

        public int fitLine(Line line) {
            // M() lines are matched by time and value. snapLineEnds returns false only when the
            // series has at most one timestamp, and that case yields the default size.
            if (line.M()) {
                if (snapLineEnds(line)) {
                    return 0;
                }
                return SettingsStore.getInstance().getDefaultSize();
            }

            return resolveLine(line);
        }

        public final int indexOfTime(double time)
        {
            // Searches only the first count timestamps.
            return ArrayUtils.binarySearch(this.timestamps, 0, this.count, time);
        }

        public final double barsBetween(double time, double lastTime, int step)
        {
            // Counts the bars from lastTime to time inclusive: time 1000, lastTime 700 and step
            // 100 give 4. With step 0, the raw difference plus one is returned.
            if (step == 0) {
                return time + 1.0D - lastTime;
            }

            return (time - lastTime) / step + 1.0D;
        }

        public final long nonZeroInterval(long interval) {
            return interval == 0L ? 1L : interval;
        }

        public final void setLineEndpoints(Line line, double[] times, int count, boolean align)
        {
            // Alignment is applied to the object returned by n(). Its slope is used when finite,
            // and otherwise the slope of line is used.
            Line copy = line.n();
            if (align) {
                alignLineToTimes(copy, times);
            }

            double slope = !Double.isInfinite(copy.E()) && !Double.isNaN(copy.E()) ? copy.E() : line.E();

            // The endpoints cover at most the last ten bars: count 25 gives bars 15 to 24, and
            // count 6 gives 0 to 5. Count 0 makes endIndex -1, and the method returns without
            // change.
            double endIndex = count - 1;
            double startIndex;
            if (count >= 10) {
                startIndex = count - 10;
            } else {
                startIndex = 0.0D;
            }

            if ((startIndex < 0.0D) || (endIndex < 0.0D)) {
                return;
            }

            // Both new values are projected along one slope, each from its own original point, and
            // times supplies the matching bar times.
            double endValue = ChartLineTool.interpolate(copy.x1.mX, copy.x1.mY, slope, endIndex);
            double startValue = ChartLineTool.interpolate(copy.x0.mX, copy.x0.mY, slope, startIndex);

            line.x0.mIdX = times[((int) startIndex)];
            line.x0.mX = startIndex;
            line.x0.mY = startValue;
            line.x1.mIdX = times[((int) endIndex)];
            line.x1.mX = endIndex;
            line.x1.mY = endValue;
        }

        public final boolean snapLineEnds(Line line)
        {
            if (this.timestamps.length <= 1) {
                return false;
            }

            int type0 = line.H();
            Point point = line.x0;
            // Both ends use H() as type and A() as duration, and each end is looked up by its
            // stored time and value.
            int index0 = findBarIndex(type0, point.mIdX, point.mY, line.A());

            int type1 = line.H();
            point = line.x1;
            int index1 = findBarIndex(type1, point.mIdX, point.mY, line.A());

            if (index0 >= 0) {
                line.x0.mX = index0;
                line.x0.mIdX = this.timestamps[index0];
            }
            if (index1 >= 0) {
                line.x1.mX = index1;
                line.x1.mIdX = this.timestamps[index1];
            }

            // If both ends are found the line is done. Otherwise alignLineToTimes places the ends
            // by time alone, and since it returns true, this method fails only for the short
            // series above.
            if ((index1 >= 0) && (index0 >= 0)) return true;

            return alignLineToTimes(line, this.timestamps);
        }

        /**
         * Returns -1 for times before the first bar. The scan runs backward from the last bar. At
         * a bar with exactly this time, for types 0, 1, 3, 4, 5 and 11, it checks up to duration /
         * interval bars from there for an exact close match (type 3) or an exact low or high match
         * (the other types). Example: interval 60 and duration 180 check bars j to j + 2.
         */
        public final int findBarIndex(int type, double time, double value, int duration)
        {
            if (this.timestamps.length == 0) {
                return -1;
            }

            if (this.timestamps[0] > time) {
                return -1;
            }

            for (int j = this.count - 1; j >= 0; j--) {
                double barTime = this.timestamps[j];

                if (time == barTime)
                {
                    if ((type == 3) || (type == 1) || (type == 0) || (type == 11) || (type == 5) || (type == 4))
                    {
                        int end = duration / this.interval + j;

                        for (int m = j; m < end && m < this.count; m++)
                        {
                            if (type == 3 ? this.closes[m] == value : this.lows[m] == value || this.highs[m] == value) {
                                return m;
                            }
                        }
                    }
                }
                else if (barTime < time) {
                    // Meeting a bar earlier than time ends the search with -1.
                    return -1;
                }

            }

            return -1;
        }

        public final boolean alignLineToTimes(Line line, double[] times)
        {
            int last = this.count - 1;
            if (last == times.length) {
                last--;
            }

            // k is the last index usable in both count and times.
            int k = last > times.length - 1 ? times.length - 1 : last;

            long interval = this.interval;
            // step is the mean spacing of times[0..k], so times 0 to 900 over k 9 give 100. With k
            // 0 it falls back to the interval, or to 1 when the interval is 0.
            float step = (float) (k != 0 ? (times[k] - times[0]) / k : nonZeroInterval(interval));

            // With step 100, gapBars is 1728.
            float gapBars = 172800.0F / step;

            long startTime = TextStyles.toLocalTime(times[0]);

            double time0 = line.x0.mIdX;
            double time1 = line.x1.mIdX;

            int j;

            // A time inside the range is found by floorIndex; an exception from it is printed and
            // then handled like an out-of-range time.
            if ((times[0] <= time0) && (time0 <= times[k]))
            {
                try
                {
                    j = ArrayUtils.floorIndex(times, 0, k, time0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    j = -1;
                }
            } else {
                j = -1;
            }

            if (j < 0) {
                // An out-of-range time is extrapolated as (time0 - times[0]) / step, so 1200 gives
                // 12 with the numbers above. When interval is at most 86400 and startTime exceeds
                // time0 by at least 604800, weeks * gapBars is added before rounding.
                double position = (time0 - times[0]) / step;

                if (interval <= 86400L) {
                    int weeks = (int) (startTime - time0) / 604800;
                    if (weeks > 0) {
                        position += (double) (weeks * gapBars);
                    }
                }

                line.x0.mX = Math.round(position);
            } else {
                line.x0.mX = j;
            }

            int m;

            if ((times[0] <= time1) && (time1 <= times[k])) {
                try
                {
                    m = ArrayUtils.floorIndex(times, 0, k, time1);
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                    m = -1;
                }
            } else {
                m = -1;
            }

            // The second point goes through the same steps as the first.
            if (m < 0)
            {
                double position = (time1 - times[0]) / step;

                if (interval <= 86400L) {
                    int weeks = (int) (startTime - time1) / 604800;
                    if (weeks > 0) {
                        position += (double) (weeks * gapBars);
                    }
                }

                line.x1.mX = Math.round(position);
            } else {
                line.x1.mX = m;
            }

            // Always returns true, whatever was found.
            return true;
        }

        // returns 0 when the line was placed, else the number of bars still needed
        public final int resolveLine(Line line)
        {
            // Shapes first re-index each point by time. A found time gives its index, a result
            // below -1 extends the point past the last bar using barsBetween, and -1 leaves mX as
            // it is.
            if ((line instanceof LineShape)) {
                for (Point point : line.D()) {
                    int m = indexOfTime(point.mIdX);
                    if (m >= 0) {
                        point.mX = m;
                    }
                    else if (m < -1) {
                        double[] times = this.timestamps;
                        int last = times.length - 1;
                        // The step passed in is the series interval.
                        point.mX = last + barsBetween(point.mIdX, times[last], this.interval);
                    }
                }
            }

            // An mX of 0 is treated as unset and replaced by a time lookup; any other mX is kept.
            int index0 = (int) line.x0.mX;
            if (index0 == 0) {
                index0 = indexOfTime(line.x0.mIdX);
            }

            int index1 = (int) line.x1.mX;
            if (index1 == 0) {
                index1 = indexOfTime(line.x1.mIdX);
            }

            if ((index0 >= 0) && (index1 >= 0)) {
                line.x0.mX = index0;
                line.x1.mX = index1;
                line.f = true;
                return 0;
            }

            // When E() is 0, the line is placed from bar count - 1 back to count - 5, or to bar 0
            // on short series, so 20 bars give 19 and 15.
            if (line.E() == 0.0D) {
                int count = this.count;
                line.x0.mX = (count - 1);
                line.x1.mX = Math.max(0, count - 5);
                line.f = true;
                return 0;
            }

            // With the series near its maximum size, or with snapping off, the line is fitted to
            // the bars that exist. Known indices are kept, and when the two times differ and there
            // are at least two bars, setLineEndpoints realigns the line. 0 is returned even when
            // no fit was made.
            if ((index0 >= 0 && index1 >= 0) || (this.count >= SettingsStore.getInstance().getMaxSize() - 2) || (!ChartLineTool.isSnapEnabled(ChartLineTool.this))) {
                if (index0 >= 0)
                {
                    line.x0.mX = index0;
                }

                if (index1 >= 0)
                {
                    line.x1.mX = index1;
                }

                if ((this.timestamps != null) && (this.count > 1) && (line.x0.mIdX != line.x1.mIdX)) {
                    setLineEndpoints(line, this.timestamps, this.count - 1, true);
                    line.f = true;
                }

                return 0;
            }

            // Otherwise asks for the default number of extra bars.
            return SettingsStore.getInstance().getDefaultSize();
        }
    }
}
