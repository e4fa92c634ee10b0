/*
 * Tracks chart drawings grouped by pane index, together with the selected, hover and previously
 * selected line, and reports changes to listeners and to the chart's controller. A drawing starts
 * as a hover line in startHoverLine and joins a pane list in commitHoverLine. It is then selected
 * through startLine and selectLine, which the suppressed flag can block. Several list-changing
 * methods synchronize on the selector, while listener iteration locks the listener list itself.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.achartengine.chart.XYChart;
import org.achartengine.model.Line;
import org.achartengine.model.LineShape;
import org.achartengine.model.Point;

public class LineSelector
{
  /**
   * commitHoverLine reports onLineAdded; visibility changes report onSelect or onDeselect with the
   * current selection, which may be null.
   */
  public static interface LineListener
  {
    public abstract void onDeselect(Line line);

    public abstract void onSelect(Line line);

    void onLineAdded(Line line, double x, double y, int seriesIndex);
  }

  /**
   * Maps a pane index to an ArrayList of lines. A pane's list is created on first add and stays,
   * possibly empty, until clear or reset drops the whole map.
   */
  public HashMap linesByIndex;
  public volatile boolean enabled;
  /**
   * Set by setPending; true from startHoverLine until startLine meets a null line or a line whose
   * l() is false.
   */
  public boolean interactive;
  public boolean visible;
  public Line previousLine;
  /**
   * Result of n() on the line being selected, taken only when the selection moves to a different
   * line.
   */
  public Line lastSelectedLine;
  public Line hoverLine;
  public Line selectedLine;
  /**
   * Pane of selectedLine; clearSelection sets it to -1.
   */
  public int selectedIndex;
  public int selectedColor;
  // While set, selection requests are only reported to the chart controls.
  public boolean suppressed;
  /**
   * Guarded by synchronizing on the list itself, not on the selector.
   */
  public List listeners;
  public XYChart owner;

  public LineSelector(XYChart chartmodel) {
    linesByIndex = new HashMap<>();
    enabled = true;
    previousLine = null;
    lastSelectedLine = null;
    hoverLine = null;
    selectedColor = Color.GREEN;
    suppressed = false;
    listeners = new ArrayList();
    owner = chartmodel;
  }

  /**
   * Walks each list from the end, so removing by position never skips the following element. Lines
   * whose M() is true are dropped.
   */
  public synchronized void removeInvalidLines()
  {
    for(Iterator iterator = linesByIndex.values().iterator(); iterator.hasNext();)
    {
      ArrayList arraylist = (ArrayList)iterator.next();
      for (int i = arraylist.size() - 1; i >= 0; i--)
      {
        Line line = (Line)arraylist.get(i);
        if (line.M())
          arraylist.remove(i);
      }
    }
  }

  /**
   * Removes at most one line: the first match on z(), scanning pane lists in map order and each
   * list from its end. Null lists are skipped, and the method returns once a match is removed or
   * the map is exhausted.
   */
  public synchronized void removeLineById(int id) {

    Iterator iterator;
    for (iterator = linesByIndex.entrySet().iterator(); true;)
    {
      ArrayList arraylist;
      do {
    if (!iterator.hasNext())
    {
      return;
    }
        java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
        arraylist = (ArrayList)entry.getValue();
      }
      while (arraylist == null);
      for (int i = -1 + arraylist.size(); i >= 0; i--)
      {
        Line line = (Line)arraylist.get(i);
        if (id == line.z())
        {
          arraylist.remove(i);
          return;
        }
      }

    }
  }

  /**
   * Touches only the given pane: lines contained in set are removed, and an unknown pane is a
   * no-op.
   */
  public synchronized void removeLinesIn(Integer integer, Set set)
  {
    ArrayList arraylist;
    arraylist = (ArrayList)linesByIndex.get(integer);
    if(arraylist == null)
      return;
    for(int i = -1 + arraylist.size(); i >= 0; i--)
    {
      if(set.contains(arraylist.get(i)))
        arraylist.remove(i);
    }

  }

  /**
   * If the selected pane has no list, nothing is removed and the selection stays.
   */
  public void removeSelectedLine()
  {
    Line line = selectedLine;
    int i = selectedIndex;
    if(line != null){
      ArrayList arraylist = (ArrayList)linesByIndex.get(i);
      if(arraylist != null)
      {
        arraylist.remove(line);
        clearSelection();
        return;
      }
    }
  }

  /**
   * Replaces the first line for which R(oldLine) is true and keeps its position. i is incremented
   * before the test, so a match at the third element gives i 3 and set(2). The selection follows
   * only when oldLine is the selected instance itself. Returns false for a null argument or when
   * nothing matches.
   */
  public boolean replaceLine(Line oldLine, Line newLine)
  {
    if (oldLine != null && newLine != null) {
      for(Iterator listIterator = this.linesByIndex.values().iterator(); listIterator.hasNext();) {
        ArrayList arraylist = (ArrayList)listIterator.next();
        if (arraylist != null) {
          int i = 0;
          for(Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
            ++i;
            if (((Line)iterator.next()).R(oldLine))
            {
              if (oldLine == selectedLine)
                selectedLine = newLine;
              newLine.f = true;
              arraylist.set(i - 1, newLine);
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  public void resetSuppressed() {
    suppressed = false;
  }

  /**
   * The selected line takes the color first, then the hover line; only when neither exists is the
   * color kept in selectedColor.
   */
  public void setSelectedColor(int color)
  {
    Line line = selectedLine;
    if(line != null){ selectedLine.T(color);
      return;}
    Line line1 = hoverLine;
    if(line1 != null){ hoverLine.T(color);
      return;}
    selectedColor = color;
  }

  /**
   * Notifies only on an actual change. Becoming visible calls onSelect on each listener and
   * becoming hidden calls onDeselect, both with the current selectedLine.
   */
  public void setVisible(boolean visible)
  {
    boolean flag = this.visible;
    if(flag != visible)
    {
      this.visible = visible;
      if(flag != visible)
      {
        if(visible)
        {
          notifyShow();
          return;
        } else
        {
          notifyHide();
          return;
        }
      }
    }
  }

  public void setPending(boolean interactive)
  {
    this.interactive = interactive;
  }

  public void setHoverLine(Line line)
  {
    hoverLine = line;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * Same priority as setSelectedColor, but with neither line present the type is discarded.
   */
  public void setLineType(int type)
  {
    Line line = this.selectedLine;
    if(line != null) {
      selectedLine.type = type;
      return;
    }
    Line line1 = hoverLine;
    if(line1 != null)
    {
      hoverLine.type = type;
      return;
    }
  }

  /**
   * For (0, 0) and (3, 4) this gives 9 + 16 = 25.
   */
  public double squaredDistance(double[] point1, double[] point2)
  {
    double d = point1[0] - point2[0];
    double d1 = point1[1] - point2[1];
    return d * d + d1 * d1;
  }

  public boolean addListener(LineListener linelistener)
  {
    List list = listeners;
    synchronized(list)
    {
      boolean flag = listeners.add(linelistener);
      return flag;
    }
  }

  /**
   * Returns null and changes nothing when no hover line exists. Otherwise the hover line is
   * cleared, appended to the pane's list (created if needed) and passed to startLine. Its f field
   * is then set and listeners are told. While suppressed, startLine only reports the block, so the
   * line is stored but not selected.
   */
  public Line commitHoverLine(double x, double y, int index)
  {
    Line line = hoverLine;
    if(line == null)
      return null;
    hoverLine = null;
    ArrayList arraylist = (ArrayList)linesByIndex.get(index);
    if(arraylist == null)
    {
      arraylist = new ArrayList();
      linesByIndex.put(index, arraylist);
    }
    arraylist.add(line);
    startLine(line, index, x, y);
    line.f = true;
    List list;
    Iterator iterator;
    list = listeners;
    synchronized(list) {
      for(iterator = listeners.iterator(); iterator.hasNext();)
      {
        LineListener listener = (LineListener)iterator.next();
        if(listener != null)
          listener.onLineAdded(line, x, y, index);
      }
    }

    return line;
  }

  /**
   * Appends in the given order, creating the pane's list on first use.
   */
  public synchronized void addLines(Integer index, List lines)
  {
    ArrayList arraylist = (ArrayList)linesByIndex.get(index);
    if(arraylist == null)
    {
      arraylist = new ArrayList();
      linesByIndex.put(index, arraylist);
    }
    for(Iterator iterator = lines.iterator(); iterator.hasNext(); arraylist.add((Line)iterator.next()));
  }

  /**
   * Passes the current selectedLine and the incoming line to the controller. selectLine calls this
   * before overwriting selectedLine, so the controller still sees the outgoing line.
   */
  public void notifyLineChanged(Line line, Line newLine, int index)
  {
    ChartControls chartcontrols = owner.getGraphicalView().getController();
    if(chartcontrols != null)
      chartcontrols.connectLines(selectedLine, newLine, index);
  }

  /**
   * When suppressed, only the controller's onSelectionBlocked runs and no state changes. Otherwise
   * the outgoing line and its x0 and x1 members get g(false), and that line becomes previousLine.
   * The incoming line gets d set and, if it differs from the current one, updates
   * lastSelectedLine. selectedIndex and selectedLine are replaced last, then the controller is
   * told.
   */
  public void selectLine(Line newLine, int newIndex)
  {
    ChartControls chartcontrols = owner.getGraphicalView().getController();
    if(suppressed)
    {
      if(chartcontrols != null)
        chartcontrols.onSelectionBlocked();
      return;
    }
    notifyLineChanged(selectedLine, newLine, newIndex);
    Line oldLine = selectedLine;
    if(oldLine != null)
    {
      oldLine.g(false);
      Line deselected = selectedLine;
      deselected.x0.g(false);
      deselected.x1.g(false);
      previousLine = deselected;
    }
    if(newLine != null)
    {
      newLine.d = true;
      Line current = selectedLine;
      Line selected = newLine;
      if(current != selected)
        lastSelectedLine = selected.n();
    }
    selectedIndex = newIndex;
    selectedLine = newLine;
    if(chartcontrols != null)
      chartcontrols.selectLine(newLine);
  }

  /**
   * When suppressed, it returns after the controller's onSelectionBlocked. After selecting,
   * pending ends if the line is null or its l() is false. Otherwise the line receives a Point at
   * (mx, my) through e0 and has f set.
   */
  public final void startLine(Line line, int index, double mx, double my)
  {
    if(suppressed)
    {
      if(owner.getGraphicalView().getController() != null)
        owner.getGraphicalView().getController().onSelectionBlocked();
      return;
    }
    selectLine(line, index);
    Line target;
    if(line == null)
    {
      setPending(false);
      return;
    }
    target = line;
    if(!line.l())
    {
      setPending(false);
      return;
    }
    target.e0(new Point(mx, my));
    line.f = true;
  }

  public void clearSelection()
  {
    selectLine(null, -1);
  }

  /** The selected line in a list of its own, or an empty list. */
  public List getSelectedDrawings()
  {
    ArrayList list = new ArrayList();
    if(selectedLine != null)
      list.add(selectedLine);
    return list;
  }

  /** A copy of the lines drawn over the prices (pane 0). */
  public synchronized List getDrawings()
  {
    ArrayList lines = (ArrayList)linesByIndex.get(Integer.valueOf(0));
    return lines != null ? new ArrayList(lines) : new ArrayList();
  }

  /** Drops the selection and every line. */
  public synchronized void clear()
  {
    clearSelection();
    linesByIndex.clear();
  }

  /** Adds lines over the prices (pane 0). */
  public void addDrawings(List lines)
  {
    addLines(Integer.valueOf(0), lines);
  }

  /**
   * Needs a selection, otherwise returns null. With a null argument the stored line is
   * selectedLine.n(); with a non-null one, the selected line's r() receives it first. The result
   * is appended to the selected pane's list and selected, so the old selection becomes
   * previousLine.
   */
  public Line commitLine(Line line)
  {
    Line line1;
    ArrayList arraylist;
    int index;
    line1 = selectedLine;
    index = selectedIndex;
    if(line1 != null){
      if(line == null)
        line = line1.n();
      else
        line1.r(line);
      line.f = true;
    } else {
      return null;
    }
    arraylist = (ArrayList)linesByIndex.get(index);
    if(arraylist == null)
    {
      arraylist = new ArrayList();
      linesByIndex.put(index, arraylist);
    }
    int i = selectedIndex;
    Line result = line;
    arraylist.add(result);
    selectLine(result, i);
    return result;
  }

  /**
   * A d7 below 0 or above 1 uses the nearer endpoint instead of the projected point. For (1, 1)
   * against (0, 0)-(2, 0), d7 = 2/4 = 0.5, the projected point is (1, 0) and the distance is 1.
   * For (3, 1), d7 = 1.5 and the distance to (2, 0) is about 1.414. A zero-length segment makes d7
   * 0/0, which is NaN, and the result is NaN.
   */
  public double distanceToSegment(double[] point, double[] segStart, double[] segEnd)
  {
    double d3 = segEnd[0];
    double d4 = segStart[0];
    double d5 = d3 - d4;
    d3 = segEnd[1];
    double d6 = segStart[1];
    // position of the projected point along the segment (0 = start, 1 = end)
    double d7 = (d5 * (point[0] - d4) + (d3 - d6) * (point[1] - d6)) / (d5 * d5 + (d3 - d6) * (d3 - d6));
    if(d7 < 0.0D)
      return Math.sqrt(squaredDistance(point, segStart));
    if(d7 > 1.0D)
      return Math.sqrt(squaredDistance(point, segEnd));
    else
      return Math.sqrt(squaredDistance(point, new double[] {
              d4 * (1.0D - d7) + d7 * segEnd[0], (1.0D - d7) * segStart[1] + d7 * segEnd[1]
          }));
  }

  /**
   * Forwards (mx, my) to the selected line's s() only when a line is selected and index is not -1
   * and equals selectedIndex.
   */
  public void updateSelectedPoint(double mx, double my, int index)
  {
    Line line = selectedLine;
    if(line != null)
    {
      if(index == -1)
        return;
      if(selectedIndex != index)
        return;
      selectedLine.s(mx, my);
      return;
    } else
    {
      return;
    }
  }

  public Line getPreviousLine()
  {
    return previousLine;
  }

  public Line getLastSelectedLine()
  {
    return lastSelectedLine;
  }

  public Line getHoverLine()
  {
    return hoverLine;
  }

  public Line getSelectedLine()
  {
    return selectedLine;
  }

  public boolean hasSelectedLine()
  {
    Line line = selectedLine;
    return line != null;
  }

  public boolean hasHoverOnly()
  {
    Line line = selectedLine;
    if(line == null)
    {
      line = hoverLine;
      return line != null;
    } else
    {
      return false;
    }
  }

  public boolean isVisible()
  {
    return visible;
  }

  public boolean isPending()
  {
    return interactive;
  }

  /**
   * Returns an empty list for an unknown pane. For each data index from the renderer's q0, both
   * ends of every line go through the renderer's y1. e0 then yields one value at leftFadeout and
   * one at rightFadeout, and the touch is measured against the segment between those two points. A
   * non-LineShape line within searchDistance is kept, and the rest are handed to isLineNear. A
   * line can be kept once per data index, so the result may repeat it.
   */
  public List findLinesNear(int index, float screenX, float screenY, float searchDistance, double chartLeft, double chartRight)
  {
    ArrayList arraylist = (ArrayList)linesByIndex.get(index);
    ArrayList arraylist1 = new ArrayList();
    if(arraylist == null)
      return arraylist1;
    double leftFadeout = owner.getLayoutInfo().bounds.right + owner.getRenderer().v0;
    double rightFadeout = owner.getLayoutInfo().bounds.left + owner.getRenderer().v0;
    for(Iterator dataIndex = owner.getRenderer().q0(index).iterator(); dataIndex.hasNext();)
    {
      int dataIndexValue = ((Integer)dataIndex.next()).intValue();
      Iterator iterator = arraylist.iterator();
      while(iterator.hasNext())
      {
        Line line = (Line)iterator.next();
        float[] screen0 = owner.getRenderer().y1(new double[] {
            line.x0.mX, line.x0.mY
        }, dataIndexValue, index);
        float[] screen1 = owner.getRenderer().y1(new double[] {
            line.x1.mX, line.x1.mY
        }, dataIndexValue, index);
        double fade0 = owner.getRenderer().e0(screen0, screen1, leftFadeout);
        double fade1 = owner.getRenderer().e0(screen0, screen1, rightFadeout);
        double distance = distanceToSegment(new double[] {
            screenX, screenY
        }, new double[] {
            rightFadeout, fade1
        }, new double[] {
            leftFadeout, fade0
        });
        // vertical lines are measured by their horizontal distance only
        if(line.x0.mX == line.x1.mX && line.x0.mY != line.x1.mY)
          distance = Math.abs(screen0[0] - screenX);
        boolean fade = false;
        if(distance <= searchDistance && !(line instanceof LineShape))
        {

          arraylist1.add(line);
        } else {

          fade = isLineNear(line, index, searchDistance, screenX, screenY, screen0, screen1);
          if(fade)
            arraylist1.add(line);
        }

      }
    }

    return arraylist1;
  }

  public boolean isLineNear (Line line, int index, float searchDistance, float screenX, float screenY, float [] x0, float[] x1){
    boolean isLineNear = false;
    return  isLineNear;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Holds the listener list's lock while each non-null listener receives onDeselect with the
   * current selectedLine.
   */
  public void notifyHide()
  {
    List list1;
    Iterator iterator;
    list1 = listeners;
    synchronized(list1) {
      iterator = listeners.iterator();

      while(true)
      {
        LineListener listener;
        do
        {
          if(!iterator.hasNext())
            return;
          listener = (LineListener)iterator.next();
        } while(listener == null);
        listener.onDeselect(selectedLine);
      }
    }
  }
  public final void notifyShow()
  {
    List list;
    Iterator iterator;
    list = listeners;
    synchronized(list)
    {
      for(iterator = listeners.iterator(); iterator.hasNext();)
      {
        LineListener listener = (LineListener)iterator.next();
        if(listener != null)
          listener.onSelect(selectedLine);
      }

      return;
    }
  }

  /**
   * Marks the selector pending before the hover line is set and reported, so isPending is already
   * true when the controller hears of it.
   */
  public void startHoverLine(Line line)
  {
    setPending(true);
    hoverLine = line;
    if(owner.getGraphicalView().getController() != null)
      owner.getGraphicalView().getController().onHoverLineStarted(hoverLine);
  }

  public void setSuppressed(boolean suppressed)
  {
    this.suppressed = suppressed;
  }

  /**
   * Unlike clear, this skips clearSelection: only selectedLine is nulled, so selectedIndex,
   * hoverLine and previousLine keep their values and the controller is not told. The map is then
   * replaced and enabled restored.
   */
  public synchronized void reset()
  {
    selectedLine = null;
   linesByIndex = new HashMap();
   setEnabled(true);
  }
}
