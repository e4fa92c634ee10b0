package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The studies drawn on one chart. Each indicator is kept under its plot index (taken from the
 * counter the chart shares with its renderer) together with the pane it is drawn in; pane 0 is the
 * price pane. The maps are read and written under getLock().
 */
public class SeriesStore {
	public final PriceFeed chart;
	public final ConnectionProvider provider;
	public final Countable counter;
	public final Lock lock = new ReentrantLock();
	public final LinkedHashMap<Integer, StudyIndicator> indicators = new LinkedHashMap<Integer, StudyIndicator>();
	public final LinkedHashMap<Integer, Integer> panels = new LinkedHashMap<Integer, Integer>();
	public final PendingOrderGroups groups = new PendingOrderGroups();
	public StudyIndicator selected;
	public StudyIndicator highlighted;

	public SeriesStore(PriceFeed chart, ConnectionProvider provider, Countable counter) {
		this.chart = chart;
		this.provider = provider;
		this.counter = counter;
	}

	/**
	 * Builds the study from its definition on the chart's data (parameters missing from the given
	 * map take their defaults) and draws it in pane space, or in a new pane of its own when space
	 * is null.
	 */
	public StudyIndicator addIndicator(StudyDefinition definition, HashMap parameters, StudyStyle style, Integer space) throws MarketDataException {
		ChartData chartData = chart.getChartData();
		StudyProperty property = StudiesRepository.getInstance().getStudyProperty(definition.getName());
		Map<String, Object> studyParameters = new HashMap<String, Object>();
		for (StudyParameterProperty param : property.getParametersProperties()) {
			studyParameters.put(param.getCode(), param.getDefaultValue());
		}
		if (parameters != null) {
			studyParameters.putAll(parameters);
		}
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		for (InputSeriesProperty input : property.getInputSeriesProperties()) {
			inputSeries.put(input.getCode(), chartData.getOutputSeries(input.getCode()));
		}
		StudyDataSettings settings = StudiesRepository.getInstance().getStudySettings(property.getStudyCode(), studyParameters, inputSeries);
		ChartContext context = chart.getMarketDataManager().createSeries(settings, chartData.getInterestPoints(), provider.getTheme());
		context.initialize();
		StudyIndicator indicator = new StudyIndicator(counter.count(), AppContext.getInstance(), context);
		indicator.definition = definition;
		indicator.parameters = parameters;
		int pane;
		lock.lock();
		try {
			pane = space != null ? space.intValue() : nextPane();
			Integer id = indicator.getId();
			indicators.put(id, indicator);
			panels.put(id, Integer.valueOf(pane));
			groups.addToGroup(pane, indicator);
		} finally {
			lock.unlock();
		}
		context.start();
		draw(indicator, pane);
		return indicator;
	}

	public final int nextPane() {
		int max = 0;
		for (Integer pane : panels.values()) {
			max = Math.max(max, pane.intValue());
		}
		return max + 1;
	}

	/** Computes the indicator's series over the chart's bars and lays them into its pane. */
	public final void draw(StudyIndicator indicator, int pane) {
		int length = indicator.getStudyData().getTimeStamps().length();
		Collection series = indicator.calculate(0, length, provider.getLegend());
		chart.onLayersMoved(pane, series);
	}

	/** Takes the selected indicator off the chart; its pane goes with it when nothing else is left there. */
	public void clear() throws MarketDataException {
		StudyIndicator indicator = selected;
		if (indicator != null) {
			remove(indicator);
		}
	}

	public void remove(StudyIndicator indicator) {
		Set<Integer> emptied = new HashSet<Integer>();
		lock.lock();
		try {
			Integer id = indicator.getId();
			indicators.remove(id);
			Integer pane = panels.remove(id);
			if (pane != null) {
				List<StudyIndicator> group = groups.getGroups().get(pane);
				if (group != null) {
					group.remove(indicator);
					if (group.isEmpty()) {
						groups.getGroups().remove(pane);
						emptied.add(pane);
					}
				}
			}
			if (selected == indicator) {
				selected = null;
			}
			if (highlighted == indicator) {
				highlighted = null;
			}
		} finally {
			lock.unlock();
		}
		indicator.close();
		if (!emptied.isEmpty()) {
			chart.onPanelsRemoved(emptied);
		}
	}

	/** Takes every indicator off the chart and reports all their panes as removed. */
	public void removeAll() {
		List<StudyIndicator> all;
		Set<Integer> panes;
		lock.lock();
		try {
			all = new ArrayList<StudyIndicator>(indicators.values());
			panes = new HashSet<Integer>(panels.values());
			indicators.clear();
			panels.clear();
			groups.getGroups().clear();
			selected = null;
			highlighted = null;
		} finally {
			lock.unlock();
		}
		for (StudyIndicator indicator : all) {
			indicator.close();
		}
		if (!panes.isEmpty()) {
			chart.onPanelsRemoved(panes);
		}
	}

	/** Starts each study again from the chart's data and redraws it. */
	public void reload() throws MarketDataException {
		for (StudyIndicator indicator : snapshot()) {
			indicator.getStudy().initialize();
			draw(indicator, paneOf(indicator));
		}
	}

	/** Recomputes every indicator's series on the data it has. */
	public void recalculate() {
		for (StudyIndicator indicator : snapshot()) {
			draw(indicator, paneOf(indicator));
		}
	}

	public final List<StudyIndicator> snapshot() {
		lock.lock();
		try {
			return new ArrayList<StudyIndicator>(indicators.values());
		} finally {
			lock.unlock();
		}
	}

	public final int paneOf(StudyIndicator indicator) {
		Integer pane;
		lock.lock();
		try {
			pane = panels.get(indicator.getId());
		} finally {
			lock.unlock();
		}
		return pane == null ? 0 : pane.intValue();
	}

	/** The indicator drawing the given study, or null. */
	public StudyIndicator find(ChartContext context) {
		for (StudyIndicator indicator : snapshot()) {
			if (indicator.getStudy() == context) {
				return indicator;
			}
		}
		return null;
	}

	public StudyIndicator getIndicator(Integer id) {
		return indicators.get(id);
	}

	public Collection getAll() {
		return indicators.values();
	}

	public List getIndicators() {
		return snapshot();
	}

	/** Indicator id to pane id. */
	public Map getPanelMap() {
		return panels;
	}

	public PendingOrderGroups getGroups() {
		return groups;
	}

	public Lock getLock() {
		return lock;
	}

	public StudyIndicator getSelected() {
		return selected;
	}

	public void setSelected(StudyIndicator selected) {
		this.selected = selected;
	}

	public StudyIndicator getHighlighted() {
		return highlighted;
	}

	public void clearHighlight() {
		highlighted = null;
	}
}
