/*
 * Wraps a bar chart showing one volume series titled VOL with base value 0, drawn by a green
 * PointRenderer of width 1. loadVolumes replaces the series values from a data map and returns how
 * many it loaded. updateLastValue either appends a value or overwrites the last one.
 */
package unnamed;

import android.graphics.Color;

import java.util.Map;

import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class VolumeChart {

    public final BarChart_ chart;

    public VolumeChart(int iPrecision, Range2 barToSide) {
        SeriesItem volumeSeries = new SeriesItem("VOL");
        volumeSeries.baseValue = 0.;
        SeriesCollection volumeSet = new SeriesCollection();
        volumeSet.addSeries(volumeSeries);
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        SeriesDescriptor rst = new PointRenderer();
        rst.setLineWidth(1);
        rst.setStrokeWidth(1);
        rst.setSeriesIndexes(new int[]{0});
        rst.setColorEntries(new IdNamePair[]{new IdNamePair(Color.GREEN, null)});
        rst.mode = 0;
        renderer.b(rst);
        chart = new BarChart_(volumeSet, renderer);
        chart.k0().D(volumeSeries.getTitle());
        chart.r0(iPrecision);
    }

    public BarChart_ getChart() {
        return chart;
    }

    public int getPointCount() {
        return chart.g0();
    }

    public int loadVolumes(int iPrecision, Map data) {
        int result = 0;
        Series volumes = (Series) data.get("volumes");
        // When iPrecision is 0 or negative, or the series is empty, nothing is loaded and 0 is
        // returned. The map must contain a volumes entry.
        if(iPrecision > 0 && volumes.length() > 0) {
            double[] d = SeriesUtils.toValues(iPrecision, volumes);
            int lastIndex = SeriesUtils.getLastIndex(iPrecision, volumes);
            chart.k0().l(0).z(lastIndex);
            // The converted values replace the whole series as a single row, and their count
            // becomes the result.
            getVolumeSeries().setValues(d.length, new double[][]{d});
            result = d.length;
        }
        return result;
    }

    public SeriesItem getVolumeSeries() {
        return chart.e0().c(0);
    }

    public final void updateLastValue(boolean cu, double value) {
        if(cu) {
            getVolumeSeries().add(value);
        }
        else {
            getVolumeSeries().setLast(value);
        }
    }
}
