/*
 * Builds a chart model around one price series and fills it with open, high, low and close arrays,
 * either in the series' own order or aligned to a caller's grid of timestamps. initChart must run
 * first: it stores the built model in the inherited model field, and getSeriesRenderer,
 * getRenderConfig and the fill path all read that model. setData looks the series up by name and
 * passes them to fillOhlc, which hands the arrays to the price series. Many interface methods here
 * return null or false, or do nothing.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * A base class for concrete implementations of {@link ChartRenderer}.
 */
public abstract class ChartRendererBase extends PlotSeries implements ChartRenderer {

    /**
     * Fixed positions by series name: lows 0, highs 1, opens 2, closes 3, the same order that
     * indexArray writes its result in.
     */
    public static final Map seriesIndexes;
    /**
     * Set by initChart and copied out by getData. The parameter in setData and the local in
     * initChart shadow it.
     */
    public ChartData data;

    static {
        seriesIndexes = new HashMap();
        seriesIndexes.put("opens", 2);
        seriesIndexes.put("highs", 1);
        seriesIndexes.put("lows", 0);
        seriesIndexes.put("closes", 3);
    }


    /**
     * Subclasses choose the rows from the options map; initChart stores the result on the config
     * with mode 3.
     */
    public abstract int[] getIndexes(Map args);
    /**
     * The returned chart becomes the model, and getSeriesRenderer casts entry 0 of its series
     * collection to PriceSeries.
     */
    public abstract org.achartengine.chart.XYChart buildSeries(
        SeriesCollection data,
        XYMultipleSeriesRenderer render
    );

    /**
     * With no index options, the config gets the single index 0 and mode 0. Otherwise it gets the
     * rows the chart type asks for from options, and mode 3. Data is filled only when input is
     * non-null.
     */
    public final void initChart(
        double[] timestamps,
        ChartData input,
        Map options,
        RenderContext renderArgs,
        int type)
    {
        final PriceSeries data;
        final SeriesDescriptor config;
        final SeriesCollection set;
        final XYMultipleSeriesRenderer render;

        data = new PriceSeries(renderArgs);
        config = new PointRenderer();
        config.setAxisIndex(0);
        config.setSeriesIndex(type);
        config.setPointSize(5 * AppServices.density);
        set = new SeriesCollection();
        // Position 0 is where getSeriesRenderer reads the price series back.
        set.add(0, data);
        render = new XYMultipleSeriesRenderer();
        render.b(config);
        // The model must be in place before setData runs below, because fillOhlc writes through
        // getSeriesRenderer, which reads the model.
        super.model = this.buildSeries(set, render);

        if (options == null) {
            config.setIndexes(new int[] {0});
            config.mode = 0;
        } else {
            final int[] idx;
            idx = getIndexes(options);
            config.setIndexes(idx);
            config.mode = 3;
        }

        this.data = input;
        if (input != null) {
            setData(timestamps, input.getDataCopy());
        }
    }

    /**
     * Copies every element in stored order, from index 0 up to length minus one.
     */
    public static double[] toDoubleArray(final Series series) {
        final double[] result = new double[series.length()];
        series.copyTo(0, result, 0, series.length());
        return result;
    }

    /**
     * Each name is unboxed from the map, so a missing name throws NullPointerException. For
     * example, seriesIndexes with "opens", "highs", "lows", "closes" gives {0, 1, 2, 3}.
     */
    public static int[] indexArray(Map idx, String open, String high, String low, String close) 
    {
        final int[] result;
        final int iOpen, iHigh, iLow, iClose;
        result = new int[4];
        iOpen = (Integer)idx.get(open);
        iHigh = (Integer)idx.get(high);
        iLow = (Integer)idx.get(low);
        iClose = (Integer)idx.get(close);
        result[0] = iLow;
        result[1] = iHigh;
        result[2] = iOpen;
        result[3] = iClose;
        return result;
    }

    public final void fillOhlc(
        final double timestamps[],
        final Series sTimestamps,
        final Series sOpens,
        final Series sHighs,
        final Series sLows,
        final Series sCloses)
    {
        final double[] times;
        final double[] opens;
        final double[] highs;
        final double[] lows;
        final double[] closes;

        /* Timestamps are null? */
        if (timestamps == null) {
            // Without a grid, there is one point per series entry.
            final int len = sTimestamps.length();
            times = new double[len];
            for (int i = 0; i < len; i++) {
                // Times are taken in reverse and multiplied by 1000. With length 3, times[0] is
                // entry 2 times 1000 and times[2] is entry 0 times 1000.
                times[i] =
                    (double)(sTimestamps.valueAt((len - 1) - i) *1000.0);
            }
            opens = toDoubleArray(sOpens);
            highs = toDoubleArray(sHighs);
            lows = toDoubleArray(sLows);
            closes = toDoubleArray(sCloses);
        } else {
            // Only the leading non-zero timestamps count. For {5, 7, 0, 9}, nonZero is 2 and the 9
            // is dropped.
            int len = timestamps.length;
            int nonZero = 0;
            for (int i = 0; i < len; i++) {
                if (timestamps[i] != 0.0) {
                    nonZero++;
                } else {
                    break;
                }
            }
            times = new double[nonZero];
            opens = new double[nonZero];
            highs = new double[nonZero];
            lows = new double[nonZero];
            closes = new double[nonZero];
            // idx keeps its value across grid times, so each scan resumes from where the last one
            // stopped instead of starting again at the top.
            int topIdx = sTimestamps.length() - 1;
            int idx = topIdx;
            double valOpen, valHigh, valLow, valClose;
            // These values carry over between grid times. A time with no bar at or before it gets
            // the previous time's values, or NaN if it is the first.
            valOpen = Double.NaN;
            valHigh = Double.NaN;
            valLow = Double.NaN;
            valClose = Double.NaN;
            for (int i = 0; i < nonZero; i++) {
                double time = timestamps[i];
                // Scan for the bar at or before this time, stopping at an exact match;
                // if none matches exactly, resume from the last bar found before it.
                int lastIdx = idx;
                // Example: stored times 3000, 2000, 1000 at indexes 0, 1, 2, and grid time 2500.
                // Index 2 captures 1000 and moves on, index 1 captures 2000 and moves on, and
                // index 0 (3000) is skipped, so idx reaches -1. It is then reset to 1 and the bar
                // at 2000 is used.
                while (idx >= 0) {
                    double seriesX = sTimestamps.valueAt(idx) * 1000.0;
                    if (seriesX <= time) {
                        valOpen = sOpens.valueAt(idx);
                        valHigh = sHighs.valueAt(idx);
                        valLow = sLows.valueAt(idx);
                        valClose = sCloses.valueAt(idx);
                        if (seriesX != time) {
                            lastIdx = idx;
                            idx--;
                            continue;
                        }
                        break;
                    } else {
                        idx--;
                    }
                }
                if (idx < 0) {
                    idx = lastIdx;
                }
                times[i] = time;
                opens[i] = valOpen;
                highs[i] = valHigh;
                lows[i] = valLow;
                closes[i] = valClose;
            }
        }
        // The arrays are passed in the order times, opens, closes, highs, lows. Keep this matched
        // to setOhlc's parameters.
        getSeriesRenderer().setOhlc(
            times,
            opens,
            closes,
            highs,
            lows
        );
    }


    @Override
    public final boolean accepts(ChartContext context)
    {
        return false;
    }

    @Override
    public final Map getData()
    {
        // Null when initChart received null input or has not run.
        if (data != null) {
            return data.getDataCopy();
        }
        return null;
    }

    @Override
    public final void setData(double[] timestamps, Map data)
    {
        // The map is looked up by these fixed keys, and a missing key passes null. The field data
        // is left unchanged.
        fillOhlc(
            timestamps,
            (Series)data.get("times"),
            (Series)data.get("opens"),
            (Series)data.get("highs"),
            (Series)data.get("lows"),
            (Series)data.get("closes")
        );
    }

    @Override
    public final PriceSeries getSeriesRenderer()
    {
        return (PriceSeries)model.getSeriesCollection().get(0);
    }

    @Override
    public final Map getOptions()
    {
        return null;
    }

    @Override
    public final Map getExtras()
    {
        return null;
    }

    @Override
    public final String getCode()
    {
        // The same literal that MarketDataCache.handleUpdate compares study codes with.
        return "CHART";
    }

    @Override
    public final void onEvent(ChartContext context)
    {
    }

    @Override
    public final void addPoint(
        boolean isNewBar,
        double open,
        double high,
        double low,
        double close,
        double time,
        double volume,
        Map stepInfo)
    {
        // The cast applies before the multiply, so a time of 12.7 becomes 12 and then 12000. The
        // open value and stepInfo are not forwarded.
        getSeriesRenderer().addPointValues(
            isNewBar,
            (long)time*1000L,
            low,
            high,
            close,
            volume
        );
    }

    @Override
    public final SeriesList createSeriesModel(ChartData data)
    {
        return ChartModel.toDataSeriesList(data);
    }

    @Override
    public final String[] getSeriesNames()
    {
        return ChartModel.getOhlcvNames();
    }

    @Override
    public final StudyProperty createFormatter(ChartModel series)
    {
        return null;
    }

    @Override
    public final void onDataLoaded(
        double[] timestamps,
        Map series,
        Map groups)
    {
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final SeriesDescriptor getRenderConfig()
    {
        return model.getRenderers().get(0);
    }

    @Override
    public final SeriesList loadRange(
        ChartModel model,
        String start,
        String end,
        int range)
        throws MarketDataException
    {
        // Uses the model parameter, which shadows the inherited model field.
        return model.loadSeriesSettings(start, end, range);
    }
}
