/*
 * Shows a buy/sell panel for one quote and keeps it in step with live trading data. onCreate
 * checks that the host activity supplies the data source and primary state, then sets up the
 * listener and a main-looper Handler. onCreateView builds the panel and a TradeBoardController,
 * and onResume/onPause register and remove listeners. loadItem switches the shown quote by binding
 * the panel, starting price monitoring and downloading instrument categories. requestItem runs it
 * at once while resumed and otherwise stores it in pendingAction for the next onResume. Listener
 * updates are posted to the handler, and both update methods ignore data from another session or
 * symbol.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BuySellAbstractView;
import com.veldefen.user.EntitlementType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OverviewFragment extends BaseFragment2 implements SymbolUpdateListener {

	public InstrumentInfoView buySellView;
	public DataSourceProvider overviewHost;
	public PrimaryStateProvider menuHost;
	public TradeEventListener2 instrumentListener;
	public Handler handler;
	public boolean interestEnabled;
	public TradeBoardController tradeController;
	/**
	 * Null until the first onResume, then TRUE while resumed and FALSE after a pause; onResume
	 * uses the null state to recognise the first launch.
	 */
	public Boolean resumed;
	/**
	 * Load deferred by requestItem while not resumed; only the latest request is kept, and onPause
	 * discards it.
	 */
	public Runnable pendingAction;
	public QuoteItem currentItem;

	@Override
	public String getTitle() {
		return "Overview";
	}


	private TradingSession getSession() {
		return this.overviewHost.getDataSource();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.resumed = null;
		FragmentActivity activity = getActivity();
		// Both interfaces are checked before super.onCreate, and a ClassCastException names the
		// activity if either is missing.
		if (!(activity instanceof DataSourceProvider)) {
			throw new ClassCastException(activity + " must implement " + DataSourceProvider.class.getName());
		}
		this.overviewHost = (DataSourceProvider) activity;
		if (!(activity instanceof PrimaryStateProvider)) {
			throw new ClassCastException(activity + " must implement " + PrimaryStateProvider.class.getName());
		}
		this.menuHost = (PrimaryStateProvider) activity;
		super.onCreate(savedInstanceState);
		initListeners();
		initHandler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The controller is given the handler, so initHandler in onCreate must already have run;
		// onDestroyView destroys the controller, and each new view creates a fresh one.
		tradeController = new TradeBoardController(handler, getAppComponent());
		ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.overview_fragment, container, false);

		VeldeFenTradingSettings tradingSettings = this.getSession().getTradingSettings();
		boolean interest = false;
		// Without trading settings the panel is built with interest buy/sell turned off.
		if (tradingSettings != null) {
			interest = tradingSettings.isInterestBuySellSupported();
		}
		buySellView = new InstrumentInfoView(getActivity(), interest);
		buySellView.updateInterest(null);
		// Picking a side opens a market order for currentItem's quote, so loadItem must have set
		// currentItem before the panel is used.
		buySellView.setListener(new BuySellAbstractView.SideFilter() {
			@Override
			public boolean accept(OrderSide side) {
				TradingUtils.openOrder(currentItem.getQuote(), OverviewFragment.this.getActivity(), OrderType.MARKET, getAppComponent().getTradingService(), side);
				return false;
			}
		});
		root.addView(buySellView.getView());

		root.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.buySellView = null;
		this.tradeController.destroy2();
	}

	@Override
	public final void onPause() {
		this.getSession().removePositionListener(this.instrumentListener);
		this.getAppComponent().getEntitlements().removeListener(this);
		this.resumed = Boolean.FALSE;
		this.pendingAction = null;
		super.onPause();
		this.tradeController.stopAllMonitoring();
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.getSession().registerPositionListener(this.instrumentListener, false);
		this.getAppComponent().getEntitlements().addListener(this);

		// A request deferred by requestItem takes precedence on the first resume and replaces the
		// initial load of the host's primary state.
		boolean firstLaunch = this.resumed == null;
		this.resumed = Boolean.TRUE;
		Runnable runnable = this.pendingAction;
		if (runnable == null) {
			if (firstLaunch) {
				// Request initial item
				this.loadItem(this.menuHost.getPrimaryState());
			}
		} else {
			runnable.run();
			this.pendingAction = null;
		}
		// Restarts the (0, 1) range that loadItem monitors whenever onPause's stopAllMonitoring
		// left no monitors active.
		if (!this.tradeController.hasTradeMonitors()) {
			this.tradeController.monitorRange(0, 1);
		}
	}

	private boolean isCurrentlyResumed() {
		// A null value means the fragment was never resumed and counts as not resumed, which keeps
		// the unboxing from failing.
		return this.resumed != null && this.resumed;
	}

	private void loadItem(QuoteItem item) {
		this.currentItem = item;

		TradingSession session = this.getSession();
		VeldeFenTradingAccount account = session.getAccount();

		if (this.buySellView != null) {
			// With no item or a read-only account the panel is active. Otherwise a stored
			// entitlement state wins, and connectivity decides only when none is stored; for
			// example, a stored FALSE leaves the panel inactive even when online.
			if(this.currentItem ==null || (account != null && account.isReadOnly())){
				interestEnabled = true;
			}else {
				Boolean storedState = this.getAppComponent().getEntitlements().isEnabled(this.currentItem.getQuote());
				if (storedState != null){
					this.interestEnabled = Boolean.TRUE == storedState;
				}else{
					this.interestEnabled = NetworkUtil.isConnected();
				}
			}
			this.buySellView.setActive(interestEnabled);
			this.buySellView.bindData(this.currentItem);
		}

		// Load detailed information about the price
		ArrayList monitorSymbols = new ArrayList();
		monitorSymbols.add(item);
		this.tradeController.setCurrentQuotes(monitorSymbols, account);
		this.tradeController.monitorRange(0, 1);

		// Even the failure callback passes its session and list to updateInstrumentList, which
		// ignores a null list or a session other than the current one.
		new InstrumentDownloadTask(session) {
			@Override
			public void onFailure(Exception error, TradingSession tradingSession, List list) {
				updateInstrumentList(tradingSession, list);
			}
		}.executeOn(this.getExecutor());
	}

	private void initListeners() {
		this.instrumentListener = new TradeEventListener2() {
			@Override
			public void onInstrumentInfo(final InstrumentInformation info) {
				// Each non-null payload is bound to its session and posted to the main-looper
				// handler, so the view changes happen on the main thread.
				final TradingSession session = this.getListener();
				if(info != null && session != null) {
					final BoundRunnable runnable = new BoundRunnable(session, info) {
						@Override
						public void execute(Object sessionArg, Object infoArg) {
							this.update((TradingSession)sessionArg, (InstrumentInformation)infoArg);
						}

						public void update(TradingSession session, InstrumentInformation info) {
							OverviewFragment.this.updateInstrumentInfo(session, info);
						}
					};
					OverviewFragment.this.handler.post(runnable);
				}
			}

			@Override
			public void onInstrumentCategories(final List list) {
				final TradingSession session = this.getListener();
				if(list != null && session != null) {
					final BoundRunnable runnable = new BoundRunnable(session, list) {
						@Override
						public void execute(Object sessionArg, Object listArg) {
							this.update((TradingSession)sessionArg, (List)listArg);
						}

						public void update(TradingSession session, List list) {
							OverviewFragment.this.updateInstrumentList(session, list);
						}
					};
					OverviewFragment.this.handler.post(runnable);
				}
			}
		};
	}

	/**
	 * Handle live updates for quote instrument views
	 */
	private void initHandler() {
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what=1 messages sent through this handler update the panel, and everything
				// else goes to Handler's default. A quote whose symbol no longer matches
				// currentItem is dropped as stale.
				if(msg.what == 1 && msg.getTarget() == OverviewFragment.this.handler) {
					// update the UI
					if(buySellView != null) {
						QuoteItem item = (QuoteItem) msg.obj;
						// Check we still have an up-to-date quote
						if ((item != null) && item.getQuote().getSymbol().equals(currentItem.getQuote().getSymbol())) {
							buySellView.bindData(item);
						}
					}
				} else {
					super.handleMessage(msg);
				}
			}
		};
	}


	public final void updateInstrumentInfo(TradingSession session, InstrumentInformation info) {
		TradingSession quoteSession = this.getSession();
		// Reference comparison: updates from any session other than the one the host now provides
		// are ignored.
		if(quoteSession != null && quoteSession == session) {
			if(this.currentItem != null && this.currentItem.getQuote().getSymbol().equals(info.getSymbol())) {
				if(this.buySellView != null) {
					this.buySellView.updateInterest(info);
				}
			}
		}
	}

	/**
	 * Update the interest if known
	 */
	public final void updateInstrumentList(TradingSession session, List updateList) {
		TradingSession quoteSession = this.getSession();
		if(quoteSession != null && quoteSession == session) {
			if(updateList != null && this.currentItem != null) {
				String representation = this.currentItem.getQuote().getSymbol();
				for(int i = 0; i < updateList.size(); ++i) {
					Iterator categories = updateList.iterator();
					while(categories.hasNext()) {
						InstrumentCategory category = (InstrumentCategory)categories.next();
						for (InstrumentInformation information : category.getAllInstruments()) {
							// The break ends only the scan of the current category, so a matching
							// instrument in another category updates the panel again.
							if(information != null && representation.equals(information.getSymbol())) {
								if(this.buySellView != null) {
									this.buySellView.updateInterest(information);
								}
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Request a new item
	 * @param item
	 */
	public final void requestItem(final QuoteItem item) {
		// When not resumed, the item is wrapped in pendingAction, replacing any earlier deferred
		// request, and the next onResume loads it.
		if (this.isCurrentlyResumed()) {
			this.loadItem(item);
		} else {
			this.pendingAction = new ArgumentRunnable(item){
					@Override
					public void consume(Object item) {
						OverviewFragment.this.loadItem((QuoteItem) item);
					}
				}
			;
		}
	}

	@Override
	public void onSymbolUpdate(final String marketKey, final String symbol, final boolean active, final EntitlementType type) {
		// Runs on the main handler. Only an update whose key, built from marketKey and symbol,
		// equals the current quote's key changes the panel's active state and leads to the
		// isOrderBlocked call.
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (currentItem == null) {
					return;
				}
				String updateKey = WorkspaceItem.buildKey(marketKey, symbol);
				if (currentItem.getQuote().getKey().equals(updateKey)) {
					if (buySellView != null) {
						buySellView.setActive(active);
					}
					if (OverviewFragment.this.getActivity() != null) {
						TradingUtils.isOrderBlocked(currentItem.getQuote(), (BaseActivity) getActivity(), getAppComponent().getTradingService(), getSession().getAccount());
					}
				}
			}
		});
	}
}
