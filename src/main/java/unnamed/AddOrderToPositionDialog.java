/*
 * Shows and submits an extra order linked to an existing position or order, built on
 * OrderEditDialog. Each constructor sets at most one of position2 or order2, plus orderType2.
 * createOrderView uses these fields to choose and prefill a ticket view, onPositionsUpdated keeps
 * that view's position current, submitOrder sends the request on a background executor, and
 * getTitle picks a caption from the same type. The no-argument constructor leaves all three fields
 * null, so the view comes from the superclass and submission ends in onSubmitFailed.
 */
package unnamed;

import android.widget.Toast;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.views.BaseTradeView;
import com.veldefen.utils.AbstractAsyncTask;
import com.veldefen.utils.Pair;

import java.util.List;

public class AddOrderToPositionDialog extends OrderEditDialog {

    /**
     * Source position when built from a position, otherwise null. It turns on the hedging check,
     * the related-amount deduction and trailing, and it routes submitOrder to createRelatedOrder.
     */
    public final PositionInfoWrapper position2;
    public final Order order2;
    /**
     * Selects the view in createOrderView and the caption in getTitle. A null value, or any type
     * other than the four handled ones, falls back to the superclass view and the default title.
     */
    public final OrderType orderType2;

    public AddOrderToPositionDialog() {
        this.position2 = null;
        this.order2 = null;
        this.orderType2 = null;
    }

    public AddOrderToPositionDialog(PositionInfoWrapper pos, VeldeFenTradingAccount account, WorkspaceItem instrument, OrderType orderType) {
        super(null, account, instrument);
        this.position2 = pos;
        this.order2 = null;
        this.orderType2 = orderType;
    }

    public AddOrderToPositionDialog(Order order, VeldeFenTradingAccount account, WorkspaceItem instrument, OrderType orderType) {
        super(null, account, instrument);
        this.order2 = order;
        this.position2 = null;
        this.orderType2 = orderType;
    }

    @Override
    public BaseTradeView createOrderView() {
        // These are the defaults when neither source is set: amount 0 and side BUY.
        double posAmount = 0;
        OrderSide side = OrderSide.BUY;
        boolean hedging = false;

        if (position2 != null) {
            // Hedging counts as on only for a position whose account settings exist and report
            // hedging as controllable. Below, it decides whether the ticket's amounts or fields
            // are reset.
            VeldeFenTradingSettings settings = getTradingManager().getSettings(account);
            if (settings != null && settings.isHedgingControllable()) {
                hedging = true;
            }
            posAmount = position2.getAmount();
            side = position2.getDirection();

        } else if (order2 != null) {
            posAmount = order2.getAmount();
            side = order2.getOrderSide();
        }


        final BaseTradeView v;
        // A null type must not reach the switch, because switching on a null enum throws, so it
        // takes the superclass view directly.
        if (orderType2 == null) {
            v = super.createOrderView();
        } else switch (orderType2) {
            case LIMIT:
            case LIMIT_TP: {
                // amount not yet covered by the position's related orders
                double remaining = posAmount;
                // Only a position has related orders to subtract; an order source keeps its full
                // amount. Example: a position of 10 with 7 already covered by related orders
                // leaves 3.
                if (position2 != null) {
                    remaining -= TradingUtils.getRelatedOrderAmount(position2, false, true);
                }

                OrderTicketView ticketVw = new OrderTicketView(getActivity(), instrument, account, getTradeContext().getTradingSession(), true);
                v = ticketVw;
                // With remaining 3 and a minimum order size of 1, the value 3 goes to both
                // setters. With a minimum of 5, the full 10 goes to setStopLoss only and
                // setTakeProfit is not called. A negative remaining also takes the else branch.
                if (remaining >= instrument.getMinOrderSize()) {
                    ticketVw.setStopLoss(remaining);
                    ticketVw.setTakeProfit(remaining);
                } else {
                    ticketVw.setStopLoss(posAmount);
                }

                ticketVw.setSide(side);
                ticketVw.cancelOrder();
                // Amounts are reset only when hedging is off, so under hedging the prefilled
                // values stay.
                if (!hedging) {
                    ticketVw.resetAmounts();
                }
                ticketVw.clearPrices();
                break;
            }
            case STOP:
            case STOP_LOSS: {
                double remaining = posAmount;
                if (position2 != null) {
                    // getRelatedOrderAmount is called here with its two flags swapped relative to
                    // the limit branch.
                    remaining -= TradingUtils.getRelatedOrderAmount(position2, true, false);
                }
                OrderTicketView2 tv = new OrderTicketView2(getActivity(), instrument, account, getTradeContext().getTradingSession(), true);
                v = tv;
                // Trailing is switched on only when the source is a position.
                if (position2 != null) {
                    tv.setTrailingEnabled(true);
                }

                if (remaining >= instrument.getMinOrderSize()) {
                    tv.setStopPrice(remaining);
                    tv.setLimitPrice(remaining);
                } else {
                    tv.setStopPrice(posAmount);
                }

                tv.setOrderSide(side);
                tv.cancelOrder();
                if (!hedging) tv.resetFields();
                // Unlike the limit branch, this one ends by calling submitOrder on the view and
                // does not clear prices.
                tv.submitOrder();
                break;
            }
            default:
                v = super.createOrderView();
                break;
        }

        // Every view, whichever branch built it, becomes read-only and is made compact when
        // getShowsDialog is false.
        v.setReadOnly(true);
        v.setCompact(!getShowsDialog());
        // The order source wins if both are set. The order is first converted with buildOrderItem,
        // the same conversion submitOrder uses.
        if (order2 != null) {
            OrderState item = TradingUtils.buildOrderItem(order2);
            v.setOrder(item, account, false);
        } else if (position2 != null) {
            v.setPosition(position2, account, true);
        }
        return v;
    }

    @Override
    public void onPositionsUpdated(List updates) {
        // Only the view is refreshed, while position2 stays as captured at construction, so
        // submitOrder still builds its request from the original position. Each matching update is
        // applied in list order, so the last match wins.
        if (position2 != null) {
            for (PositionInfoWrapper pos : (List<PositionInfoWrapper>) updates) {
                if (TradeUtils.isSamePosition(position2, pos))
                    orderView.setPosition(pos, account, true);
            }
        }
    }

    @Override
    public void submitOrder() {
        // An invalid account stops submission before any task starts and shows a long toast. In
        // that case neither onOrderSubmitted nor onSubmitFailed is called.
        if (!TradeUtils.isAccountValid(account, getTradeContext().getTradingSession())) {
            Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(Strings.invalidAccountMessage), Toast.LENGTH_LONG).show();
            return;
        }
        // The trade context is captured once so that its executor runs the task.
        final BaseAppController context = getTradeContext();
        new AbstractAsyncTask() {
            @Override
            public String getErrorMessage() {
                return "Error - add order to position";
            }

            @Override
            public Pair doInBackground(ResponseBody cancellation) {
                if (position2 != null) {
                    // The request mirrors the position: its direction, its full amount, null as
                    // the fourth argument and its open price. The view is updated with it before
                    // createRelatedOrder is called with orderType2.
                    OrderState ord = new OrderState(instrument, position2.getDirection(), position2.getAmount(), null, position2.getOpenPrice());
                    orderView.onOrderUpdated(ord, true);
                    return getTradingManager().createRelatedOrder(account, ord, position2, orderType2);
                } else if (order2 != null) {
                    OrderState item = TradingUtils.buildOrderItem(order2);
                    orderView.onOrderUpdated(item, false);
                    Pair submitted = getTradingManager().submitOrder(account, item);
                    return submitted;
                }

                // When neither a position nor an order is set, this returns null, which onComplete
                // treats as a failure.
                return null;
            }

            @Override
            public void onComplete(Exception error, Object result) {
                // Success is judged only by a non-null result. The result's second element is cast
                // to Order, so a Pair holding anything else there throws at this point.
                if (result != null)
                    onOrderSubmitted((Order) ((Pair) result).second);
                else
                    onSubmitFailed();

            }
        }.execute(context.getExecutor());
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public String getTitle() {
        // Null compares unequal to every constant, so a null type falls through to the default
        // title.
        if (orderType2 == OrderType.STOP || orderType2 == OrderType.STOP_LOSS) {
            return AbstractBaseApplication.appResources.getString(Strings.stopOrderTitle);
        }
        if (orderType2 == OrderType.LIMIT || orderType2 == OrderType.LIMIT_TP) {
            return AbstractBaseApplication.appResources.getString(Strings.limitOrderTitle);
        }
        return AbstractBaseApplication.appResources.getString(Strings.defaultOrderTitle);
    }

}
