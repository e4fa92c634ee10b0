/*
 * Chart request parameters for one instrument that ask for a number of points instead of an end
 * time.
 */
package unnamed;

public class SnapshotChartRequest extends ChartRequestParameters {
    public final Instrument instrument;


    public int requestPoints;

    public SnapshotChartRequest(Instrument instrument, String period, String periodType, int fromTime, int toTime) {
        // The superclass gets -1 in place of toTime; the toTime argument is kept as requestPoints
        // instead.
        super(period, periodType, fromTime, -1);
        this.instrument = instrument;
        this.requestPoints = toTime;
    }

    /**
     * @return the instrument
     */
    public Instrument getInstrument() {
        return instrument;
    }


    public String getInstrumentId() {
        // The id returned is the instrument's provider value.
        return instrument.getProvider();
    }


    /**
     * @return the requestPoints
     */
    public int getRequestPoints() {
        return requestPoints;
    }

    /**
     * @param requestPoints the requestPoints to set
     */
    public void setRequestPoints(int requestPoints) {
        this.requestPoints = requestPoints;
    }

    @Override
    public String toString() {
        // Only instrument and requestPoints are printed; superclass fields are left out.
        final StringBuffer sb = new StringBuffer("SnapshotChartRequestParameters{");
        sb.append("instrument=").append(instrument);
        sb.append(", requestPoints=").append(requestPoints);
        sb.append('}');
        return sb.toString();
    }

}
