package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pending orders of the selected account, the orders counterpart of OpenPositionsFragment:
 * loaded by OrdersLoadTask when the session is authenticated, filtered to the symbol of the
 * quote the tab shows (none: all), with the count reported to the sort listener.
 */
public class OrdersFragment extends BaseTradingFragment {
    public List orders;
    public PositionsTabFragment.OnSortChangeListener countListener;

    @Override
    public BaseItemAdapter createAdapter() {
        return new OrderListAdapter(getActivity(), getAppComponent().getTradingService());
    }

    @Override
    public void beforeViewCreated() {
        // The orders loaded after login, and each order placed, changed or cancelled, reload the list.
        accountHolder = new TradeEventListener2() {
            @Override
            public void onOrderEvent(OrderEvent event) {
                super.onOrderEvent(event);
                reload();
            }

            @Override
            public void onAllOrdersLoaded(List list) {
                reload();
            }
        };
    }

    public final void reload() {
        getApplication3().getMessageHandler().post(new Runnable() {
            @Override
            public void run() {
                TradingSession session = getActiveAccount();
                if (session != null) {
                    loadAccount(session, null);
                }
            }
        });
    }

    @Override
    public void loadAccount(TradingSession session, Runnable callback) {
        OrdersLoadTask task = new OrdersLoadTask(session, callback) {
            @Override
            public void onResult(Exception e, TradingSession link, List result) {
                if (e != null) {
                    Toast.makeText(AbstractBaseApplication.appContext, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                OrdersFragment.this.orders = result;
                applyFilter();
            }
        };
        runTaskIfAuthenticated(session, task);
    }

    /** A row opens its order's detail page through the screen's listener, as a position row does. */
    @Override
    public void onListItemSelected(AdapterView parent, View view, int position) {
        super.onListItemSelected(parent, view, position);
        listener.onOrderUpdated((Order) parent.getItemAtPosition(position), this);
    }

    @Override
    public void cacheSymbol(QuoteItem item) {
        super.cacheSymbol(item);
        applyFilter();
    }

    /**
     * A null symbol means no filter; matching ignores case, as for the positions.
     */
    public final void applyFilter() {
        if (this.adapter == null) {
            return;
        }
        List shown = Collections.EMPTY_LIST;
        if (this.orders != null && !this.orders.isEmpty()) {
            shown = new ArrayList();
            for (Object o : this.orders) {
                Order order = (Order) o;
                if (this.symbol == null || order.getInstrumentInformation().getSymbol().equalsIgnoreCase(this.symbol)) {
                    shown.add(order);
                }
            }
        }
        this.adapter.setItems(shown);
        if (this.countListener != null) {
            this.countListener.onSortChanged(shown.size(), 0);
        }
    }

    @Override
    public String getEmptyText() {
        return AbstractBaseApplication.T.getString(Strings.EMPTY_ORDERS);
    }

    /** The tab's title (the pager reads it), as the positions list names its own. */
    @Override
    public String getTitle() {
        return AbstractBaseApplication.T.getString(Strings.orders);
    }

    public void setCountListener(PositionsTabFragment.OnSortChangeListener listener) {
        this.countListener = listener;
    }

    public void clearOrders() {
        this.orders = null;
        applyFilter();
    }
}
