/*
 * Hosts one trading chart inside an Android fragment: it builds a toolbar over a ChartView, loads
 * quote items into the chart through a cancellable ChartLoadTask, and ties the chart's
 * subscriptions, updates and saving to the fragment lifecycle. Items chosen before the fragment is
 * resumed are kept as one pending action that onResume runs. onResume also restores the page's
 * chart from the host, applies flag-driven changes and reattaches the chart's host to the settings
 * store, and onPause undoes that. Entitlement and account callbacks toggle the placeholder,
 * trading visibility and analyses on the main thread. The host activity must implement
 * ChartHostListener and MenuRefreshListener, and subclasses supply the toolbar config and a ready
 * hook.
 */
package com.veldefen.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.nfta.NftaFragment;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.user.EntitlementType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.model.Line;
import org.achartengine.model.LineAlert;
import org.achartengine.model.LineAlertFibonacci;
import org.achartengine.model.LineFibonacci;

import unnamed.AccountRef;
import unnamed.AlertController;
import unnamed.AnalysisUtils;
import unnamed.AppPreferences3;
import unnamed.AppUtils;
import unnamed.ArrayRes;
import unnamed.BaseAppController;
import unnamed.DefaultChartLoadTask;
import unnamed.BaseFragment2;
import unnamed.BitFlags;
import unnamed.ArgumentRunnable;
import unnamed.ChartHost;
import unnamed.ChartLineSeries;
import unnamed.ChartLoadTask;
import unnamed.ChartPreferences;
import unnamed.ChartSaveTask;
import unnamed.ChartStyle;
import unnamed.ChartSubscribeTask;
import unnamed.KeyValue;
import unnamed.ChartTaskRunner;
import unnamed.ChartView;
import unnamed.Countable;
import unnamed.DataConnection;
import unnamed.SymbolUpdateListener;
import unnamed.InstrumentColors;
import unnamed.IndicatorPicker;
import unnamed.Instrument;
import unnamed.InstrumentSymbol;
import unnamed.LayoutIds;
import unnamed.MenuRefreshListener;
import unnamed.MonitorAnalysisParams;
import unnamed.PivotAnalysisController;
import unnamed.PreferenceStore;
import unnamed.QuoteItem;
import unnamed.QuoteService;
import unnamed.SettingsStore;
import unnamed.ChartTemplateStore;
import unnamed.StringRes;
import unnamed.TimescaleInfo;
import unnamed.TradingChartView;
import unnamed.UserAccount;
import unnamed.WorkspaceEntry2;

public abstract class BaseChartFragment extends BaseFragment2 implements QuoteListHost.SlideToggleListener,
		NftaFragment.ChartFragmentCallback, SymbolUpdateListener {
	/**
	 * Converts dp to pixels with the display metrics and truncates the float result, so 53 dp at
	 * density 2.625 gives 139.125 and returns 139.
	 */
	public static int dpToPx(int dpValue, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * The load in flight, if any; loadChart cancels it before replacing it, and onPause and
	 * onDestroyView cancel and clear it through cancelLoadTask.
	 */
	public DefaultChartLoadTask loadTask;
	/**
	 * analyticsSent limits chart analytics to one event per resume cycle: it is set after sending
	 * and reset to false in onPause.
	 */
	public boolean reloadPending, analyticsSent = false;
	/**
	 * A chart handed in before the view exists; onCreateView takes it once, sets the field to null
	 * and binds it instead of restoring the page's chart.
	 */
	public TradingChartView pendingChart;
	public Workspace workspace;
	public Integer savedId = null;
	/**
	 * setUserVisible changes this only while a non-suspended chart exists, and restoreChartState
	 * reads it from the page's stored chart.
	 */
	public boolean userVisible = false;
	public ToolBarChart toolBar;
	public RelativeLayout container;
	public ChartView chartView;
	/**
	 * Registered with the application's flag registry from onCreate to onDestroy; onResume reads
	 * masks 1024 and 256 under its lock and then clears every flag.
	 */
	public BitFlags flags;
	public boolean saveOnPause = false;
	public boolean resumed;
	public MenuRefreshListener menuListener;
	public ChartHostListener hostListener;
	public GestureDetector.SimpleOnGestureListener gestureListener;
	/**
	 * Holds at most one deferred item selection; a later selectQuoteItem replaces it, onPause
	 * drops it and onResume runs it once.
	 */
	public Runnable pendingAction;

	public interface ChartHostListener {
		public void onChartAttached(BaseChartFragment fragment, ChartView chartView);
	}

	public interface ChartCallbacks extends ChartHostListener {
	}

	public BaseChartFragment() {
		
	}

	/**
	 * resumed is false here, so a given item is stored as the pending action and loads on the
	 * first onResume.
	 */
	public BaseChartFragment(QuoteItem quoteItem, Workspace owner) {
		resumed = false;
		workspace = owner;
		if (quoteItem != null) {
			selectQuoteItem(quoteItem);
		}
	}

	/**
	 * Each call returns a new listener; attachGestureListener calls it only when none is attached,
	 * so repeated attach calls add no second one.
	 */
	public final GestureDetector.SimpleOnGestureListener createGestureListener() {
		return new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				showChartDetail();
				return true;
			}
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// Any scroll resets the time scale first, then returns the default handler's
				// result, so the scroll is not consumed here.
				getTradingChart().resetTimeScale();
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				menuListener.onChartSingleTap();
				return super.onSingleTapConfirmed(e);
			}
		};
	}

	public abstract ChartToolConfig createToolConfig();
	
	/**
	 * applyEntitlements uses this to gate the quote refresh; a missing or suspended chart gives
	 * false whatever userVisible says.
	 */
	public boolean isChartEnabled() {
		return userVisible &&
			getTradingChart() != null && !getTradingChart().getDrawingHelper().isSuspended();
	}

	@Override
	public void onAccountChanged(String key, final boolean primary) {
		// The work touches views, so it runs at once on the main thread and is otherwise posted to
		// the application's main handler; a non-primary account hides trading and disables
		// analyses.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				setUserVisible(primary);
				TradingChartView tch = getTradingChart();
				if (tch != null) {
					if (primary) {
						tch.getDrawingHelper().enableAnalyses();
					} else {
						tch.getDrawingHelper().disableAnalyses();
					}
				}
			}
		};
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			task.run();
		} else {
			AbstractBaseApplication.mainHandler.post(task);
		}
	}

	/**
	 * Whether the chart may keep its watermark. Return false to hide it.
	 * @return true if the watermark may be shown
	 */
	public boolean isWatermarkAllowed() {
		return true;
	}

    public final void releaseChart() {
		TradingChartView tch = getTradingChart();

		if (tch != null) {
			// Saving is queued first, then the crosshair is cleared, the task runner stopped and
			// the workspace unsubscribed; nothing happens without a chart.
			new ChartSaveTask(false, tch).executeOn(getExecutor());
			tch.clearCrosshairState();
			stopChartUpdates();			
		}
    }
    
    /**
     * Clearing the field after cancelling makes a second call do nothing.
     */
    public final void cancelLoadTask() {
    	if (loadTask != null) {
    		loadTask.cancel();
    		loadTask = null;
    	}
    }

	/**
	 * Both time arrays come straight from the chart and need one to be attached.
	 */
	public long[] getSavedTimes() {
		return getTradingChart().getSavedTimes();
	}

	public long[] getExcludedTimes() {
		return getTradingChart().getExcludedTimes();
	}

	public Integer getPageId() {
    	// Null until onAttach has set the menu listener.
    	return menuListener != null ? menuListener.getPageId(this) : null;
    }

	public ChartView getChartView() {
		return chartView;
	}

	public final TradingChartView getTradingChart() {
		// Null before onCreateView creates the ChartView and while that view holds no chart.
		return chartView == null ? null : (TradingChartView) chartView.getChart();
	}

	public WorkspaceItem getWorkspaceItem() {
		// Null when there is no chart or no session item.
		QuoteItem item = getQuoteItem();
		return item == null ? null : item.getQuote();
	}

	@Override
	public void onAccountsUpdated(String key, List list) {
	}

	public QuoteItem getQuoteItem() {
		TradingChartView tradingChart = getTradingChart();
		return tradingChart == null ? null : tradingChart.getSession();
	}
	
    public int getTimeScaleValue() {
    	return getTradingChart().getTimeScale();
    }

	public ToolBarChart getToolBar() {
		return toolBar;
	}

	public final Workspace getWorkspace() {
		return workspace;
	}

	public final void hideChartView() {
		if (chartView != null) {
			chartView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onSymbolUpdate(String exchange, String symbol, boolean on, EntitlementType type) {
		// Only chart entitlements matter; the key is compared ignoring case with exchange and
		// symbol joined by a bar, so exchange "x" and symbol "abc" match "X|ABC", and the flag
		// then shows or hides the placeholder.
		if (type == EntitlementType.charts) {
			WorkspaceItem item = getWorkspaceItem();
			if (item != null && item.getKey().equalsIgnoreCase(exchange + "|" + symbol)) {
				TradingChartView tch = getTradingChart();
				if (tch != null) {
					tch.setPlaceholderShown(on);
				}
			}
		}
	}

	/**
	 * Does nothing on a suspended chart. Trading visibility follows userVisible; the item refresh
	 * follows only if isChartEnabled, which checks the fragment's current chart rather than tch,
	 * and the quote service has the item.
	 */
	public final void applyEntitlements(final TradingChartView tch) {
		if (!tch.getDrawingHelper().isSuspended()) {
			tch.setTradingVisible(userVisible);			
			if (isChartEnabled()) {
				QuoteService quoteService = getAppComponent().getQuoteService();
				final QuoteItem originalItem = tch.getSession();
				if (quoteService.isAvailable(originalItem)) {
					// When populate succeeds with empty monitor params the lines load at once;
					// otherwise a fresh item is fetched first.
					if (AnalysisUtils.populate(originalItem, new MonitorAnalysisParams(null, null),
							getAppComponent().getAnalysisSettings())) {
						applyChartItem(originalItem, tch);
					} else {
						// The fresh item keeps the original key and name on the app connection,
						// and gets the original account reference and group copied onto it.
						final QuoteItem loaded =
								new QuoteItem(new WorkspaceItem(originalItem.getQuote().getKey(), originalItem.getQuote().getName(),
										getAppComponent().getConnection()));

						loaded.getQuote().setAccountRef(originalItem.getQuote().getAccountRef());
						loaded.getQuote().setGroup(originalItem.getQuote().getGroup());
						// The no-argument Handler is bound to the calling thread's Looper, so
						// applyChartItem runs there once the quote-list request reports back; the
						// workspace wrapper is passed only when a workspace exists.
						getAppComponent().getRequestHelper().loadQuoteList(Arrays.asList(loaded), new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								applyChartItem(loaded, tch);
							}
						}, workspace != null ? workspace.getItemWrapper() : null);
					}
				}
			}
		}
	}
	
	public boolean isReloadPending() {
		return reloadPending;
	}

	/**
	 * The time scales the source of the chart's quote keeps history for; getExtendedPeriods gives
	 * its extended list.
	 */
	public long[] getPeriods() {
		return getApplication3().getAppSession().getChartBase(getQuoteItem().getQuote()).getTimeScales();
	}

	public long[] getExtendedPeriods() {
		return getApplication3().getAppSession().getChartBase(getQuoteItem().getQuote()).getTimestamps();
	}

	public boolean isWorkspaceReady() {
		return workspace != null && workspace.getState().isReady();
	}

    public void loadChart(final QuoteItem theSesh) {
    	// Uses a new ChartHost and no start time or bar count.
    	loadChart(theSesh, null, null, -1, new ChartHost());
    }

    /** Loads the item at the given time scale; null keeps the chart's own. */
    public void loadChart(final QuoteItem theSesh, Integer timescale) {
    	loadChart(theSesh, timescale, null, -1, new ChartHost());
    }

    /** The line ids the chart shown loads with its item (applyChartItem); null loads the default line. */
    public void setOverlay(List overlays) {
    	TradingChartView tch = getTradingChart();
    	if (tch != null) {
    		tch.setOverlayList(overlays);
    	}
    }

    /** Whether the user works on this chart; a chart that only shows content says false. */
    public boolean isInteractive() {
    	return true;
    }

    /** Hooks for live updates of the chart; a chart of fixed content leaves them empty. */
    public void startUpdates() {
    }

    public void stopUpdates() {
    }

    /**
     * Loads the item with the given time scale, start time and bar count; null and -1 keep the
     * chart's own. The host carries the requested range.
     */
    public void loadChart(final QuoteItem theSesh, Integer timescale, Long loadTime, int loadCount, ChartHost host) {
    	// create and execute the load task
    	final AbstractBaseApplication app = getApplication3();
    	app.getAppConfig();
    	final BaseAppController session = app.getAppSession();
		final FragmentActivity activity = getActivity();

		ChartTemplateStore snk = session.getChartTemplateStore();

		UserAccount acc = getAppComponent().getUserAccount();

		// Cancelling first keeps at most one load running before the field is replaced below.
		if (loadTask != null) {
	    	loadTask.cancel();
		}
		
		final boolean wsReady = isWorkspaceReady();
		// Refresh is false only when settings require a workspace that is not ready: required and
		// ready gives true, required and not ready false, not required true either way.
		boolean refresh = !session.getSettings().requiresWorkspace() || session.getSettings().requiresWorkspace() && wsReady;

		// The instrument takes the quote name in both name positions with the item's symbol
		// between them.
		host.setInstrument(new Instrument(theSesh.getQuote().getName(),
				theSesh.getSymbol(), theSesh.getQuote().getName(), null, 5, 5));

		// shouldSaveChart reads the chart without a null check, so it is asked only when a chart
		// exists; otherwise false is passed.
		loadTask = new ChartLoadTask(
				host,
				theSesh, refresh, activity, acc, snk,
				app, timescale, loadTime, loadCount, getTradingChart(),
				getTradingChart() != null ? shouldSaveChart() : false,
				chartView, false) {

			@Override
			public void writeExtras(TradingChartView tch) {
				// A subclass that disallows the watermark gets it hidden before the common ready
				// path runs.
				if (!isWatermarkAllowed() && tch != null) {
					tch.setWatermarkPosition(ChartWatermarkPosition.NONE);
				}
				handleChartReady(tch);
			}

			@Override
			public void onChartLoaded() {
				super.onChartLoaded();
				// Unlike handleChartReady, this path sends analytics without the visible-series
				// test.
				sendAnalyticsIfNeeded();
			}
		};
		loadTask.executeOn(app.getTaskExecutor());
    }

    public void refreshIfNeeded() {
		TradingChartView tradingChart = getTradingChart();
		// Reactivates only an idle chart: no active chart, a host that is not busy and zero
		// pending requests; the same test guards activation and release throughout this class.
		if (tradingChart != null && !tradingChart.hasActiveChart() && !tradingChart.getChartSeries().isBusy()
				&& tradingChart.getChartSeries().getPendingCount() == 0L) {
			activateChart();
		}
    }

	public abstract void onChartReady(TradingChartView chartView);
	
	public void showChartDetail() {
		// Nothing happens without a chart, since createSymbolInfo then returns null.
		InstrumentSymbol si = createSymbolInfo();
		if (si != null) {
			menuListener.showChartDetail(si);
		}
	}

	public final void handleChartReady(TradingChartView tch) {
		// container is null between onDestroyView and the next onCreateView, so view setup is
		// skipped then while the subclass hook and entitlements still run.
		if (container != null) {
			initializeChart(tch);	
            refreshChartState();
            // In this class, the ask subscription's callback in initializeChart is the only code
            // that turns ask back on.
            toolBar.setAskEnabled(false);
		}
		onChartReady(tch);

		// Needs at least one visible series; the flag keeps a later sendAnalyticsIfNeeded from
		// sending again.
		if (!analyticsSent && getTradingChart() != null &&
				getTradingChart().countVisibleSeries() != 0) {
			sendChartAnalytics();
			analyticsSent = true;
		}

		applyEntitlements(tch);
	}

	public final void disableMenu() {
		menuListener.closeMenu();
	}
	
	public void sendAnalyticsIfNeeded() {
		if (!analyticsSent) {
			sendChartAnalytics();
			analyticsSent = true;
		}		
	}

	public final void applyChartItem(QuoteItem loaded, TradingChartView tch) {
		// carry over session information
		tch.getDrawingHelper().setSession(loaded.getSessionInfo());
		PivotAnalysisController dh = tch.getDrawingHelper();
		// load lines
		List<Integer> overlays = tch.getOverlayListValue();
		// No overlay list loads only line id 1; a list loads each id in list order, and an empty
		// list loads none.
		if (overlays == null) {
			dh.loadLine(1, false);
		} else {
			for (Integer id	: overlays) {
				dh.loadLine(id, false);
			}
		}
	}
    
	public final void selectQuoteItem(QuoteItem theSesh) {
		// Loading is immediate only while resumed; otherwise the item waits in pendingAction and
		// the last selection wins.
		if (resumed) {
			loadQuoteItem(theSesh);
		} else {
			pendingAction = new ArgumentRunnable(theSesh) {
				@Override
				public void consume(Object object) {
					applyQuoteItem((QuoteItem) object);
				}

				public void applyQuoteItem(QuoteItem seshCopy) {
					loadQuoteItem(seshCopy);
				}
			};
		}
	}

	public void onChartCreated(TradingChartView tch) {
		applyEntitlements(tch);
	}

	public final void activateChart() {
		TradingChartView tradingChart = getTradingChart();

		if (tradingChart != null) {
			// The save is queued on the application's executor, then refreshChartState restarts
			// the runner and resubscribes the workspace.
			new ChartSaveTask(true, tradingChart).executeOn(getApplication3().getTaskExecutor());
			refreshChartState();
		}
	}
	
	/**
	 * Loads a new instrument into the chart.
	 * @param theSesh The session.
	 */
	public void loadQuoteItem(final QuoteItem theSesh) {
		if (theSesh == null) {
	    	resetChart();
		} else {
			showChartView();
			String instName = TradingChartView.resolveSymbolName(theSesh);
			// The current overlay is read whenever a chart exists.
			String current = getTradingChart() == null ? null : getTradingChart()
					.getCurrentOverlay().getName();
	        // Counts as the same chart only for the very same item object and a resolved name
	        // equal to the overlay's ignoring case; an equal but distinct item loads again.
	        if (theSesh == getQuoteItem() &&
	        		instName.equalsIgnoreCase(current)) {
	        	// same instrument already shown, reactivate the current chart
				TradingChartView tradingChart = getTradingChart();
				if (tradingChart != null && !tradingChart.hasActiveChart() && !tradingChart.getChartSeries().isBusy()
						&& tradingChart.getChartSeries().getPendingCount() == 0L) {
					activateChart();
				}
	        } else {
	        	loadChart(theSesh);
	        }
		}
    }

	public final void saveChartSettings() {
		// Reads the chart's session without a null check, so a chart must be attached;
		// WorkspaceEntry2 instances skip the removal.
		TradingChartView tchInstance = getTradingChart();
		FragmentActivity activity = getActivity();
		BaseAppController app = application.getAppSession();

		if (!(this instanceof WorkspaceEntry2)) {
			QuoteItem quoteItem = tchInstance.getSession();
			ChartPreferences hi = new ChartPreferences(activity, app.getUserAccount());
			String exchange = quoteItem.getQuote().getMarketCode();
			AccountRef accountReference = quoteItem.getQuote().getAccountRef();
			// With an account reference, the exchange key becomes provider|account instead of the
			// market.
			if (accountReference != null) {
				// Account number "12" and trading username "u" give the key "12|u".
				exchange = accountReference.getAccountNumber() + "|" + accountReference.getTradingUsername();
			}
			// under the instrument's symbol and market, as ChartLoadTask keeps and reads it
			hi.removeChart(quoteItem.getQuote().getSymbol(), exchange,
					tchInstance.getTimeScale());
			// The entry is removed both from the per-user chart preferences and from the session's
			// chart settings, keyed by symbol, exchange key and current time scale.
			app.getChartSettings().removeChart(quoteItem.getQuote().getSymbol(), exchange,
					tchInstance.getTimeScale());
		}
	}

	public void showIndicatorPicker() {
		// Gathers the chart's derived overlays and all study, overlay, SMA, MA and line entries
		// the session stores, then runs the picker as a task; a chart must be attached.
		TradingChartView tchInstance = getTradingChart();
		FragmentActivity activity = getActivity();
		BaseAppController app = application.getAppSession();
		Map derivedOverlays = tchInstance.getDerivedOverlays();
		List overlays = app.getStudyStore().getAll();
		HashMap instOverlays = app.getOverlayStore().getAll();
		Map smaGroups = app.getSmaStore().getAll();
		Map maGroups = app.getMaStore().getAll();
		Collection intraStudies = app.getLineStore().getAll();
		IndicatorPicker build = new IndicatorPicker(
				activity, app, derivedOverlays, tchInstance, overlays, smaGroups, maGroups, intraStudies,
				instOverlays);

		build.executeOn(application.getTaskExecutor());
	}

	public void sendChartAnalytics() {
		// Nothing is sent without an item; shapes and annotations are fixed at "0", trendlines is
		// the visible series count, and instrument joins symbol and feed, e.g. "ABC|F1".
		QuoteItem seshTemp = getQuoteItem();
		if (seshTemp != null) {
			TradingChartView cv = getTradingChart();
			HashMap<String, String> options = new HashMap<>();
			options.put("instrument", seshTemp.getSymbol() + "|" + seshTemp.getFeed());
			options.put("instrument_name", seshTemp.getQuote().getName());
			options.put("market", InstrumentColors.getMarket(seshTemp));
			options.put("timescale", Integer.toString(cv.getTimeScale()));
			options.put("studies", Integer.toString(cv.getStudyManager().getAll().size()));
			options.put("trendlines", Integer.toString(cv.countVisibleSeries()));
			options.put("overlayed_instruments",
					Integer.toString(cv.getOverlayManager().getAllControllers().size()));
			options.put("shapes", "0");
			options.put("annotations", "0");
			options.put("chart_type", cv.getChartTitle());
			
			AbstractBaseApplication.trackEvent("chart", options);
		}
	}

	/**
	 * Updates the chart's enabled state.
	 *
	 * @param enabled Whether or not the chart should be enabled.
	 */
	public void setUserVisible(boolean enabled) {
		TradingChartView tradingChart = getTradingChart();
		// A missing or suspended chart, or an unchanged value, leaves userVisible as it was.
		if (tradingChart != null && !tradingChart.getDrawingHelper().isSuspended() && userVisible != enabled) {
			userVisible = enabled;
			// isResumed is the fragment's own state, not the resumed field; the deferred path
			// fetches the chart again when it runs.
			if (isResumed()) {
				tradingChart = getTradingChart();
				if (tradingChart != null) {
					applyEntitlements(tradingChart);
				}
			} else {
				// apply once the fragment is resumed
				postOnResume(new Runnable() {
					@Override
					public void run() {
						TradingChartView tradingChart = getTradingChart();
						if (tradingChart != null) {
							applyEntitlements(tradingChart);
						}
					}
				});
			}
		}
	}

	// Initializes the chart view with the tch
	public final void initializeChart(TradingChartView tch) {
		// The placeholder shows only when the entitlement is Boolean.TRUE; null or false hides it.
		tch.setPlaceholderShown(getAppComponent().getEntitlements().getEntitlement(tch.getWorkspaceConfig(), EntitlementType.charts) ==
				Boolean.TRUE);
		applyEntitlements(tch);
		// getArguments must be set; a missing showChartTitle key means no title.
		boolean showTitle = getArguments().getBoolean("showChartTitle", false);
		tch.getRenderer().setShowTitle(showTitle);
		// The chart is attached before toolbar setup and before the gesture listener, which needs
		// the view's touch handler.
		chartView.attachChart(tch);
		ChartToolConfig config = createToolConfig();
		toolBar.setup(config, this, tch.getExcludedTimes(), tch);
		attachGestureListener();		

		// Live subscriptions start only with the toolbar enabled, using the symbol with suffixes
		// ^A, ^B and ^L, e.g. "ABC^A"; the first callback enables ask, the second bid, the third
		// does nothing.
		if (menuListener.isToolbarEnabled()) {
			Instrument snapshot = tch.getChartSeries().getInstrument();
			String id = snapshot.getSymbol();
			String source = snapshot.getProvider();
			
			DataConnection account = getAppComponent().getConnection();
			
			Runnable callback = new Runnable() {
				@Override
				public void run() {
					// toolBar is checked because onDestroyView sets it to null.
					if (toolBar != null) {
						toolBar.setAskEnabled(true);
					}
				}
			};
			
			new ChartSubscribeTask(account, callback, chartView, id + "^A", source).start();

			callback = new Runnable() {
				@Override
				public void run() {
					if (toolBar != null) {
						toolBar.setBidEnabled(true);
					}					
				}
			};
			
			new ChartSubscribeTask(account, callback, chartView, id + "^B", source).start();			
			
			callback = new Runnable() {
				@Override
				public void run() {

				}
			};
			
			new ChartSubscribeTask(account, callback, chartView, id + "^L", source).start();			
		}
	}

	@Override
	public String getTitle() {
		return AbstractBaseApplication.appResources.getString(StringRes.chart_title);
	}

	public void setPendingChart(TradingChartView pendingChart) {
		this.pendingChart = pendingChart;
	}

	public void setReloadPending(boolean reloadPending) {
		this.reloadPending = reloadPending;
	}

	public void setSaveOnPause(boolean saveOnPause) {
		this.saveOnPause = saveOnPause;
	}

	/**
	 * The answer to "save the chart?" when leaving: the chart is saved (or not) as the fragment
	 * pauses.
	 */
	public void saveChart(boolean save) {
		setSaveOnPause(save);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Line line;
		if (data != null) {
			// With data, the request code comes from the intent's request_code extra (-1 if
			// absent) and the argument is ignored; with no data nothing happens.
			requestCode = data.getIntExtra("com.veldefen.request_code", -1);
			
			if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
				// add editable line/alert
				line = (Line) data.getSerializableExtra("com.veldefen.chart.LINE_SERIALIZED");
				// The returned line is added to the selector and updated in the session's line
				// store.
				getTradingChart().getLineSelector().addLines(0, java.util.Collections.singletonList(line));
				AbstractBaseApplication app = (AbstractBaseApplication) getActivity().getApplication();
				// update the stored alerts
				app.getAppSession().getLineStore().update(line);				
			} else if (requestCode == 1002) {				
				line = getTradingChart().getLineSelector().getSelectedLine();
				if (resultCode == Activity.RESULT_OK) {
					if (line != null) {
						// turn a plain line into an alert line
						if ((line instanceof ChartLineSeries) == false) {
							Line newline;
							if (line instanceof LineFibonacci) {
								LineFibonacci f = (LineFibonacci) line;
								newline = new LineAlertFibonacci(f.typeFibo, f,
										getApplication3().getAppConfig().getFibonacciSettings());
							} else {
								newline = new LineAlert(line);
							}
							newline.g(line.l());
							getTradingChart().getLineSelector().replaceLine(line, newline);
							line = newline;
						}
						
						AlertController alertCont = getTradingChart().getAlertController();
						
						// When z() is 0 the line is saved as new with -1 and the alert_req_id
						// extra, after a line in the style's default color takes the alert color;
						// otherwise it is saved under z().
						if (!(line.z() != 0)) {
							line.V(Integer.MIN_VALUE);
							ChartStyle chartStyle = getApplication3().getChartStyle();
							if (line.w() == chartStyle.getDefaultLineColor()) {
								line.T(chartStyle.getAlertLineColor());
							}

							// store new
							alertCont.saveAlert(line, -1, data.getIntExtra(
									"com.veldefen.alert_req_id", -1));
						} else {
							alertCont.saveAlert(line, line.z(), -1);
						}
						
						// make sure it's updated in the list of alerts
						getTradingChart().getAlertController().saveAlert(line, line.z(), -1);
						chartView.requestRedraw();
					}
				} else {
					// dialog cancelled, check if to remove line
					requestCode = data.getIntExtra("alertId", -1);
					// On cancel, an alertId extra other than -1 removes that line from the
					// selector.
					if (requestCode != -1) {
						getTradingChart().getLineSelector().removeLineById(data.getIntExtra("alertId", -1));	
					}
				}				
			}
		}		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both checks fail at attach time, so later code calls hostListener and menuListener
		// without null checks.
		if (!(activity instanceof ChartHostListener)) {
			throw new ClassCastException("The '" + activity.getClass().getName()
					+ "' activity class must implement the '"
					+ ChartHostListener.class.getName() + "' interface.");
		}
		hostListener = (ChartHostListener) activity;
		if (!(activity instanceof MenuRefreshListener)) {
			throw new ClassCastException("The '" + activity.getClass().getName()
					+ "' activity class must implement the '"
					+ MenuRefreshListener.class.getName() + "' interface.");
		}
		menuListener = (MenuRefreshListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		resumed = false;
		super.onCreate(savedInstanceState);
		// The flags are registered here and unregistered in onDestroy.
		flags = new BitFlags();
		// register
		getApplication3().getFlagRegistry().addListener(flags);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		AbstractBaseApplication app = getApplication3();
		Countable countable = app.getConfigManager().getCountable();
		ChartStyle chartStyle = app.getChartStyle();
		FragmentActivity mainActivity = getActivity();

		this.container = new RelativeLayout(mainActivity);
		this.container.setBackgroundColor(chartStyle.getBackgroundColor());
		// Ids come from the config's counter; the toolbar's id must exist before
		// addChartViewEntries so the BELOW rule has a target.
		this.container.setId(countable.count());

		toolBar = (ToolBarChart) inflater.inflate(LayoutIds.toolbar_chart, null, false);
		toolBar.setId(countable.count());

		int visibility = !menuListener.isToolbarEnabled() ? View.GONE : View.VISIBLE;
		toolBar.setVisibility(visibility);
		toolBar.setCrosshairEnabled(menuListener.isToolbarEnabled());

		// The toolbar is 53 dp tall at the top, and gone when the menu listener disables it.
		int height = dpToPx(53, mainActivity);
		int width = RelativeLayout.LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.container.addView(toolBar, params);

		TradingChartView tempChart = pendingChart;

		// The handed-in chart is used once only.
		pendingChart = null;

		ChartView chartViewItem = new ChartView(mainActivity, null, toolBar, app.getMainHandler());
		this.chartView = chartViewItem;
		// The new view has no listener yet; a null field lets attachGestureListener add one.
		gestureListener = null;

		addChartViewEntries();

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		this.container.addView(chartViewItem.getOverlayView(), params);

		// The host learns of the new view before any chart binds to it.
		hostListener.onChartAttached(this, chartView);

		// With no handed-in chart the page's stored chart or item is restored; resumed is false
		// here, so a selected item waits for onResume.
		if (tempChart == null) {
			restoreChartState();
		} else {
			bindChart(tempChart);
		}		

		// when the toolbar is hidden, show a hint once the chart is on screen
		if (!menuListener.isToolbarEnabled()) {
			// Posted so it runs after layout; the hint shows only when the container's left edge
			// in the window is between 0 and its measured width, so a container at x = -1080 gets
			// none.
			this.container.post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout layout = BaseChartFragment.this.container;
					if (layout != null) {
						int[] pos = {0, 0};
						layout.getLocationInWindow(pos);
						if (pos[0] >= 0 && pos[0] <= layout.getMeasuredWidth()) {
							Toast.makeText(getContext(), AbstractBaseApplication.appResources.getString(StringRes.chart_toolbar_hint), Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}

		return this.container;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// unregister
		getApplication3().getFlagRegistry().removeListener(flags);

		// Needs the view from onCreateView; the stored listener is removed and the chart's drawing
		// subscriptions ended.
		if (chartView.getTouchHandler() != null) {
			chartView.getTouchHandler().removeGestureListener(gestureListener);
		}

		TradingChartView tch = getTradingChart();
		if (tch != null) {			
			tch.getDrawingHelper().unsubscribeAll();
		}
	}
	

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// With these null, handleChartReady skips view setup and the toolbar callbacks do nothing;
		// the host is told the view is gone and a load still in flight is cancelled.
		container = null;
		toolBar = null;
		hostListener.onChartAttached(this, null);

		cancelLoadTask();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}

	/**
	 * A hidden chart is released when idle, and an unhidden chart is activated when idle. The
	 * hidden branch does nothing without a chart.
	 */
	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			TradingChartView tch = getTradingChart();

			// release last chart object when hiding
			if (tch != null && !tch.hasActiveChart() && !tch.getChartSeries().isBusy()
					&& tch.getChartSeries().getPendingCount() == 0L) {
				releaseChart();
			}
		} else {
			// request data when unhidden
			TradingChartView tradingChart = getTradingChart();

			if (tradingChart != null && !tradingChart.hasActiveChart() && !tradingChart.getChartSeries().isBusy()
					&& tradingChart.getChartSeries().getPendingCount() == 0L) {
				activateChart();
			}
		}
	}
	
	@Override
	public void onPause() {
		resumed = false;
		// remove pending actions, in case we become resumed in the mean time
		pendingAction = null;
		super.onPause();
		cancelLoadTask();
		BaseAppController app = getApplication3().getAppSession();
		TradingChartView cv = getTradingChart();
		
		// check how the setting for showing the picker on exit is done
		if (cv != null && app != null) {
			// With the toolbar not ready the picker always shows. When ready, save_chart_mode
			// decides with the array's second value as default: the second value shows the picker,
			// the first shows it only if saveOnPause is set, any other shows nothing. A chart at
			// its defaults has its stored settings removed instead.
			if (shouldSaveChart()) {
				if (toolBar.isReady()) {
					String[] strvals = AbstractBaseApplication.appResources.getStringArray(ArrayRes.save_chart_mode_values);
					String mode = AppPreferences3.getPreferences(getContext())
							.getString("save_chart_mode", strvals[1]);
					if (mode.equals(strvals[1])) {
						showIndicatorPicker();
					} else if (mode.equals(strvals[0])) {
						if (saveOnPause) {
							showIndicatorPicker();
						}
					}
				} else {
					showIndicatorPicker();
				}				
			} else {
				saveChartSettings();
			}

			// An idle chart is released after the save decision.
			if (!cv.hasActiveChart() && !cv.getChartSeries().isBusy() && cv.getChartSeries().getPendingCount() == 0L) {
				releaseChart();
			}
		}
		
		if (cv != null) {
			// The host is detached from the view and removed from the settings store; onResume
			// reverses both.
			cv.getDrawingHelper().releaseResources();

			ChartHost host = cv.getChartSeries();

			if (host != null) {
				host.setChartView(null);
				// unregister
				SettingsStore.getInstance().removeItem(host);
			}
		}
		
		analyticsSent = false;

		getAppComponent().getEntitlements().removeListener(this);
	}

	@Override
	public void onResume() {
		// restoreChartState runs before resumed becomes true, so an item it selects lands in
		// pendingAction and runs just below; a pending action takes the place of refreshIfNeeded.
		restoreChartState();
		super.onResume();
		resumed = true;
		if (pendingAction == null) {
			refreshIfNeeded();
		} else {
			pendingAction.run();
			pendingAction = null;
		}
		// Mask 1024 reapplies the grid-lines preference (default true) and redraws; mask 256
		// reloads the current item; clearFlags in finally makes each set flag act at most once
		// even if the work throws.
		synchronized (flags) {
			try {
				if (flags.intersects(1024)) {
					TradingChartView tradingChartView = getTradingChart();
					if (tradingChartView != null) {
						boolean showGrid = PreferenceStore.getPreferences(
								chartView.getContext(), getAppComponent().getUserAccount())
								.getBoolean("show_chart_grid_lines", true);
						
						tradingChartView.getRenderer().setShowGrid(showGrid);
						tradingChartView.notifyChartChanged();
					}
				}
				if (flags.intersects(256) && getQuoteItem() != null) {
					loadChart(getQuoteItem());
				}
			} finally {
				flags.clearFlags();
			}
		}
		TradingChartView cv = getTradingChart();
		if (cv != null) {
			// Mirrors onPause: listeners back on, host reattached and registered again.
			cv.getDrawingHelper().reattachListeners();
			ChartHost host = cv.getChartSeries();
			if (host != null) {
				host.setChartView(cv);
				SettingsStore.getInstance().addItem(host);
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public boolean shouldSaveChart() {
		// True unless the chart is at its defaults: no studies or analyses, one empty pane,
		// default type and period, saved time scale absent or equal, no id-0 overlay controllers,
		// and last trade not after now. E.g. one empty pane, default type, period 60, none saved,
		// last trade at now gives false; any study gives true.
		TradingChartView tradingChartView = getTradingChart();
		int shapeCount = tradingChartView.getStudyManager().getAll().size();

		if (shapeCount > 0) {
			return true;
		} else {
			if (tradingChartView.getDrawingHelper().hasAnalyses()) {
				return true;
			}
		}

		Map map = tradingChartView.getLinesByPane();
		// The single pane's value is cast to ArrayList; several panes or a non-empty list skip
		// straight to true.
		if (map.size() == 1 && ((ArrayList) ((Map.Entry) map.entrySet().iterator().next()).getValue()).isEmpty()) {
			byte curType = tradingChartView.getChartType().getType().getValue();
			TimescaleInfo info = getApplication3().getAppConfig().getTimescaleDefaults().getFor(InstrumentColors.getChartDefaultsKey(tradingChartView
				.getSession()));
			long defPeriod = info.getDefaultPeriod();
			Integer timesaved = new ChartPreferences(getActivity(), getAppComponent().getUserAccount()).getSavedTimeScale(tradingChartView.getSession().getSymbol());

			// timesaved is unboxed and widened to compare with the long period; a null value
			// short-circuits first.
			if (curType == info.getDefaultChartType() && defPeriod == tradingChartView.getTimeScale()
					&& (timesaved == null || timesaved == defPeriod)) {
				if (tradingChartView.getOverlayManager().getControllersById(0).size() > 0) {
					return true;
				}

				long lastTradeTm = tradingChartView.getLastTradeTime();
				long now = unnamed.Clock.now();

				return lastTradeTm > now;
			}
		}

		return true;
	}

    public final void showChartView() {
		if (chartView != null) {
			chartView.setVisibility(View.VISIBLE);
		}    	
    }

    public final void resetChart() {
    	// Hides, releases an idle chart, clears the view and removes the gesture listener; the
    	// null field lets a later initializeChart attach a fresh one.
    	hideChartView();

		TradingChartView tchInstance = getTradingChart();

        // release last chart object when hiding
        if (tchInstance != null && !tchInstance.hasActiveChart()
        		&& !tchInstance.getChartSeries().isBusy() && tchInstance.getChartSeries().getPendingCount() == 0L) {
        	releaseChart();
        }

		chartView.clear();

        if (chartView.getTouchHandler() != null &&
        		gestureListener != null) {
			chartView.getTouchHandler().removeGestureListener(gestureListener);
        	gestureListener = null;
        }
    }

	public void subscribeWorkspace() {
		if (workspace != null) {
			// An inactive workspace skips subscribing; with no workspace the chart always
			// subscribes.
			if (!AppUtils.isWorkspaceActive(workspace, getAppComponent())) {
				return;
			}
		}
		getAppComponent().getEntitlements().subscribe(this,
				getSubscriptionKey().getValue());
	}
    
    public final void refreshChartState() {
		TradingChartView tradingChartView = getTradingChart();
		// Reads the chart without a null check; the runner is reset before it starts.
		ChartTaskRunner chartTaskRunner = tradingChartView.getTaskRunner();
		if (chartTaskRunner != null) {
			chartTaskRunner.reset();
			chartTaskRunner.start();
		}
		subscribeWorkspace();
    }
    
    /** The chart's quote: its item id, and its symbol as the value the workspace follows. */
    public KeyValue getSubscriptionKey() {
		QuoteItem item = getQuoteItem();
		// With no item the key is -1 and the value null.
		return new KeyValue(item == null ? -1 : item.itemId, item == null ? null : item.getSymbol());
    }

    public void unsubscribeWorkspace() {
		// Uses the same workspace gate as subscribeWorkspace.
		if (workspace != null) {
			if (!AppUtils.isWorkspaceActive(workspace, getAppComponent())) {
				return;
			}
		}
    	getAppComponent().getEntitlements().removeListener(this);
    }
    
    public final void restoreChartState() {
		Integer pid = getPageId();
		// The menu listener maps the page to a stored symbol; nothing happens when there is none.
		InstrumentSymbol si = menuListener.getSymbolForPage(pid);

		if (si != null) {
			if (si.getChart() != null) {
				// Visible only when the stored chart's drawing helper is enabled now and trading
				// is visible.
				userVisible =
						si.getChart().getDrawingHelper().isEnabledNow() && si.getChart().getDrawingHelper().isTradingVisible();
				if (userVisible) {
					// re-enable toolbar if needed.
					toolBar.enable();
				}
				bindChart(si.getChart());
				sendAnalyticsIfNeeded();
			} else {
				selectQuoteItem(si.getQuoteItem());	
			}
		}    	
    }
    
	public final void stopChartUpdates() {
		TradingChartView cv = getTradingChart();
		// A chart must be attached; the runner stops before the workspace unsubscribes.
		ChartTaskRunner nb = cv.getTaskRunner();
		if (nb != null) {
			nb.stop();
		}
		unsubscribeWorkspace();
	}
	
	@Override
	public void onSlideToggled(boolean on) {
		if (getTradingChart() != null) {
			// Redraws after recording the menu state.
			getTradingChart().setMenuOpen(on);
			getTradingChart().notifyChartChanged();
		}
	}

	public final void attachGestureListener() {
		if (chartView.getTouchHandler() != null &&
				gestureListener == null) {
			gestureListener = createGestureListener();
			chartView.getTouchHandler().addGestureListener(gestureListener);
		}
	}

	// adds the chart view below the toolbar
	public final void addChartViewEntries() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// Places the chart under the toolbar, whose id must already be set.
		params.addRule(RelativeLayout.BELOW, toolBar.getId());
		container.addView(chartView, params);		
	}

	public final void bindChart(TradingChartView tradingChart) {
		// Initializes first, then activates only an idle chart.
		initializeChart(tradingChart);

		if (!tradingChart.hasActiveChart() && !tradingChart.getChartSeries().isBusy()
				&& tradingChart.getChartSeries().getPendingCount() == 0L) {
			activateChart();
		}
	}

	public final InstrumentSymbol createSymbolInfo() {
		TradingChartView existing = getTradingChart();

		if (existing == null) {
			return null;
		}

		// Snapshot of page id, chart, its session and workspace; null without a chart.
		return new InstrumentSymbol(getPageId(), existing, existing.getSession(), workspace);
	}
}
