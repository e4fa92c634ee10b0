package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * How a trading provider searches instruments, as its configuration gives it: how many results,
 * which search type, and the places searched, in order.
 */
public class InstrumentSearchRequest {
    public int count;
    public int type;
    public final List<Endpoint> directions = new ArrayList<Endpoint>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The search directions added so far.
     */
    public List<Endpoint> getDirection() {
        return directions;
    }

    public void addSearchDirection(Endpoint endpoint) {
        directions.add(endpoint);
    }

    /**
     * A copy with its own list of the same directions.
     */
    public InstrumentSearchRequest copy() {
        InstrumentSearchRequest copy = new InstrumentSearchRequest();
        copy.count = count;
        copy.type = type;
        copy.directions.addAll(directions);
        return copy;
    }
}
