/*
 * Runs a page of several chart fragments for one workspace, one fragment per tab button, and fans
 * toolbar, study and chart-type actions out to the charts whose buttons are checked.
 * createContentView builds the toolbar and the tab strip, then starts an asynchronous layout load
 * whose result becomes pendingHints. Once the fragment is resumed and hints or buttons exist, a
 * deferred quote action runs applyPending, which rebuilds buttons and child fragments from the
 * hints. The locked flag switches between a multi-selection kept in selectedIndices and a single
 * selection kept in selectedIndex. Each pause saves the current layout under the workspace name
 * that the load uses as its key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.ui.chart.ToolBarChart;
import com.veldefen.utils.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Hosts several chart fragments of one workspace, one per chart tab button.
 */
public abstract class MultiChartFragment extends com.veldefen.ui.QuoteListCallbacks implements ChartTabButton.Listener, WorkspaceProvider, com.veldefen.ui.nfta.NftaPanel.Host {

	/**
	 * Indices of the checked buttons while locked; entries are removed by value, not by position,
	 * so a call with Integer.valueOf(2) drops the number 2 wherever it sits.
	 */
	public List selectedIndices = new ArrayList();
	/**
	 * Layout items from the last load: null means nothing is waiting, an empty list means a load
	 * finished with no items, and both non-null cases make isReady true and are consumed by
	 * applyPending.
	 */
	public List pendingHints;
	/**
	 * Chart views captured by index before a rebuild; getList hands each slot to the new fragment
	 * at that index and clears it, so each view is taken at most once.
	 */
	public List chartPresenters;
	/**
	 * Action deferred until isReady holds; it is run from onResume or setPendingHints and dropped
	 * on pause.
	 */
	public Runnable pendingAction;
	public ToolBarChart toolBar;
	public ChartTypeSwitcher chartTypeSelector;
	public WorkspaceSource chartHost;
	public ColorChip tabBar;
	public PeriodToolbarController toolbarController;
	/**
	 * The one button kept checked while unlocked; applyLockState restores it when leaving locked
	 * mode.
	 */
	public int selectedIndex;
	/**
	 * Buttons that were checked when the page was last unlocked; null while locked and after a
	 * rebuild.
	 */
	public List savedSelection;
	public boolean locked;
	public boolean resumed;
	/**
	 * Counts reload calls since the last pause or palette change; toolbar refresh waits until it
	 * reaches the button count.
	 */
	public int readyCount = 0;
	/**
	 * Limits reportUsage to once per resume cycle; onPause clears it.
	 */
	public boolean metricsReported = false;


	/**
	 * Rows of button styles offered by the palette dialog in createMenuItems; picking a row
	 * rebuilds the page with that many charts.
	 */
	public static ChartTabButton.Style[][] chartStyles = {
			ChartStylePresets.FIRST, ChartStylePresets.SECOND, ChartStylePresets.THIRD, ChartStylePresets.FOURTH,
			ChartStylePresets.FIFTH, ChartStylePresets.SIXTH, ChartStylePresets.SEVENTH, ChartStylePresets.EIGHTH,
			ChartStylePresets.NINTH, ChartStylePresets.TENTH};

	public static int highlightColor = 0xFF00FFFF;

	/** The host activity's action bar, which shows the chart toolbar and the menu. */
	public com.veldefen.ui.actionbar.ActionBarController actionBar;

	/**
	 * Supplies the concrete chart fragment that buildFragments adds for every button.
	 */
	public abstract ChartFragment createChart(Workspace workspace);

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must provide the workspace and its quotes; any other activity fails here before
		// the view is built.
		if (activity instanceof WorkspaceSource) {
			chartHost = (WorkspaceSource) activity;
			// actionBar is taken only from a BaseActivity host; other hosts leave it null, and
			// createContentView and buildFragments call it directly.
			if (activity instanceof com.veldefen.ui.BaseActivity) {
				actionBar = ((com.veldefen.ui.BaseActivity) activity).actionBarController;
			}
		} else {
			throw new ClassCastException("The '" + activity.getClass().getName()
					+ "' activity class must implement the '" + WorkspaceSource.class.getName() + "' interface.");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		resumed = false;
		// Arguments must be set before creation, since getBoolean is called on the bundle without
		// a null check; missing keys default to false and 0.
		Bundle bundle = getArguments();
		boolean isExpandedMask = bundle.getBoolean("isExpanded", false);
		boolean isExpandableMask = bundle.getBoolean("isExpandable", false);
		int expandContainerId = bundle.getInt("expandIntoContainerId", 0);
		int collapseContainerId = bundle.getInt("collapseIntoContainerId", 0);
		com.veldefen.ui.QuoteListCallbacks.QuoteListener c = new com.veldefen.ui.QuoteListCallbacks.QuoteListener(isExpandedMask, isExpandableMask,
				expandContainerId,
				collapseContainerId);
		// The listener is installed before super.onCreate so the base class sees the expand and
		// collapse containers during its own creation.
		setQuoteListener(c);
		expansionState.expanded = isExpandedMask;
		super.onCreate(savedInstanceState);
	}


	@Override
	public final void onDestroyView() {
		// View-bound references are dropped with the view; chartPresenters goes too, so any
		// captured views not yet claimed through getList are lost.
		toolBar = null;
		tabBar = null;
		chartPresenters = null;
		savedSelection = null;
		pendingHints = null;
		super.onDestroyView();
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		dispatchHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		resumed = false;
		// A quote waiting in pendingAction is discarded here, so only a call made after the next
		// resume can apply it.
		pendingAction = null;
		super.onPause();
		// saveLayout runs after super.onPause but before the counters reset, while tabBar and the
		// child fragments are still in place.
		saveLayout();
		readyCount = 0;
		metricsReported = false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed = true;
		runPendingAction();
		// Usage is reported here only when buttons already exist; otherwise reload reports it
		// after every chart has called back.
		if (!metricsReported && tabBar.getButtonCount() != 0) {
			reportUsage();
			metricsReported = true;
		}
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		resumed = false;
		// Pages start locked, meaning several charts can be checked together.
		locked = true;
		chartPresenters = new ArrayList();
		ChartStyle theme = AppContext.getInstance().getTheme();
		// The toolbar is inflated before the three init calls because each of them reads one of
		// its buttons.
		toolBar = (ToolBarChart) inflater.inflate(LayoutIds.multichartToolbar, null, false);
		initChartTypes();
		initToolbarController();
		initDataLoader();
		int toolBarHeight = com.veldefen.ui.chart.BaseChartFragment.dpToPx(53, inflater.getContext());
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the width; the height is 53 dp converted
		// to pixels for the current display.
		com.veldefen.ui.actionbar.ActionBarHelper.CustomViewParams params =
				new com.veldefen.ui.actionbar.ActionBarHelper.CustomViewParams(-2, toolBarHeight, 1);
		actionBar.setCustomView(toolBar, params);
		(tabBar = new ColorChip(inflater.getContext())).setBackgroundColor(theme.getBackgroundColor());
		// -1 is MATCH_PARENT in both directions, so the tab strip fills the fragment.
		tabBar.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		// Started last, after tabBar exists; its result reaches setPendingHints asynchronously, so
		// the returned view has no buttons yet.
		loadChartData();
		return tabBar;
	}

	@Override
	public void reload() {
		// Each call counts one chart; with four buttons the fourth call triggers the refresh, and
		// every later call does too because the test is >=.
		readyCount++;
		if (tabBar != null) {
			int count = tabBar.getButtonCount();
			if (readyCount >= count) {
				updateSharedIndex();
				updateToolbarIcon();
				if (metricsReported == false) {
					reportUsage();
					metricsReported = true;
				}
			}
		}
	}

	/////////////////////////////////////
	// Interface: ChartTabButton.Listener
	/////////////////////////////////////

	@Override
	public void onChartToggled(ChartTabButton button) {
		// For a highlighted button the state is first forced to checked and then cleared, so
		// selectChart always receives it unchecked and takes one of its unchecked branches.
		if (button.isHighlighted()) {
			if (button.isChecked() == false) {
				button.setChecked(true);
			}
			if (button.isChecked()) {
				button.setChecked(false);
				selectChart(button);
			}
		} else {
			int maxCount = tabBar.getSelectedCount();
			// Unchecking is refused while this is the only selected chart, so at least one stays
			// checked.
			if (maxCount > 1) {
				button.setChecked(false);
				int idx = indexOf(button);
				selectedIndices.remove(Integer.valueOf(idx));
			}
		}
	}

	@Override
	public boolean selectChart(ChartTabButton button) {
		// A button that is both checked and highlighted skips all selection changes and only
		// triggers the toolbar refresh below.
		if (!button.isChecked() || !button.isHighlighted()) {
			// Single-selection branch: every button is unchecked and only the tapped one is
			// checked again; unlocked it becomes selectedIndex, locked it replaces selectedIndices
			// entirely.
			if (!button.isChecked() && (!button.isHighlighted() || !locked)) {
				for (int i = 0, count = tabBar.getButtonCount(); i < count; i++) {
					if (tabBar.getButton(i) == button) {
						if (!locked) {
							selectedIndex = i;
						} else {
							selectedIndices.clear();
							selectedIndices.add(i);
						}
					}
					tabBar.getButton(i).setChecked(false);
				}
				button.setChecked(true);
			} else if (button.isChecked() == false && button.isHighlighted() && locked) {
				int count = tabBar.getButtonCount();
				selectedIndices.clear();
				for (int i = 0; i < count; i++) {
					ChartTabButton b = tabBar.getButton(i);
					if (b.isHighlighted()) {
						b.setChecked(true);
						selectedIndices.add(i);
					} else {
						b.setChecked(false);
						selectedIndices.remove(((Object) i));
					}
				}
			} else if (button.isChecked()) {
				button.isHighlighted();
			}
		}
		// The shared time-scale index and the chart-type icon are recomputed because the set of
		// checked charts may have changed.
		updateReadyState();
		updateSharedIndex();
		updateToolbarIcon();
		return true;
	}

	///////////////////////////////////////
	// Methods
	///////////////////////////////////////

	public void reportUsage() {
		HashMap eventParameters = new HashMap();
		// Counts every button, not just the checked ones, and tags the event with the workspace
		// name.
		eventParameters.put("charts_count", Integer.toString(tabBar.getButtonCount()));
		eventParameters.put("quotelist", chartHost.getWorkspace().getName());
		AbstractBaseApplication.trackEvent("multichart", eventParameters);
	}

	public final void rebuildCharts(ChartTabButton.Style[] styles, List pending) {
		tabBar.removeAllButtons();
		Context context = tabBar.getContext();
		AbstractBaseApplication application = getApplication3();
		// Buttons, caches and selections are all reset, so the loop below rebuilds the page from
		// nothing.
		application.clearChartCache();
		savedSelection = null;
		selectedIndices.clear();
		selectedIndex = 0;
		List symbols = new ArrayList();
		int loadSymbolIndex = 0;
		int reuseIndex = 0;
		// One button per style; its quote comes, in order of preference, from the captured view at
		// that index, the pending item's symbol key, the host's next quote, or a repeat of quotes
		// already used.
		for (int s = 0; s < styles.length; s++) {
			ChartTabButton.Style btnStyle = styles[s];
			TradingChartView presenter = null;
			if (s < chartPresenters.size()) {
				presenter = (TradingChartView) chartPresenters.get(s);
			}
			SavedChartConfig newchart = null;
			QuoteItem newSym = null;
			if (presenter == null) {
				// A pending item supplies the saved chart configuration even when its symbol key
				// no longer resolves; the quote then falls back to the host list.
				if (pending != null && pending.size() > s) {
					ChartLayoutItem s2 = (ChartLayoutItem) pending.get(s);
					SavedChartConfig si = s2.getChartConfig();
					newchart = s2.getChartConfig();
					newSym = chartHost.getQuoteByKey(si.getSymbolKey());
				}
				if (newSym == null) {
					newSym = chartHost.getQuoteAt(loadSymbolIndex);
					loadSymbolIndex++;
					// With two host quotes and four styles and no captured views or hints, slots 2
					// and 3 reuse the quotes of slots 0 and 1, provided getQuoteAt returns null
					// past the end.
					if (newSym == null) {
						if (reuseIndex < symbols.size()) {
							newSym = (QuoteItem) symbols.get(reuseIndex);
							reuseIndex++;
						}
					}
				}
			} else {
				newSym = presenter.getSession();
			}
			symbols.add(newSym);
			ChartTabButton btn = new ChartTabButton(context, this, btnStyle);
			// The id doubles as the container id and the fragment tag in buildFragments, so ids
			// run 1001, 1002 and so on by position.
			btn.setId(s + 1001);
			btn.bind(newchart, newSym);
			if (locked) {
				btn.showLocked();
			} else {
				btn.showUnlocked();
			}
			tabBar.addButton(btn);
		}
		// Buttons must exist before the fragments, since each fragment is placed in the container
		// whose id matches its button.
		buildFragments(pending);
	}

	public final void buildFragments(List pending) {
		boolean selected;
		// Old children are removed synchronously first, so no previous fragment remains in a
		// container reused by the new ids.
		resetContent();
		FragmentManager fm;
		fm = getChildFragmentManager();
		FragmentTransaction ft;
		ft = fm.beginTransaction();
		selected = false;
		int count = tabBar.getButtonCount();
		for (int i = 0; i < count; i++) {
			ChartTabButton nyButton = tabBar.getButton(i);
			if (nyButton.isChecked()) {
				selected = true;
			}
			ChartFragment child = createChart(chartHost.getWorkspace());
			Bundle state = new Bundle();
			// fragmentIndex is the same position that getSymbol, getChart and getList take,
			// letting the child fetch its quote, configuration and captured view.
			state.putInt("fragmentIndex", i);
			state.putBoolean("showChartTitle", true);
			child.setArguments(state);
			String title = String.valueOf(nyButton.getId());
			ft.add(nyButton.getId(), child, title);
		}
		// If no button came out checked, the first one is checked so at least one chart receives
		// the fan-out actions.
		if (selected == false && count > 0) {
			tabBar.getButton(0).setChecked(true);
			selectedIndices.add(0);
		}
		ft.commit();
		// Executing now makes the new fragments findable before the menu is rebuilt from the
		// current styles.
		fm.executePendingTransactions();
		actionBar.setMenuItems(createMenuItems());
	}

	public final void setPendingHints(SavedLayout info) {
		// A null layout or one without items becomes an empty list rather than null, so isReady
		// sees a finished load and applyPending still rebuilds with default styles.
		this.pendingHints = Collections.EMPTY_LIST;
		if (info != null) {
			List hints = info.getItems();
			if (hints != null && hints.size() > 0) {
				this.pendingHints = hints;
			}
		}
		// A quote that arrived before the layout can be applied now if the fragment is also
		// resumed.
		runPendingAction();
	}

	private void applyPending(QuoteItem sym) {
		if (pendingHints != null) {
			// Used when the loaded layout had no items, giving the default set of buttons.
			ChartTabButton.Style[] styles = ChartStylePresets.EIGHTH;
			if (pendingHints.size() > 0) {
				styles = new ChartTabButton.Style[pendingHints.size()];
				for (int i = 0; i < pendingHints.size(); i++) {
					ChartLayoutItem hint = (ChartLayoutItem) pendingHints.get(i);
					styles[i] = new ChartTabButton.Style(
							hint.getPrimaryColor(),
							hint.getSecondaryColor(),
							'r');
				}
			}
			rebuildCharts(styles, pendingHints);
			// Clearing the hints here makes later quote changes only retarget the existing charts
			// instead of rebuilding them.
			pendingHints = null;
		}
		// Every checked chart receives the same quote, including after a rebuild.
		List charts = getChartFragments();
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment chart = (ChartFragment) charts.get(i);
			chart.setQuote(sym);
		}
	}

	public final void updateReadyState() {
		boolean checking;
		List charts = getChartFragments();
		checking = charts.size() > 0;
		for (int i = 0; i < charts.size() && checking; i++) {
			ChartFragment chart = (ChartFragment) charts.get(i);
			boolean ready = chart.getTradingChart().isReady();
			if (!ready) {
				checking = false;
			}
		}
	}

	public final void capturePresenters(ChartTabButton.Style[] styles) {
		// The rebuilt charts will call reload again, so the count starts over.
		this.readyCount = 0;
		FragmentManager fm;
		fm = getChildFragmentManager();
		int count;
		count = tabBar.getButtonCount();
		// Pads the list to the button count so set(i, …) below cannot go out of range.
		for (int p = chartPresenters.size(); p < count; p++) {
			chartPresenters.add(null);
		}
		for (int i = 0; i < count; i++) {
			ChartTabButton b = tabBar.getButton(i);
			// Expects a ChartFragment in every button's container; its view is kept so the rebuilt
			// fragment at that index reuses it.
			ChartFragment child = (ChartFragment) fm.findFragmentById(b.getId());
			TradingChartView presenter = (TradingChartView) child.getTradingChart();
			chartPresenters.set(i, presenter);
		}
		// If the new row has more styles than there were buttons, the extra slots have null views
		// and rebuildCharts gives them quotes from the host; going from three to five charts keeps
		// views 0–2 and loads 3–4.
		rebuildCharts(styles, null);
	}

	public final void initChartTypes() {
		NDChartType[] types = new NDChartType[]{
				NDChartType.CANDLE_STICK,
				NDChartType.OHLC,
				NDChartType.HEIKIN_ASHI,
				NDChartType.LINE_CHART,
				NDChartType.LINE_DOT,
				NDChartType.LINE_AREA_CHART, NDChartType.HLC};
		chartTypeSelector = new ChartTypeSwitcher(getContext(), toolBar.getChartTypeButton(), types) {

			@Override
			public Class getSelectedClass() {
				// The selector shows the renderer class shared by all checked charts, or null when
				// they differ.
				return getCommonClass();
			}

			@Override
			public void onChartTypeSelected(NDChartType type) {
				List charts = getChartFragments();
				for (int i = 0; i < charts.size(); i++) {
					ChartFragment chart = (ChartFragment) charts.get(i);
					TradingChartView view = chart.getTradingChart();
					ChartTypeChanger switcher = view.getTypeSwitcher();
					Executor executor = view.getAppServices().getExecutor();
					com.veldefen.ui.chart.ChartTypeChange.Callback callback = new com.veldefen.ui.chart.ChartTypeChange.Callback() {
						@Override
						public void onComplete(Exception ex, Integer re) {
							if (ex == null) {
								// The icon changes only after a successful switch, using the value
								// the callback reports.
								setIcon(re);
							}
						}
					};
					// Only the line chart can be shown without loaded data
					if (view.getData().size() == 0 && type != NDChartType.LINE_CHART) {
						MultiChartFragment.this.showMessage(AbstractBaseApplication.appResources.getString(StringRes.chartTypeUnavailable));
						// Returning stops the whole loop, so charts earlier in the list may
						// already be switched while later ones are not.
						return;
					}
					switcher.switchType(type, view, executor, callback, null);
				}
			}
		};
		chartTypeSelector.setIcon(IconIds.chartTypeCandleStick);

	}

	public final void initToolbarController() {
		PeriodRepository xc = getDataServices().getPeriodRepository();
		RangeRepository yc = getDataServices().getRangeRepository();
		TextView dropDown = toolBar.getPeriodButton();
		Activity parent;
		parent = getActivity();
		toolbarController = new PeriodToolbarController(xc, yc, parent, dropDown) {

			@Override
			public void onOffsetSelected(long start, int range) {
				applyOffset(start, range);
			}

			@Override
			public void onPeriodSelected(int period) {
				applyPeriod(period);
			}

			@Override
			public long[] providePeriods() {
				// The toolbar is offered only the periods that every checked chart supports.
				return getTimestamps(false);
			}

			@Override
			public long[] provideExtendedPeriods() {
				return getTimestamps(true);
			}

			@Override
			public PeriodState provideState() {
				// Reads the shared index as an int, so this is meant for cases where all checked
				// charts agree on one time scale.
				return new PeriodState(null, null, null, null, provideExtendedPeriods(), provideSharedIndex().intValue());
			}

			@Override
			public Integer provideSharedValue() {
				return getSharedValue();
			}

			@Override
			public Integer provideSharedIndex() {
				return getSharedIndex();
			}

			@Override
			public void onRangeChanged(long start, long end) {

			}

			@Override
			public void onRangeSelected(int unit, long start, long end) {
				applyRange(unit, start, end);
			}
		};
	}

	public final void initDataLoader() {
		AbstractBaseApplication application = getApplication3();
		StudyRules rules = application.getStudyRules();
		DataProvider data = getDataServices().getDataProvider();
		TimeZoneProvider tz = getDataServices().getTimeZoneProvider();
		Executor executor;
		executor = getExecutor();
		ImageView studiesButton = toolBar.getStudiesButton();
		Activity parent;
		parent = getActivity();
		new StudyMenuController(parent, studiesButton, executor, application, data, rules, tz, null) {

			@Override
			public SymbolSubscription resolveSubscription(MarketDataService service) throws MarketDataException {
				return service.subscribe("dummy-symbol", "dummy-provider", 1);
			}

			@Override
			public PendingOrderGroups provideStatus() {
				// The study menu reads its state from the checked charts through buildStatus.
				return MultiChartFragment.this.buildStatus();
			}

			@Override
			public List provideChartViews() {
				// Studies are applied to the chart views of the checked buttons only.
				return MultiChartFragment.this.getPresenters();
			}

			@Override
			public QuoteItem provideQuote() {
				return null;
			}

			@Override
			public void onStudyApplied(StudyDefinition period, HashMap ds, StudyStyle timestamp, Integer bars) {
				// Study changes from the menu are routed to refreshCharts, applyUpdate and
				// applyChange on this fragment.
				MultiChartFragment.this.refreshCharts(period, ds, timestamp, bars);
			}

			@Override
			public void onStudyEdited(StudyEditEvent msg, boolean regrouped, Map selections) {
				MultiChartFragment.this.applyUpdate(msg, regrouped, selections);
			}

			@Override
			public void onStudyAdded(StudyAddEvent msg, boolean regrouped, Map selections) {
				MultiChartFragment.this.applyChange(msg, regrouped, selections);
			}
		};
	}

	public final void saveLayout() {
		AbstractBaseApplication application = getApplication3();
		UserAccount ui;
		// Requires an active session, since its email and id key the saved layout.
		ui = application.getAccountManager().getSession();
		// The snapshot is built on the calling thread and only the save itself runs on the
		// background executor.
		LayoutSnapshot snapshot = buildSnapshot();
		SaveLayoutTask saveLayout = new SaveLayoutTask(application, snapshot, ui.getEmail(), ui.getId(), application.getAccountManager());
		saveLayout.execute(application.getBackgroundExecutor());
	}

	public final void loadChartData() {
		AbstractBaseApplication application = getApplication3();
		UserAccount ui = application.getAccountManager().getSession();
		Workspace workspace = chartHost.getWorkspace();
		LoadLayoutTask loadStuff = new LoadLayoutTask(getApplication3(), ui.getEmail(), ui.getId(), workspace.getName()) {
			@Override
			public void onComplete(Exception ex, Object ctx) {
				SavedLayout data = (SavedLayout) ctx;
				// The exception is not inspected; whatever ctx holds is passed on, and a null
				// layout becomes an empty hint list in setPendingHints.
				onLoaded(ex, data);
			}

			public void onLoaded(Exception ex, SavedLayout data) {
				MultiChartFragment.this.setPendingHints(data);
			}
		};
		loadStuff.execute(application.getBackgroundExecutor());
	}

	public final LayoutSnapshot buildSnapshot() {
		FragmentManager fm = getChildFragmentManager();
		List charts = new ArrayList();
		// Covers every button, checked or not, so the saved layout keeps all charts of the page.
		for (ChartTabButton button : (List<ChartTabButton>) tabBar.getButtons()) {
			Fragment f = fm.findFragmentById(button.getId());
			// Only ChartFragment children are saved, each paired with its button style.
			if (f instanceof ChartFragment) {
				charts.add(new Pair(button.getStyle(), ((ChartFragment) f).getTradingChart()));
			}
		}
		Workspace workspace = chartHost.getWorkspace();
		LayoutSnapshot snapshot = new LayoutSnapshot();
		snapshot.layoutType = 8;
		snapshot.charts = charts;
		// The workspace name is the key that loadChartData uses to find this layout again.
		snapshot.layoutId = workspace.getName();
		return snapshot;
	}

	@Override
	public void applyZOrder(String id, boolean bringToFront) {
		FragmentManager fm;
		fm = getChildFragmentManager();
		int count;
		count = tabBar.getButtonCount();
		for (int i = 0; i < count; i++) {
			ChartTabButton button = tabBar.getButton(i);
			// Only the checked charts change their front or back state.
			if (button.isChecked()) {
				Fragment f = fm.findFragmentById(button.getId());
				if (f != null && f instanceof ChartFragment) {
					ChartFragment cf = (ChartFragment) f;
					cf.setBroughtToFront(bringToFront);
				}
			}
		}
	}

	@Override
	public void onItemsChanged(String id, List items) {
	}

	/**
	 * Adds the study to every checked chart, passing the data provider; nothing starts when no
	 * chart is checked.
	 */
	public final void refreshCharts(StudyDefinition period, HashMap datasources, StudyStyle ts, Integer count) {
		List presenters;
		presenters = getPresenters();
		if (presenters.size() > 0) {
			startLoad(period, datasources, ts, presenters, getDataServices().getDataProvider(), count);
		}
	}

	public void addChartOverlay(String symbol, String provider, String name, NDChartField field) {
		List presenters = getPresenters();
		for (int i = 0; i < presenters.size(); i++) {
			((TradingChartView) presenters.get(i)).addOverlayChart(symbol, provider, name, field);
		}
	}

	/**
	 * Holds whether the page is expanded, set from the arguments in onCreate and cleared by
	 * collapse.
	 */
	public final FullQuoteView.ExpansionState expansionState = new FullQuoteView.ExpansionState();

	public FullQuoteView.ExpansionState getExpansionState() {
		return expansionState;
	}

	/** Moves the fragment from the expand container back into the collapse container. */
	public void collapse() {
		// Does nothing if the page is not expanded, has no listener or is not attached.
		if (!expansionState.expanded || quoteListener == null || !isAdded()) {
			return;
		}
		expansionState.expanded = false;
		androidx.fragment.app.FragmentManager manager = getParentFragmentManager();
		// commitNow finishes the removal before the same instance is added again to the collapse
		// container.
		manager.beginTransaction().remove(this).commitNow();
		manager.beginTransaction().add(quoteListener.collapseIntoContainerId, this).commit();
	}

	public void updateField(String provider, String symbol, String market, NDChartField field) {
		List presenters;
		presenters = getPresenters();
		for (int i = 0; i < presenters.size(); i++) {
			TradingChartView cp = (TradingChartView) presenters.get(i);
			cp.updateField(provider, symbol, market, field);
		}
	}

	public final void updateButtonStates() {
		for (int i = 0, count = tabBar.getButtonCount(); i < count; i++) {
			ChartTabButton button = tabBar.getButton(i);
			// Locked buttons and unlocked buttons get their own look, matching the current
			// selection mode.
			if (locked) {
				button.showLocked();
			} else {
				button.showUnlocked();
			}
		}
	}

	public final void applyLockState() {
		// Locking restores the multi-selection from selectedIndices.
		if (locked) {
			for (int i = 0, count = tabBar.getButtonCount(); i < count; i++) {
				ChartTabButton b = tabBar.getButton(i);
				if (selectedIndices.contains(i)) {
					b.setChecked(true);
				} else {
					b.setChecked(false);
				}
			}
			savedSelection = null;
		} else {
			// Unlocking remembers the checked buttons, then narrows the page to the single chart
			// at selectedIndex.
			savedSelection = new ArrayList();
			for (int i = 0, count = tabBar.getButtonCount(); i < count; i++) {
				ChartTabButton b = tabBar.getButton(i);
				if (b.isChecked()) {
					savedSelection.add(b);
				}
				b.setChecked(false);
			}
			tabBar.getButton(selectedIndex).setChecked(true);
		}
		updateButtonStates();
		// The menu is rebuilt so the lock item shows the action for the new state.
		actionBar.setMenuItems(createMenuItems());
	}

	@Override
	public List createMenuItems() {
		ChartStyle ar = AppContext.getInstance().getTheme();
		List items = new ArrayList();

		View.OnClickListener paletteHandler = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ContentDialog dialog = new ContentDialog(getActivity(), v);
				ColorPaletteLayout cpl = new ColorPaletteLayout(getActivity(), chartStyles, tabBar.getStyles(), new ColorPaletteLayout.OnRowSelectedListener() {
					@Override
					public void onRowSelected(ChartTabButton.Style[] row) {
						// The chosen row replaces the page: current views are captured, the
						// buttons and fragments are rebuilt with the row's styles, then the dialog
						// closes.
						capturePresenters(row);
						updateReadyState();
						dialog.dismiss();
					}
				});
				dialog.setContentView(cpl);
				dialog.show(false);
			}
		};
		MenuItem btnColors = new MenuItem("Charts", paletteHandler, false, false);
		ColorChip demo = new ColorChip(getActivity());
		// With a density of 2 the padding is 16 px and the preview is 96 px square.
		int padding = (int) (AbstractBaseApplication.density * 8);
		demo.setPadding(padding, padding, padding, padding);
		int size = (int) (AbstractBaseApplication.density * 48);
		demo.setLayoutParams(new FrameLayout.LayoutParams(size, size));
		ChartTabButton.Style[] demoStyles = tabBar.getStyles();
		demo.setStyles(demoStyles);
		for (int i = 0; i < demoStyles.length; i++) {
			ImageView btn = new ImageView(getActivity());
			btn.setImageDrawable(ViewUtils.tintedDrawable(IconIds.chartTab, AppContext.getInstance().getTheme().getColors().getIconColor(), 0));
			Drawable background = AbstractBaseApplication.appResources.getDrawable(IconIds.chartTabBackground);
			background.setColorFilter(new LightingColorFilter(0xff000000, AppContext.getInstance().getTheme().getAccentColor()));
			btn.setBackgroundDrawable(background);
			demo.addView(btn);
		}
		// Render the tab preview into a bitmap used as the menu icon
		int measure = ViewUtils.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
		// The preview view is never attached, so it is measured, laid out and drawn by hand into
		// the bitmap.
		demo.measure(measure, measure);
		demo.layout(0, 0, size, size);
		Bitmap demoBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(demoBitmap);
		demo.draw(c);
		BitmapDrawable bd = new BitmapDrawable(getResources(), demoBitmap);
		Drawable d = ViewUtils.stateDrawable(bd, ar.getColors().getIconColor(), ar.getColors().getPressedColor());
		btnColors.setIcon(d);
		items.add(btnColors);

		View.OnClickListener lockHandler = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				locked = !locked;
				applyLockState();
			}
		};
		// The label names the action a tap performs: "Unlock" while locked, "Lock" otherwise.
		MenuItem btnLock = new MenuItem(locked ? "Unlock" : "Lock", lockHandler);
		btnLock.setLevel(locked ? IconIds.unlock : IconIds.lock);
		items.add(btnLock);
		return items;
	}

	public final void applyUpdate(StudyEditEvent update, boolean regrouped, Map selections) {
		List presenters;
		// getPresenters returns a new list, so removing entries below does not touch the
		// fragments.
		presenters = getPresenters();
		if (regrouped) {
			SymbolSubscription nt = null;
			// Walking backwards keeps indices of unvisited entries valid after remove(i).
			for (int i = presenters.size() - 1; i >= 0; i--) {
				TradingChartView presenter = (TradingChartView) presenters.get(i);
				StudyList model = presenter.getStudies();
				boolean replacing = model.isReplacedBy(update.getOldKey());
				if (replacing) {
					presenters.remove(i);
					// When several charts are replaced, the backward walk leaves the subscription
					// of the lowest-index one in nt.
					nt = getUiContext().find(presenter.getSymbolKey());
				} else {
					boolean filtered = model.shouldRemove(update.getKey(), selections);
					if (filtered) {
						presenters.remove(i);
					}
				}
			}
			DataProvider ds = getDataServices().getDataProvider();
			StudyDefinition period = update.getDefinition();
			HashMap fields = update.getParameters();
			StudyStyle ts = update.getStyle();
			MarketDataService service = getUiContext();
			// The remaining charts, neither replaced nor filtered out, get the edited study in one
			// background task.
			StudyReplaceTask task = new StudyReplaceTask(presenters, ds, period, fields, ts, nt, service);
			task.execute(getExecutor());
		} else {
			for (int i = presenters.size() - 1; i >= 0; i--) {
				TradingChartView presenter = (TradingChartView) presenters.get(i);
				StudyList model = presenter.getStudies();
				// Without regrouping, charts that still contain the old key are left unchanged.
				if (!model.containsStudy(update.getOldKey())) {
					model.applyStudy(update.getKey(), selections);
				}
			}
		}
	}

	public final void applyChange(StudyAddEvent message, boolean regrouped, Map selections) {
		List presenters;
		presenters = getPresenters();
		if (regrouped) {
			for (int i = presenters.size() - 1; i >= 0; i--) {
				TradingChartView presenter = (TradingChartView) presenters.get(i);
				StudyList model = presenter.getStudies();
				boolean filtered = model.shouldRemove(message.getKey(), selections);
				if (filtered) {
					presenters.remove(i);
				}
			}
			if (presenters.size() > 0) {
				Integer source = null;
				// Overlayable studies are added at overlay index 0; others pass null.
				if (message.getDefinition().getProperties().isOverlayable()) {
					source = 0;
				}
				// Unlike refreshCharts, no data provider is passed to the task.
				startLoad(message.getDefinition(), message.getParameters(), message.getStyle(), presenters, null, source);
			}
		} else {
			for (int i = presenters.size() - 1; i >= 0; i--) {
				TradingChartView presenter = (TradingChartView) presenters.get(i);
				StudyList model = presenter.getStudies();
				model.applyStudy(message.getKey(), selections);
			}
		}
	}

	public final boolean isReady() {
		// Ready means resumed and either a layout has loaded, even an empty one, or buttons
		// already exist.
		return resumed == true && (pendingHints != null || tabBar.getButtonCount() > 0);
	}

	public final void applyPeriod(int period) {
		List charts = getChartFragments();
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			// Each checked chart reloads its own quote with the new period and a default
			// ChartHost.
			f.loadChart(f.getQuoteItem(), period, null, 0, new ChartHost());
		}
	}

	public final void applyRange(int period, long start, long end) {
		List charts = getChartFragments();
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			ChartHost ch = new ChartHost();
			// Both bounds are used and the range is kept, so each chart loads exactly from start
			// to end.
			ch.setUseStartTime(true);
			ch.setUseEndTime(true);
			ch.setStartTime(start);
			ch.setEndTime(end);
			ch.setKeepRange(true);
			f.loadChart(f.getQuoteItem(),
					period,
					null,
					0,
					ch);
		}
	}

	public final void applyOffset(Long start, int hours) {
		List charts = getChartFragments();
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			// The period is derived from the hour count, the same value for every chart.
			int period = PeriodToolbarController.periodForHours(hours);
			f.loadChart(f.getQuoteItem(),
					period,
					start,
					hours,
					new ChartHost());
		}
	}

	/**
	 * Returns the values present in all selected charts.
	 */
	public final long[] getTimestamps(boolean max) {
		List charts = getChartFragments();
		// Stays null when no chart is checked; with one chart its own array is returned as is.
		long[] result = null;
		for (int i = 0; i < charts.size(); i++) {
			com.veldefen.ui.chart.BaseChartFragment f = (ChartFragment) charts.get(i);
			long[] extent;
			if (max) {
				extent = f.getExtendedPeriods();
			} else {
				extent = f.getPeriods();
			}
			if (result == null) {
				result = extent;
			} else {
				// The shorter array is walked against the longer one, so its order is kept: [1, 5,
				// 15, 60] and [5, 60, 240] give [5, 60].
				long[] merged = new long[Math.min(result.length, extent.length)];
				int pos;
				pos = 0;
				if (result.length < extent.length) {
					for (int outer = 0; outer < result.length; outer++) {
						for (int inner = 0; inner < extent.length; inner++) {
							if (result[outer] == extent[inner]) {
								merged[pos] = result[outer];
								pos++;
								break;
							}
						}
					}
				} else {
					for (int outer = 0; outer < extent.length; outer++) {
						for (int inner = 0; inner < result.length; inner++) {
							if (extent[outer] == result[inner]) {
								merged[pos] = extent[outer];
								pos++;
								break;
							}
						}
					}
				}
				// Trims the buffer, sized for the shorter array, to the number of matches found.
				result = java.util.Arrays.copyOf(merged, pos);
			}
		}
		return result;
	}

	public final Integer getSharedIndex() {
		List charts;
		Integer shared;
		charts = getChartFragments();
		shared = null;
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			TradingChartView presenter = f.getTradingChart();
			// A chart without a view makes the whole result null.
			if (presenter == null) {
				shared = null;
				break;
			}
			Integer index = presenter.selectedTimeScale;
			if (i == 0) {
				shared = index;
			} else if (shared != null) {
				// Charts with indices 3, 3 and 5 give null; the next chart after a mismatch hits
				// the else branch and stops the loop.
				if (shared.intValue() != index.intValue()) {
					shared = null;
				}
			} else {
				shared = null;
				break;
			}
		}
		return shared;
	}

	public final Integer getSharedValue() {
		List charts;
		Integer shared;
		charts = getChartFragments();
		shared = null;
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			TradingChartView presenter = f.getTradingChart();
			if (presenter == null) {
				shared = null;
				break;
			}
			// Same rule as getSharedIndex, applied to the chart's time-scale value.
			Integer index = presenter.getTimeScale();
			if (i == 0) {
				shared = index;
			} else if (shared != null) {
				if (shared.intValue() != index.intValue()) {
					shared = null;
				}
			} else {
				shared = null;
				break;
			}
		}
		return shared;
	}

	public final Class getCommonClass() {
		List charts;
		Class common;
		charts = getChartFragments();
		common = null;
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			TradingChartView presenter = f.getTradingChart();
			// Charts without a view are skipped here, unlike getSharedIndex, which returns null
			// for them.
			if (presenter != null) {
				Class rendererClass = presenter.getRenderer().getClass();
				if (common == null) {
					common = rendererClass;
				} else if (!common.equals(rendererClass)) {
					common = null;
					break;
				}
			}
		}
		return common;
	}

	public final void updateToolbarIcon() {
		Class chartType;
		chartType = getCommonClass();
		if (chartType == OhlcSeries.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeOhlc);
		} else if (chartType == LineChartSeries.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeLine);
		} else if (chartType == SingleLineChartSeries.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeLine);
		} else if (chartType == CandleStickChart.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeCandleStick);
		} else if (chartType == HeikinAshiStudyAdapter.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeHeikinAshi);
		} else if (chartType == LineAreaChartSeries.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeArea);
		} else if (chartType == HlcChartSeries.class) {
			toolBar.setChartTypeIcon(IconIds.chartTypeHlc);
		}
	}

	public final void updateSharedIndex() {
		if (getSharedIndex() != null) {
			// The toolbar selection changes only when all checked charts agree on a time scale.
			toolbarController.setSelectedIndex(getSharedIndex());
		}
	}

	public final void runPendingAction() {
		if (pendingAction != null) {
			if (isReady()) {
				// The action is cleared only after it runs; while not ready it stays queued.
				pendingAction.run();
				pendingAction = null;
			}
		}
	}

	/** Tells every chart fragment of the page that the page was hidden or shown again. */
	public final void dispatchHiddenChanged(boolean hidden) {
		// Forwards to every child fragment, whatever its type and whether or not its button is
		// checked.
		for (Fragment f : getChildFragmentManager().getFragments()) {
			f.onHiddenChanged(hidden);
		}
	}

	/** Removes the chart fragments of the previous buttons before new ones are added. */
	public final void resetContent() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fm.getFragments()) {
			ft.remove(f);
		}
		// commitNow makes the removals final before buildFragments adds fragments into the same
		// containers.
		ft.commitNow();
	}

	public final List getChartFragments() {
		List charts = new ArrayList();
		FragmentManager fm = getChildFragmentManager();
		for (int i = 0, count = tabBar.getButtonCount(); i < count; i++) {
			ChartTabButton button = tabBar.getButton(i);
			// Only checked buttons count, in button order; this list drives almost every fan-out
			// in the page.
			if (button.isChecked()) {
				Fragment f = fm.findFragmentById(button.getId());
				if (f != null && f instanceof ChartFragment) {
					charts.add((ChartFragment) f);
				}
			}
		}
		return charts;
	}

	public final List getPresenters() {
		List fragments = getChartFragments();
		List presenters = new ArrayList(fragments.size());
		for (int i = 0; i < fragments.size(); i++) {
			ChartFragment cf = (ChartFragment) fragments.get(i);
			// A chart without a view adds null, and callers cast and call entries without
			// checking.
			TradingChartView cp = cf.getTradingChart();
			presenters.add(cp);
		}
		return presenters;
	}

	public final ChartDataServices getDataServices() {
		return ChartDataServices.getInstance();
	}

	public final MarketDataService getUiContext() {
		AbstractBaseApplication appContext = getApplication3();
		return appContext.getMarketDataService();
	}

	@Override
	public final QuoteItem getSymbol(int fragmentIndex) {
		// The index must lie within the button count; it is the fragmentIndex given to the child
		// in buildFragments.
		ChartTabButton button = tabBar.getButton(fragmentIndex);
		QuoteItem session = button.getQuote();
		return session;
	}

	@Override
	public final SavedChartConfig getChart(int fragmentIndex) {
		ChartTabButton button = tabBar.getButton(fragmentIndex);
		SavedChartConfig chart = button.getChartConfig();
		return chart;
	}

	public final int indexOf(ChartTabButton button) {
		int count = tabBar.getButtonCount();
		for (int i = 0; i < count; i++) {
			if (tabBar.getButton(i) == button) {
				return i;
			}
		}
		// A button that is not in the strip resolves to 0, the same as the first button.
		return 0;
	}

	@Override
	public final Workspace getWorkspace(int fragmentIndex) {
		// Every index shares the page's single workspace.
		Workspace workspace = chartHost.getWorkspace();
		return workspace;
	}

	@Override
	public final TradingChartView getList(int fragmentIndex) {
		if (fragmentIndex < chartPresenters.size()) {
			TradingChartView cpl = (TradingChartView) chartPresenters.get(fragmentIndex);
			// Clearing the slot hands each captured view to one fragment only; a second call for
			// the same index returns null.
			chartPresenters.set(fragmentIndex, null);
			return cpl;
		}
		return null;
	}

	public final void applyWhenReady(QuoteItem sym) {
		if (isReady()) {
			applyPending(sym);
		} else {
			// A newer call replaces any earlier deferred quote, so only the latest one is applied
			// once ready.
			this.pendingAction = new ArgumentRunnable(sym) {
				@Override
				public void consume(Object arg0) {
					// The runnable is built with sym and its consume forwards that argument to
					// applyPending.
					applyQuote((QuoteItem) arg0);
				}

				public void applyQuote(QuoteItem sym) {
					applyPending(sym);
				}
			};
		}
	}

	public final PendingOrderGroups buildStatus() {
		PendingOrderGroups ks;
		boolean ready;
		List charts;
		ks = new PendingOrderGroups();
		ready = true;
		charts = getChartFragments();
		for (int i = 0; i < charts.size(); i++) {
			ChartFragment f = (ChartFragment) charts.get(i);
			TradingChartView cp = f.getTradingChart();
			// Enabled only when every checked chart can switch type; one disabled chart disables
			// the whole status.
			boolean cond = cp.getTypeSwitcher().isEnabled();
			if (!cond) {
				ready = false;
			}
			ks.add(cp.getStudies().getSummary());
		}
		ks.setEnabled(ready);
		int commonInterval = getCommonInterval();
		// The count is the time scale shared by all checked charts, or -1 when they differ or none
		// is checked.
		ks.setCount(commonInterval);
		return ks;
	}

	private void showMessage(String msg) {
		ThemedAlertDialog dlg;
		dlg = new ThemedAlertDialog(getActivity());
		dlg.setMessage(msg);
		// -1 is DialogInterface.BUTTON_POSITIVE; its listener does nothing beyond the button's own
		// handling.
		dlg.setButton(-1,
				AbstractBaseApplication.appResources.getString(StringRes.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dlg.show();
	}

	public final int getCommonInterval() {
		List charts;
		int iv;
		charts = getChartFragments();
		iv = -1;
		if (charts != null) {
			for (Iterator it = charts.iterator(); it.hasNext(); ) {
				com.veldefen.ui.chart.BaseChartFragment f = (ChartFragment) it.next();
				// -1 doubles as "not yet set", so a first chart reporting -1 lets the next one set
				// the value: -1 then 5 returns 5.
				if (iv == -1) {
					iv = f.getTimeScaleValue();
				}
				if (iv != f.getTimeScaleValue()) {
					iv = -1;
					break;
				}
			}
		}
		return iv;
	}

	public final void startLoad(StudyDefinition period, HashMap sources, StudyStyle ts, List presenters, DataProvider delegate,
						   Integer overlayIndex) {
		// Adds the study to the given views on the fragment's executor; a null provider and a null
		// overlay index are passed through unchanged.
		StudyAddTask task = new StudyAddTask(presenters, delegate, period, sources, ts, overlayIndex);
		task.execute(getExecutor());
	}


}
