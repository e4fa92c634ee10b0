/*
 * Holds mutable layout data for one node: size, start and end, offsets, margins, visibility, a
 * parent link and a child list, as public fields with plain getters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LayoutState {
    public LayoutNode parent;
    public int height;

    public int width;
    public int end;
    public int start;
    public int offsetX, offsetY;
    public int marginStart, marginEnd;

    public boolean visible;

    /**
     * Stays null until a caller assigns it.
     */
    public int[] sizes = null;

    public LayoutState() {
        start = 0;
        end = 0;
    }

    public final List children = new ArrayList();

    /**
     * Starts at -1, below every valid list index.
     */
    public int selectedIndex = -1;

    public int getHeight() {
        return height;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getWidth() {
        return width;
    }
}
