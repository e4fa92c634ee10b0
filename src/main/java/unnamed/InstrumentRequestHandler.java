/*
 * Follows one quote item at a time and relays its updates from a private background thread to a UI
 * Handler. setInstrument first cancels the previous subscriptions and then picks a snapshot item:
 * the same object, or a separate QuoteItem when the quote carries an account reference. It then
 * asks the request helper for that snapshot in live or historical mode and, when an account is
 * given, registers an AccountSubscription with the trading session. Worker messages reach publish,
 * which posts them to the UI as what 1, arg1 2 until fillFields takes over. fillFields is driven
 * by the account subscription; it merges some snapshot fields into the account's store and posts
 * the result as arg1 1.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstrumentRequestHandler {
    /**
     * The item last passed to setInstrument; it is compared by identity to skip repeat requests,
     * and it receives the store merged by fillFields.
     */
    public QuoteItem currentInstrument;
    /**
     * The item actually requested from and removed from the request helper; it is
     * currentInstrument itself unless the quote has an account reference.
     */
    public QuoteItem currentSnapshot;
    public Handler uiHandler;
    public Handler workerHandler;
    public HandlerThread workerThread;
    public ConfigFactory tradingService;
    public TradingAccountService accountManager;
    public FormatSettings converter;

    /**
     * Set by cancelSubscriptions so that the next setInstrument call runs in full even for the
     * same item; setInstrument clears it again.
     */
    public boolean needsRefresh;
    /**
     * Volatile because fillFields may write it on a thread other than the worker thread that reads
     * it in publish.
     */
    public volatile boolean isSending;

    /**
     * Chooses the historical or live request calls in setInstrument and subscribeInstrument, and
     * takes effect only on the next request.
     */
    public boolean historicalMode;
    public VeldeFenTradingAccount account;
    /**
     * Set only when an account is followed; fillFields dereferences it, so fillFields must not run
     * before one exists.
     */
    public AccountSubscription accountSubscription;

    public InstrumentRequestHandler(Handler uiHandler, BaseAppController appController) {
        // Fails fast on a null UI handler, since every update is posted through it.
        if (uiHandler == null) throw new NullPointerException("UI handler cannot be null");
        this.uiHandler = uiHandler;
        workerThread = new HandlerThread("Handler Thread");
        // The thread must be started before getLooper is called, which returns null for a thread
        // that is not running.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final QuoteItem receivedInstrument = (QuoteItem) msg.obj;
                // Items with no provider are dropped here and never reach publish or the UI.
                if (receivedInstrument.getProvider() == null) return;
                InstrumentRequestHandler.this.publish(receivedInstrument);
            }
        };
        tradingService = appController.getRequestHelper();
        accountManager = appController.getTradingSession();
        converter = appController.getSettingsRegistry().getSettings();
    }

    public void shutdown() {
        workerThread.quit();
    }

    /**
     * Returns the same object as getLastItem.
     */
    public QuoteItem getSnapshot() {
        return this.currentSnapshot;
    }

    public void setInstrument(QuoteItem quoteItem, ItemWrapper requester, VeldeFenTradingAccount account) {
        // Identity check: the same instance is ignored unless cancelSubscriptions ran since, while
        // an equal but distinct QuoteItem always goes through.
        if (this.currentInstrument == quoteItem && !needsRefresh) return;
        // Cancels while the fields still hold the previous item, so the old snapshot and its key
        // are the ones removed.
        cancelSubscriptions();
        this.currentInstrument = quoteItem;
        if (quoteItem.getQuote().getAccountRef() == null) {
            currentSnapshot = currentInstrument;
        } else {
            // With an account reference, the request uses a separate QuoteItem built from the same
            // quote, with the reference set on that item's quote.
            currentSnapshot = new QuoteItem(quoteItem.getQuote());
            currentSnapshot.getQuote().setAccountRef(quoteItem.getQuote().getAccountRef());
        }
        this.account = account;
        // Reopens publish to worker updates for the new item.
        isSending = false;
        needsRefresh = false;
        List<QuoteItem> quoteItems = new ArrayList<QuoteItem>();
        quoteItems.add(currentSnapshot);
        if (historicalMode) {
            tradingService.requestHistoricalItems(workerHandler, requester, quoteItems);
        } else {
            tradingService.requestItems(workerHandler, requester, quoteItems);
        }
        if (this.account != null) {
            // Decimals and pip decimals come from the followed instrument's quote settings, read
            // again on each call through the overrides below.
            accountSubscription = new AccountSubscription(this.currentInstrument.getQuote(), this.currentInstrument.getQuote().getSymbol());
            accountManager.modifyOrder(this.account, quoteItem.getQuote().getSymbol(), accountSubscription);
        }
    }

    /** The item answers are published for: the snapshot of the followed instrument. */
    public QuoteItem getLastItem() {
        return currentSnapshot;
    }

    /** Follows item for the list named listId, with the account's feed when one is given. */
    public void requestTrend(QuoteItem item, String listId, VeldeFenTradingAccount account) {
        setInstrument(item, new ItemWrapper(listId, false, true), account);
    }

    /** Stops following the instrument until the next request. */
    public void stop() {
        cancelSubscriptions();
    }

    public void setHistoricalMode(boolean b) {
        this.historicalMode = b;
    }

    /**
     * Adds one more item to the request helper without touching currentInstrument, so
     * cancelSubscriptions does not remove it.
     */
    public void subscribeInstrument(QuoteItem quoteItem, ItemWrapper requester) {
        List<QuoteItem> quoteItems = new ArrayList<QuoteItem>();
        quoteItems.add(quoteItem);
        if (historicalMode) {
            tradingService.addHistoricalItems(quoteItems, workerHandler, requester);
        } else {
            tradingService.addItems(quoteItems, workerHandler, requester);
        }
    }

    /**
     * Hands the account subscription to the core, then removes the snapshot item and its key from
     * the request helper. The fields keep their values, so a second call repeats the same calls,
     * and needsRefresh is set even when nothing was followed.
     */
    public void cancelSubscriptions() {
        if (accountSubscription != null) {
            accountManager.core().addDataListener(account, accountSubscription);
        }
        if (currentInstrument != null) {
            List<QuoteItem> quoteItems = new ArrayList<QuoteItem>();
            quoteItems.add(currentSnapshot);
            tradingService.removeItems(workerHandler, quoteItems);
            Set<String> expansionNodes = new HashSet<String>();
            expansionNodes.add(currentSnapshot.getQuote().getKey());
            tradingService.removeKeys(workerHandler, expansionNodes);
        }
        needsRefresh = true;
    }

    public final void publish(final QuoteItem instrument) {
        if (instrument.getQuote().getTradingUsername() != null) {
            NumberFormatting.formatValue(instrument.getProvider(), instrument.getQuote().getDecimals(), converter, -1.0);
        }
        // Once fillFields has run, worker updates stop reaching the UI. setInstrument clears
        // isSending when an instrument is followed.
        if (!isSending) {
            // arg1 2 marks a plain worker update; fillFields posts arg1 1.
            uiHandler.obtainMessage(1, 2, -1, instrument).sendToTarget();
        }
    }

    /**
     * Precondition: accountSubscription is non-null. Unless the feed is delayed, keys 3, 2, 14 and
     * 15 are copied from the snapshot's provider only when the matching isPrevCloseAvailable,
     * isHighAvailable and isChangeAvailable checks are false, and keys 247, 39 and 147 are always
     * copied. Example: with high available and the other two not, keys 3, 14, 15, 247, 39 and 147
     * are copied, and key 2 keeps the account's value.
     */
    public final void fillFields(String symbol, ShortKeyStore store) {
        isSending = true;
        if (!accountSubscription.isDelayed()) {
            ShortKeyStore provider = currentSnapshot.getProvider();
            if (provider != null) {
                if (!accountSubscription.isPrevCloseAvailable()) {
                    store.put((short) 3, provider.get((short) 3));
                }
                if (!accountSubscription.isHighAvailable()) {
                    store.put((short) 2, provider.get((short) 2));
                }
                if (!accountSubscription.isChangeAvailable()) {
                    store.put((short) 14, provider.get((short) 14));
                    store.put((short) 15, provider.get((short) 15));
                }
                store.put((short) 247, provider.get((short) 247));
                store.put((short) 39, provider.get((short) 39));
                store.put((short) 147, provider.get((short) 147));
            }
        }
        // The merged store goes onto currentInstrument, not onto the snapshot that supplied the
        // copied keys.
        currentInstrument.setProvider(store);
        uiHandler.obtainMessage(1, 1, -1, currentInstrument).sendToTarget();
    }

    /**
     * Account-feed listener for the followed instrument; its updates are routed to fillFields
     * instead of being handled here.
     */
    public class AccountSubscription extends PriceQuoteProcessor {

        public WorkspaceItem settings;

        public AccountSubscription(WorkspaceItem settings, String symbol) {
            super(settings.getDecimals(), settings.getPipDecimals(), symbol);
            this.settings = settings;
        }

        /**
         * Reads decimals from the settings on each call, so changes to the settings are picked up
         * over the value given to super.
         */
        @Override
        public int getDecimals() {
            return settings.getDecimals();
        }

        @Override
        public int getPipDecimals() {
            return settings.getPipDecimals();
        }

        @Override
        public void publish(QuoteStore update) {
            InstrumentRequestHandler.this.fillFields(getSymbol(), update);
        }
    }
}
