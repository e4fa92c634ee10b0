/*
 * Connects one named two-line output series to the maps a FillSeries works with. collectOutputs
 * reads the current first and second values of the DifferenceSeries stored under seriesName and
 * publishes them under two derived keys. collectValues later hands those same keys to
 * updateSeriesPair.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class SeriesOutputPair extends FillSeries
{
    public final String seriesName;

    public SeriesOutputPair(String id, String title, int frequency, int primaryHeight, IdNamePair[] parameterNames)
    {
        super(frequency, primaryHeight, parameterNames);
        this.seriesName = id;
    }

    @Override
	public void collectOutputs(Map outputs, ChartContext ctx)
    {
        final DifferenceSeries outputSeries;
        // The study output must be a DifferenceSeries. For seriesName macd, the values land under
        // macdFirstOuputSeries and macdSecondOuputSeries, spelled as the code spells them.
        double firstOut = (outputSeries = (DifferenceSeries)ctx.getStudyData().getOutputSeries(seriesName)).getSeriesInfo().value();
        double secondOut = outputSeries.getSecond().value();
        outputs.put(seriesName + "FirstOuputSeries", Double.valueOf(firstOut));
        outputs.put(seriesName + "SecondOuputSeries", Double.valueOf(secondOut));
    }

    @Override
	public void collectValues(boolean main, Map outputs, double firstParam, double secondParam, double firstOldParam, double secondOldParam)
    {
        updateSeriesPair(main, seriesName + "FirstOuputSeries", seriesName + "SecondOuputSeries", outputs);
    }

    @Override
	public String getSeriesName()
    {
        return seriesName;
    }

    @Override
	public void writeXml(XmlSerializer serializer)
        throws IOException
    {
        writeSeries(seriesName, serializer);
    }

    @Override
    public Series getFirstSeries(Map outputs) {
        // Unlike collectOutputs, this map is keyed by seriesName itself and holds the
        // DifferenceSeries.
        return ((DifferenceSeries) outputs.get(seriesName)).getSeriesInfo();
    }

    @Override
    public Series getSecondSeries(Map outputs) {
        return ((DifferenceSeries) outputs.get(seriesName)).getSecond();
    }
}
