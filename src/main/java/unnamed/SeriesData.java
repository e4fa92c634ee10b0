package unnamed;

/**
 * Drawing data of one study line: its colour (index), name and the marker drawn on its points
 * (null for a plain line).
 */
public class SeriesData {
    public final PointMarker lineStyle;
    public final int index;
    public final String label;

    public SeriesData(PointMarker lineStyle, int index, String label) {
        this.lineStyle = lineStyle;
        this.index = index;
        this.label = label;
    }

    public PointMarker getLineStyle() {
        return lineStyle;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    /** This series as one kind of point of a decorated series. */
    public RawSeries toSeries() {
        return new RawSeries(lineStyle, index, label);
    }
}
