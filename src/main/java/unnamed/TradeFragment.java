package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade page of a position's or order's detail screen: the details of the one it is bound to,
 * and the actions on it (close the position, cancel the order) while trading is enabled.
 */
public class TradeFragment extends QuoteListCallbacks {

    public PositionInfoWrapper position;
    public OrderState order;
    public VeldeFenTradingAccount account;
    public boolean open;
    public boolean standalone = true;
    public boolean tradingEnabled = true;
    public FrameLayout container;

    public TradeFragment() {
        super(null);
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public void setTradingEnabled(boolean tradingEnabled) {
        this.tradingEnabled = tradingEnabled;
    }

    public void bindPosition(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean open) {
        this.position = position;
        this.order = null;
        this.account = account;
        this.open = open;
        refresh();
    }

    public void bindOrder(OrderState order, VeldeFenTradingAccount account, boolean open) {
        this.order = order;
        this.position = null;
        this.account = account;
        this.open = open;
        refresh();
    }

    public final TradingAccountService getTradingService() {
        return getAppComponent() == null ? null : getAppComponent().getTradingSession();
    }

    /** The action bar items for what is bound: none while trading is disabled or nothing is open. */
    public List getActionItems() {
        List items = new ArrayList();
        if (!tradingEnabled || !open) {
            return items;
        }
        if (position != null) {
            items.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.closePositionLabel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradingAccountService service = getTradingService();
                    if (service != null) {
                        service.core().closePosition(account, position);
                    }
                }
            }));
        } else if (order != null && order.getOrder() != null) {
            items.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.cancel_order), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradingUtils.showCancelOrderDialog(getActivity(), order.getOrder(), account, getTradingService());
                }
            }));
        }
        return items;
    }

    /** Shows the details of what is bound; does nothing before the view exists. */
    public final void refresh() {
        TradingAccountService service = getTradingService();
        if (container == null || service == null) {
            return;
        }
        container.removeAllViews();
        if (position != null) {
            PositionDetailsView details = new PositionDetailsView(getActivity(), service);
            details.setEditable(false);
            details.bind(position, account, !open);
            container.addView(details.getView());
        } else if (order != null) {
            OrderDetailView details = new OrderDetailView(getActivity(), service);
            details.setEditable(false);
            details.setOrderData(order, account, true);
            container.addView(details.getLayout());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
