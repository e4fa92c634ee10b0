/*
 * An OrderEditDialog that shows a ClosePositionView for one position and sends the closing order
 * from a background task. The amount is read from the view before the task starts. The task builds
 * the order and passes it to the trading session's validateOrder on the controller's executor. A
 * non-null result dismisses the dialog through onPositionClosed; a null result calls
 * onSubmitFailed.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.views.BaseTradeView;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * The order dialog that closes (part of) one position: a ClosePositionView for the amount, and on
 * submit a market order on the opposite side of the position, on its track, IOC.
 */
public class ClosePositionFragment extends OrderEditDialog {
    public PositionInfoWrapper position;

    /**
     * No-argument constructor, as the framework uses when recreating a fragment. position stays
     * null here, and both createOrderView and submitOrder read it.
     */
    public ClosePositionFragment() {
    }

    public ClosePositionFragment(PositionInfoWrapper position, VeldeFenTradingAccount account, WorkspaceItem quote) {
        super(null, account, quote);
        this.position = position;
    }

    @Override
    public BaseTradeView createOrderView() {
        return new ClosePositionView(getActivity(), account, position, getTradeContext().getTradingSession());
    }

    @Override
    public String getTitle() {
        return AbstractBaseApplication.appResources.getString(Strings.closePositionTitle);
    }

    @Override
    public void submitOrder() {
        final BaseAppController controller = getTradeContext();
        final TradingAccountService service = controller.getTradingSession();
        // Read on the calling thread, so the background task never touches the view.
        final double amount = ((ClosePositionView) orderView).getAmount();
        new AbstractAsyncTask<String>() {
            @Override
            public String doInBackground(ResponseBody param) {
                // The opposite direction makes the market order reduce the position by amount
                // rather than add to it.
                Order closeOrder = Order.createMarketOrder(position.getInstrumentInformation(), position.getDirection().getOpposite(), amount, position.getTrack(), OrderTimeInForceType.IOC);
                return service.validateOrder(account, closeOrder);
            }

            @Override
            public void onComplete(Exception e, String result) {
                // Only a null result counts as failure; any returned string is taken as the
                // position being closed.
                if (result == null) {
                    onSubmitFailed();
                } else {
                    onPositionClosed();
                }
                // The base completion handling still runs after the outcome callback, with the
                // same error and result.
                super.onComplete(e, result);
            }

            @Override
            public String getErrorMessage() {
                return "Exception while closing the position.";
            }
        }.execute(controller.getExecutor());
    }

    /**
     * Called on the main thread once the closing order is accepted; a dialog closes itself.
     */
    public void onPositionClosed() {
        // Dismisses only when shown as a dialog and still attached, because the task completes
        // asynchronously and the fragment may be gone by then; state loss is allowed for the same
        // reason.
        if (getShowsDialog() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
