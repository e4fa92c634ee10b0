/*
 * Builds a trading chart for one quote item off the UI thread and hands it to a subclass once
 * prices are set. doInBackground creates the chart from the request's first chart type, sets axis
 * values and buy and sell prices, and posts progress 1. It then applies templates and series.
 * onProgress receives the 1 and calls onChartReady with the chart, while onStarted schedules the
 * view to show before the work begins.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.List;

public abstract class MultiChartLoadTask extends AbstractAsyncTask {

	public TradingChartView chart;
	public final BaseAppController session;
	public final ChartModel chartModel;
	public final QuoteItem item;
	public final ChartLoadRequest request;
	public final ChartView view;
	/**
	 * When trading is enabled, the chart's data can be edited only if this is true.
	 */
	public boolean allowReuse;
	public AbstractBaseApplication application;

	public MultiChartLoadTask(ChartLoadRequest request, AbstractBaseApplication application, QuoteItem item, ChartView view, boolean allowReuse) {
		this.request = request;
		this.item = item;
		this.view = view;
		this.allowReuse = allowReuse;
		this.application = application;
		this.chartModel = application.getChartModel();
		this.session = application.getAppSession();
	}

	@Override
	public final String getErrorMessage() {
		return "Exception while loading the multi chart.";
	}

	@Override
	public final void onStarted() {
		view.scheduleShow();
	}

	@Override
	public void onProgress(Object result) {
		Integer status = (Integer) result;
		handleResult(status);
	}

	public final void handleResult(Integer status) {

		// Only status 1, posted once prices are set, reaches onChartReady; other values are
		// ignored.
		if (status.intValue() == 1) {
			onChartReady(chart);
		}
	}

	@Override
	public final Void doInBackground(ResponseBody mdc) throws MarketDataException {

		ChartView view = this.view;

		List chartTypes = request.getChartTypes();
		// With no chart types nothing is built, chart stays null and no progress is posted.
		if ((chartTypes != null) && !chartTypes.isEmpty()) {

			ChartType firstType = (ChartType) chartTypes.get(0);
			int firstIntervalType = firstType.getInterval();

			TradeChartBase data;
			long[] buyPrices;
			long[] sellPrices;

			boolean trading = session.getSession().isTradingEnabled();
			// Equal to !trading || allowReuse, so the data is editable whenever trading is off.
			boolean dataEditable = !trading || (trading && allowReuse);

			ChartHost cd = new ChartHost();
			cd.setInstrument(new Instrument(item.getInstrument().getExchangeId(), request.getSymbol(), item.getInstrument().getBaseSymbol(), null,
					5, 5));
			cd.setChartName(request.getChartName());

			chart = ChartViewFactory.create(null, request.getChartName(), null, request.getTimeScale(), -1, firstType, item, application, view, dataEditable, true);

			final ChartPage page = chart.getPage();

			double[] decimalsAxis = request.getAxisValues();
			if (decimalsAxis != null) {
				chart.getPriceAxis().setValues(decimalsAxis);
			}
			data = session.getPrices(item.getInstrument());
			buyPrices = data.getBuyPrices();
			sellPrices = data.getSellPrices();
			chart.setSellPrices(sellPrices);
			chart.setBuyPrices(buyPrices);
			// Posted before templates and series are applied, so onChartReady may see the chart
			// before they are in place.
			postProgress(1);

			List template = request.getTemplates();
			if (template != null) {
				// A busy chart gets the templates as a queued ChartSeriesUpdate on its page; an
				// idle one applies them at once.
				if (chart.getState().isBusy()) {
					page.enqueueUpdate(new ChartSeriesUpdate(firstIntervalType, firstType, template, request.getTemplateOptions()));
				} else {
					page.applyTemplates(firstIntervalType, firstType, template, request.getTemplateOptions());
				}
			}

			HashMap series = request.getSeriesMap();
			if (series != null) {
				chart.setSeries(series);
			}
		}

		return null;
	}

	public QuoteItem getItem() {
		return item;
	}

	public abstract void onChartReady(TradingChartView tradingChartView);
}
