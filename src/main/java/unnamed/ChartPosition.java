/*
 * Models one chart position by instrument, id, side, quantity and price, with a mutable active
 * flag and profit/loss, and keeps a set of IdentifiedItem listeners. Adding a listener first
 * points it at this position and copies the current active flag; removing one clears its position.
 * The set is locked on its own monitor, and iteration works on a copy. Equality and hash use only
 * instrument and positionId.
 */
package unnamed;

import com.veldefen.common.trading.NDChartOrderSide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ChartPosition {

    public TradingInstrument instrument;
    public boolean active;
    public double quantity;
    public NDChartOrderSide side;
    public double price;
    public String positionId;
    public double profitLoss;
    /**
     * Hash set, so a listener equal to one already held is not added again and addListener then
     * returns false.
     */
    public Set<IdentifiedItem> listener = new HashSet();


    public ChartPosition(TradingInstrument instrument, String positionId, NDChartOrderSide ndChartOrderSide, double quantity, double price) {
        this.instrument = instrument;
        this.positionId = positionId;
        this.side = ndChartOrderSide;
        this.quantity = quantity;
        this.price = price;
    }

    public boolean addListener(IdentifiedItem listener) {
        boolean added;
        synchronized (this.listener) {
            // The listener is updated before the add, even when the add returns false for a
            // duplicate.
            listener.setPosition(this);
            listener.setActive(this.active);
            added = this.listener.add(listener);
        }
        return added;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public NDChartOrderSide getSide() {
        return this.side;
    }

    public TradingInstrument getInstrument() {
        return this.instrument;
    }

    public double getPrice() {
        return this.price;
    }

    public double getProfitLoss() {
        return this.profitLoss;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public Iterator<IdentifiedItem> iterateListeners() {
        synchronized (this.listener) {
            // Copies into a list under the lock, so the returned iterator does not see later
            // changes and callers may loop without holding the lock.
            return new ArrayList(this.listener).iterator();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChartPosition ndChartPosition = (ChartPosition) obj;
        TradingInstrument symbol = this.instrument;
        if (symbol != null ? !symbol.equals(ndChartPosition.instrument) : ndChartPosition.instrument != null) {
            return false;
        }
        String str = this.positionId;
        return str != null ? str.equals(ndChartPosition.positionId) : ndChartPosition.positionId == null;
    }

    @Override
    public int hashCode() {
        TradingInstrument symbol = this.instrument;
        int hash = symbol != null ? symbol.hashCode() : 0;
        String str = this.positionId;
        return (hash * 31) + (str != null ? str.hashCode() : 0);
    }

    public boolean isActive() {
        return this.active;
    }

    public void removeListener(IdentifiedItem listener) {
        synchronized (this.listener) {
            // Clears the listener's position even if it was not in the set.
            listener.setPosition(null);
            this.listener.remove(listener);
        }
    }

    /**
     * Only sets the flag; listeners already added are not told and keep the value copied when they
     * were added.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setProfitLoss(double profitLoss) {
        this.profitLoss = profitLoss;
    }

    @Override
    public String toString() {
        return "NDChartPosition{positionId='" + this.positionId + "'}";
    }
}
