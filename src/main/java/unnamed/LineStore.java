package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.achartengine.model.Line;

/** The session's saved chart lines and alerts, by line id; update puts a line in or replaces it. */
public class LineStore {
    public final Map lines = new LinkedHashMap();

    public synchronized void update(Line line) {
        lines.put(line.z(), line);
    }

    public synchronized Collection getAll() {
        return new ArrayList(lines.values());
    }
}
