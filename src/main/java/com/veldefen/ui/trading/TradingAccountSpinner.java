/*
 * Shows the current trading account as a single-line label and lets the user switch accounts from
 * a popup. Clicking opens a popup of registered accounts sorted by label, with one item per
 * sub-account where several exist, and starts a background account download whose result comes
 * back through AccountsLoadCallback. Picking an item either switches the sub-account of a session
 * that is already logged in, or goes through the live-account notice and trading-password checks
 * before connectAccount. Three listeners built here are handed to the session registry by
 * connectPending and refreshSelection. Most of their callbacks are posted to the handler and then
 * passed on to the listeners added through addTradingListener and addLoginListener. connectPending
 * stores a pending pair that a later refreshSelection reads and clears.
 */
package com.veldefen.ui.trading;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.HoloSpinnerItem;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;

import unnamed.AccountEventRouter;
import unnamed.VerticalMenuPopup;
import unnamed.AccountRepository;
import unnamed.ArgumentRunnable;
import unnamed.BaseAppController;
import unnamed.BoundRunnable;
import unnamed.ChartStyle;
import unnamed.ClickableItem;
import unnamed.DisclaimerManager;
import unnamed.IconIds;
import unnamed.LoginListener;
import unnamed.NoticeDialog;
import unnamed.PricePair;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.TradeEventListener3;
import unnamed.TradingAccountService;
import unnamed.TradingPasswordGate;
import unnamed.TradingSession;
import unnamed.TradingSessionRegistry;
import unnamed.TradingUtils;
import unnamed.TripleAction;

public class TradingAccountSpinner
   extends HoloSpinnerItem
{
	public final Activity activity;
	public final AccountActionListener accountListener;
	public final TradeEventListener3 accountEventListener;
	public final AccountEventRouter.SessionListener sessionListener;
	public final BaseAppController app;
	public final Executor executor;
	/**
	 * Created in the constructor, so posted tasks run on the thread that built the view; every
	 * session and login callback, and most trade callbacks, go through it before touching the
	 * label or the listeners.
	 */
	public final Handler handler;
	/**
	 * Receivers of the trade events forwarded by the notify methods, called in the order they were
	 * added.
	 */
	public final List tradingListeners; 
	public final List loginListeners; 
	public final LoginListener loginEventListener;
	/**
	 * Non-null only while an account popup exists; its dismiss listener sets this back to null.
	 */
	public VerticalMenuPopup popup;
	/**
	 * Orders accounts by their display label, ignoring case; used to sort the popup items and to
	 * pick a fallback account.
	 */
	public final Comparator accountComparator;
	/**
	 * Result of connectPending; the next refreshSelection that gets a non-null selection reads it
	 * and clears it.
	 */
	public PricePair pendingEntry;

	public TradingAccountSpinner(final Activity activity, final BaseAppController session, final Executor executor, final ChartStyle style, final AccountActionListener listener)
	{
	   super(activity);
	   this.activity = activity;
	   this.app = session;
	   this.executor = executor;
	   this.accountListener = listener;
		this.handler = new Handler();
		this.tradingListeners = new ArrayList();
		this.loginListeners = new ArrayList();
		this.loginEventListener = createLoginListener();
		this.accountEventListener = createAccountListener();
		this.sessionListener = createSessionListener();
		
		this.setLines(1);
		this.setMaxLines(1);
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	   this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	   this.setBackgroundResource((style.isLightTheme() ? IconIds.spinnerBackgroundLight : IconIds.spinnerBackgroundDark));
		this.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
				showAccountPopup(v);
			}
		});
		this.accountComparator = new Comparator<VeldeFenTradingAccount>() {
			public int compare(VeldeFenTradingAccount t0, VeldeFenTradingAccount t1)
			{
				return formatAccountLabel(t0).compareToIgnoreCase(formatAccountLabel(t1));
			}
		};
		// With a null account, updateDisplayedAccount shows one of the prompt texts, and notify
		// false keeps the action listener quiet during construction.
		AccountRepository repository = app.getTradingSession().getAccountRegistry();
		if (repository.hasAccounts())
		{
			this.updateDisplayedAccount(null, false);
		}
		else
		{
			this.setText(getString2(StringRes.noAccounts));
		}
	}
	
	public final String formatAccountLabel(final VeldeFenTradingAccount account)
	{
		return TradingUtils.getAccountLabel(account, " ");
	}

	/**
	 * Each callback only posts its work to the handler: a promoted session shows its label and is
	 * reported as selected, a replaced one shows the connecting text, and a deactivated or lost
	 * session redisplays its account and notifies the action listener.
	 */
	public final AccountEventRouter.SessionListener createSessionListener()
	{
		return new AccountEventRouter.SessionListener()
		{
			public void onPromoted(final TradingSession entry)
			{
				ArgumentRunnable<TradingSession> task = new ArgumentRunnable<TradingSession>(entry){
					public void consume(TradingSession entry) {
						showAccountState(entry, false);
					}
				};
				handler.post(task);
			}

			public void onReplaced(final TradingSession entry)
			{
				ArgumentRunnable<TradingSession> task = new ArgumentRunnable<TradingSession>(entry){
					public void consume(TradingSession entry) {
						showLoggedInAccount(entry);
					}
				};
				handler.post(task);
			}

			public void onDeactivated(final VeldeFenTradingAccount account, final TradingSession session)
			{
				BoundRunnable<VeldeFenTradingAccount, TradingSession> task = new BoundRunnable<VeldeFenTradingAccount, TradingSession>(account, session)
				{
					public void execute(VeldeFenTradingAccount account, TradingSession session) {
						updateDisplayedAccount(account, true);
					}
				};
				handler.post(task);
			}

			public void onLost(final TradingSession oldEntry, final TradingSession newEntry)
			{
				ArgumentRunnable<TradingSession> task = new ArgumentRunnable<TradingSession>(oldEntry){
					public void consume(TradingSession oldEntry) {
						VeldeFenTradingAccount account = oldEntry.getAccount();
						updateDisplayedAccount(account, true);
					}
				};
				handler.post(task);
			}
		};
	}
	
	/**
	 * Account data, position, list and order callbacks are posted to the handler, while instrument
	 * information and the orders list are forwarded at once on the calling thread. onNamedList
	 * ignores its list and name and only relabels the view with the session's account.
	 */
	public final TradeEventListener3 createAccountListener()
	{
		return new TradeEventListener3()
		{
			public void onAccountData(final TradingSession session, final AccountData accountData)
			{
				BoundRunnable<TradingSession, AccountData> task = new BoundRunnable<TradingSession, AccountData>(session, accountData)
				{
					public void execute(TradingSession session, AccountData accountData) {
						notifyAccountData(session, accountData);
					}
				};
				handler.post(task);
			}

			public void onInstrumentInformation(final TradingSession accountId, final InstrumentInformation info)
			{
				notifyInstrumentInfo(accountId, info);
			}

			public void onOrdersList(final TradingSession session, final List orders)
			{
				notifyBalanceList(session, orders);
			}

			public void onPositionEvent(final TradingSession session, final PositionEvent position)
			{
				BoundRunnable<TradingSession, PositionEvent> task = new BoundRunnable<TradingSession, PositionEvent>(session, position)
				{
					public void execute(TradingSession session, PositionEvent position) {
						notifyPositionEvent(session, position);
					}
				};
				handler.post(task);
			}

			public void onPositionsList(final TradingSession session, final List events)
			{
				BoundRunnable<TradingSession, List> task = new BoundRunnable<TradingSession, List>(session, events){
					public void execute(TradingSession session, List events) {
						notifyAccountList(session, events);
					}
				};
				handler.post(task);
			}

			public void onEventList(final TradingSession entry, final List events)
			{
				BoundRunnable<TradingSession, List> task = new BoundRunnable<TradingSession, List>(entry, events)
				{
					public void execute(TradingSession entry, List events) {
						notifyPositionList(entry, events);
					}
				};
				handler.post(task);
			}

			public void onHistoryList(final TradingSession entry, final List events)
			{
				BoundRunnable<TradingSession, List> task = new BoundRunnable<TradingSession, List>(entry, events)
				{
					public void execute(TradingSession entry, List events) {
						notifyOrderList(entry, events);
					}
				};
				handler.post(task);
			}

	    	public void onNamedList(final TradingSession entry, final List events, final String name) {
	    		TripleAction<TradingSession, List, String> task = new TripleAction<TradingSession, List, String>(entry, events, name){
	    			public void execute(TradingSession entry, List events, String name) {
	    				setText(formatAccountLabel(entry.getAccount()));
	    			}
	    		};
	    		handler.post(task);
	    	}

			public void onOrderEvent(final TradingSession entry, final OrderEvent order)
			{
				BoundRunnable<TradingSession, OrderEvent> task = new BoundRunnable<TradingSession, OrderEvent>(entry, order)
				{
					public void execute(TradingSession entry, OrderEvent order) {
						notifyOrderEvent(entry, order);
					}
				};
				handler.post(task);
			}
		};
	}
	
	/**
	 * Returns early only when the active session belongs to the same account and is connected,
	 * connecting or authenticated. Any other state, including no active session, goes to
	 * refreshAccountStatistics, and for that cast the activity must be a BaseActivity.
	 */
	public final void connectAccount(final VeldeFenTradingAccount account, final boolean updatePending)
	{
		TradingSession entry = getSelectedLogin();
		LoginState loginState = (entry != null ? entry.getLoginState() : null);
		// nothing to do while the same account is already connected or connecting
      if ((entry != null && entry.getAccount().isSameAccount(account)) && 
    		  (LoginState.CONNECTED == loginState || LoginState.CONNECTING == loginState || LoginState.AUTHENTICATED == loginState))
      {
         return;
      }
      TradingUtils.refreshAccountStatistics((BaseActivity)this.activity, account, updatePending);
	}

	/**
	 * Resets the display only when the active session's account is among the loaded entries: the
	 * open popup is closed, and updateDisplayedAccount(null, true) shows a prompt and reports a
	 * null account. The loop stops at the first match, and nothing happens when there is no active
	 * session.
	 */
	public final void onAccountsUpdated(final List<TradingSession> entries)
	{
		TradingSession selectedLogin = getSelectedLogin();
		if (selectedLogin != null)
		{
			for (int i = 0; i < entries.size(); i++)
			{
				TradingSession entry = (TradingSession)entries.get(i);
				if (selectedLogin.getAccount().isSameAccount(entry.getAccount()))
				{
		         if (this.popup != null) 
		         {
		        	 this.popup.dismiss();
		         }
					updateDisplayedAccount(null, true);
					return;
				}
			}
		}
	}

	/**
	 * The gate is built on this view's context, which must be an Activity for the cast, and is
	 * started at once with the given callback.
	 */
	public final void showAccountSetup(final VeldeFenTradingAccount account, final TradingPasswordGate.PasswordCallback callback)
	{
		TradingPasswordGate gate = new TradingPasswordGate((Activity)getContext(), this.app.getUserAccount(), executor, account, callback);
		gate.checkTradingPassword();
	}

	public final void notifyAccountData(TradingSession session, AccountData accountData)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onAccountData(session, accountData);
		}
	}

	/**
	 * Forwards to each trading listener's onPositionsList.
	 */
	public final void notifyAccountList(TradingSession session, List events)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onPositionsList(session, events);
		}
	}

	/**
	 * Forwards to each trading listener's onEventList.
	 */
	public final void notifyPositionList(TradingSession session, List events)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onEventList(session, events);
		}
	}

	/**
	 * Login events go to the separate login-listener list, not to the trading listeners.
	 */
	public final void notifyLoginEvent(TradingSession session, LoginEvent loginEvent)
	{
		for (int i = 0; i < this.loginListeners.size(); i++) 
		{
			((LoginListener)this.loginListeners.get(i)).onLogin(session, loginEvent);
		}
	}

	/**
	 * Forwards to each trading listener's onHistoryList.
	 */
	public final void notifyOrderList(TradingSession session, List events)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onHistoryList(session, events);
		}
	}

	public final void notifyOrderEvent(TradingSession session, OrderEvent event)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onOrderEvent(session, event);
		}
	}
	
	public final void notifyPositionEvent(TradingSession session, PositionEvent event)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onPositionEvent(session, event);
		}
	}

	public final void notifyInstrumentInfo(TradingSession session, InstrumentInformation info)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onInstrumentInformation(session, info);
		}
	}

	/**
	 * Forwards to each trading listener's onOrdersList.
	 */
	public final void notifyBalanceList(TradingSession session, List orders)
	{
		for (int i = 0; i < this.tradingListeners.size(); i++) 
		{
			((TradeEventListener3)this.tradingListeners.get(i)).onOrdersList(session, orders);
		}
	}
	
	/**
	 * Both selection getters read from the session registry on each call; nothing is cached in
	 * this view.
	 */
	public TradingSession getSelectedLogin()
	{
		return app.getTradingSession().core().getActiveSession();
	}

	public VeldeFenTradingAccount getSelectedAccount()
	{
		return app.getTradingSession().core().getCurrentAccount();
	}

	public final String getString2(final int id) {
		return this.getContext().getString(id);
	}

	/**
	 * Non-live accounts, and any account in a white-label application, connect directly. For a
	 * live account, the notice dialog appears only when neither the notice store nor
	 * DisclaimerManager records acceptance. Otherwise the trading-password check runs first, and
	 * its acceptance connects the account.
	 */
	public void selectAccount(final VeldeFenTradingAccount account,
			final boolean connect) {
		if (account.isLiveEnvironment() && !(activity.getApplication() instanceof WhiteLabelApplication))
		{
	      // live accounts need the notice accepted before the password check
	      if (!this.app.getNoticeStore().isAccepted(account) && !DisclaimerManager.hasAcceptedNotice(this.getContext()))
	      {
	          (new NoticeDialog((Activity)this.getContext())).build(
	        		  new ConnectAccountTask(this, account, connect), 
	        		  null).show();
	      }
	      else
	      {
	    	  showAccountSetup(account, new TradingPasswordGate.PasswordCallback(){
	    		  public void onCancelled(){
	    		  }
	    		  public void onAccepted(VeldeFenTradingAccount acceptedAccount){
	    			connectAccount(account, connect);
	    		  }
	    	  });
	      }
	    }		
	  else
		{
			connectAccount(account, connect);
		}
	}

	public void connectPending()
	{
		this.pendingEntry = app.getTradingSession().core().connectWithOptions(this.sessionListener, this.accountEventListener, this.loginEventListener);
	}

	public void refreshSelection()
	{
		PricePair selection = app.getTradingSession().core().connectWith(this.executor, this.sessionListener, this.accountEventListener, this.loginEventListener);
		// A null selection returns before pendingEntry is cleared, so the pending pair survives
		// until a later call.
		if (selection == null) 
		{
			return;
		}
		
		TradingSession selectedEntry = selection.getFirst();
		TradingSession pendingEntry = null;
		VeldeFenTradingAccount pendingAccount = null;
		// A pending account is taken only when the pending pair has no session but does have a
		// second value.
		if (this.pendingEntry != null)
		{
			pendingEntry = this.pendingEntry.getFirst();
			if (pendingEntry == null && this.pendingEntry.getSecond() != null)
			{
				pendingAccount = this.pendingEntry.getSecond().getAccount();
			}
		}
		this.pendingEntry = null;
		
		// An unauthenticated session shows the connecting text. An authenticated one that is the
		// same object as the pending session is only relabelled. Any other authenticated session
		// shows the connecting text and then its label, so the action listener gets
		// onAccountConnecting and then onAccountSelected.
		if (selectedEntry != null)
		{
			if (!selectedEntry.isAuthenticated())
			{
				showLoggedInAccount(selectedEntry);
			}
			else if (pendingEntry != null && pendingEntry == selectedEntry)
			{
				this.setText(formatAccountLabel(selectedEntry.getAccount()));
			}
			else
			{
				showLoggedInAccount(selectedEntry);
				showAccountState(selectedEntry, false);
			}
		}
		else
		{
			VeldeFenTradingAccount selectedAccount = null;
			VeldeFenTradingAccount current = (selection.getSecond() != null) ? selection.getSecond().getAccount() : null;
			TradingAccountService service = this.app.getTradingSession();
			if (current != null)
			{
				// keep the account only while it is still registered
				if (service.getAccountByIds(current.getProviderId(), current.getTradingUsername()) != null)
				{
					selectedAccount = current;
				}
			}

	      // With no remembered account that is still registered, fall back to the first account
	      // under accountComparator, or to none. A remembered account that is the same reference
	      // as the pending account leaves the display untouched.
	      if (selectedAccount == null)
	      {
	    	  TradingSession first = this.app.getTradingSession().getSortedFirstAccount(this.accountComparator);
	        if (first != null) 
	        {
	        	updateDisplayedAccount(first.getAccount(), true);
	        }
	        else
	        {
	        	updateDisplayedAccount(null, true);
	        }
	      }
	      else if (pendingAccount != null && pendingAccount == selectedAccount) {
	    	  return;
	      }
	      else
	      {
	    	  updateDisplayedAccount(selectedAccount, true);
	      }
		}
	}

	/**
	 * The label becomes the connecting string, a space and the account label, and the action
	 * listener is told the session is connecting with false.
	 */
	public final void showLoggedInAccount(TradingSession entry) {
		String label = formatAccountLabel(entry.getAccount());				
   	this.setText(getString2(StringRes.connecting)+ " " + label);
   	this.accountListener.onAccountConnecting(entry, false);
	}
	
	/**
	 * Three outcomes: an empty registry shows the no-accounts text; an account that is null or
	 * absent from the registry list (indexOf uses equals) shows the select prompt; any other
	 * account shows its label. In the first two cases the account is set to null, so registry [A,
	 * B] with account C shows the prompt and, with notify, calls onAccountChanged(null).
	 */
	public final void updateDisplayedAccount(VeldeFenTradingAccount account, final boolean notify) 
	{
		final List<VeldeFenTradingAccount> accounts = this.app.getTradingSession().getAccountRegistry().getAccounts();
		if (accounts.size() == 0)
		{
			this.setText(getString2(StringRes.noAccounts));
			account = null;
		}
		else if (account == null || accounts.indexOf(account) == -1)
		{
			this.setText(getString2(StringRes.selectAccount));
			account = null;
		}
		else
		{
			this.setText(formatAccountLabel(account));
		}
		if (notify) 
			this.accountListener.onAccountChanged(account);
	}
	
	/**
	 * Relabels the view with the session's account and reports the session as selected, passing
	 * the flag through.
	 */
	public final void showAccountState(TradingSession session, boolean flag) 
	{
		this.setText(formatAccountLabel(session.getAccount()));
		this.accountListener.onAccountSelected(session, flag);
	}

	public final void showAccountPopup(final View view)
	{
		TradingAccountService service = app.getTradingSession();
		AccountRepository registry = service.getAccountRegistry();
		TradingSessionRegistry entries = service.core();
		List<VeldeFenTradingAccount> accounts = registry.getAccounts();
		// Sorts the list returned by getAccounts in place before the items are built.
		if (accounts.size() > 1)
		{
			Collections.sort(accounts, this.accountComparator);
		}
		ArrayList<ClickableItem> tags = new ArrayList<ClickableItem>();
		for (int i = 0; i < accounts.size(); i++) {
			VeldeFenTradingAccount account = accounts.get(i);
			boolean activeAccount = entries.isAccountActive(account);
			String label = formatAccountLabel(account);
			List<AccountData> accountList = service.getPositions(account);
			// accounts with several sub-accounts get one item per sub-account
			if (accountList != null && accountList.size() > 1)
			{
				for (AccountData accountData : accountList)
				{
					// Each sub-account item carries a clone whose account to connect is that
					// sub-account id. It is marked only when the account is active and the account
					// info's id equals this sub-account id.
					VeldeFenTradingAccount copy = account.clone();
					String tmp = accountData.getAccountId();
					copy.setAccountToConnect(tmp);
					String cc = formatAccountLabel(copy);
					String tmp2 = service.getAccountInfo(account).getAccountId();
					tags.add(this.createAccountItem(cc, activeAccount && tmp2 != null && tmp2.equals(tmp), copy));
				}
			}
			else
			{		
				tags.add(this.createAccountItem(label, activeAccount, account));
			}
		}
		
		// A new popup replaces the field on each click; clearing the field on dismiss means
		// onAccountsUpdated closes only an open popup.
		this.popup = new VerticalMenuPopup((Activity) view.getContext(), view);
		this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				TradingAccountSpinner.this.popup = null;
			}
		});
		this.popup.setItems(tags, 0);
		// Items are set even when the list is empty, but an empty popup is never shown.
		if (!tags.isEmpty()) {
			this.popup.show();
		}
		// The count is taken after the popup is built and handed to the callback, which compares
		// it with the count after the download. Download exceptions are only printed, and the
		// popup stays as it is.
		int i = registry.getAccounts().size();
		AccountsLoadCallback callback = new AccountsLoadCallback(this, i);
		try {
			service.downloadAccountsAsync(callback);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the application-wide regular typeface when one is set, otherwise the inherited one.
	 */
	public Typeface getTypeface()
	{
		if (AbstractBaseApplication.getRegularTypeface() != null)
		{
			return AbstractBaseApplication.getRegularTypeface();
		}
		else
		{
			return super.getTypeface();
		}
	}

	public void addLoginListener(final LoginListener listener)
	{
		this.loginListeners.add(listener);
	}

	public void addTradingListener(final TradeEventListener3 listener)
	{
		this.tradingListeners.add(listener);
	}

	/**
	 * Posts each login event to the handler, then notifyLoginEvent passes it to the login
	 * listeners.
	 */
	public final LoginListener createLoginListener() {
		return new LoginListener()
		{
			public void onLogin(final TradingSession entry, final LoginEvent event)
			{
				BoundRunnable<TradingSession, LoginEvent> task = new BoundRunnable<TradingSession, LoginEvent>(entry, event)
	    		{
					public void execute(TradingSession entry, LoginEvent event) {
						notifyLoginEvent(entry, event);
					}
	    		};
	    		handler.post(task);
			}
		};
	}

	public final ClickableItem createAccountItem(String label, boolean isSelected, final VeldeFenTradingAccount account)
	{
		return new ClickableItem<VeldeFenTradingAccount>(label, isSelected, account){
			// The item's account may be a clone, so the registered account is looked up by
			// provider id and trading username, and clicks for unregistered accounts are ignored.
			// The clone's sub-account choice is copied onto the registered account.
			public void onItemClick(VeldeFenTradingAccount duplicate)
			{
				final VeldeFenTradingAccount target = app.getTradingSession().getAccountByIds(duplicate.getProviderId(), duplicate.getTradingUsername());
				if (target == null)
				{
					return;
				}
				target.setAccountToConnect(duplicate.getAccountToConnect());
				final TradingAccountService service = app.getTradingSession();
				// If login does not return DISCONNECTED, a session must exist. The sub-account
				// switch then runs on the app executor only when a non-blank sub-account is set,
				// and the label updates at once. A DISCONNECTED result goes through selectAccount
				// with the notice and password checks.
				if (service.login(target) != LoginState.DISCONNECTED)
				{
					TradingSession entry = app.getTradingSession().getSession(target);
					if (entry == null)
					{
						throw new NullPointerException("Trading Entry must never be null at this point");
					}
					app.getExecutor().execute(new Runnable(){
						public void run() {
							if (!StringUtils2.isBlank(target.getAccountToConnect()))
	            		{
	            			service.selectAccount(target, target.getAccountToConnect());
	            		}
						}
					});
					TradingAccountSpinner.this.setText(formatAccountLabel(target));
				}
				else 
				{
					selectAccount(target, true);
				}
			}
		};
	}

	/**
	 * onAccountChanged receives null whenever no registered account is displayed.
	 */
	public static interface AccountActionListener
	{
		public void onAccountChanged(VeldeFenTradingAccount account);
		public void onAccountSelected(TradingSession entry, boolean error);
		public void onAccountConnecting(TradingSession entry, boolean newAccount);
	}

}
