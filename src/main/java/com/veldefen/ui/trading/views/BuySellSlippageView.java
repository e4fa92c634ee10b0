/*
 * Builds a ticket's trade row in code and keeps the two slippage badges above the sell and buy
 * buttons in step with order-book fills. The constructor lays out the badges, the buttons and a
 * details frame, then starts with both badges hidden. setSlippageEnabled is a switch for the whole
 * view, and showSlippage is called once per side with a fill result. A badge is shown only when
 * that switch, the caller's flag and a positive filled amount all agree.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.views.BadgeTextView;

import java.util.Locale;

import unnamed.PriceUtils;
import unnamed.ViewIds;

/**
 * The buy and sell buttons of a ticket, built in code, whose badges show the slippage of an order
 * of the ticket's amount: how far, in pips, the average price of the book levels that fill the
 * amount lies from the best price. A badge is hidden when slippage is off or nothing fills.
 */
public class BuySellSlippageView extends BuySellView3 {
    /**
     * The switch for the whole view that showSlippage reads; it starts false, so no badge shows
     * until setSlippageEnabled(true).
     */
    public boolean slippageEnabled;

    public BuySellSlippageView(Context context) {
        super(context, null);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout badges = new LinearLayout(context);
        // The badges and the two price buttons take width 0 with weight 1, so the sell and buy
        // halves share the spare width equally and each badge sits over its button; the spread
        // button and the icon keep their own width.
        badges.addView(createBadge(context, ViewIds.sellBadgeId), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        badges.addView(createBadge(context, ViewIds.buyBadgeId), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(badges);
        LinearLayout buttons = new LinearLayout(context);
        BuySellButton sell = new BuySellButton(context);
        sell.setId(ViewIds.sellButtonId);
        buttons.addView(sell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        SpreadButton spread = new SpreadButton(context, null);
        spread.setId(ViewIds.spreadButtonId);
        buttons.addView(spread);
        BuySellButton buy = new BuySellButton(context);
        buy.setId(ViewIds.buyButtonId);
        buttons.addView(buy, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView icon = new ImageView(context);
        icon.setId(ViewIds.iconId);
        buttons.addView(icon);
        column.addView(buttons);
        FrameLayout details = new FrameLayout(context);
        details.setId(ViewIds.detailsContainerId);
        column.addView(details);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
        // Both badges start hidden; only showSlippage makes one visible.
        setBuyBadgeVisible(false);
        setSellBadgeVisible(false);
    }

    public static BadgeTextView createBadge(Context context, int id) {
        BadgeTextView badge = new BadgeTextView(context);
        badge.setId(id);
        return badge;
    }

    public void setSlippageEnabled(boolean slippageEnabled) {
        this.slippageEnabled = slippageEnabled;
        // Turning the switch off hides both badges at once; turning it on shows nothing until the
        // next showSlippage call for each side.
        if (!slippageEnabled) {
            setBuyBadgeVisible(false);
            setSellBadgeVisible(false);
        }
    }

    public void showSlippage(PriceUtils.VwapPriceWrapper price, OrderSide side, InstrumentInformation instrument, boolean enabled) {
        boolean visible = enabled && this.slippageEnabled && price != null && price.filledAmount > 0;
        String text = null;
        if (visible) {
            // The price distance is scaled to pips: averagePrice 1.10025, price 1.10010 and 4 pip
            // decimals give 0.00015 × 10^4 = 1.5, formatted as "1.5". The absolute value makes buy
            // and sell slippage both positive, and Locale.US keeps the decimal point a dot on
            // every device.
            double pips = Math.abs(price.averagePrice - price.price) * Math.pow(10, instrument.getPipDecimals());
            text = String.format(Locale.US, "%.1f", pips);
        }
        // Any side other than BUY, null included, updates the sell badge. Text is set only when
        // the badge is shown, so a hidden badge keeps its last text.
        if (side == OrderSide.BUY) {
            setBuyBadgeVisible(visible);
            if (visible) {
                setBuyBadgeText(text);
            }
        } else {
            setSellBadgeVisible(visible);
            if (visible) {
                setSellBadgeText(text);
            }
        }
    }
}
