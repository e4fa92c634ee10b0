package org.achartengine.renderer;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits the chart area into stacked panes, one per series key: the first key is the main pane and
 * gets mainWeight parts of the height, every other key one part. Pane rectangles are in screen
 * pixels, inside the chart size less the padding.
 */
public class PaneLayout {
    public final Set keys = new LinkedHashSet();
    public final List rects = new ArrayList();
    public Rect padding = new Rect();
    public Rect margins = new Rect();
    public int width;
    public int height;
    public int mainWeight = 3;

    /** Rectangle of the pane at index; an unknown pane gets the whole area. */
    public Rect f(int index) {
        if (index >= 0 && index < rects.size()) {
            return (Rect) rects.get(index);
        }
        return new Rect(padding.left + margins.left, padding.top + margins.top,
                width - padding.right - margins.right, height - padding.bottom - margins.bottom);
    }

    /** Sets the padding kept around all panes. */
    public void y(Rect padding) {
        this.padding = padding;
        layout();
    }

    /** The series keys laid out, in pane order. */
    public Set d() {
        return keys;
    }

    /** Lays out one pane per key, with the margins (left, top, right, bottom) around the area. */
    public void v(Collection seriesKeys, Rect margins) {
        keys.clear();
        keys.addAll(seriesKeys);
        this.margins = margins;
        layout();
    }

    public int getCount() {
        return keys.size();
    }

    public int indexOf(int seriesKey) {
        int i = 0;
        for (Object k : keys) {
            if (((Integer) k).intValue() == seriesKey) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            layout();
        }
    }

    /** Takes the main pane's weight from a chart layout's settings ("mainWeight"), when given. */
    public void applySettings(Map settings) {
        Object weight = settings.get("mainWeight");
        if (weight != null) {
            mainWeight = Integer.parseInt(weight.toString());
        }
    }

    /** Lays the panes out again. */
    public void invalidate() {
        layout();
    }

    public void layout() {
        rects.clear();
        int n = keys.size();
        if (n == 0) {
            return;
        }
        int left = padding.left + margins.left;
        int right = width - padding.right - margins.right;
        int top = padding.top + margins.top;
        int bottom = height - padding.bottom - margins.bottom;
        int parts = mainWeight + n - 1;
        float unit = (bottom - top) / (float) parts;
        float y = top;
        for (int i = 0; i < n; i++) {
            float h = unit * (i == 0 ? mainWeight : 1);
            rects.add(new Rect(left, Math.round(y), right, Math.round(y + h)));
            y += h;
        }
    }
}
