package unnamed;

/**
 * The series a chart controller draws, as its instrument key (an ask or bid series carries the
 * ^A or ^B suffix) and the time scale it is loaded in.
 */
public class ChartScale {

    public final String key;
    public final int index;

    public ChartScale(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }
}
