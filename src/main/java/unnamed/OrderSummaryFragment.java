/*
 * Shows a read-only details view of either one order or one position, under a header naming its
 * instrument's symbol; updateOrder and updatePosition each clear the other before refreshing.
 * Changing the session or account clears both and leaves an empty header. Every change ends in
 * refresh, which does nothing until createContentView has built the container, so onResume
 * refreshes again to show whatever was set before the view existed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.QuoteListCallbacks;

/**
 * The details of the order or position an order screen is about, under a header naming its
 * instrument. The last order or position given is shown; a new session or account empties it.
 */
public class OrderSummaryFragment extends QuoteListCallbacks {

    public TradingSession session;
    public VeldeFenTradingAccount account;
    public Order order;
    public PositionInfoWrapper position;
    public boolean liquidated;
    public boolean headerVisible = true;
    public TextView header;
    public LinearLayout container;

    public OrderSummaryFragment() {
        super(null);
    }

    /**
     * The flag is stored so createContentView can apply it when the header does not exist yet.
     */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        if (header != null) {
            header.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void reset() {
        order = null;
        position = null;
        refresh();
    }

    public void updateSession(TradingSession session, boolean provideMessage) {
        this.session = session;
        // An account already held, for example from updateAccount, is kept; the session's account
        // is taken only when none is set.
        if (session != null && account == null) {
            account = session.getAccount();
        }
        reset();
    }

    public void updateAccount(VeldeFenTradingAccount account, boolean provideMessage) {
        this.account = account;
        reset();
    }

    public void updateOrder(Order order) {
        this.order = order;
        this.position = null;
        refresh();
    }

    public void updatePosition(PositionInfoWrapper position, boolean liquidated) {
        this.position = position;
        this.liquidated = liquidated;
        this.order = null;
        refresh();
    }

    /** Builds the details view of what is shown now; does nothing before the view exists. */
    public final void refresh() {
        if (container == null || getAppComponent() == null) {
            return;
        }
        // Child 0 is the header added in createContentView; every later child is the previous
        // details view, so removing them keeps repeated refreshes from stacking views.
        while (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        TradingAccountService service = getAppComponent().getTradingSession();
        // An order is checked before a position, though the update methods already leave at most
        // one of them set.
        if (order != null) {
            header.setText(order.getInstrumentInformation().getSymbol());
            OrderDetailView details = new OrderDetailView(getActivity(), service);
            details.setEditable(false);
            details.setOrderData(TradingUtils.buildOrderItem(order), account, true);
            container.addView(details.getLayout());
        } else if (position != null) {
            header.setText(position.getInstrumentInformation().getSymbol());
            PositionDetailsView details = new PositionDetailsView(getActivity(), service);
            details.setEditable(false);
            details.bind(position, account, liquidated);
            container.addView(details.getView());
        } else {
            // With neither an order nor a position, the header is blanked and no details view is
            // added.
            header.setText("");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(parent.getContext());
        header.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        container.addView(header);
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
