/*
 * Contract for a chunk exposing its items, a PageCursor, a Range and another chunk through next().
 */
package unnamed;

import java.util.List;

public interface RangeChunk {
    List getItems();

    PageCursor getCursor();

    Range getRange();

    RangeChunk next();
}
