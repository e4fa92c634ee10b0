package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.XYChart;
import org.xmlpull.v1.XmlSerializer;

/**
 * The price series of a chart as the chart view drives it: its data, live updates, the names of
 * its series and how it is written to the chart configuration.
 */
public interface ChartRenderer {
    boolean accepts(ChartContext context);

    Map getData();

    void setData(double[] timestamps, Map data);

    PriceSeries getSeriesRenderer();

    Map getOptions();

    Map getExtras();

    String getCode();

    void onEvent(ChartContext context);

    void addPoint(boolean isNewBar, double open, double high, double low, double close, double time, double volume, Map stepInfo);

    /** The chart layer drawing this series. */
    XYChart getLayer();

    SeriesList createSeriesModel(ChartData data);

    String[] getSeriesNames();

    StudyProperty createFormatter(ChartModel series);

    void onDataLoaded(double[] timestamps, Map series, Map groups);

    void reset();

    SeriesDescriptor getRenderConfig();

    /** The style the series is drawn in. */
    default SeriesDescriptor getSeriesStyle() {
        return getRenderConfig();
    }

    SeriesList loadRange(ChartModel model, String start, String end, int range) throws MarketDataException;

    void writeXml(XmlSerializer serializer, ChartConfig config) throws IOException;

    NDChartType getChartType();

    /** Resource id of the chart type's title. */
    int getTitleResId();
}
