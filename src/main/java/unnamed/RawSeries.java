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
}
