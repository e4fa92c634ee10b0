/*
 * Draws several child XY charts as one chart. Each child's series and series descriptors are
 * merged into this chart's own dataset and renderer. Drawing and legend calls for slot i are
 * forwarded to the child at position i of childRenderers. Adding or replacing a child inserts its
 * series and sets up alignment and flags for axes not yet known. Adding or removing a child
 * refreshes the range through m0().v when a series key appears or disappears. When the key set
 * stays the same on removal, axis alignment is rebalanced instead.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class CompositeChartRenderer
  extends org.achartengine.chart.XYChart
{
  /**
   * Order matters: a child's index here is the slot number that drawSeries, drawLegendShape and
   * getLegendShapeWidth receive.
   */
  public final List childRenderers = new ArrayList(1);

  public CompositeChartRenderer(SeriesCollection dataset, XYMultipleSeriesRenderer renderer)
  {
    super(dataset, renderer);
  }

  public final void removeRenderersByType(int type) {
    // Walks from the end because removeRenderer shrinks the list, which would shift the indices
    // still to be visited.
    for (int i = this.childRenderers.size() - 1; i > 0; i--) {
      org.achartengine.chart.XYChart r = (org.achartengine.chart.XYChart)this.childRenderers.get(i);
      if (r.getType() == type)
        removeRenderer(r);
    }
  }

  public final int indexOfRenderer(org.achartengine.chart.XYChart r)
  {
    return this.childRenderers.indexOf(r);
  }

  public final void replaceRenderer(org.achartengine.chart.XYChart oldRend, org.achartengine.chart.XYChart newRend) {
    int i = indexOfRenderer(oldRend);
    // If the old renderer is not a child, the chart is left unchanged and the new renderer is not
    // attached.
    if (i == -1)
    {
      return;
    }
    newRend.setParent(this);
    this.childRenderers.set(i, newRend);
    // The new child's series go where the old child's first series sits in the merged renderer.
    // findSeriesIndex returns the series count when no id matches, which appends them at the end.
    int oldRendStartIndex = findSeriesIndex(oldRend.getRenderer().l(0));
    SeriesCollection newRendDataset = newRend.getDataset();
    XYMultipleSeriesRenderer newRendRenderer = newRend.getRenderer();
    // Inserting at one fixed position from the last series down keeps the child's order. With a
    // start of 2 and series A, B: B goes in at 2, then A at 2, giving A at 2 and B at 3. The old
    // series are pushed behind them until removeRenderer strips them.
    for (int j = newRendDataset.getSeriesCount() - 1; j >= 0; j--) {
      SeriesItem series = newRendDataset.getSeriesAt(j);
      SeriesDescriptor seriesRenderer = newRendRenderer.l(j);
      chartDataset.addSeries(oldRendStartIndex, series);
      chartRenderer.a(oldRendStartIndex, seriesRenderer);
    }
    removeRenderer(oldRend);
  }

  public final void setAxisFlag(int seriesId, boolean value) {
    // only the first series with this id counts, and only a left-aligned axis is changed
    for (SeriesDescriptor sd : chartRenderer.n()) {
      if (sd.getId() != seriesId) {
        continue;
      }
      int axisKey = sd.getAxisIndex();
      if (chartRenderer.A0(axisKey) == Paint.Align.LEFT) {
        chartRenderer.i1(axisKey, value);
      }
      return;
    }
  }

  public final void addRenderer(org.achartengine.chart.XYChart renderer) {
    addRenderer(this.childRenderers.size(), renderer);
  }

  public final Set getSeriesKeys() {
    // The LinkedHashSet drops repeats and keeps first-seen order, so keys 3, 3, 7 give [3, 7].
    int seriesSize = chartRenderer.m();
    Set seriesKeys = 
      new LinkedHashSet();
    for (int i = 0; i < seriesSize; i++) {
      SeriesDescriptor sds = chartRenderer.l(i);
      Integer seriesKey = sds.getSeriesKey();
      seriesKeys.add(seriesKey);
    }
    return seriesKeys;
  }

  /**
   * Returns the position of the first series whose id matches, or the number of series when none
   * does.
   */
  public final int findSeriesIndex(SeriesDescriptor s) {
    int index = 0;
    for (SeriesDescriptor sd : chartRenderer.n()) {
      if (sd.getId() == s.getId()) {
        break;
      }
      index++;
    }

    return index;
  }

  public final void addRenderer(int index, org.achartengine.chart.XYChart renderer)
  {
    SeriesCollection dataset = renderer.getDataset();
    XYMultipleSeriesRenderer subRenderer = renderer.getRenderer();
    this.childRenderers.add(index, renderer);
    renderer.setParent(this);
    // The range is refreshed when no range exists yet. It is also refreshed, as set below, when
    // any added series brings a key the range does not cover.
    boolean calculateRange = getRangeInfo().getCount() == 0;
    for (int i = 0; i < dataset.getSeriesCount(); i++) {
      SeriesItem series = dataset.getSeriesAt(i);
      SeriesDescriptor seriesRenderer = subRenderer.l(i);
      int seriesKey = seriesRenderer.getSeriesKey();
      int axisKey = seriesRenderer.getAxisIndex();
      boolean keyInRange = this.chartRenderer
        .m0().d()
        .contains(seriesKey);
      boolean scale = !keyInRange;
      boolean axisExists = this.chartRenderer
        .r0().contains(axisKey);
      if (!keyInRange) {
        calculateRange = true;
      }
      // Axis setup runs only for axes the merged renderer does not list yet, so a shared axis
      // keeps its first settings.
      if (!axisExists) {
        if (subRenderer.F0(
          axisKey) != null) {
          this.chartRenderer
            .r1(subRenderer.F0(axisKey), 
            axisKey);
        }

        // For a key not yet covered, o1 gets RIGHT and i1 gets true. For a covered key, o1 gets
        // LEFT and i1 gets false. s1 gets LEFT either way.
        if (!keyInRange) {
          this.chartRenderer
            .o1(Paint.Align.RIGHT, axisKey);
          this.chartRenderer
            .s1(Paint.Align.LEFT, axisKey);
        } else {
          this.chartRenderer
            .o1(Paint.Align.LEFT, axisKey);
          this.chartRenderer
            .s1(Paint.Align.LEFT, axisKey);
        }
        this.chartRenderer
          .i1(axisKey, Boolean.valueOf(scale));
      }
      chartDataset.addSeries(index, series);
      this.chartRenderer
        .a(index, seriesRenderer);
    }
    if (calculateRange)
    {
      if (this.chartRenderer
        .x()) {
        this.chartRenderer.i();
      }

      // Rect takes left, top, right, bottom, so k() is read as top, left, bottom, right: k()[1]
      // becomes left, k()[0] top, k()[3] right and k()[2] bottom.
      Rect margins = new Rect(this.chartRenderer
        .k()[1], 
        this.chartRenderer.k()[0], 
        this.chartRenderer.k()[3], 
        this.chartRenderer.k()[2]);
      this.chartRenderer
        .m0().v(getSeriesKeys(), margins);
    }
  }

  public final void removeRenderer(org.achartengine.chart.XYChart renderer) {
    SeriesCollection dataset = renderer.getDataset();
    XYMultipleSeriesRenderer subRenderer = renderer.getRenderer();
    Set removedSeries = 
      new HashSet();
    for (int i = 0; i < dataset.getSeriesCount(); i++) {
      SeriesItem series = dataset.getSeriesAt(i);
      SeriesDescriptor seriesRenderer = subRenderer.l(i);
      chartDataset.removeSeries(series);
      this.chartRenderer.z(seriesRenderer);
      removedSeries.add(seriesRenderer.getSeriesKey());
    }
    this.childRenderers.remove(renderer);
    // The range needs refreshing only when some removed key is no longer used by any remaining
    // series. Otherwise the removed keys' axes are rebalanced below.
    boolean calculateRange = false;
    Set seriesKeys = getSeriesKeys();
    for (Integer removedSeriesKey : (Set<Integer>) removedSeries) {
      if (!seriesKeys.contains(removedSeriesKey)) {
        calculateRange = true;
        break;
      }
    }
    if (calculateRange)
    {
      if (this.chartRenderer
        .x()) {
        this.chartRenderer.i();
      }

      Rect margins = new Rect(this.chartRenderer
        .k()[1], 
        this.chartRenderer.k()[0], 
        this.chartRenderer.k()[3], 
        this.chartRenderer.k()[2]);
      this.chartRenderer
        .m0().v(seriesKeys, margins);
      return;
    }
    // make sure each remaining series key keeps one right-aligned axis
    for (Integer removedSeriesKey : (Set<Integer>) removedSeries) {
      List removedSeriesAxes = this.chartRenderer
        .q0(removedSeriesKey);
      int markedAxis = -1;
      boolean markedAxisIsRight = false;
      // The first axis listed for the key is remembered, and the scan stops at the first axis
      // already aligned RIGHT. If none is, the remembered axis becomes RIGHT with flag true.
      for (Integer axisKey : (List<Integer>) removedSeriesAxes) {
        if (markedAxis == -1) {
          markedAxis = axisKey.intValue();
        }
        if (this.chartRenderer
          .A0(axisKey) == Paint.Align.RIGHT) {
          markedAxisIsRight = true;
          break;
        }
      }
      if (markedAxisIsRight) continue;
      this.chartRenderer.o1(Paint.Align.RIGHT, markedAxis);
      this.chartRenderer.s1(Paint.Align.LEFT, markedAxis);
      this.chartRenderer
        .i1(markedAxis, Boolean.valueOf(true));
    }
  }

  @Override
  public void drawLegendShape(Canvas canvas, SeriesDescriptor series, float x, float y, int seriesIndex, Paint paint)
  {
    // The slot number picks the child, and the child is always asked about its own first series,
    // index 0.
    org.achartengine.chart.XYChart r = (org.achartengine.chart.XYChart)this.childRenderers.get(seriesIndex);
    r.drawLegendShape(canvas, series, x, y, 0, paint);
  }

  @Override
  public int getLegendShapeWidth(int seriesIndex)
  {
    org.achartengine.chart.XYChart r = (org.achartengine.chart.XYChart)this.childRenderers.get(seriesIndex);
    return r.getLegendShapeWidth(0);
  }

  @Override
  public void drawSeries(SeriesItem series, Canvas canvas, Paint paint, float[] points, float[] p2, SeriesDescriptor seriesRenderer, float yAxisValue, int seriesIndex, int rendererAxisNr, int startIndex)
  {
    // Slots without a child draw nothing.
    if (seriesIndex >= this.childRenderers.size())
    {
      return;
    }

    org.achartengine.chart.XYChart r = (org.achartengine.chart.XYChart)this.childRenderers.get(seriesIndex);
    r.renderSeries(canvas, paint, points, p2, seriesRenderer, yAxisValue, 0, rendererAxisNr, startIndex);
  }

  /**
   * Left empty: the merged chart draws through drawSeries, which hands each slot to its child's
   * renderSeries.
   */
  @Override
  public void renderSeries(Canvas canvas, Paint paint, float[] points, float[] p2, SeriesDescriptor seriesRenderer, float boundBoxHeight, int startIndex, int rendererAxisNr, int endIndex)
  {
  }
}
