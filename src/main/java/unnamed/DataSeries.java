/*
 * Chart data controller that also acts as a values provider. The reload and calculate overrides
 * only forward to the superclass and are final, so subclasses cannot replace them. getValues
 * exposes the renderer's timestamps, and a JobSlot is kept as this series' cache.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * Chart data series that keeps its own {@link JobSlot} cache.
 */
public class DataSeries extends ChartDataController implements ValuesProvider {
	
	/**
	 * Created with the series and never reassigned, so getCache always returns this same instance.
	 */
	public final JobSlot statistics = new JobSlot();
	
	public DataSeries(final DataRequest ctx, final ChartCallbacks cb, final int Id, final MarketDataProvider provider, final ChartDataListener.ChartDataObserver listener) {
		super(ctx, cb, Id, provider, listener);
	}
	
	@Override
	public final boolean reload(final int count) throws MarketDataException {
		return super.reload(count);
	}
	
	@Override
	public final ChartRenderer calculateOnPoints(final StudyCallback studyCallback, final int itemlimit, final ChartType type,
	                                        final Integer interestIndex)
			throws MarketDataException {
		return super.calculateOnPoints(studyCallback, itemlimit, type, interestIndex);
	}
	
	@Override
	public final ChartRenderer calculateOnInterest(final StudyCallback studyCallback, final int openinterestlimit, final ChartType type,
	                                          final Integer interestIndex)
			throws MarketDataException {
		return super.calculateOnInterest(studyCallback, openinterestlimit, type, interestIndex);
	}
	
	/** The loaded price series, as the manager reads its bar count and last time. */
	public PriceSeries getConfig() {
		return getChartModel();
	}
	
	public JobSlot getCache() {
		return statistics;
	}
	
	@Override
	public final double[] getValues() {
		return getChart().getSeriesRenderer().getTimestamps();
	}
	
	@Override
	public double[] getValues2() {
		// No second value series is offered, so callers of getValues2 must handle null.
		return null;
	}
	
	public boolean isSupported() {
		return false;
	}
}
