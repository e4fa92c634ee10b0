/*
 * Reports both accounts and positions as enabled only while the current account holds at least one
 * position.
 */
package unnamed;

import java.util.List;

public class OrderStatusCheck extends TabManager {

    @Override
    public boolean isAccountsEnabled() {
        return isPositionsEnabled();
    }

    @Override
    public boolean isPositionsEnabled() {
        TradingSessionRegistry core = this.session.getTradingService().core();
        List orders = core.getPositions(core.getCurrentAccount());
        // A null list from getPositions counts as empty, so it gives false rather than a
        // NullPointerException.
        boolean isActive = orders != null && !orders.isEmpty();
        return isActive;
    }

    public OrderStatusCheck(BaseAppController session) {
        super(session);

    }
}
