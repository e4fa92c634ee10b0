/*
 * A fragment for creating or editing a single trading order, shown either as an alert dialog or
 * embedded as a plain view. The constructors fix the order, account, workspace item and side.
 * onCreate resolves the instrument and builds a quote handler and a trade listener. Either
 * onCreateDialog or onActivityCreated then builds the matching order view through createOrderView.
 * onResume starts price-analysis, entitlement, instrument and position monitoring, and onPause
 * stops it again. The confirm button validates the order and then runs submitOrder, which builds
 * and sends the order on a background task. Shared state such as orderView, instrument, requestId,
 * retryPending and pendingPosition ties these callbacks together.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.datastorage.statistics.StatisticsOrderType;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the order view as its listener in addOrderView. Through VisibilityControl the view can
 * re-evaluate the confirm button via setVisible, and side changes from trade views reach
 * onSideChanged.
 */
public class OrderEditDialog extends DialogFragment
                implements VisibilityControl,
                           OrderSideSelector.SideChangeListener {


	/**
	 * Analysis detail to apply automatically once refreshPriceLevels finds it among the cached
	 * details. It is cleared after being applied once, and only the pending-request constructor
	 * sets it.
	 */
	public AnalysisDetail pendingPosition;
	public OrderType orderType;
	public Order order;

	public WorkspaceItem workspaceItem;
	public VeldeFenTradingAccount account;
	public QuoteCallback priceListener;
	/**
	 * Id of the active analysis monitor registered in subscribePrices. Zero means no monitor is
	 * registered, so unsubscribe and subscribePrices only call stopMonitoring when it is nonzero.
	 */
	public int requestId;
	public OrderSide side;

	/**
	 * Set when a subscription or price book was not ready yet. The quote handler clears it and
	 * calls subscribePrices again on the next quote message.
	 */
	public boolean retryPending;
	/**
	 * True only for an order with a blank ID, no parent order and no link to a position; false
	 * whenever order is null. It selects the default-filling branch in createOrderView.
	 */
	public boolean isNewOrder;

	public BaseTradeView orderView;
	public InstrumentInformation instrument;

	public InstrumentRequestHandler orderMonitor;
	/**
	 * Both tasks are replaced on every startMonitoring call; a previous instance still waiting or
	 * running is cancelled first.
	 */
	public AbstractAsyncTask monitorTask, positionTask;
	public TradeEventListener2 tradeListener;

	
	/**
	 * Calls arriving before the order view exists are dropped, and the instrument field then keeps
	 * its previous value.
	 */
	private void updateInstrument(InstrumentInformation value) {
		if (this.orderView != null) {
			this.instrument = value;
			this.orderView.setInstrument(value);			
		}
	}

	
	/**
	 * Fragment recreation uses this constructor, so every field keeps its default value.
	 */
	public OrderEditDialog() {};
	/**
	 * Delegates with a null order, so isNewOrder is false and side is null. pendingPosition is set
	 * after the delegation because the main constructor clears it.
	 */
	public OrderEditDialog(VeldeFenTradingAccount account,
                    	   WorkspaceItem item,
                    	   AnalysisDetail pendingRequest) {
		
		this(null, account, item, null, null);
		this.pendingPosition = pendingRequest;
	}
	
	public OrderEditDialog(Order order, VeldeFenTradingAccount account,
            			   WorkspaceItem item) {

		this(order, account, item, null, null);
	}
	
	/**
	 * An explicit side takes precedence. When side is null and an order is given, the order's own
	 * side is used; with both null, side stays null.
	 */
	public OrderEditDialog(Order order, VeldeFenTradingAccount account, WorkspaceItem item, OrderType orderType, OrderSide side) {
		this.order = order;
		this.account = account;
		this.workspaceItem = item;
		this.orderType = orderType;
		this.isNewOrder = (order != null) ? StringUtils2.isBlank(order.getOrderID()) &&
                                        			order.getParentOrder() == null &&
                                        			!order.isRelatedToPosition() : false;

		if (order != null && side == null) {
			this.side = order.getOrderSide();
		} else {
			this.side = side;
		}
		
		// Cleared here; only the pending-request constructor sets it again, after this runs.
		this.pendingPosition = null;		
	}
	
	/**
	 * Releases, in order, the account update for tradeListener, the order monitor's subscriptions
	 * and the analysis price monitor. Nothing is released when the trade context is null.
	 */
	private void unsubscribe() {
		BaseAppController app = getTradeContext();
		if (app != null) {
			app.getTradingSession().cancelAccountUpdate(account, tradeListener);
			if (this.orderMonitor != null) {
				this.orderMonitor.cancelSubscriptions();
			}
	
			if (requestId != 0) {			
				app.getChartClient().stopMonitoring(requestId, priceListener);
			}
		}
	}

	
	/**
	 * Runs from onResume. It subscribes analysis prices and requests missing entitlements only for
	 * TradingViewBase views. It then points the order monitor at the workspace item's quote and
	 * starts a task that applies the account's instrument list. For TradingViewBase views it also
	 * starts a task that loads positions into the view.
	 */
	private void startMonitoring() {
		if (this.orderView instanceof TradingViewBase) {
			subscribePrices();
			
			VeldeFenTradingSettings settings = getTradingManager().getSettings(account);
			if (settings != null && settings.supportsOrderEntitlements()) {
        		// When the account uses order entitlements and none is held for this symbol,
        		// they are requested for that account and symbol.
        		if (getTradingManager().getEntitlement(account, instrument.getSymbol()) == null) {
        			getTradingManager().core().requestOrderEntitlements(account, instrument.getSymbol());
        		}
			}
		}
		
		if (orderMonitor != null) {
			QuoteItem quoteItem = getTradeContext().getRequestHelper().getQuoteItem(workspaceItem);
			orderMonitor.setInstrument(quoteItem, new ItemWrapper(quoteItem.getDisplayCode()), account);
		}
				
		// Cancels a still-pending or running task so that at most one instrument monitor from this
		// fragment is active after a resume.
		if (monitorTask != null && (monitorTask.getStatus() == AbstractAsyncTask.TaskStatus.BEFORE_RUNNING ||
				                   monitorTask.getStatus() == AbstractAsyncTask.TaskStatus.RUNNING)) {
			monitorTask.cancel();
		}
		
		monitorTask = new AccountTaskBase<List>(this.account, tradeListener) {
		
			@Override
			public List loadRequests(ResponseBody param,
						                VeldeFenTradingAccount account,
						                TradeDataListener listener) {
				
				// The requests are fetched before the running check. A task cancelled meanwhile
				// returns null and so never applies a stale instrument list.
				List reqs = getTradeContext().getTradingSession().getRequestsFor(account, listener);
				if (!param.isRunning()) {
					return null;
				}
					
				applyInstrumentList(reqs);
				return reqs;
			}

			
			@Override
			public String getErrorMessage() {
				return "Exception while monitoring supported instruments for "+OrderEditDialog.this.account;
			}
		};
		
		// Runs on the shared application executor rather than the controller's executor used by
		// submitOrder.
		monitorTask.execute(AppContext.getInstance().getExecutor());
		
		if (orderView instanceof TradingViewBase) {
			if (positionTask != null && (positionTask.getStatus() == AbstractAsyncTask.TaskStatus.BEFORE_RUNNING ||
			                            positionTask.getStatus() == AbstractAsyncTask.TaskStatus.RUNNING)) {
				positionTask.cancel();
			}
			
			positionTask = new AccountTaskBase<List>(this.account, tradeListener) {

				@Override
				public List loadRequests(ResponseBody param, VeldeFenTradingAccount account, TradeDataListener listener) {
					// A null activity means the fragment is detached. Returning null makes
					// onComplete skip onPositionsUpdated.
					if (getActivity() != null) {
						return getTradeContext().getTradingSession().getRequestsFor(OrderEditDialog.this.account, listener);
					}
				
					return null;
				}

				
				@Override
				public void onComplete(Exception e, List result) {
					super.onComplete(e, result);
					if (result != null) {
						onPositionsUpdated(result);
					}
				}
			};
			positionTask.execute(AppContext.getInstance().getExecutor());
		}
	}
	
	
	/**
	 * Only the embedded form reacts; it pushes the current instrument and quote back into the view
	 * after a configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (!getShowsDialog()) {
			this.orderView.setInstrument(this.instrument);
			this.orderView.onChanged(getTradeContext().getRequestHelper().getQuoteItem(this.workspaceItem));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    // Keeps the soft keyboard state as it was when the fragment is created.
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
	    
	    this.instrument = getTradeContext().getTradingSession().getInstrumentInformation(this.account, this.workspaceItem.getSymbol());
	    // Without instrument information, no handler, orderMonitor or tradeListener is created.
	    // startMonitoring then skips the order-monitor step.
	    if (this.instrument == null) {
	    	return;
	    }
	    
	    // For read-only accounts the displayed name comes from the workspace item.
	    if (this.account.isReadOnly()) {
	    	this.instrument.setName(workspaceItem.getName());
	    }
	    
	    // The handler uses the looper of the thread running onCreate, so quote messages are
	    // handled where the view may be touched.
	    Handler handler = new Handler() {
        	@Override
	        public void handleMessage(Message msg) {
        		// 1: a quote update for the order's instrument
        		if (msg.what == 1) {
        			if (orderView != null) {
        				orderView.onChanged((QuoteItem) msg.obj);	
        			}
        			
        			// A failed subscribePrices is retried once per quote message until it
        			// succeeds.
        			if (OrderEditDialog.this.retryPending) {
        				OrderEditDialog.this.retryPending = false;
        				subscribePrices();
        			}
                
        			// Price levels are rebuilt only for quotes whose provider is a QuoteStore.
        			if (((QuoteItem) msg.obj).getProvider() instanceof QuoteStore) {
        				refreshOrderPrices();
        			}
				} else {
					super.handleMessage(msg);
				}	
			}
	    };
	    
		this.orderMonitor = new InstrumentRequestHandler(handler, getTradeContext());
		
        // The existing listener is kept if one is already set, so unsubscribe cancels the same
        // instance that startMonitoring registered.
        if (tradeListener == null) {
        	tradeListener = new TradeEventListener2() {
				@Override
            	public void onOpenPositions(final List list) {
					super.onOpenPositions(list);
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							onPositionsUpdated(list);
	            		};
					});
            	}
				
				@Override
            	public void onInstrumentInfo(final InstrumentInformation info) {
            		// Ignores instrument info for other symbols or when either side is null.
            		if (workspaceItem == null || info == null ||
            			!workspaceItem.getSymbol().equals(info.getSymbol())) {
            			return;
            		}
            		
            		AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							updateInstrument(info);
	            		};
					});

            	}
            	
            	@Override
            	public void onEntitlement(final OrderEntitlement ent, final String symbol) {			
        			AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							applyEntitlement(ent, symbol);
	            		};
					});
            	};

				@Override
				public void onAllPositionsLoaded(List list) {
					super.onAllPositionsLoaded(list);
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							if (getActivity() != null) {
								// Uses the session's full position list for the account rather
								// than the callback's list, and only while the fragment is
								// attached.
								onPositionsUpdated(getTradeContext().getTradingSession().core().getPositions(account));
	                    	}
	            		};
					});
				}
				
				@Override
				public void onInstrumentCategories(final List list) {
					applyInstrumentList(list);
				};
        	};
        }
	}

	/**
	 * Works in two passes. First, when the order belongs to a position, each matching position is
	 * set on the view, so the last match wins. Second, for TradingViewBase views it collects the
	 * distinct getTrack values of positions on this instrument. For example, positions (track 1,
	 * X), (track 1, X) and (track 2, Y) with instrument X give the list [1].
	 */
	public void onPositionsUpdated(List positions) {
		if (order != null && order.getParentPosition() != null) {
			PositionWrapper pos = order.getParentPosition();
			for (Object data : positions) {
				PositionInfoWrapper position = (PositionInfoWrapper)data;
				if (TradeUtils.isSamePosition(pos, (PositionWrapper) data)) {
					orderView.setPosition(position, account, true);
				}
			}
		}
		
		if (orderView instanceof TradingViewBase && instrument != null) {
			List accounts = new ArrayList<>();
			for (Object data : positions) {
				PositionWrapper pos = (PositionInfoWrapper)data;
				if (!accounts.contains(pos.getTrack()) &&
						pos.getInstrumentInformation().equals(this.instrument)) {
					accounts.add(pos.getTrack());
				}
			}
			
			((TradingViewBase)orderView).setOrderList(accounts);
		}
	}
	
	public final TradingAccountService getTradingManager() {
		return getTradeContext().getTradingSession();
	}
	
    
	/**
	 * Cancelling the dialog reaches the same onDismissed hook as the negative button.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		onDismissed();
	}

	@Override
	public void onDestroy() {
		// The order monitor is shut down before the fragment is destroyed; unsubscribe in onPause
		// has already released its subscriptions.
		if (this.orderMonitor != null) {
			this.orderMonitor.shutdown();
		}
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		unsubscribe();
	}

	@Override
	public void onResume() {
		super.onResume();
        startMonitoring();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View layout = getActivity().getLayoutInflater().inflate(LayoutIds.f2, null, false);
		
		// The dialog is built on a themed wrapper of the activity using ThemedAlertDialog's theme
		// resource.
		ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId());
		
		final ThemedAlertDialog dialog = new ThemedAlertDialog(theme) {

			@Override
			public boolean canDismiss(DialogInterface dialog, int which) {
				// The positive button closes the dialog only when validateOrder passes; the other
				// buttons keep the default behaviour.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					return validateOrder();
				} else {
					return super.canDismiss(dialog, which);
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
				android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
				// The layout is measured with wrap-content specs to learn its natural width.
				int hspec = ViewUtils.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
				layout.measure(hspec, hspec);
				
				// The window is resized when its width is unset or negative (for example -1 for
				// match-parent) or larger than the content. It is resized only when the screen is
				// wider than the content: measured 600 on a 1080-pixel screen gives width 600,
				// while a 500-pixel screen leaves the window as it is.
				boolean setSize = (params.width < 1 || params.width > layout.getMeasuredWidth());
				if (setSize) {
					DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
					if (metrics.widthPixels > layout.getMeasuredWidth()) {
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						params.width = layout.getMeasuredWidth();
						getWindow().setAttributes(params);
						// Clearing both flags makes the window focusable so the input method can
						// serve the order fields.
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
					}
				}
			}
		};
				
		// The order view must exist before the show listener and setVisible read orderView.
		addOrderView((ViewGroup)layout);	
		
		dialog.setView(layout);	
		dialog.setTitle(getTitle());
		// The positive click runs submitOrder, which validates again before sending.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.Bi), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	submitOrder();
            }
		});

		
		
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.X3), new DialogInterface.OnClickListener() {
			
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	OrderEditDialog.this.onDismissed();
            }
		});

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
            @Override
            public void onShow(DialogInterface dd) {
            	// The confirm button starts enabled or disabled according to the order view's
            	// current state.
            	dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(OrderEditDialog.this.orderView.updateDisabled(false));
            }
		});
		
		return dialog;
	}

	/**
	 * Chooses the title in this order: no order gives Re; an existing order ID gives I7 followed
	 * by a space; a missing order type gives Re again; otherwise z7 is followed by the type's
	 * display name.
	 */
	public String getTitle() {
		if (this.order == null) {
			return AbstractBaseApplication.appResources.getString(StringRes.Re);
		}
		
		if (!StringUtils2.isBlank(this.order.getOrderID())) {
			return AbstractBaseApplication.appResources.getString(StringRes.I7) + " ";
		}

		if (this.order.getOrderType() == null) {
			return AbstractBaseApplication.appResources.getString(StringRes.Re);
		}

		return AbstractBaseApplication.appResources.getString(StringRes.z7) + " " + TradingUtils.getOrderTypeName(order.getOrderType());
	}	

	@Override
	public View onCreateView(LayoutInflater inflater,
			                 ViewGroup container,
			                 Bundle savedInstanceState) {
		// In dialog mode the dialog's own layout carries the order view, so the default handling
		// is used.
		if (getShowsDialog()) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		
		View layout = inflater.inflate(LayoutIds.f2, null, false);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// In embedded mode onCreateDialog is not used, so the order view is added to the
		// fragment's inflated layout here.
		if (!getShowsDialog()) {
			addOrderView((ViewGroup)getView());
		}
	}

	@Override
	public void onStart() {
		super.onStart();		
		if (getShowsDialog()) {
            // Makes the dialog window focusable for the input method, as the dialog's own onStart
            // does.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
	}

	/**
	 * Enables the confirm button according to the state of the order view.
	 */
	@Override
	public void setVisible(boolean visible) {
		// When there is no order view, the button is enabled only for orders tied to another order
		// or a position; in any other case it is left unchanged.
		ThemedAlertDialog dialog = (ThemedAlertDialog) getDialog();
		if (dialog != null && orderView != null) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(orderView.updateDisabled(false));
		} else if (dialog != null &&
				   (order != null) &&
				   (order.isRelatedToOrder() || order.isRelatedToPosition())) {
				
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
		}
	}

    /**
     * LIMIT and LIMIT_TP both map to the limit statistic, STOP and STOP_LOSS to the stop
     * statistic, and MARKET to market. Any other type yields an empty string.
     */
    public final String toStatisticsType(com.veldefen.trade.commons.order.OrderType orderType) {
    	
    	switch(orderType) {
		case LIMIT:
			return StatisticsOrderType.LIMIT.getValue();
		case STOP:
			return StatisticsOrderType.STOP.getValue();
		case LIMIT_TP:
			return StatisticsOrderType.LIMIT.getValue();
		case STOP_LOSS:
			return StatisticsOrderType.STOP.getValue();
		case MARKET:
			return StatisticsOrderType.MARKET.getValue();
    	}
    	
    	return "";
    }	
    
    
        /**
         * Events are sent only when trading providers exist. The instrument key joins symbol and
         * market code with a bar, so symbol A and market M give A|M.
         */
        public final void logOrderEvent(Order order) {
    	String orderType = toStatisticsType(order.getOrderType());
    	
    	if (getTradingApp().getTradingProviders() != null) {
    		final String method = OrderRequests.getPlaceOrderAction();
    		
    		QuoteItem quote = getTradeContext().getRequestHelper().getQuoteItem(workspaceItem);
            final String instrument = workspaceItem.getSymbol() +"|"+ workspaceItem.getMarketCode();
            AbstractBaseApplication.trackEvent(method, OrderRequests.buildOrderParams(orderType, account, order, instrument, workspaceItem.getName(), InstrumentColors.getMarket(quote)));
        }	
    }

	public final BaseAppController getTradeContext() {
		return getTradingApp().getAppSession();
	}
	
	/**
	 * Shared by the dialog's canDismiss and submitOrder. An unknown account shows a long toast and
	 * fails; otherwise the order view decides through updateDisabled(true).
	 */
	public boolean validateOrder() {		
		final BaseAppController app = getTradeContext();
		final Context ctx = AbstractBaseApplication.appContext;
		
		// check if the given account exists
		if (!TradeUtils.isAccountValid(account, app.getTradingSession())) {
			Toast.makeText(ctx, AbstractBaseApplication.appResources.getString(StringRes.H), Toast.LENGTH_LONG).show();
			return false;
		}
		
		if (!this.orderView.updateDisabled(true)) {
			return false;
		}
		
		return true;
	}

	public final void applyEntitlement(OrderEntitlement ent, String symbol) {
	}
	
	/**
	 * Picks the view from the order's state. Existing orders tied to another order or a position
	 * get a ticket view for limit or stop orders, or a trading view otherwise. Other existing
	 * orders get an OCO panel or an entry view. New orders and a null order get a trading view
	 * prefilled from order conditions.
	 */
	public BaseTradeView createOrderView() {
		OrderState item = TradingUtils.buildOrderItem(order);
		TradingAccountService manager = getTradeContext().getTradingSession();
		VeldeFenTradingSettings settings = manager.getSettings(account);

		BaseTradeView view;
		
		if (order != null && item != null && !this.isNewOrder) {
			if (order.isRelatedToOrder() || order.isRelatedToPosition()) {
				PositionWrapper position = order.getParentPosition();
				Order parentOrder = item.getOrder().getParentOrder();
				
				// For a take-profit limit, the amount is the position amount minus the related
				// order amount plus this order's amount. For example, 10000 − 3000 + 1000 = 8000,
				// which is applied only if it reaches the instrument's minimum order size.
				if (order.isLimit()) { //take profit update
					OrderTicketView tradeView = new OrderTicketView(getActivity(), item, account, manager);
					view = tradeView;
					
					tradeView.cancelOrder();
					tradeView.clearPrices();
					tradeView.setStopLoss(order.getAmount());
					view.setReadOnly(true);
					
					if (position != null) {
						double positionAmount = position.getAmount();
						double orderAmount = positionAmount - TradingUtils.getRelatedOrderAmount(getTradingManager().getPosition(account, position.getTrack(), position.getInstrumentInformation().getSymbol()), false, true) + order.getAmount();
						if(	orderAmount >= position.getInstrumentInformation().getMinOrderSize() ) {
							tradeView.setTakeProfit(orderAmount);
						} 
						
						view.setPosition(manager.getPosition(account, position.getTrack(), position.getInstrumentInformation().getSymbol()), account, true);
					} else if (parentOrder != null) {
						tradeView.setTakeProfit(parentOrder.getAmount());
						view.setOrder(TradingUtils.buildOrderItem(parentOrder), account, false);
					} else {
						view.setOrder(item, account, false);
					}
				} else if (order.isStop()){	//stop loss
					OrderTicketView2 tradeView = new OrderTicketView2(getActivity(), item, account, manager);
					view = tradeView;
					
					tradeView.cancelOrder();
					tradeView.submitOrder();
					tradeView.setStopPrice(order.getAmount());
					view.setReadOnly(true);
					
					if (position != null) {
						double positionAmount = position.getAmount();
						PositionInfoWrapper pos = manager.getPosition(account, position.getTrack(), position.getInstrumentInformation().getSymbol());

						double orderAmount = positionAmount - TradingUtils.getRelatedOrderAmount(pos, true, false) + order.getAmount();
						if(	orderAmount >= position.getInstrumentInformation().getMinOrderSize() ) {
							tradeView.setLimitPrice(orderAmount);
						}
						
						view.setPosition(pos, account, true);
					} else if (parentOrder != null) {
						tradeView.setLimitPrice(parentOrder.getAmount());
						view.setOrder(TradingUtils.buildOrderItem(parentOrder), account, false);
					} else {
						view.setOrder(item, account, false);
					}
				} else {
					// Other related orders use a trading view with the configured order type,
					// falling back to MARKET, and forward side changes to this fragment.
					view = new TradingViewBase(getActivity(), instrument, account, this.orderType != null ? this.orderType : OrderType.MARKET, manager) {
	
						@Override
						public void onSideChanged(OrderSide newSide) {
							super.onSideChanged(newSide);
							OrderEditDialog.this.onSideChanged(newSide);
						}
					};

					view.setSlippageMode(getTradeContext().getMarketState().isAutoSaveEnabled(account) && getTradingApp().isAutoLoginEnabled());
				}
			} else {
				// Existing, unrelated orders get the OCO panel only when canEditOco allows it.
				if (canEditOco(item.getOrder(), settings)) {
					view = new OcoOrderPanel(getActivity(), item, account, manager);
				} else {
					view = new OrderEntryView(getActivity(), item, account, manager);
				}
			}
		} else {
			// Reached for new orders and whenever no order item could be built. Default distances
			// come from the account settings, side, price book and pip decimals.
			TradingSession session = manager.getSession(account);
			PriceBook book = session.getBridge().getPriceBook(this.instrument.getSymbol());
			
			OrderConditions conditions = getTradingApp().buildOrderConditions(instrument.getMinOrderSize(), settings, side, book, instrument.getPipDecimals());
			
			if (this.isNewOrder) {
				// A new order gets default limit and stop distances only for the legs it does not
				// already have.
				if (!item.getOrder().hasLimit()) {
					item.setTrailingEnabled(false);
					item.setLimitPrice(conditions.getLimitPipsDistance());
				}
				
				if (!item.getOrder().hasStop()){
					item.setReduceOnly(false);
					item.setStopDistance(conditions.getStopPipsDistance());
				}
				
				TradingViewBase orderView = new TradingViewBase(getActivity(), item, account, manager) {
					
					@Override
					public void onSideChanged(OrderSide newSide) {
						super.onSideChanged(newSide);
						OrderEditDialog.this.onSideChanged(newSide);
					}
				};
				
				view = orderView;									
				if (side != null) {
					orderView.changeSide(side);
				}
			} else {
				TradingViewBase orderView = new TradingViewBase(getActivity(), instrument, account, this.orderType != null ? this.orderType : OrderType.MARKET, manager) {
					
					@Override
					public void onSideChanged(OrderSide newSide) {
						super.onSideChanged(newSide);
						OrderEditDialog.this.onSideChanged(newSide);
					}
				};
				
				view = orderView;									
				// Falls back to the general analyses config id when the provider has none. With
				// any config the view gets the extra analysis area and is reset.
				AnalysesConfig analysesConfig = getTradeContext().getAnalysesProvider().getConfig(account.getProviderId());
				if (analysesConfig == null) {
					analysesConfig =  getTradeContext().getAnalysesProvider().getConfig("Veldefen_General");	
				} 
				
				orderView.setHasExtraView(analysesConfig != null);									
				if (analysesConfig != null) {
					orderView.resetOrder();
				}
				
				if (side != null) {
					orderView.changeSide(side);
				}
				
				String symbol = instrument != null ? instrument.getSymbol() : "";
				
				AccountSessionManager settingsManager = getTradeContext().getMarketState();
				view.setSlippageMode(settingsManager.isAutoSaveEnabled(account) && getTradingApp().isAutoLoginEnabled());
				OrderConditions lastConditions = settingsManager.getItem(account, symbol);
				// The saved conditions for this account and symbol are applied when the prefill
				// preference is on and they exist; otherwise the freshly built conditions are
				// applied.
				boolean restorePrevious = isFeatureEnabled(getActivity(), getTradeContext(), getTradingApp());
							
				EntryList.EntryItem entryItem = null, lastItem = null;
				if (lastConditions != null) {
					entryItem = new EntryList.EntryItem(lastConditions, getString(StringRes.Pl), ((EntryList.EntryItem) null).ORDERCHANGE_OCO);
					orderView.setOrderChange(entryItem);
				}
				
				if (conditions != null) {
					lastItem = new EntryList.EntryItem(conditions, getString(StringRes.H5), ((EntryList.EntryItem) null).ORDERCHANGE_TRADINGMODE);
					orderView.setOrderChange(lastItem);
				}
				
				if (restorePrevious && entryItem != null) {
					orderView.applyOrderEvent(entryItem);					
				} else if (lastItem != null) {
					orderView.applyOrderEvent(lastItem);
				}
			}
		}
		
		// The embedded form uses the compact layout.
		view.setCompact(!getShowsDialog());		
		return view;
	}

	/**
	 * Within each category only the first matching instrument is applied, because break leaves
	 * only the inner loop. A later category with the same symbol therefore applies its instrument
	 * again, so the last category wins.
	 */
	public final void applyInstrumentList(List list) {
		if (list == null || workspaceItem == null) {
			return;
		}
		
		String symbol = workspaceItem.getSymbol();
		for ( Object data : list) {
			InstrumentCategory category = (InstrumentCategory)data;
			for (InstrumentInformation instrument : category.getAllInstruments()) {
				if (instrument != null && symbol.equals(instrument.getSymbol())) {
					updateInstrument(instrument);
					break;
				}
			}
		}
	}

	public void onOrderSubmitted(Order order) {
	}
	
	@Override
	public void onSideChanged(OrderSide side) {		
	}
	
	/**
	 * Reads the prefill-with-last-ticket preference, which depends on whether the widget is
	 * enabled.
	 */
	public final boolean isFeatureEnabled(Context context, BaseAppController ctx, AbstractBaseApplication appCtx) {
		AppPreferences2 prefs = new AppPreferences2(context, ctx.getSession());
		return prefs.isPrefillWithLastTicket(appCtx.isWidgetEnabled());
	}
	
	/**
	 * True only when the account settings support OCO editing and the order is not relational and
	 * has at least one contingency order id. The order must be non-null.
	 */
	public static boolean canEditOco(Order order, VeldeFenTradingSettings settings) {
		boolean ocoEditable = (settings != null && settings.getOCOSettings() != null) ? 
									settings.getOCOSettings().isSupportsOCOEditing() : false;

		return !order.isRelational() && !order.getContingencyOrderIds().isEmpty() && ocoEditable;
	}
	
	public void onSubmitFailed() {
	}
	
	/**
	 * Builds the view, registers this fragment as its listener, and adds the view created for
	 * dialog or embedded mode.
	 */
	private void addOrderView(ViewGroup parent) {
		this.orderView = createOrderView();
		this.orderView.setListener(this);
		parent.addView(this.orderView.createView(getShowsDialog()));
	}
	
	/**
	 * Takes the quote from the order monitor when present, stops any previous analysis monitor,
	 * refreshes cached price levels, and registers a new monitor. When AnalysisUtils cannot
	 * populate the parameters, retryPending is set and no request is registered.
	 */
	public final void subscribePrices() {
		QuoteItem item = null;
		if (this.orderMonitor != null) {
			item = this.orderMonitor.getSnapshot();
		} else {
			item = getTradeContext().getRequestHelper().getQuoteItem(workspaceItem);
		}

		AnalysesConfig analysesConfig = getTradeContext().getAnalysesProvider().getConfig(account.getProviderId());
		if (analysesConfig == null) {
			analysesConfig =  getTradeContext().getAnalysesProvider().getConfig("Veldefen_General");	
		}
		
		// Without any analyses config nothing is subscribed and retryPending stays unchanged.
		if (analysesConfig == null) {
			return;
		}
		
		if (requestId != 0) {
			getTradeContext().getChartClient().stopMonitoring(requestId, priceListener);
			requestId = 0;
		}
		
		this.priceListener = new QuoteCallback() {

			@Override
			public void onClosed(String requesterId, int retrievalId) {				
			}
			
			@Override
			public void onHeadline(String requesterId, int retrievalId,
			            AnalysisSimpleHeadline headline, List list) {				
			}

			@Override
			public void onPartial(String requesterId, int retrievalId,
			            List list, boolean hasMoreData) {								
			}

			@Override
			public void onSnapshot(String requesterId, int retrievalId,
			            List details, boolean hasMoreData) {
				// Only the first detail of a snapshot becomes a price option, and the view is
				// updated on the main thread.
				AbstractBaseApplication.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						EntryList.EntryItem priceChange = buildPriceOption((AnalysisDetail) details.get(0));
						((TradingViewBase)orderView).setOrderChange(priceChange);						
					}
				});
			}
			
			@Override
			public void onDetail(String requesterId, int retrievalId,
                			        final AnalysisDetail detail) {
				AbstractBaseApplication.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						EntryList.EntryItem priceChange = buildPriceOption(detail);
						((TradingViewBase)orderView).setOrderChange(priceChange);						
					}
				});
			}
			
		};

		// Cached details are offered before the new monitor is registered, so known analyses
		// appear immediately.
		refreshPriceLevels();
		
		MonitorAnalysisParams params = new MonitorAnalysisParams(analysesConfig, priceListener);
		if (AnalysisUtils.populate(item, params, getTradeContext().getListCache())) {
			requestId = getTradeContext().getChartClient().monitorAnalysis(params);
			this.orderView.forwardEvent(item);	
		} else {
			// No request is registered, so requestId stays 0. The quote handler
			// retries on the next message.
			retryPending = true;
		}
	}
	

	
	public final void refreshOrderPrices() {
		refreshPriceLevels();
	}
	
	/**
	 * Offers every cached analysis detail for the workspace item as a price option, skipping those
	 * that cannot be built. A detail equal to pendingPosition is also applied and then cleared, so
	 * it is applied only once.
	 */
	public final void refreshPriceLevels() {
		if (!(this.orderView instanceof TradingViewBase)) {
			return;
		}

		List detailItems = getTradeContext().getChartClient().getDetails(workspaceItem.getKey());
		for (Object data : detailItems) {
			AnalysisDetail detail = (AnalysisDetail) data;
            EntryList.EntryItem priceChange = buildPriceOption(detail);
            if (priceChange == null) {
            	continue;
            }

            ((TradingViewBase)orderView).setOrderChange(priceChange);	                
            if (detail.equals(pendingPosition)) {
            	((TradingViewBase)orderView).applyOrderEvent(priceChange);
            	pendingPosition = null;
            }
        }
	}
	
	/**
	 * Returns null when the controller, context or session is missing. It also returns null and
	 * sets retryPending when the price book has no top-of-book bid, so the quote handler retries
	 * later.
	 */
	public final EntryList.EntryItem buildPriceOption(AnalysisDetail detail) {
		BaseAppController controller = getTradeContext();
		Context context = getContext();
		if (controller == null || context == null) {
			return null;
		}
		
		TradingSession session = controller.getTradingSession().getSession(account);
		if (session == null) {
			return null;
		}

		PriceBook book = session.getBridge().getPriceBook(workspaceItem.getSymbol());			
		if (book == null || book.getBidsTopOfBook() == null) {
			this.retryPending = true;
			return null;
		}
		
		double bid = book.getBidsTopOfBook().getPrice();
		
		NewsHeadline headline = detail.getNewsHeadline();
		TradingStrategy strategy = headline.getStrategy1();
		// Double.parseDouble throws NumberFormatException for non-numeric text, and the exception
		// leaves this method.
		double stopLoss = Double.parseDouble(strategy.getStop());
		String limitStrategy = strategy.getStrategy().toLowerCase();

		double volume = 0, takeProfitPrice = 0;
		OrderSide side;
		// a bid at or above the analysis level means a buy, otherwise a sell
		if (bid > stopLoss || TradingUtilities.areEqual(bid, stopLoss)) {
			side = OrderSide.BUY;
			takeProfitPrice = Double.parseDouble(headline.getChart().res1);
			strategy = (limitStrategy.contains("long")) ? headline.getStrategy1() : headline.getStrategy2();
		} else {
			side = OrderSide.SELL;
			takeProfitPrice = Double.parseDouble(headline.getChart().sup1);
			strategy = (limitStrategy.contains("short")) ? headline.getStrategy1() : headline.getStrategy2();
		}
		
		// The volume comes from the entry of the strategy chosen above, while the stop price
		// always comes from the first strategy.
		volume = Double.parseDouble(strategy.getEntry());
		int newsId = detail.getNewsId().getAid();
		
		OrderConditions conditions = new OrderConditions();
		conditions.setAmount(instrument.getMinOrderSize());
		conditions.setVolume(volume);
		conditions.setSide(side);
		
		// Only positive prices create limit or stop legs, and both are absolute prices rather than
		// pips.
		if (takeProfitPrice > 0) {
			conditions.setHasLimitOrder(true);
			conditions.setLimitPriceAsPips(false);
			conditions.setLimitPrice(takeProfitPrice);
		}
		
		if (stopLoss > 0) {
			conditions.setHasStopOrder(true);
			conditions.setStopPriceAsPips(false);
			conditions.setStopPrice(stopLoss);
		}
		
		return new EntryList.EntryItem(conditions, AnalysisUtils.getAnalysesString(context, newsId, true), String.valueOf(newsId));
	}
	
	/**
	 * Prefers the application of the current activity and falls back to this fragment's activity.
	 */
	public final AbstractBaseApplication getTradingApp() {
		Activity currentActivity = QuoteNavigator.getCurrentActivity();
		if (currentActivity != null) {
			return (AbstractBaseApplication) (currentActivity).getApplication();
		}
		return (AbstractBaseApplication) getActivity().getApplication();
	}
	
	public void onDismissed() {}
	

	/**
	 * Read-only accounts get an info popup instead of a submission. Otherwise the order is
	 * validated and then sent on a background task whose result string decides between
	 * onOrderSubmitted and onSubmitFailed.
	 */
	public void submitOrder() {
		if (account.isReadOnly()) {
			AppUtils.showInfoPopup(getString(StringRes.Sj), StringRes.ii, StringRes.X3, (BaseActivity) getActivity());
			return;
		}

		final BaseAppController controller = getTradeContext();
		if (!validateOrder()) {
			return;
		}
		
		final TradingAccountService service = controller.getTradingSession();
		
		new AbstractAsyncTask<String>() {

			@Override
			public String doInBackground(ResponseBody param) {
				if (order != null) {
					if (order.isRelatedToOrder()) {
						// A child of another order resubmits the parent. If the parent details are
						// missing, the task returns null and the submission counts as failed.
						OrderState parent = service.getOrderDetails(account, order.getParentOrder().getOrderID());
						if (parent != null) {
							orderView.onOrderUpdated(parent, false);
							return (String)service.submitOrder(account, parent).first;
						}
					} else if (StringUtils2.isBlank(order.getOrderID())) {
						// A new standalone order is rebuilt from the view: MARKET through
						// buildOrder, any other type through buildMarketOrder. It is then
						// validated.
						if (!order.isRelatedToPosition()) {
							OrderState state = orderView.createOrderData();
							
							if (orderView.getOrderType() == OrderType.MARKET) {
								order.editFrom(TradingAccountService.buildOrder(state, com.veldefen.trade.commons.order.OrderType.MARKET));
								return service.validateOrder(account, order);
							} else {
								order.editFrom(service.buildMarketOrder(account, state));
								return service.validateOrder(account, order);
							}																			
						} else {
							// An order tied to a position is sent as a related order on that
							// position.
							final PositionInfoWrapper position = (PositionInfoWrapper) order.getParentPosition();
							OrderState state = TradingUtils.buildOrderItem(order);
							orderView.onOrderUpdated(state, true);
							
							TradingAccountService manger = getTradingManager();
							return (String) manger.createRelatedOrder(account, state, 
																		position,
																		order.getOrderType()).first;
						}
						
					} else if (canEditOco(order, service.getSettings(account))) {
						// OCO edits send every order from the OCO panel together.
						List orders = ((OcoOrderPanel)orderView).getOcoOrders();
						return service.submitOrders(account, orders);
					} else {					
						OrderState state = orderView.createOrderData();
						return (String)service.submitOrder(account, state).first;
					}
				} else {
					// With no order, MARKET and ENTRY build the order, store it as this fragment's
					// order, and save its conditions for prefill. OCO succeeds only when placement
					// returns true.
					final OrderType type = orderView.getOrderType();
					
					if (type == OrderType.MARKET) {
						OrderState state = orderView.createOrderData();
						// The order field is replaced so onComplete logs and reports the order
						// that was actually built.
						order = TradingAccountService.buildOrder(state, com.veldefen.trade.commons.order.OrderType.MARKET);
						String result = service.validateOrder(account, order);
						reportOrder(order, controller);
						return result;
					}
					
					if (type == OrderType.ENTRY) {
						OrderState state = orderView.createOrderData();
						order = service.buildMarketOrder(account, state);
						String result = service.validateOrder(account, order);
						reportOrder(order, controller);
						return result;
					}
						
					if (type == OrderType.OCO && service.placeOcoOrders(account, null, ((TradingViewBase)orderView).getOrders())) {
						// A fixed non-null string marks success so onComplete treats the OCO
						// placement as submitted.
						return "success";
					}
				}		 	 
				
				// Any path that reaches here yields null, which onComplete reports as a failure.
				return null;
			}
			
			@Override
			public void onComplete(Exception e, String result) {
				// A null result counts as failure regardless of the exception. On success the
				// event is logged only when an order exists.
				if (result == null) {
					onSubmitFailed();
				} else {
					if (order != null) {
						logOrderEvent(order);
					}
					onOrderSubmitted(order);
				}
				
				super.onComplete(e, result);
			}

			@Override
			public String getErrorMessage() {
				return AbstractBaseApplication.appResources.getString(StringRes.k8);
			}			
		}.execute(controller.getExecutor());				
	}
		
	/**
	 * Saves the order's conditions under the account and symbol; createOrderView reads them back
	 * through getItem to prefill later tickets.
	 */
	public final void reportOrder(Order order, BaseAppController controller) {
		controller.getMarketState().putItem(account, order.getInstrumentInformation().getSymbol(), OrderConditions.fromOrder(order));
	}
}
