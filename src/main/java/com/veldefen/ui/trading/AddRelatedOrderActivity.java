/*
 * Hosts an order dialog that adds a related order either to an existing order or to an open
 * position. createIntent packs the quote's feed type, the order type and either an order id or a
 * cache-store id for the position. createOrderDialog reads these back, resolves the quote and the
 * account, and builds one of the two nested dialog types. After a submit, each dialog ends the
 * order update and closes the screen at once when it has window focus; otherwise onResume closes
 * it later. destroyed3, set in onDestroy, stops late submit callbacks from touching the destroyed
 * screen.
 */
package com.veldefen.ui.trading;

import android.content.Intent;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.ui.AbstractBaseApplication;

import unnamed.AddOrderToPositionDialog;
import unnamed.OrderEditDialog;
import unnamed.QuoteItem;
import unnamed.Strings;
import unnamed.TradingAccountService;
import unnamed.TradingUtils;

public class AddRelatedOrderActivity extends OrderActivity {

    @Override
    public OrderEditDialog createOrderDialog() {
        // The extra holds the quote's feed type, as written by createIntent, and is used here as
        // the quote id. When no quote item or quote is found, the screen closes and no dialog is
        // returned.
        int quoteId = getIntent().getIntExtra("com.veldefen.quote", -1);
        QuoteItem quoteItem = getSession().getRequestHelper().getQuoteItem(quoteId);
        WorkspaceItem quote = null;
        if (quoteItem != null) {
            quote = quoteItem.getQuote();
        }
        if (quote == null) {
            finish();
            return null;
        }

        // An order id takes precedence over a position id. When neither is present the dialog
        // stays null, but the title is still set.
        String orderId = getIntent().getStringExtra("order_id");
        int positionId = getIntent().getIntExtra("positionId", -1);
        OrderType orderType = (OrderType) getIntent().getSerializableExtra("com.veldefen.order_type");
        TradingAccountService tradingService = getSession().getTradingService();
        VeldeFenTradingAccount account = tradingService.getAccountByIds(quote.getAccountNumber(), quote.getTradingUsername());
        AddOrderToPositionDialog dialog = null;
        if (orderId != null) {
            Order order2 = tradingService.getOrder(account, orderId);
            dialog = new RelatedOrderFromOrder(this, order2, account, quote, orderType);
            // The dialog is embedded in this screen rather than shown as its own dialog window.
            dialog.setShowsDialog(false);
        } else if (positionId != -1) {
            // The position object is looked up by the int id that createIntent stored in the
            // trading service's cache store.
            PositionInfoWrapper position = (PositionInfoWrapper) tradingService.getCacheStore().get(positionId);
            dialog = new RelatedOrderFromPosition(this, position, account, quote, orderType);
            dialog.setShowsDialog(false);
        }
        actionBarController.setTitle(AbstractBaseApplication.T.getString(Strings.addRelatedOrderTitle,
                TradingUtils.getOrderTypeName(orderType)));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed3 = true;
    }

    public static class RelatedOrderFromOrder extends AddOrderToPositionDialog {

        public AddRelatedOrderActivity activity;

        public RelatedOrderFromOrder(AddRelatedOrderActivity activity, Order order2, VeldeFenTradingAccount account,
                WorkspaceItem quote, OrderType orderType) {
            super(order2, account, quote, orderType);
            this.activity = activity;
        }

        @Override
        public void onOrderSubmitted(Order order) {
            super.onOrderSubmitted(order);
            // Submit callbacks can arrive after the screen is destroyed; in that case no UI work
            // is done on it.
            if (activity.destroyed3) {
                return;
            }
            activity.finishOrderUpdate();
            activity.hideButtonLayout();
            // Setting this makes onResume close the screen once it resumes with window focus; with
            // focus now, it closes at once.
            activity.finished = true;
            if (activity.hasWindowFocus()) {
                activity.finish();
            }
        }
    }

    public static class RelatedOrderFromPosition extends AddOrderToPositionDialog {
        public AddRelatedOrderActivity activity;

        public RelatedOrderFromPosition(AddRelatedOrderActivity activity, PositionInfoWrapper position,
                VeldeFenTradingAccount account, WorkspaceItem quote, OrderType orderType) {
            super(position, account, quote, orderType);
            this.activity = activity;
        }

        /**
         * Uses the same completion sequence as RelatedOrderFromOrder, but for a dialog built from
         * a position.
         */
        @Override
        public void onOrderSubmitted(Order order) {
            super.onOrderSubmitted(order);
            if (activity.destroyed3) {
                return;
            }
            activity.finishOrderUpdate();
            activity.hideButtonLayout();
            activity.finished = true;
            if (activity.hasWindowFocus()) {
                activity.finish();
            }
        }
    }

    /**
     * Set only in onDestroy and read by both nested dialogs before they touch the activity.
     */
    public boolean destroyed3;

    @Override
    public void onResume() {
        super.onResume();
        if (finished && hasWindowFocus()) {
            finish();
        }
    }

    /**
     * A position wins over an order. When both are null, the result is a plain OrderActivity
     * intent without this screen's extras.
     */
    public static Intent createIntent(WorkspaceItem quote, OrderType orderType, PositionInfoWrapper position, Order order,
            TradingAccountService tradingManager) {
        Intent intent = new Intent(AbstractBaseApplication.X, AddRelatedOrderActivity.class);
        intent.putExtra("com.veldefen.quote", quote.getFeedType());
        intent.putExtra("com.veldefen.order_type", orderType);
        if (position != null) {
            // The position is cached and only its int id travels in the intent; createOrderDialog
            // reads it back through the same cache store.
            int positionId = tradingManager.getCacheStore().add(position);
            intent.putExtra("positionId", positionId);
        } else if (order != null) {
            intent.putExtra("order_id", order.getOrderID());
        } else {
            intent = OrderActivity.createIntent(null, quote, tradingManager);
        }
        return intent;
    }
}
