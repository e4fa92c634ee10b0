package com.veldefen.ui.trading.views;

/**
 * Callbacks of the buy and sell buttons of a trade view (BuySellView3.setClickListener).
 */
public final class BuySellView {
    private BuySellView() {
    }

    /** Told the price shown on the button that was clicked. */
    public interface Listener {
        void onBuy(String price);

        void onSell(String price);
    }
}
