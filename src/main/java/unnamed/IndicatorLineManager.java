/*
 * Keeps a ranked list of chart lines, of which at most five are shown. When newLine.t returns true
 * against an existing line, the new line replaces it and takes a raised rank; otherwise the new
 * line is appended at rank 1. The list is re-sorted highest rank first after each add. If the list
 * is empty when lines are requested, five default lines at rank 0 are created. A background task
 * can replace the whole list with lines deserialized from a stored Base64 string.
 */
package unnamed;

import android.content.Context;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

import org.achartengine.model.Line;
import org.achartengine.model.LineFibonacci;
import org.achartengine.model.LineHorizontal;

public class IndicatorLineManager {
   /**
    * Sorted by rank after each addLine, but setLines swaps in whatever list it is given, unsorted.
    */
   public List<Line> lines = new ArrayList();
   // Highest rank first
   public static final Comparator rankComparator = new Comparator() {
      @Override
      public int compare(Object left, Object right) {
         Line leftLine = (Line)left;
         Line rightLine = (Line)right;
         // Integer.compare is negated to get descending order; Collections.sort is stable, so
         // lines with equal rank keep their relative order.
         return -Integer.compare(leftLine.rank, rightLine.rank);
      }
   };

   public void addLine(Line newLine) {
      int foundIndex = 0;
      boolean found = false;

      for(int i = 0; i < this.lines.size(); ++i) {
         Line next = (Line) this.lines.get(i);
         if (newLine.t(next)) {
            foundIndex = i;
            found = true;
            // The matched line's rank is pre-incremented and copied to the new line, e.g. a match
            // at rank 2 leaves both at 3; the old line is then dropped.
            newLine.rank = ++next.rank;
            break;
         }
      }

      if (!found) {
         newLine.rank = 1;
         this.lines.add(newLine);
      } else {
         // The line is replaced in place before sorting, so the list never holds both the old and
         // the new version.
         this.lines.remove(foundIndex);
         this.lines.add(foundIndex, newLine);
      }

      Collections.sort(this.lines, rankComparator);
   }

   public Collection copyLines() {
      return new ArrayList(this.lines);
   }

   public final ArrayList createDefaultLines(List styles) {
      ArrayList<Line> defaultLines = new ArrayList();
      Line line = new Line(11);
      line.rank = 0;
      defaultLines.add(line);
      line = new Line(3);
      line.rank = 0;
      defaultLines.add(line);
      line = new LineHorizontal(4);
      line.rank = 0;
      defaultLines.add(line);
      line = new LineFibonacci(3, 7, styles);
      line.rank = 0;
      defaultLines.add(line);
      line = new LineFibonacci(11, 7, styles);
      line.rank = 0;
      defaultLines.add(line);
      return defaultLines;
   }

   public final void setLines(List lines) {
      // A null load result keeps the current lines.
      if (lines != null) {
         this.lines = lines;
      }

   }

   public Line getLine(int index) {
      return (Line) this.lines.get(index);
   }

   public int getLineCount() {
      // The visible count is capped at five, e.g. eight stored lines still report 5; getLine
      // itself has no cap.
      return Math.min(5, this.lines.size());
   }

   public List getVisibleLines(List styles) {
      ArrayList visible = new ArrayList();
      // An empty list is replaced by the defaults, which also become the stored list.
      if (this.getLineCount() == 0) {
         this.lines = this.createDefaultLines(styles);
      }

      for(int i = 0; i < this.getLineCount(); ++i) {
         visible.add(this.getLine(i));
      }

      return visible;
   }

   public void loadLinesAsync(Executor executor, Context context, String asset, String store) {
      new LineLoadTask(context, asset, store) {
         @Override
         public void onComplete(Exception error, Object result) {
            // The error argument is ignored; only a null result leaves the current lines
            // untouched.
            this.applyLines(error, (List)result);
         }

         public void applyLines(Exception error, List lines) {
            IndicatorLineManager.this.setLines(lines);
         }

      }.start(executor);
   }

   public abstract static class LineLoadTask extends AbstractAsyncTask {
      public final Context context;
      public final String symbol;
      public final String key;

      public LineLoadTask(Context context, String symbol, String lineItemKey) {
         this.context = context;
         this.symbol = symbol;
         this.key = lineItemKey;
      }

      @Override
      public final String getTaskName() {
         return null;
      }

      @Override
      public final List doInBackground(ResponseBody taskContext) {
         ArrayList<Line> parsedRecents = new ArrayList();
         RecentPrefs recentPrefs = new RecentPrefs(context, symbol, key);
         String recents = recentPrefs.getChartLinesRecents();
         if (recents != null) {
            parsedRecents = (ArrayList)StringUtils2.deserializeFromBase64(recents);
         }

         return parsedRecents;
      }
   }
}
