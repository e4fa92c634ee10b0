package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.achartengine.model.Line;

/**
 * The drawn lines of a stored chart layout, by chart panel index, and the layout's timestamp.
 */
public class ChartDefinition {
    public final Map<Integer, ArrayList<Line>> lines = new HashMap<Integer, ArrayList<Line>>();
    public int timestamp;

    public Map<Integer, ArrayList<Line>> getLines() {
        return lines;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void addLine(int index, Line line) {
        ArrayList<Line> list = lines.get(index);
        if (list == null) {
            list = new ArrayList<Line>();
            lines.put(index, list);
        }
        list.add(line);
    }
}
