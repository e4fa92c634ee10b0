/*
 * Keeps an in-memory index of orders and positions so they can be looked up by client order id,
 * order id or symbol, and positions by symbol and then track. Orders enter through addOrder or
 * editOrder, which also attach a position-related order to the position stored under the same
 * symbol and track, if one is already there. Positions are replaced in bulk by loadPositions and
 * then kept current by updatePosition, while getPositionStatus classifies an incoming position
 * against the stored one. Every map, outer and inner, is a synchronized map, most mutators also
 * lock the cache itself, and each loop locks the inner map it walks.
 */
package com.veldefen.trade.api.order;

import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.event.PositionStatus;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.IOrdersCache;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

public class OrdersCache implements IOrdersCache {
    /**
     * Keyed by client order id; a second order with the same client id replaces the first here.
     */
    private Map<String, Order> clientId2Orders;
    private Map<String, Order> id2Orders;
    /**
     * Symbol to order id to order; an inner map is created the first time a symbol is seen.
     */
    private Map<String, Map<String, Order>> symbol2Orders;
    /**
     * Symbol to track to position wrapper.
     */
    private Map<String, Map<String, PositionWrapper>> symbol2PositionWrappers;

    public OrdersCache() {
	// Synchronized wrappers make single get and put calls atomic, but iterating their views still
	// needs a manual lock on the map, which is why the loops below synchronize on the map they
	// walk.
	clientId2Orders = Collections.synchronizedMap(new HashMap<>());
	id2Orders = Collections.synchronizedMap(new HashMap<>());
	symbol2Orders = Collections.synchronizedMap(new HashMap<>());
	symbol2PositionWrappers = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Returns a snapshot copy of the client ids, so later cache changes do not alter the list.
     */
    public List<String> getOrdersClientIds() {
	List<String> result = new ArrayList<String>();
	synchronized (clientId2Orders) {
	    for (String id : clientId2Orders.keySet()) {
		result.add(id);
	    }
	    return result;
	}
    }

    /**
     * Lists the track of every stored position for the symbol, closed ones included; an unknown
     * symbol gives an empty list.
     */
    public List<String> getPositionsTracks(String symbol) {
	List<String> result = new ArrayList<String>();
	Map<String, PositionWrapper> pairs = symbol2PositionWrappers.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<PositionWrapper> it = pairs.values().iterator();
		while (it.hasNext()) {
		    PositionWrapper posW = it.next();
		    result.add(posW.getTrack());

		}
		return result;
	    }

	} else {
	    return result;
	}
    }

    public List<String> getOrdersClientIds(String symbol) {
	List<String> result = new ArrayList<String>();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<Order> it = pairs.values().iterator();
		while (it.hasNext()) {
		    Order ord = it.next();
		    result.add(ord.getClientOrderID());
		}
		return result;
	    }

	} else {
	    return result;
	}
    }

    /**
     * A null side disables the filter, so every position of the symbol is listed.
     */
    public List<String> getPositionsTracks(String symbol, OrderSide side) {
	List<String> result = new ArrayList<String>();
	Map<String, PositionWrapper> pairs = symbol2PositionWrappers.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<PositionWrapper> it = pairs.values().iterator();
		while (it.hasNext()) {
		    PositionWrapper posW = it.next();
		    if (side == null || side.equals(posW.getDirection())) {
			result.add(posW.getTrack());
		    }
		}
		return result;
	    }
	} else {
	    return result;
	}
    }

    /**
     * A null track disables the filter and returns the client ids of all orders for the symbol.
     */
    public List<String> getOrdersClientIds(String symbol, String track) {
	List<String> result = new ArrayList<String>();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<Order> it = pairs.values().iterator();
		while (it.hasNext()) {
		    Order ord = it.next();
		    if (track == null || track.equals(ord.getTrack())) {
			result.add(ord.getClientOrderID());
		    }
		}
		return result;
	    }

	} else {
	    return result;
	}
    }

    /**
     * A null side disables the filter, as in the track variant above.
     */
    public List<String> getOrdersClientIds(String symbol, OrderSide side) {
	List<String> result = new ArrayList<String>();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<Order> it = pairs.values().iterator();
		while (it.hasNext()) {
		    Order ord = it.next();
		    if (side == null || side.equals(ord.getOrderSide())) {
			result.add(ord.getClientOrderID());
		    }
		}
		return result;
	    }

	} else {
	    return result;
	}
    }

    /**
     * Indexes the order in all three order maps, with the symbol map keyed by order id. It is
     * linked to a position only when both a position map for the symbol and a position under the
     * order's track already exist; otherwise no link is made.
     */
    public synchronized void addOrder(Order ordW) {
	clientId2Orders.put(ordW.getClientOrderID(), ordW);
	id2Orders.put(ordW.getOrderID(), ordW);
	String symbol = ordW.getInstrumentInformation().getSymbol();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs == null) {
	    pairs = Collections.synchronizedMap(new HashMap<>());
	    symbol2Orders.put(symbol, pairs);

	}
	pairs.put(ordW.getOrderID(), ordW);
	if (ordW.isRelatedToPosition()) {
	    Map<String, PositionWrapper> pairsP = symbol2PositionWrappers.get(symbol);
	    if (pairsP != null) {
		PositionWrapper posW = pairsP.get(ordW.getTrack());
		if (posW != null) {
		    posW.addRelatedOrder(ordW);
		}
	    }
	}
    }

    /**
     * Empties orders and positions; clearOrdersCache alone leaves positions in place.
     */
    public synchronized void clear() {
	clearOrdersCache();
	symbol2PositionWrappers.clear();
    }

    public synchronized void clearOrdersCache() {
	clientId2Orders.clear();
	id2Orders.clear();
	symbol2Orders.clear();
    }

    /**
     * Re-indexes an edited order under the same keys as addOrder. For a position-related order,
     * updateRelatedOrdersFrom is tried first, and when it returns false the order is added to the
     * position as new.
     */
    public synchronized void editOrder(Order ordW) {
	clientId2Orders.put(ordW.getClientOrderID(), ordW);
	id2Orders.put(ordW.getOrderID(), ordW);
	String symbol = ordW.getInstrumentInformation().getSymbol();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs == null) {
	    pairs = Collections.synchronizedMap(new HashMap<>());
	    symbol2Orders.put(symbol, pairs);
	} else {
	    // Removes the previous entry so that the put at the end of the method inserts the edited
	    // instance.
	    pairs.remove(ordW.getOrderID());
	}
	if (ordW.isRelatedToPosition()) {
	    Map<String, PositionWrapper> pairsP = symbol2PositionWrappers.get(symbol);
	    if (pairsP != null) {
		PositionWrapper posW = pairsP.get(ordW.getTrack());
		if (posW != null) {
		    if (!posW.updateRelatedOrdersFrom(ordW)) {
			posW.addRelatedOrder(ordW);
		    }

		}
	    }
	}
	pairs.put(ordW.getOrderID(), ordW);
    }

    @Override
    public synchronized List<Order> getAllOrders() {
	List<Order> ll;
	ll = new LinkedList<Order>(id2Orders.values());
	return ll;
    }

    /**
     * Flattens the positions of every symbol into one list, holding the outer map's lock while it
     * walks the symbols.
     */
    public synchronized List<PositionWrapper> getAllPositions() {
	List<PositionWrapper> ll;
	ll = new LinkedList<PositionWrapper>();
	synchronized (symbol2PositionWrappers) {
	    Iterator<Map<String, PositionWrapper>> it = symbol2PositionWrappers.values().iterator();
	    while (it.hasNext()) {
		Map<String, PositionWrapper> hm = it.next();
		ll.addAll(hm.values());
	    }
	    return ll;
	}
    }

    /**
     * Not synchronized on the cache; it relies on the synchronized map's own get.
     */
    public Order getOrderByClientId(String clientOrderId) {
	return clientId2Orders.get(clientOrderId);
    }

    @Override
    public synchronized Order getOrderById(String orderId) {
	return id2Orders.get(orderId);
    }

    public synchronized List<Order> getOrdersBySymbol(String symbol) {
	Map<String, Order> hmOrders = symbol2Orders.get(symbol);
	if (hmOrders != null) {
	    return new ArrayList<>(hmOrders.values());
	} else {
	    return new ArrayList<>();
	}
    }

    public synchronized PositionWrapper getPosition(String symbol, String track) {
	Map<String, PositionWrapper> hm = symbol2PositionWrappers.get(symbol);
	if (hm != null) {
	    return hm.get(track);
	}
	return null;
    }

    /**
     * The result is EDITED when the stored position is open with a valid amount and the update is
     * too. It is CLOSED when the stored one is open and valid but the update is closed or has an
     * invalid amount. It is ADDED in all other cases, such as no stored position, or a stored one
     * already closed.
     */
    public synchronized PositionStatus getPositionStatus(PositionWrapper updatedPosW) {
	Map<String, PositionWrapper> pair = symbol2PositionWrappers
		.get(updatedPosW.getInstrumentInformation().getSymbol());
	if (pair != null) {
	    PositionWrapper existingPosW = pair.get(updatedPosW.getTrack());
	    if (existingPosW != null && !existingPosW.isClosed()
		    && TradingUtilities.isValidAmount(existingPosW.getAmount())) {
		if (!updatedPosW.isClosed()
			&& TradingUtilities.isValidAmount(updatedPosW.getAmount())) {
		    return PositionStatus.EDITED;
		} else {
		    return PositionStatus.CLOSED;
		}
	    }
	}
	return PositionStatus.ADDED;
    }

    public synchronized List<PositionWrapper> getPositionsBySymbol(String symbol) {
	Map<String, PositionWrapper> hmPos = symbol2PositionWrappers.get(symbol);
	if (hmPos != null) {
	    return new ArrayList<>(hmPos.values());
	} else {
	    return new ArrayList<>();
	}
    }

    /**
     * Returns the live inner map, not a copy; callers must synchronize on it while iterating, as
     * getUsedTracks does.
     */
    public synchronized Map<String, PositionWrapper> getPositionsFullBySymbol(String symbol) {
	return symbol2PositionWrappers.get(symbol);
    }

    /**
     * A null track returns every position-related order of the symbol.
     */
    public synchronized List<Order> getRelatedOrdersBySymbolTrack(String symbol, String track) {
	List<Order> result = new LinkedList<Order>();
	Map<String, Order> pairs = symbol2Orders.get(symbol);
	if (pairs != null) {
	    synchronized (pairs) {
		Iterator<Order> it = pairs.values().iterator();
		while (it.hasNext()) {
		    Order ordW = it.next();
		    if (ordW.isRelatedToPosition()) {
			if (track == null || track.equals(ordW.getTrack())) {
			    result.add(ordW);
			}
		    }
		}
		return result;
	    }
	} else {
	    return result;
	}
    }

    /**
     * Looks only at the first contingency order id and returns a clone, so changes the caller
     * makes do not reach the cached order.
     */
    public Order getRelatedPositionalOrder(Order ord) {
	Order relatedPosOrder = null;
	List<String> orderIds = ord.getContingencyOrderIds();
	if (ord.isRelatedToPosition() && orderIds.size() > 0) {
	    relatedPosOrder = getOrderById(orderIds.get(0));
	}
	if (relatedPosOrder != null) {
	    return relatedPosOrder.clone();
	} else {
	    return null;
	}
    }

    /**
     * Collects, in sorted order, the tracks whose position is open and has a valid amount.
     */
    public Set<String> getUsedTracks(String symbol) {
	Set<String> result = new TreeSet<String>();
	Map<String, PositionWrapper> histPos = getPositionsFullBySymbol(symbol);
	if (histPos != null) {
	    synchronized (histPos) {
		Iterator<Entry<String, PositionWrapper>> it = histPos.entrySet().iterator();
		while (it.hasNext()) {
		    Entry<String, PositionWrapper> entry = it.next();
		    PositionWrapper posW = entry.getValue();
		    if (posW != null) {
			if (!posW.isClosed() && TradingUtilities.isValidAmount(posW.getAmount())) {
			    result.add(entry.getKey());
			}
		    }
		}
		return result;
	    }
	} else {
	    return result;
	}
    }

    /**
     * Replaces all positions with the server list. A symbol's map is created even when none of its
     * positions has a valid amount, so a symbol can map to an empty inner map. Links to related
     * orders are not rebuilt here.
     */
    public synchronized void loadPositions(List<PositionWrapper> allPositionsFromServer) {
	symbol2PositionWrappers.clear();
	Iterator<PositionWrapper> it = allPositionsFromServer.iterator();
	while (it.hasNext()) {
	    PositionWrapper posW = it.next();
	    String symbol = posW.getInstrumentInformation().getSymbol();
	    Map<String, PositionWrapper> pairs = symbol2PositionWrappers.get(symbol);
	    if (pairs == null) {
		pairs = Collections.synchronizedMap(new HashMap<>());
		symbol2PositionWrappers.put(symbol, pairs);
	    }
	    if (TradingUtilities.isValidAmount(posW.getAmount())) {
		pairs.put(posW.getTrack(), posW);
	    }
	}
    }

    /**
     * Removes the order from every index and drops the symbol's inner map once it is empty. The
     * order is detached from every position of its symbol, whatever the track.
     */
    public synchronized Order removeOrderById(String orderId) {
	Order ord = id2Orders.remove(orderId);
	if (ord != null) {
	    clientId2Orders.remove(ord.getClientOrderID());
	    String symbol = ord.getInstrumentInformation().getSymbol();
	    Map<String, Order> pairs = symbol2Orders.get(symbol);
	    pairs.remove(ord.getOrderID());
	    if (pairs.isEmpty()) {
		symbol2Orders.remove(symbol);
	    }
	    Map<String, PositionWrapper> pairs2 = symbol2PositionWrappers.get(symbol);
	    if (pairs2 != null) {
		synchronized (pairs2) {
		    Iterator<PositionWrapper> it = pairs2.values().iterator();
		    while (it.hasNext()) {
			PositionWrapper posW = it.next();
			posW.removeRelatedOrder(ord);
		    }
		}
	    }

	}
	return ord;
    }

    /**
     * An EDITED event updates the stored position and returns the result of update; with no stored
     * position nothing is saved and true is returned. ADDED stores the new wrapper, replacing any
     * at the same track. CLOSED copies the update and the close fields onto the stored position.
     */
    public synchronized boolean updatePosition(PositionEvent event) {
	PositionWrapper newPositon = event.getPositionWrapper();
	String posSymbol = newPositon.getInstrumentInformation().getSymbol();
	Map<String, PositionWrapper> posForSymbol = symbol2PositionWrappers.get(posSymbol);
	PositionWrapper toSave = null;
	if (posForSymbol == null) {
	    posForSymbol = Collections.synchronizedMap(new HashMap<>());
	    symbol2PositionWrappers.put(posSymbol, posForSymbol);
	} else {
	    toSave = posForSymbol.get(newPositon.getTrack());
	}
	PositionStatus posStatus = event.getPositionStatus();
	switch (posStatus) {
	case EDITED:
	    if (toSave != null) {
		return toSave.update(newPositon);
	    }
	    break;
	case ADDED:
	    posForSymbol.put(newPositon.getTrack(), newPositon);
	    toSave = newPositon;
	    break;
	case CLOSED:
	    if (toSave != null) {
		toSave.update(newPositon);
		toSave.setCloseMarket(newPositon.getCloseMarket());
		toSave.setClosedAmount(newPositon.getClosedAmount());
		toSave.setClosed(newPositon.isClosed());
	    }
	    break;
	default:
	    break;
	}
	// Puts the cached instance back into the event, so whoever handles the event next sees the
	// object the cache holds rather than the incoming copy.
	if (toSave != null) {
	    event.setPositionWrapper(toSave);
	}
	return true;
    }
}
