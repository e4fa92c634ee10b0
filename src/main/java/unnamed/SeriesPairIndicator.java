/*
 * Indicator bound to two output series identified by name. The names are used to read current
 * values from the study data, to look series up in a caller-supplied map, to drive
 * updateSeriesPair, and to write both names joined by "|" as XML.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class SeriesPairIndicator extends FillSeries {
    public final String firstSeriesName;
    public final String secondSeriesName;

    public SeriesPairIndicator(String firstSeriesName, String secondSeriesName, String label, int type, int index, IdNamePair[] params) {
        super(type, index, params);
        this.firstSeriesName = firstSeriesName;
        this.secondSeriesName = secondSeriesName;
    }

    /**
     * Puts the current value of each named output series into the map under that series' name;
     * both series must exist in the study data.
     */
    @Override
    public void collectOutputs(Map values, ChartContext context) {
        StudyData study = context.getStudyData();
        Series firstSeries = study.getOutputSeries(this.firstSeriesName);
        Series secondSeries = study.getOutputSeries(this.secondSeriesName);
        values.put(this.firstSeriesName, firstSeries.value());
        values.put(this.secondSeriesName, secondSeries.value());
    }

    @Override
    public String getName() {
        // Has no name of its own; returns null.
        return null;
    }

    @Override
    public Series getFirstSeries(Map seriesMap) {
        return (Series) seriesMap.get(this.firstSeriesName);
    }

    @Override
    public Series getSecondSeries(Map seriesMap) {
        return (Series) seriesMap.get(this.secondSeriesName);
    }

    /**
     * The open, high, low and close prices are not used; updating works only through the two named
     * series in seriesMap.
     */
    @Override
    public void update(boolean recalculate, Map seriesMap, double open, double high, double low, double close) {
        this.updateSeriesPair(recalculate, this.firstSeriesName, this.secondSeriesName, seriesMap);
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IOException {
        // Writes the pair under a single key, for example "fast|slow" for series named fast and
        // slow.
        this.writeSeries(this.firstSeriesName + "|" + this.secondSeriesName, serializer);
    }
}
