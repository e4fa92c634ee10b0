/*
 * Tracks pending orders and positions for a trading bridge and reports per-symbol position state
 * to listeners. notifySymbolListeners runs on one background thread. It sends each registered side
 * listener an IsLong, IsShort or IsFlat flag and the symbol listener the signed net amount, both
 * read from the bridge's orders cache under a per-symbol lock. Monitor objects stored by other
 * code are woken with notifyAll: onOrderEvent wakes the one held in pendingOrders under an order
 * id and records cancel or reject reasons. The two release methods wake the lists kept under a
 * symbol_track key.
 */
package unnamed;

import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.apibridge.VeldeFenTradingBridge;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class TradeAdviseManager {

    /**
     * Order id to the monitor object notified when that order gets an event; onOrderEvent removes
     * the entry.
     */
    public Map pendingOrders = new HashMap();
    /**
     * Order id to a "STATUS:details" string, filled only for canceled or rejected orders.
     */
    public Map rejectionReasons = new HashMap();
    /**
     * symbol_track key to a list of monitors; both release methods read it, so order and position
     * waiters share one key space.
     */
    public Map orderWaiters = new HashMap();
    /**
     * symbol_track key to the last string passed to releaseOrderWaiters for it.
     */
    public Map orderKeys = new HashMap();
    public Map symbolListeners = new HashMap();
    /**
     * Symbol to a map from OrderSide (null meaning flat) to the listener for that side.
     */
    public Map sideListeners = new HashMap();
    /**
     * One lock per symbol, created on first request by getSymbolLock.
     */
    public Map symbolLocks = new HashMap();
    /**
     * When false, getSymbolLock returns null and the position reads run without a lock.
     */
    public boolean locksEnabled = true;
    public final int requestTimeoutMillis = 10000;
    public final int connectTimeoutMillis = 10000;
    public VeldeFenTradingBridge tradingBridge;
    public VeldeFenTradingAPI tradingApi;
    public boolean liveTrading = true;
    public ExecutorService adviseExecutor;

    public TradeAdviseManager(VeldeFenTradingBridge tradingBridge, VeldeFenTradingAPI tradingApi) {
        // A single worker thread, so notifications run one at a time in submission order and off
        // the caller's thread.
        this.adviseExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "Advise Thread Executor");
            }
        });
        this.tradingBridge = tradingBridge;
        this.tradingApi = tradingApi;
        String providerName = tradingBridge.getTradingInfo().getProviderName();
        String providerDisplayName = tradingBridge.getTradingInfo().getProviderDisplayName();
        // A provider named "bt" or displayed as "back-test", in any letter case, marks the bridge
        // as back-testing.
        if ((providerName != null && providerName.toLowerCase().equals("bt")) || (providerDisplayName != null && providerDisplayName.toLowerCase().equals("back-test"))) {
            this.liveTrading = false;
        }
    }

    /**
     * Static accessors that the anonymous Runnable in notifySymbolListeners calls with
     * TradeAdviseManager.this.
     */
    public static Map getSymbolListeners(TradeAdviseManager tradeAdviseManager) {
        return tradeAdviseManager.symbolListeners;
    }

    public static Map getSideListeners(TradeAdviseManager tradeAdviseManager) {
        return tradeAdviseManager.sideListeners;
    }

    public static boolean hasPositionOnSide(TradeAdviseManager tradeAdviseManager, OrderSide orderSide, String str) {
        return tradeAdviseManager.hasOpenPosition(orderSide, str);
    }

    public static double getNetPosition(TradeAdviseManager tradeAdviseManager, String str) {
        return tradeAdviseManager.calculateNetPosition(str);
    }

    public void notifySymbolListeners(final String str) {
        this.adviseExecutor.execute(new Runnable() {
            public void run() {
                Map map = (Map) TradeAdviseManager.getSideListeners(TradeAdviseManager.this).get(str);
                if (map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        PropertyChangeListener propertyChangeListener = (PropertyChangeListener) entry.getValue();
                        if (propertyChangeListener != null) {
                            OrderSide orderSide = (OrderSide) entry.getKey();
                            boolean hasPositionOnSide = TradeAdviseManager.hasPositionOnSide(TradeAdviseManager.this, orderSide, str);
                            // hasOpenPosition with a null side is true when any open position
                            // exists, so inverting it makes the flat listener true only when none
                            // is open.
                            if (orderSide == null) {
                                hasPositionOnSide = !hasPositionOnSide;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("Is");
                            // The property name is IsFlat for a null side, IsLong for BUY and
                            // IsShort otherwise; the event source is the Runnable, not the
                            // manager.
                            sb.append(orderSide == null ? "Flat" : orderSide.equals(OrderSide.BUY) ? "Long" : "Short");
                            propertyChangeListener.propertyChange(new PropertyChangeEvent(this, sb.toString(), null, Boolean.valueOf(hasPositionOnSide)));
                        }
                    }
                }
                PropertyChangeListener propertyChangeListener2 = (PropertyChangeListener) TradeAdviseManager.getSymbolListeners(TradeAdviseManager.this).get(str);
                if (propertyChangeListener2 != null) {
                    // The symbol listener gets the signed net amount under an empty property name
                    // with a null old value.
                    propertyChangeListener2.propertyChange(new PropertyChangeEvent(this, "", null, Double.valueOf(TradeAdviseManager.getNetPosition(TradeAdviseManager.this, str))));
                }
            }
        });
    }

    public final String getOrderKey(Order order) {
        // Key is symbol, underscore and track: symbol EURUSD on track 3 gives "EURUSD_3".
        StringBuilder sb = new StringBuilder();
        sb.append(order.getInstrumentInformation().getSymbol());
        sb.append("_");
        sb.append(order.getTrack());
        return sb.toString();
    }

    public final String getPositionKey(PositionWrapper positionWrapper) {
        // Uses the same format as getOrderKey, so an order and a position with the same symbol and
        // track share one waiter list.
        StringBuilder sb = new StringBuilder();
        sb.append(positionWrapper.getInstrumentInformation().getSymbol());
        sb.append("_");
        sb.append(positionWrapper.getTrack());
        return sb.toString();
    }

    /**
     * True when any non-closed position for the symbol has the given direction; a null side
     * matches every direction. The lock, if any, is held while the cache is iterated and released
     * in finally.
     */
    public final boolean hasOpenPosition(OrderSide orderSide, String str) {
        boolean z;
        ReentrantLock symbolLock = getSymbolLock(str);
        try {
            if (symbolLock != null) {
                symbolLock.lock();
            }
            Iterator it = this.tradingBridge.getOrdersCache().getPositionsBySymbol(str).iterator();
            while (true) {
                if (it.hasNext()) {
                    PositionWrapper positionWrapper = (PositionWrapper) it.next();
                    if (positionWrapper != null && !positionWrapper.isClosed()) {
                        if (orderSide == null || positionWrapper.getDirection().equals(orderSide)) {
                            z = true;
                            break;
                        }
                    }
                } else {
                    z = false;
                    break;
                }
            }
        } finally {
            if (symbolLock != null) {
                symbolLock.unlock();
            }
        }
        return z;
    }

    public final double calculateNetPosition(String str) {
        ReentrantLock symbolLock = getSymbolLock(str);
        double d = 0.0d;
        try {
            if (symbolLock != null) {
                symbolLock.lock();
            }
            Iterator it = this.tradingBridge.getOrdersCache().getPositionsBySymbol(str).iterator();
            while (it.hasNext()) {
                PositionWrapper positionWrapper = (PositionWrapper) it.next();
                if (positionWrapper != null && !positionWrapper.isClosed()) {
                    // BUY adds the absolute amount and any other direction subtracts it: buy 2 and
                    // sell 0.5 give 1.5.
                    d += (positionWrapper.getDirection().equals(OrderSide.BUY) ? 1 : -1) * Math.abs(positionWrapper.getAmount());
                }
            }
            return d;
        } finally {
            if (symbolLock != null) {
                symbolLock.unlock();
            }
        }
    }

    /**
     * Synchronized on the manager, so two threads asking for the same new symbol get one shared
     * lock.
     */
    public final synchronized ReentrantLock getSymbolLock(String str) {
        if (!this.locksEnabled) {
            return null;
        }
        ReentrantLock reentrantLock = (ReentrantLock) this.symbolLocks.get(str);
        if (reentrantLock != null) {
            return reentrantLock;
        }
        ReentrantLock reentrantLock2 = new ReentrantLock();
        this.symbolLocks.put(str, reentrantLock2);
        return reentrantLock2;
    }

    public void releaseOrderWaiters(Order order, String str) {
        // Records the string under the order key before waking anyone, so code woken by this call
        // can read it from orderKeys.
        String orderKey = getOrderKey(order);
        this.orderKeys.put(orderKey, str);
        List list = (List) this.orderWaiters.get(orderKey);
        if (list != null) {
            // Iterates over a copy so that removing entries from the shared list does not break
            // the loop. Each removal holds the list's monitor, and notifyAll must hold the
            // waiter's own monitor or it throws IllegalMonitorStateException.
            ArrayList arrayList = new ArrayList(list.size());
            arrayList.addAll(list);
            for (Object next : arrayList) {
                synchronized (list) {
                    list.remove(next);
                }
                synchronized (next) {
                    next.notifyAll();
                }
            }
        }
    }

    public void releasePositionWaiters(PositionWrapper positionWrapper, PositionEvent positionEvent) {
        // Same wake-up sequence as releaseOrderWaiters, keyed by the position's symbol and track.
        String positionKey = getPositionKey(positionWrapper);
        List list = (List) this.orderWaiters.get(positionKey);
        if (list != null) {
            ArrayList arrayList = new ArrayList(list.size());
            arrayList.addAll(list);
            for (Object next : arrayList) {
                synchronized (list) {
                    list.remove(next);
                }
                synchronized (next) {
                    next.notifyAll();
                }
            }
        }
    }

    public void onOrderEvent(String str, OrderEvent orderEvent) {
        // Ignores ids that are not pending. Any reason is stored before the entry is removed and
        // the monitor notified, so a woken waiter can find it.
        if (str != null && this.pendingOrders.containsKey(str)) {
            if (orderEvent != null && (orderEvent.getOrderStatus().equals(OrderStatus.CANCELED) || orderEvent.getOrderStatus().equals(OrderStatus.COMMAND_REJECTED))) {
                Map map = this.rejectionReasons;
                StringBuilder sb = new StringBuilder();
                sb.append(orderEvent.getOrderStatus());
                sb.append(":");
                sb.append(orderEvent.getDetails());
                map.put(str, sb.toString());
            }
            Object remove = this.pendingOrders.get(str);
            this.pendingOrders.remove(str);
            if (remove != null) {
                synchronized (remove) {
                    remove.notifyAll();
                }
            }
        }
    }
}
