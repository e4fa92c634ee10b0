package unnamed;

/**
 * One kind of point a decorated series draws: its marker, its index among the kinds and its label.
 */
public class RawSeries {
    public final PointMarker marker;
    public final int index;
    public final String label;

    public RawSeries(PointMarker marker, int index, String label) {
        this.marker = marker;
        this.index = index;
        this.label = label;
    }

    public PointMarker getMarker() {
        return marker;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    /** The points of the series as the push channel delivers them; null when none came. */
    public DataPoint[] points;

    public DataPoint[] getPoints() {
        return points;
    }

    public int size() {
        return points == null ? 0 : points.length;
    }
}
