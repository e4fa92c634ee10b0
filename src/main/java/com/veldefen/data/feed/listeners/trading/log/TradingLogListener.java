/*
 * Turns one trading session's login, order, notification and order/position-load callbacks into
 * log entries. Each entry is recorded in entries and then handed to the registered listeners and
 * to the alert controller. Recording happens at once, but delivery depends on the connect state.
 * Between getThread() and onConnectFinished(), or while earlier entries still wait, entries are
 * queued in pending and delivered in arrival order by the thread getThread() returns, which the
 * caller must start. Otherwise delivery happens on the calling thread. The pending monitor guards
 * both the queue and connecting, while entries has its own lock.
 */
package com.veldefen.data.feed.listeners.trading.log;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.InstrumentSubscriptionEvent;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.notification.ClientNotificationMessage;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.password.otp.OTPNotification;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppPreferences2;
import unnamed.ItemCountLogEvent;
import unnamed.LogEventListener;
import unnamed.LoginListener2;
import unnamed.LoginLogEvent;
import unnamed.NotificationListener;
import unnamed.NotificationLogEvent;
import unnamed.OrderListener;
import unnamed.OrderLogEvent;
import unnamed.StringRes;
import unnamed.TradeDataListener;
import unnamed.TradingLogAlertController;

/**
 * The trading log of one session. TradingSession attaches it as login, trade-data, notification and
 * OTP listener; each login, order, notification and order/position load becomes a log entry, which
 * goes to the log's listeners and to the alert controller. While a connect runs (getThread() to
 * onConnectFinished()), entries are handed on from the log's own thread, not from the thread that
 * is connecting.
 */
public final class TradingLogListener implements TradingLog, LoginListener2, TradeDataListener, NotificationListener, OrderListener {
	public final VeldeFenTradingAccount account;
	public final AbstractBaseApplication context;
	public final TradingLogAlertController alerts;
	/**
	 * Oldest first, in arrival order.
	 */
	public final List entries = new ArrayList();
	/**
	 * Copy-on-write, so deliver can iterate without a lock while listeners are added or removed.
	 */
	public final List listeners = new CopyOnWriteArrayList();
	/**
	 * Entries waiting for the connect thread. The head stays in the list while it is being
	 * delivered.
	 */
	public final LinkedList pending = new LinkedList();
	/**
	 * True from getThread() until onConnectFinished(), and read or written only under the pending
	 * lock.
	 */
	public boolean connecting;

	public TradingLogListener(VeldeFenTradingAccount account, AbstractBaseApplication context) {
		this.account = account;
		this.context = context;
		this.alerts = new TradingLogAlertController(context);
	}

	@Override
	public void addListener(LogEventListener listener) {
		// A listener that is already registered is not added again.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(LogEventListener listener) {
		listeners.remove(listener);
	}

	@Override
	public List getEntries() {
		// Returns a copy taken under the lock, so callers can iterate while new entries arrive.
		synchronized (entries) {
			return new ArrayList(entries);
		}
	}

	public void clear() {
		synchronized (entries) {
			// Only forgets recorded entries; entries already queued in pending are still
			// delivered.
			entries.clear();
		}
	}

	/**
	 * A new thread for each connect; it hands on entries until onConnectFinished and then ends.
	 */
	public Thread getThread() {
		synchronized (pending) {
			// Set before the thread exists, so entries added from now on are queued even before
			// the thread starts.
			connecting = true;
		}
		// The thread is returned unstarted; until it is started, queued entries are not delivered.
		return new Thread(new Runnable() {
			@Override
			public void run() {
				dispatchPending();
			}
		}, "TradingLog-" + account.getProviderName());
	}

	public void onConnectFinished() {
		synchronized (pending) {
			connecting = false;
			// Wakes the dispatch thread so it drains what is left and ends.
			pending.notifyAll();
		}
	}

	public final void dispatchPending() {
		while (true) {
			LogEvent event;
			synchronized (pending) {
				// Waits only while a connect runs with nothing queued; once connecting is false,
				// it drains the queue and returns.
				while (pending.isEmpty() && connecting) {
					try {
						pending.wait();
					} catch (InterruptedException e) {
						// An interrupt ends the thread at once.
						return;
					}
				}
				if (pending.isEmpty()) {
					return;
				}
				// Peeks rather than removes, so the queue stays non-empty during delivery, add
				// keeps queueing behind it, and order holds.
				event = (LogEvent) pending.getFirst();
			}
			// Delivered outside the lock so listener calls do not hold up add.
			deliver(event);
			synchronized (pending) {
				pending.removeFirst();
			}
		}
	}

	public final void add(LogEvent event) {
		synchronized (entries) {
			entries.add(event);
		}
		synchronized (pending) {
			// Also queues when a backlog remains after the connect ended, since delivering
			// directly would overtake older entries. For example, with A and B queued and the
			// connect finished, C arrives while A is delivered and goes behind B.
			if (connecting || !pending.isEmpty()) {
				pending.addLast(event);
				pending.notifyAll();
				return;
			}
		}
		// With no connect and no backlog, the entry is delivered on the caller's thread after the
		// lock is released.
		deliver(event);
	}

	public final void deliver(LogEvent event) {
		// Listeners are called first, in registration order, and then the alert controller.
		for (Object listener : listeners) {
			((LogEventListener) listener).onLogEvent(event);
		}
		alerts.registerListener(event);
	}

	/**
	 * The user's "show instrument as" setting: "1" names orders by symbol, anything else by name.
	 */
	public final boolean showSymbols() {
		// Without a user profile, orders are named by instrument name.
		if (context.getUserProfile() == null) {
			return false;
		}
		AppPreferences2 settings = new AppPreferences2(context.getContext(), context.getUserProfile());
		// The setting is read afresh for each order event, so a changed setting applies to the
		// next entry.
		return settings.getPreferences().getString("show_instrument_as", context.getContext().getString(StringRes.show_instrument_as_default)).equals("1");
	}

	@Override
	public void onLogin(LoginEvent loginEvent) {
		add(new LoginLogEvent(account.getProviderName(), loginEvent));
	}

	@Override
	public void onOrderEvent(OrderEvent orderEvent) {
		add(new OrderLogEvent(account.getProviderName(), orderEvent, showSymbols()));
	}

	@Override
	public void onNotification(ClientNotificationMessage message) {
		add(new NotificationLogEvent(account.getProviderName(), message));
	}

	@Override
	public void onAllOrdersLoaded(List orders) {
		add(new ItemCountLogEvent(account.getProviderName(), orders));
	}

	@Override
	public void onAllPositionsLoaded(List positions) {
		add(new ItemCountLogEvent(account.getProviderName(), positions));
	}

	/**
	 * This and the following callbacks produce no log entry.
	 */
	@Override
	public void onNotification(OTPNotification notification) {
	}

	@Override
	public void onTradeData(TradeData tradeData) {
	}

	@Override
	public void onPositionEvent(PositionEvent positionEvent) {
	}

	@Override
	public void onMultipleAccounts(List accounts, String defaultAccount) {
	}

	@Override
	public void onInstrumentInfo(InstrumentInformation instrumentInformation) {
	}

	@Override
	public void onOpenPositions(List openPositions) {
	}

	@Override
	public void onActivityLog(List activityLog) {
	}

	@Override
	public void onAccountWallets(List wallets) {
	}

	@Override
	public void onInstrumentSubscription(InstrumentSubscriptionEvent instrumentSubscriptionEvent) {
	}

	@Override
	public void onAccountData(AccountData accountData) {
	}

	@Override
	public void onInstrumentDetails(InstrumentInformation instrumentInformation) {
	}

	@Override
	public void onEntitlement(OrderEntitlement orderEntitlement, String key) {
	}

	@Override
	public void onPositionSummary(List exposures) {
	}

	@Override
	public void onNamedList(String name, List list) {
	}

	@Override
	public void onInstrumentCategories(List categories) {
	}
}
