package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.trading.AddRelatedOrderActivity;
import com.veldefen.ui.trading.OcoGroupActivity;
import com.veldefen.ui.trading.OrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade page of a position's or order's detail screen: the details of the one it is bound to,
 * and the actions on it (close the position, cancel the order, add a related order, group as OCO)
 * while trading is enabled.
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
        // Read from the application: the detail screen asks for the action items before the page is attached.
        return AbstractBaseApplication.instance.getAppSession().getTradingSession();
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
            items.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.edit_order), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order ticket opened with the order edits it.
                    WorkspaceItem quote = TradingAccountSync.createWorkspaceEntry(order.getInstrument(), account, getAppComponent().getRequestHelper(), getTradingService());
                    startActivity(OrderActivity.createIntent(order.getOrder(), quote, getTradingService()));
                }
            }));
        }
        addRelatedOrderItems(items);
        return items;
    }

    /**
     * Adds a stop loss or a take profit to the bound position or order where the account allows
     * related orders on existing ones, and groups the order as OCO where the account has OCO groups.
     */
    public final void addRelatedOrderItems(List items) {
        final TradingAccountService service = getTradingService();
        final Order bound = order != null ? order.getOrder() : null;
        VeldeFenTradingSettings settings = service == null ? null : service.getSettings(account);
        if (settings == null || (position == null && bound == null)) {
            return;
        }
        if (settings.supportsAddingRelatedOrdersOnExisting()) {
            items.add(createRelatedOrderItem(StringRes.add_stop_loss, OrderType.STOP_LOSS, service, bound));
            items.add(createRelatedOrderItem(StringRes.add_take_profit, OrderType.LIMIT_TP, service, bound));
        }
        // An account without OCO settings has no OCO groups (as placeOcoOrders reads them).
        if (bound != null && settings.getOCOSettings() != null && TradeUtils.supportsOcoGroups(settings.getOCOSettings())) {
            final List<String> groupIds = bound.getContingencyOrderIds();
            final boolean grouped = groupIds != null && !groupIds.isEmpty();
            items.add(new MenuItem(AbstractBaseApplication.appResources.getString(grouped ? Strings.editOcoGroup : Strings.newOcoGroup), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OcoGroupActivity.class);
                    intent.putExtra("tradingProviderId", account.getProviderId());
                    intent.putExtra("tradingProviderUsername", account.getTradingUsername());
                    if (grouped) {
                        intent.putExtra("contingencyIdsArray", groupIds.toArray(new String[0]));
                    }
                    startActivity(intent);
                }
            }));
        }
    }

    public final MenuItem createRelatedOrderItem(int titleId, final OrderType type, final TradingAccountService service, final Order bound) {
        return new MenuItem(AbstractBaseApplication.appResources.getString(titleId), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstrumentInformation instrument = position != null ? position.getInstrumentInformation() : bound.getInstrumentInformation();
                WorkspaceItem quote = TradingAccountSync.createWorkspaceEntry(instrument, account, getAppComponent().getRequestHelper(), service);
                startActivity(AddRelatedOrderActivity.createIntent(quote, type, position, bound, service));
            }
        });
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
            // The layout first: the view binds the order into the root getLayout makes.
            container.addView(details.getLayout());
            details.setOrderData(order, account, true);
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
