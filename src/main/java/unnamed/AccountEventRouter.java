/*
 * Fans trading-session callbacks out to registered listeners, but only for the session that is
 * currently held as current. Events from any other session are dropped, except a CONNECTED login,
 * which starts a ConnectTradingAccountTask for that session's account. The current and primary
 * session references are guarded by one private lock object, while each of the three listener
 * lists is guarded by synchronizing on the list itself. Session changes (replace, promote,
 * deactivate, lost) update the references under the lock first, then notify session listeners in
 * reverse registration order after the lock is released. addListeners and removeListeners return a
 * PricePair snapshot of both sessions, taken after the lists are updated.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginError;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.ArrayList;
import java.util.List;

public final class AccountEventRouter implements LoginListener, TradeEventListener3 {
    /**
     * SessionListener instances told about replace, promote, deactivate and lost; guarded by
     * synchronizing on this list.
     */
    public final List accountListeners;
    /**
     * TradeEventListener3 instances receiving forwarded trade events; the forwarding loops hold
     * this list's monitor while they iterate.
     */
    public final List eventListeners;
    /**
     * LoginListener instances; only onLogin iterates them, under this list's monitor.
     */
    public final List loginListeners;
    public final TradingSessionRegistry connector;
    public final AppDependencies config;
    /**
     * Session whose events are forwarded; null when there is none. Read and written only while
     * holding lock.
     */
    public TradingSession currentSession;
    /**
     * Session kept as primary; it can outlive currentSession, since deactivateSession and
     * notifySessionEnded clear only the current one. Guarded by lock.
     */
    public TradingSession primarySession;
    /**
     * Guards currentSession and primarySession only; the listener lists use their own monitors, so
     * no method holds both at once.
     */
    public final Object lock;

    /**
     * Like every forwarding method below, passes the event through only when it comes from the
     * current session, calling listeners in registration order.
     */
    @Override
    public void onAccountData(
            final TradingSession tradingSession,
            final AccountData accountData
    ) {
        // Compared by identity; getCurrentSession holds the lock only for the read, so the current
        // session can change while the loop below is still running.
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            // The size is re-read on each pass, so a listener added from inside a callback on this
            // thread is called in the same loop.
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onAccountData(tradingSession, accountData);
                }
            }
        }
    }

    /**
     * The list object received is handed unchanged to every listener, so each sees the same
     * instance.
     */
    @Override
    public void onOrdersList(
            final TradingSession tradingSession,
            final List list
    ) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onOrdersList(tradingSession, list);
                }
            }
        }
    }

    @Override
    public void onPositionEvent(
            final TradingSession tradingSession,
            final PositionEvent event
    ) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onPositionEvent(tradingSession, event);
                }
            }
        }
    }

    @Override
    public void onNamedList(
            final TradingSession tradingSession,
            final List list,
            final String s
    ) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onNamedList(tradingSession, list, s);
                }
            }
        }
    }

    /**
     * Synchronized on the router itself, not on lock, so login callbacks run one at a time.
     */
    @Override
    public synchronized void onLogin(
            final TradingSession tradingSession,
            final LoginEvent loginEvent
    ) {
        if (tradingSession == this.getCurrentSession()) {
            // notifySessionEnded runs before the login listeners, so session listeners already see
            // onLost and a null current session when the login event reaches them.
            if (LoginError.LOGGED_OFF_TOO_MANY_CONNECTIONS == loginEvent.getLoginError()) {
                this.notifySessionEnded();
            }
            final List loginListeners = this.loginListeners;
            synchronized (loginListeners) {
                for (int i = 0; i < this.loginListeners.size(); ++i) {
                    ((LoginListener) this.loginListeners.get(i)).onLogin(tradingSession, loginEvent);
                }
            }
        } else if (LoginState.CONNECTED == loginEvent.getLoginState()) {
            // Other login states from non-current sessions are ignored. The task is built from the
            // registry and the session's account, and it runs on the executor from config.
            new ConnectTradingAccountTask(this.connector, tradingSession.getAccount(), null, false, null, null).executeOn(this.config.getExecutor());
        }
    }

    @Override
    public void onOrderEvent(
            final TradingSession tradingSession,
            final OrderEvent orderEvent
    ) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onOrderEvent(tradingSession, orderEvent);
                }
            }
        }
    }

    @Override
    public void onPositionsList(
            final TradingSession tradingSession,
            final List list
    ) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onPositionsList(tradingSession, list);
                }
            }
        }
    }

    @Override
    public void onHistoryList(final TradingSession tradingSession, final List list) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onHistoryList(tradingSession, list);
                }
            }
        }
    }

    @Override
    public void onEventList(final TradingSession tradingSession, final List list) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onEventList(tradingSession, list);
                }
            }
        }
    }

    @Override
    public void onInstrumentInformation(final TradingSession tradingSession, final InstrumentInformation instrumentInformation) {
        if (tradingSession == this.getCurrentSession()) {
            final List eventListeners = this.eventListeners;
            synchronized (eventListeners) {
                for (int i = 0; i < this.eventListeners.size(); ++i) {
                    ((TradeEventListener3)this.eventListeners.get(i)).onInstrumentInformation(tradingSession, instrumentInformation);
                }
            }
        }
    }

    public void addEventListener(final TradeEventListener3 listener) {
        synchronized(this.eventListeners) {
            this.eventListeners.add(listener);
        }
    }

    /**
     * Swaps the current session under the lock and always returns the previous one. Listeners hear
     * onReplaced only on a real change: with current A, replacing with A returns A and notifies no
     * one, while replacing with B returns A and calls onReplaced(B). The primary session is left
     * untouched.
     */
    public TradingSession replaceCurrentSession(final TradingSession newSession) {
        final Object lock = this.lock;
        final TradingSession previous;
        final boolean changed;
        synchronized (lock) {
            previous = this.currentSession;
            changed = newSession != previous;
            if (changed) {
                this.currentSession = newSession;
            }
        }
        if (changed) {
            final List accountListeners = this.accountListeners;
            synchronized (accountListeners) {
                // Iterating from the last index down means a listener that removes itself during
                // its callback does not cause another listener to be skipped.
                for (int i = this.accountListeners.size() - 1; i >= 0; --i) {
                    ((SessionListener)this.accountListeners.get(i)).onReplaced(newSession);
                }
            }
        }
        return previous;
    }

    /**
     * Clears only if the given session is still the current one, and the primary only when
     * clearPrimary is set; no listener is notified.
     */
    public void clearSession(
            final MarketDataContext marketDataContext,
            final TradingSession tradingSession,
            final boolean clearPrimary
    ) {
        final Object lock = this.lock;
        synchronized (lock) {
            if (this.currentSession == tradingSession) {
                this.currentSession = null;
                if (clearPrimary) {
                    this.primarySession = null;
                }
            }
        }
    }


    public TradingSession getCurrentSession() {
        final Object lock = this.lock;
        synchronized (lock) {
            return this.currentSession;
        }
    }

    /**
     * Returns the account of the primary session, not the current one; null when no primary is
     * set.
     */
    public VeldeFenTradingAccount getActiveAccount() {
        final Object lock = this.lock;
        synchronized (lock) {
            final TradingSession primarySession = this.primarySession;
            VeldeFenTradingAccount account;
            if (primarySession == null) {
                account = null;
            } else {
                account = primarySession.getAccount();
            }
            return account;
        }
    }

    public TradingSession getPrimarySession() {
        final Object lock = this.lock;
        synchronized (lock) {
            return this.primarySession;
        }
    }

    /**
     * Null trade or login listeners are skipped, but sessionListener is added as passed. ArrayList
     * keeps duplicates, so a listener added twice is called twice.
     */
    public PricePair addListeners(
            final SessionListener sessionListener,
            final TradeEventListener3 listener,
            final LoginListener loginListener
    ) {
        if (listener != null) {
            this.addEventListener(listener);
        }
        if (loginListener != null) {
            final List loginListeners = this.loginListeners;
            synchronized (loginListeners) {
                this.loginListeners.add(loginListener);
            }
        }
        final List accountListeners = this.accountListeners;
        synchronized (accountListeners) {
            this.accountListeners.add(sessionListener);
        }
        final Object lock = this.lock;
        synchronized (lock) {
            return new PricePair(this.currentSession, this.primarySession);
        }
    }

    /**
     * Matches by account through isSameAccount rather than by session identity; false when there
     * is no current session.
     */
    public boolean isCurrent(final VeldeFenTradingAccount account) {
        final Object lock = this.lock;
        boolean b = false;

        synchronized (lock) {
            final TradingSession currentSession = this.currentSession;
            if (currentSession != null) {
                if (currentSession.getAccount().isSameAccount(account)) {
                    b = true;
                }
            }
            return b;
        }
    }

    /**
     * Clears only the current session and keeps the primary. Listeners receive the old current
     * session, which may already be null, along with the primary.
     */
    public final void notifySessionEnded() {
        final Object lock = this.lock;
        final TradingSession primarySession;
        final TradingSession currentSession;
        synchronized (lock) {
            currentSession = this.currentSession;
            primarySession = this.primarySession;
            this.currentSession = null;
        }
        final List accountListeners = this.accountListeners;
        synchronized (accountListeners) {
            for (int i = this.accountListeners.size() - 1; i >= 0; --i) {
                ((SessionListener)this.accountListeners.get(i)).onLost(currentSession, primarySession);
            }
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a listener registered twice
     * stays registered once.
     */
    public PricePair removeListeners(
            final SessionListener sessionListener,
            final TradeEventListener3 listener,
            final LoginListener loginListener
    ) {
        if (listener != null) {
            this.removeEventListener(listener);
        }
        if (loginListener != null) {
            final List loginListeners = this.loginListeners;
            synchronized (loginListeners) {
                this.loginListeners.remove(loginListener);
            }
        }
        final List accountListeners = this.accountListeners;
        synchronized (accountListeners) {
            this.accountListeners.remove(sessionListener);
        }
        final Object lock = this.lock;
        synchronized (lock) {
            return new PricePair(this.currentSession, this.primarySession);
        }
    }

    public void removeEventListener(final TradeEventListener3 listener) {
        final List eventListeners = this.eventListeners;
        synchronized (eventListeners) {
            this.eventListeners.remove(listener);
        }
    }

    /**
     * Sets the primary without notifying listeners and without checking it against the current
     * session.
     */
    public void setPrimarySession(final TradingSession primarySession) {
        final Object lock = this.lock;
        synchronized (lock) {
            this.primarySession = primarySession;
        }
    }

    /**
     * Only the session that is current at this moment can become primary. With current A,
     * promoteSession(A) sets primary to A, calls onPromoted(A) and returns true, while
     * promoteSession(B) changes nothing and returns false.
     */
    public boolean promoteSession(final TradingSession session) {
        final Object lock = this.lock;
        boolean promoted;
        synchronized (lock) {
            final TradingSession currentSession = this.currentSession;
            if (session == currentSession) {
                this.primarySession = currentSession;
                promoted = true;
            } else {
                promoted = false;
            }
        }
        if (promoted) {
            final List accountListeners = this.accountListeners;
            synchronized (accountListeners) {
                for (int i = this.accountListeners.size() - 1; i >= 0; --i) {
                    ((SessionListener)this.accountListeners.get(i)).onPromoted(session);
                }
            }
        }
        return promoted;
    }

    /**
     * When the given session is current, it fills an empty primary slot and then clears current.
     * With primary null and current A, the primary becomes A and listeners get onDeactivated(A's
     * account, A). With primary P already set, P is kept and passed instead.
     */
    public boolean deactivateSession(final TradingSession tradingSession) {
        final Object lock = this.lock;
        TradingSession primarySession;
        boolean deactivated;
        synchronized (lock) {
            final TradingSession currentSession = this.currentSession;
            primarySession = null;
            if (tradingSession == currentSession) {
                if (this.primarySession == null) {
                    this.primarySession = currentSession;
                }
                this.currentSession = null;
                primarySession = this.primarySession;
                deactivated = true;
            } else {
                deactivated = false;
            }
        }
        if (deactivated) {
            final List accountListeners = this.accountListeners;
            synchronized (accountListeners) {
                // The account is read from the passed session, outside the lock, after current has
                // been cleared.
                final VeldeFenTradingAccount account = tradingSession.getAccount();
                for (int i = this.accountListeners.size() - 1; i >= 0; --i) {
                    ((SessionListener)this.accountListeners.get(i)).onDeactivated(account, primarySession);
                }
            }
            return deactivated;
        }
        return deactivated;
    }

    /**
     * Both sessions start null, so nothing is forwarded until replaceCurrentSession sets a current
     * session.
     */
    public AccountEventRouter(final AppDependencies config, final TradingSessionRegistry connector) {
        this.connector = connector;
        this.config = config;
        this.accountListeners = new ArrayList();
        this.eventListeners = new ArrayList();
        this.loginListeners = new ArrayList();
        this.lock = new Object();
    }

    /**
     * Callbacks run while the router holds the accountListeners monitor but not lock, so they may
     * call the session getters.
     */
    public interface SessionListener {
        void onPromoted(TradingSession session);

        void onReplaced(TradingSession session);

        void onDeactivated(VeldeFenTradingAccount account, TradingSession primarySession);

        void onLost(TradingSession currentSession, TradingSession primarySession);
    }
}
