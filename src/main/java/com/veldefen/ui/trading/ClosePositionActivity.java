/*
 * Shows a dialog that closes one position. createIntent caches the position and passes its id, and
 * createOrderDialog restores it into the position field before building ClosePositionDialog, whose
 * constructor reads that field. Closing is detected in three places: the dialog's onPositionClosed
 * callback, a trade event listener that watches for a CLOSED event on the same position, and
 * onResume, which re-queries the trading service. destroyed4 keeps these callbacks from touching
 * the screen after onDestroy.
 */
package com.veldefen.ui.trading;

import android.content.Intent;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.event.PositionStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.ui.AbstractBaseApplication;

import unnamed.ClosePositionFragment;
import unnamed.OrderEditDialog;
import unnamed.QuoteItem;
import unnamed.Strings;
import unnamed.TradeEventListener2;
import unnamed.TradeUtils;
import unnamed.TradingAccountService;

public class ClosePositionActivity extends OrderActivity {

    public PositionInfoWrapper position;

    public static class ClosePositionDialog extends ClosePositionFragment {
        public ClosePositionActivity activity;

        public ClosePositionDialog(ClosePositionActivity activity, VeldeFenTradingAccount account, WorkspaceItem quote) {
            // Reads activity.position at construction, so the field must be assigned before this
            // dialog is created.
            super(activity.position, account, quote);
            this.activity = activity;
        }

        @Override
        public void onPositionClosed() {
            super.onPositionClosed();
            // The close callback may fire after the screen is destroyed; in that case no UI work
            // is done.
            if (activity.destroyed4) {
                return;
            }
            activity.finishOrderUpdate();
            activity.hideButtonLayout();
            // The screen stays through the submit; closed now that the position is, when focused.
            if (activity.hasWindowFocus()) {
                activity.finish();
            }
        }
    }

    @Override
    public OrderEditDialog createOrderDialog() {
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
        int positionId = getIntent().getIntExtra("positionId", -1);
        TradingAccountService tradingService = getSession().getTradingService();
        VeldeFenTradingAccount account = tradingService.getAccountByIds(quote.getAccountNumber(), quote.getTradingUsername());
        ClosePositionDialog dialog = null;
        // With no position id the dialog stays null, but the page title is still set.
        if (positionId != -1) {
            // Assigned before the dialog is constructed, because ClosePositionDialog's constructor
            // passes this field to its superclass.
            position = (PositionInfoWrapper) tradingService.getCacheStore().get(positionId);
            dialog = new ClosePositionDialog(this, account, quote);
            dialog.setShowsDialog(false);
        }
        setPageTitle(AbstractBaseApplication.T.getString(Strings.closePositionTitle));
        return dialog;
    }

    public boolean destroyed4;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed4 = true;
    }

    @Override
    public TradeEventListener2 createOrderListener() {
        return new TradeEventListener2() {
            @Override
            public void onPositionEvent(PositionEvent evt) {
                super.onPositionEvent(evt);
                PositionStatus status = evt.getPositionStatus();
                // Only a CLOSED status for the position shown here triggers work. The UI changes
                // are posted to the UI thread, since the event may arrive on another thread.
                if (TradeUtils.isSamePosition(position, evt.getPositionWrapper())
                        && status == PositionStatus.CLOSED) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set before the destroyed check, so the flag is recorded even when
                            // the screen is already gone. This listener does not itself close the
                            // screen.
                            finished = true;
                            if (destroyed4) {
                                return;
                            }
                            finishOrderUpdate();
                            hideButtonLayout();
                        }
                    });
                }
            }
        };
    }

    public static Intent createIntent(WorkspaceItem quote, PositionInfoWrapper position, TradingAccountService tradingManager) {
        Intent intent = new Intent(AbstractBaseApplication.X, ClosePositionActivity.class);
        intent.putExtra("com.veldefen.quote", quote.getFeedType());
        intent.putExtra("closePosition", true);
        if (position != null) {
            int positionId = tradingManager.getCacheStore().add(position);
            intent.putExtra("positionId", positionId);
        } else {
            // Without a position, this falls back to a plain OrderActivity intent.
            intent = OrderActivity.createIntent(null, quote, tradingManager);
        }
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on every resume by track and symbol for the account. Example: if the position
        // closed while the screen was in the background, the lookup returns null or a closed
        // position, and the screen finishes now if focused or is marked finished otherwise.
        if (position != null) {
            PositionWrapper position2 = getSession().getTradingService().getPosition(account2,
                    position.getTrack(),
                    position.getInstrumentInformation().getSymbol());
            if (position2 == null || position2.isClosed()) {
                if (hasWindowFocus()) {
                    finish();
                } else {
                    finished = true;
                }
            }
        }
    }

}
