/*
 * Collects unique entry ids and unique orders for one contingent group, whose OrderContingentType
 * starts as STAND_ALONE and can be changed with setType.
 */
package unnamed;

import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;

import java.util.ArrayList;
import java.util.List;

public class ContingentOrderSet {
    public List<String> entries = new ArrayList();
    public List<Order> orders = new ArrayList();
    public OrderContingentType type = OrderContingentType.STAND_ALONE;

    /**
     * Returns false for null or for an id already present, so entries added this way are never
     * duplicated.
     */
    public boolean addEntry(String id) {
        if (id == null) {
            return false;
        }
        if (this.entries.contains(id)) {
            return false;
        }
        return this.entries.add(id);
    }

    /**
     * Returns true for any non-null list, even when every id was rejected; null and duplicate ids
     * are skipped one by one.
     */
    public boolean addEntries(List<String> ids) {
        if (ids == null) {
            return false;
        }
        for (String id : ids) {
            addEntry(id);
        }
        return true;
    }

    /**
     * Rejects null and any order that Order's equals matches against one already held.
     */
    public boolean addOrder(Order order) {
        if (order == null) {
            return false;
        }
        if (this.orders.contains(order)) {
            return false;
        }
        return this.orders.add(order);
    }

    /**
     * Returns the live list, so additions made through it skip the null and duplicate checks.
     */
    public List<String> getEntries() {
        return this.entries;
    }

    public OrderContingentType getType() {
        return this.type;
    }

    public List<Order> getOrders() {
        return this.orders;
    }

    public void setType(OrderContingentType type) {
        this.type = type;
    }
}
