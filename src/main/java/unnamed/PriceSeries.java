/*
 * Holds bars as parallel arrays of times, opens, highs, lows and closes, plus an optional volumes
 * array. setOhlc replaces the bars wholesale. addPointValues grows or updates the series one bar
 * at a time, and both push the rows lows, highs, opens, closes to setValues. Merges from another
 * PriceSeries, a DoubleArrayProvider or a map of Series all go through mergeSeries. mergeSeries
 * compares time ranges and either replaces the arrays, puts older bars in front, or extends the
 * tail. Static helpers resize, splice and concatenate the arrays for it.
 */
package unnamed;

import java.util.Map;

public class PriceSeries extends SeriesItem {
    public double[] times = new double[0];
    public double[] opens = new double[0];
    public double[] highs = new double[0];
    public double[] lows = new double[0];
    public double[] closes = new double[0];
    /**
     * May be null, for example after mergeFromMap when the map's volumes are an EmptySeries.
     * addPointValues then skips volumes.
     */
    public double[] volumes;
    public RenderContext context;

    public PriceSeries() {
    }

    public PriceSeries(RenderContext context) {
        this.context = context;
    }

    /** The draw params the chart built this series with. */
    public DrawParams getDrawParams() {
        return (DrawParams) context;
    }

    @Override
    public int getItemCount() {
        return this.times.length;
    }

    /**
     * Replaces the bars. The chart draws them from rows lows, highs, opens, closes (0 to 3).
     */
    public void setOhlc(double[] times, double[] opens, double[] closes, double[] highs, double[] lows) {
        this.times = times;
        this.opens = opens;
        this.closes = closes;
        this.highs = highs;
        this.lows = lows;
        setValues(times.length, new double[][]{lows, highs, opens, closes});
    }

    /**
     * Adds a bar at time (newBar) or updates the last bar with the latest low, high and close; a
     * new bar opens at its close.
     */
    public void addPointValues(boolean newBar, long time, double low, double high, double close, double volume) {
        int n = this.times.length;
        // An empty series always starts a new bar, whatever newBar says.
        if (newBar || n == 0) {
            // Each append allocates a new array one slot longer, so adding n bars one at a time
            // copies on the order of n squared values.
            this.times = append(this.times, time);
            this.opens = append(this.opens, close);
            this.highs = append(this.highs, high);
            this.lows = append(this.lows, low);
            this.closes = append(this.closes, close);
            if (this.volumes != null) {
                this.volumes = append(this.volumes, volume);
            }
        } else {
            // For example, with a last bar of high 12, low 9 and close 10, a call with low 8, high
            // 11 and close 10.5 leaves high 12 and sets low 8 and close 10.5.
            int last = n - 1;
            this.highs[last] = Math.max(this.highs[last], high);
            this.lows[last] = Math.min(this.lows[last], low);
            this.closes[last] = close;
            // Volume is overwritten only when the volumes array lines up with times; a shorter
            // array is left unchanged.
            if (this.volumes != null && this.volumes.length == n) {
                this.volumes[last] = volume;
            }
        }
        // The rows are rebuilt after every call because append may have replaced the arrays.
        setValues(this.times.length, new double[][]{this.lows, this.highs, this.opens, this.closes});
    }

    /**
     * Copies into an array one slot longer; an empty input gives a one-element array.
     */
    public static double[] append(double[] values, double value) {
        double[] out = new double[values.length + 1];
        System.arraycopy(values, 0, out, 0, values.length);
        out[values.length] = value;
        return out;
    }

    /** Values of a field: 101 opens, 102 highs, 103 lows, 104 closes, 105 volumes, else times. */
    public double[] getValues(int field) {
        switch (field) {
            case 101:
                return this.opens;
            case 102:
                return this.highs;
            case 103:
                return this.lows;
            case 104:
                return this.closes;
            case 105:
                return this.volumes;
            default:
                return this.times;
        }
    }

    @Override
    public int size() {
        return this.times.length;
    }

    public double[] getColumn(int field) {
        return getValues(field);
    }

    /** Closes, the values a bar has when only one is shown. */
    public double[] getDefaultValues() {
        return this.closes;
    }

    public double getTime(int index) {
        return this.times[index];
    }

    public double[] getTimestamps() {
        return this.times;
    }

    /** The time of the first bar, or null without bars. */
    public Double getStartTime() {
        return this.times.length == 0 ? null : Double.valueOf(this.times[0]);
    }

    /** The index of the bar whose time is nearest to time, or -1 without bars. */
    public int indexOfTime(double time) {
        int found = -1;
        for (int i = 0; i < this.times.length; i++) {
            // Linear scan where only a strictly smaller distance replaces the current pick, so on
            // a tie the earlier index wins. For example, times [0, 10, 20] with time 15 returns 1.
            if (found < 0 || Math.abs(this.times[i] - time) < Math.abs(this.times[found] - time)) {
                found = i;
            }
        }
        return found;
    }

    /** Time between the last two bars; 0 with fewer. */
    public double getInterval() {
        int n = this.times.length;
        // For example, times [0, 60, 120] gives 60.
        return n < 2 ? 0 : this.times[n - 1] - this.times[n - 2];
    }

    public int timeScale;

    public int getTimeScale() {
        return this.timeScale;
    }

    public void setTimeScaleIndex(int timeScale) {
        this.timeScale = timeScale;
    }

    /**
     * Copies up to newSize values and pads the rest with NaN; a null src gives an all-NaN array.
     * For example, newSize 3 with src [1] gives [1, NaN, NaN].
     */
    public static double[] resizeWithNaN(int newSize, double[] src) {
        double[] ret = new double[newSize];
        if (src != null) {
            int n = Math.min(newSize, src.length);
            System.arraycopy(src, 0, ret, 0, n);
            for (int i = n; i < newSize; i++) {
                ret[i] = Double.NaN;
            }
        } else {
            for (int i2 = 0; i2 < newSize; i2++) {
                ret[i2] = Double.NaN;
            }
        }
        return ret;
    }

    /**
     * The key must be present and map to a Series, otherwise the cast or the length call fails.
     */
    public static double[] toDoubleArray(String key, Map data) {
        Series series = (Series) data.get(key);
        double[] array = new double[series.length()];
        series.copyTo(0, array, 0, series.length());
        return array;
    }

    // Puts the new values that come before the first existing time in front of the existing ones.
    public static double[] spliceSeries(int existingLength, int newLength, int offset, double[] existing, double[] added) {
        // Null in gives null out, which is how a null volumes array survives a merge. Trace:
        // existing [30, 40], added [10, 20, 30], offset 0 gives length 4. addedCount is 2, so the
        // result is [10, 20, 30, 40] and the duplicate 30 is taken from existing.
        if (existing == null || added == null) {
            return null;
        }
        double[] n = new double[((existingLength + newLength) - 1) - offset];
        int addedCount = (newLength - 1) - offset;
        System.arraycopy(added, 0, n, 0, addedCount);
        System.arraycopy(existing, 0, n, addedCount, existingLength);
        return n;
    }

    // Drops the overlapping tail of the existing values and appends all new ones.
    public static double[] concatSeries(int aLength, int bLength, int offset, double[] a, double[] b) {
        // Null in gives null out, as for spliceSeries.
        if (a == null || b == null) {
            return null;
        }
        // Trace: a [10, 20, 30] and b [20, 30, 40] with offset 1 give aFromIdx 1, so a keeps [10]
        // and the result is [10, 20, 30, 40]. If aLength is not above offset, the two arrays are
        // simply joined.
        if (aLength > offset) {
            int aFromIdx = (aLength - 1) - offset;
            double[] n = new double[aFromIdx + bLength];
            System.arraycopy(a, 0, n, 0, aFromIdx);
            System.arraycopy(b, 0, n, aFromIdx, bLength);
            return n;
        }
        double[] n2 = new double[aLength + bLength];
        System.arraycopy(a, 0, n2, 0, aLength);
        System.arraycopy(b, 0, n2, aLength, bLength);
        return n2;
    }

    public static double[] resizeOrNull(int newSize, double[] src) {
        double[] ret = new double[newSize];
        if (src != null) {
            int n = Math.min(newSize, src.length);
            System.arraycopy(src, 0, ret, 0, n);
            for (int i = n; i < newSize; i++) {
                ret[i] = Double.NaN;
            }
            return ret;
        }
        return null;
    }

    public static double[] toDoubleArrayOrNull(String key, Map data) {
        Series series = (Series) data.get(key);
        if ((series instanceof DelegatingVector) && (((DelegatingVector) series).getSeriesInfo() instanceof EmptySeries)) {
            return null;
        }
        double[] array = new double[series.length()];
        series.copyTo(0, array, 0, series.length());
        return array;
    }

    // Opens, highs and lows are only taken over when type2 is not 0.
    public final boolean mergeSeries(int type2, double[] newTimes, double[] newOpens, double[] newCloses, double[] newHighs, double[] newLows, double[] newVolumes) {
        // An empty or null batch counts as success and changes nothing.
        if (newTimes == null || newTimes.length == 0) {
            return true;
        }
        int arrLen = this.times.length;
        int l = newTimes.length;
        // An empty series gets NaN bounds, but arrLen == 0 is caught first in the loop, so they
        // are never compared.
        double lastT = arrLen != 0 ? this.times[arrLen - 1] : Double.NaN;
        double firstT = arrLen != 0 ? this.times[0] : Double.NaN;
        // Step i checks newTimes[i] against the last existing time and newTimes[l-1-i] against the
        // first existing time. This finds how far the new batch overlaps either end.
        for (int i = 0; i < l; i++) {
            double newT = newTimes[i];
            double revNewT = newTimes[(l - 1) - i];
            // When newT is later than the last existing time, or the series is empty, the new
            // arrays replace everything. For example, existing times ending at 30 with new [40,
            // 50] leave times [40, 50].
            if (arrLen == 0 || lastT < newT) {
                if (type2 != 0) {
                    this.opens = resizeWithNaN(l, newOpens);
                    this.highs = resizeWithNaN(l, newHighs);
                    this.lows = resizeWithNaN(l, newLows);
                }
                this.closes = resizeWithNaN(l, newCloses);
                // Unlike the other arrays, volumes becomes null rather than NaN-filled when no
                // volumes are supplied.
                this.volumes = resizeOrNull(l, newVolumes);
                this.times = resizeWithNaN(l, newTimes);
                return true;
            }
            if (lastT != newT) {
                // The back of the new batch meets the first existing time, so the earlier new bars
                // go in front. For example, [30, 40] merged with [10, 20, 30] gives [10, 20, 30,
                // 40].
                if (firstT == revNewT) {
                    if (type2 != 0) {
                        this.opens = spliceSeries(arrLen, l, i, this.opens, newOpens);
                        this.highs = spliceSeries(arrLen, l, i, this.highs, newHighs);
                        this.lows = spliceSeries(arrLen, l, i, this.lows, newLows);
                    }
                    this.closes = spliceSeries(arrLen, l, i, this.closes, newCloses);
                    this.volumes = spliceSeries(arrLen, l, i, this.volumes, newVolumes);
                    this.times = spliceSeries(arrLen, l, i, this.times, newTimes);
                    return true;
                }
                // A batch lying inside the current range that touches neither end is refused with
                // false and nothing changes.
                if (newT >= firstT && revNewT <= lastT) {
                    return false;
                }
            } else {
                // newTimes[i] equals the last existing time, so the existing tail from that
                // overlap onwards is dropped and the whole new batch is appended.
                if (type2 != 0) {
                    this.opens = concatSeries(arrLen, l, i, this.opens, newOpens);
                    this.highs = concatSeries(arrLen, l, i, this.highs, newHighs);
                    this.lows = concatSeries(arrLen, l, i, this.lows, newLows);
                }
                this.closes = concatSeries(arrLen, l, i, this.closes, newCloses);
                this.volumes = concatSeries(arrLen, l, i, this.volumes, newVolumes);
                this.times = concatSeries(arrLen, l, i, this.times, newTimes);
                return true;
            }
        }
        // No step matched or refused the batch; the arrays are left unchanged.
        return false;
    }

    /**
     * mergeFromSeries, mergeFromBars and mergeFromMap gather the six arrays from their source and
     * return mergeSeries' result.
     */
    public boolean mergeFromSeries(PriceSeries otherSeries, int type2) {
        double[] newTimes = otherSeries.getTimes();
        double[] newOpens = otherSeries.getOpens();
        double[] newCloses = otherSeries.getCloses();
        double[] newHighs = otherSeries.getHighs();
        double[] newLows = otherSeries.getLows();
        double[] newVolumes = otherSeries.getVolumes();
        return mergeSeries(type2, newTimes, newOpens, newCloses, newHighs, newLows, newVolumes);
    }

    public boolean mergeFromBars(DoubleArrayProvider bars, int type2) {
        double[] newOpens = bars.getOpens();
        double[] newCloses = bars.getCloses();
        double[] newHighs = bars.getHighs();
        double[] newLows = bars.getLows();
        double[] newVolumes = bars.getVolumes();
        double[] newTimes = bars.getTimes();
        return mergeSeries(type2, newTimes, newOpens, newCloses, newHighs, newLows, newVolumes);
    }

    public boolean mergeFromMap(Map data, int type2) {
        double[] opens = toDoubleArray("opens", data);
        double[] closes = toDoubleArray("closes", data);
        double[] highs = toDoubleArray("highs", data);
        double[] lows = toDoubleArray("lows", data);
        // Only volumes may be absent. An EmptySeries behind a DelegatingVector yields null instead
        // of an array.
        double[] volumes = toDoubleArrayOrNull("volumes", data);
        double[] times = toDoubleArray("times", data);
        return mergeSeries(type2, times, opens, closes, highs, lows, volumes);
    }

    public SeriesSnapshot toSnapshot(long currentProductCode) {
        return new SeriesSnapshot(this.opens, this.closes, this.highs, this.lows, this.volumes, this.times, null, null, currentProductCode);
    }

    public SeriesWindow toWindow(long currentProductCode) {
        return new SeriesWindow(this.opens, this.closes, this.highs, this.lows, this.volumes, this.times, null, null, currentProductCode);
    }

    public double[] getOpens() {
        return this.opens;
    }

    public double[] getCloses() {
        return this.closes;
    }

    public double[] getHighs() {
        return this.highs;
    }

    public double[] getLows() {
        return this.lows;
    }

    public double[] getTimes() {
        return this.times;
    }

    public double[] getVolumes() {
        return this.volumes;
    }

    /** Same as getLastTime: bars are in time order. */
    public Double getMaxTime() {
        return getLastTime();
    }

    /**
     * Null when there are no bars, otherwise the time of the last bar.
     */
    public Double getLastTime() {
        Double d;
        double[] dArr = this.times;
        if (dArr.length > 0) {
            d = Double.valueOf(dArr[dArr.length - 1]);
        } else {
            d = null;
        }
        return d;
    }
}
