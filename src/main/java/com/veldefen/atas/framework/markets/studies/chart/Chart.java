package com.veldefen.atas.framework.markets.studies.chart;

import java.util.HashMap;
import java.util.Map;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;

/**
 * The price chart of one chart data: the bar series every study reads, filled from the provider's
 * content and updated bar by bar.
 */
public class Chart extends StudyData {

	private final OutputSeries timeStamps;

	private final OutputSeries opens;

	private final OutputSeries highs;

	private final OutputSeries lows;

	private final OutputSeries closes;

	private final OutputSeries volumes;

	private final OutputSeries openInterests;

	public Chart(ChartSettings settings) {
		super(settings);
		ServiceFactory factory = settings.getChartData().getServiceFactory();
		ChartProperty property = ChartProperty.getInstance();
		timeStamps = factory.createCall(this, null);
		opens = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPENS));
		highs = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_HIGHS));
		lows = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_LOWS));
		closes = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_CLOSES));
		volumes = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_VOLUMES));
		openInterests = factory.createCall(this, property.getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPEN_INTERESTS));
		for (OutputSeries series : new OutputSeries[] { opens, highs, lows, closes, volumes, openInterests }) {
			outputSeriesByCode.put(series.getSeriesProperty().getCode(), series);
		}
	}

	public final Series getOpens() {
		return opens;
	}

	public final Series getHighs() {
		return highs;
	}

	public final Series getLows() {
		return lows;
	}

	public final Series getCloses() {
		return closes;
	}

	public final Series getVolumes() {
		return volumes;
	}

	public final Series getOpenInterests() {
		return openInterests;
	}

	@Override
	public final Series getTimeStamps() {
		return timeStamps;
	}

	/**
	 * Replaces every series with the given values, oldest first, and rebuilds the studies that
	 * follow the chart.
	 */
	public void rebuildContent(double[] timeStampValues, double[] openValues, double[] highValues, double[] lowValues, double[] closeValues,
			double[] volumeValues, double[] openInterestValues) {
		timeStamps.setValues(timeStampValues);
		opens.setValues(openValues);
		highs.setValues(highValues);
		lows.setValues(lowValues);
		closes.setValues(closeValues);
		volumes.setValues(volumeValues);
		openInterests.setValues(openInterestValues);
		rebuild();
	}

	/**
	 * Appends a bar (newBar) or rewrites the latest one, then updates the studies that follow the
	 * chart.
	 */
	public void updateContent(double timeStamp, double open, double high, double low, double close, double volume, double openInterest,
			boolean newBar) {
		double[] values = { timeStamp, open, high, low, close, volume, openInterest };
		OutputSeries[] series = { timeStamps, opens, highs, lows, closes, volumes, openInterests };
		for (int i = 0; i < series.length; i++) {
			if (newBar) {
				series[i].push(values[i]);
			} else {
				series[i].replaceLast(values[i]);
			}
		}
		update(newBar);
	}

	/** Empties every series, and the studies that follow the chart. */
	public void clearContent() {
		clear();
	}

	/** Copies of the bar series by code, with the time stamps under "times". */
	public Map<String, Series> getContentCopy() {
		Map<String, Series> copy = new HashMap<String, Series>();
		for (Map.Entry<String, OutputSeries> entry : outputSeriesByCode.entrySet()) {
			copy.put(entry.getKey(), entry.getValue().clone());
		}
		copy.put("times", timeStamps.clone());
		return copy;
	}

	@Override
	public void clearData() {
		timeStamps.clear();
		opens.clear();
		highs.clear();
		lows.clear();
		closes.clear();
		volumes.clear();
		openInterests.clear();
	}

	@Override
	public void rebuildData() {
	}

	@Override
	public void release() {
	}

	@Override
	public void updateData(boolean appendPoint) {
	}
}
