/*
 * Renders a trading quote panel with a sell button, a buy button, a spread indicator, optional
 * badges and a details block holding two extra quote values. onFinishInflate calls initViews,
 * which finds the child views, builds the tinted arrows and the grey inactive background and
 * installs click handlers; every other method relies on those fields. updateQuote reads string
 * fields from the quote's provider, either clears the panel or formats prices through buildText,
 * and marks each price with an arrow. The side field decides which button is greyed, and tapping a
 * button changes it and redraws the last quote.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.BadgeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DetailsView;
import unnamed.DrawableFactory;
import unnamed.ColorUtils;
import unnamed.Dimens;
import unnamed.IconIds;
import unnamed.PipFormatter;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.ShortKeyStore;
import unnamed.QuoteStore;
import unnamed.NetworkUtil;
import unnamed.StringRes;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Relies on inherited state such as side, currentQuote, disabledBackground, emptyText, centered,
 * animated, pressEnabled, listener and tradeService; the public view fields here are filled by
 * initViews, so none may be used before inflation finishes.
 */
public class BuySellView3 extends BuySellAbstractView {

    public BuySellButton sellButton2, buyButton2;
    public BadgeTextView buyBadge, sellBadge;
    public DetailsView quoteDetails;
    public ImageView iconView;
    public ViewGroup detailsContainer;
    public SpreadButton spreadButton;

    /**
     * initViews tints both arrows with the default text color and sets their bounds;
     * setCompoundDrawables draws a drawable at its own bounds, so without them the arrows would
     * have no size.
     */
    public Drawable upArrow, downArrow;
    public boolean labelsVisible;
    public boolean detailsVisible;
    /**
     * Records the updatedQuote flag of the latest updateQuote call, even when that call cleared
     * the panel; isSpreadMode reads it back.
     */
    public boolean spreadMode;

    public static BuySellButton getBuyButton(BuySellView3 v) { return v.buyButton2; }
    public static BuySellButton getSellButton(BuySellView3 v) { return v.sellButton2; }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden badge keeps its space and the buttons don't
     * shift when it toggles.
     */
    public void setBuyBadgeVisible(final boolean v) {
        buyBadge.setVisibility(v ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBuyBadgeText(final CharSequence v) {
        buyBadge.setText(v);
    }

    public void setSellBadgeVisible(final boolean v) {
        sellBadge.setVisibility(v ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSellBadgeText(final CharSequence v) {
        sellBadge.setText(v);
    }

    /**
     * GONE collapses the label rows of both buttons; the flag only records the last choice.
     */
    public void setLabelsVisible(boolean visible) {
        labelsVisible = visible;
        buyButton2.labelContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        sellButton2.labelContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDetailsVisible(boolean visible) {
        detailsVisible = visible;
        detailsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Treats the quote as freshly updated by passing true for updatedQuote.
     */
    public void updateQuote(final QuoteItem item, final boolean isQuotePage, final boolean restartAnimation) {
        updateQuote(item, isQuotePage, restartAnimation, true);
    }

    @Override
    public void updateQuote(final QuoteItem item, final boolean isQuotePage,
                            final boolean restartAnimation, final boolean updatedQuote) {

        // Both fields are stored before the checks below. A null item leaves currentQuote null, so
        // button taps skip the redraw. An untradable quote stays current and is checked again on
        // the next tap.
        spreadMode = updatedQuote; currentQuote = item;

        if (item == null) {
            clearQuote();
            return;
        }

        final ShortKeyStore quoteProvider = item.getProvider();
        // No provider: nothing to show
        if (quoteProvider == null) {
            clearQuote();
            return;
        }

        // Check if quote is tradable
        Boolean i = tradeService.isTradable(item.getQuote());
        // When the trade service gives an answer, anything other than TRUE clears the panel. When
        // it returns null, the panel is cleared only if the network is unavailable, so an unknown
        // tradability still shows prices while online.
        if (i!=null ? Boolean.TRUE!=i : !NetworkUtil.isAvailable()) {
            clearQuote();
            return;
        }

        // The details rows are bound before the prices are read; the provider null check above has
        // already passed.
        quoteDetails.bindQuote(item);

        // Read the sell (10) and buy (11) prices from the quote's provider
        String bidStr = quoteProvider.getField((short) 10);
        String askStr = quoteProvider.getField((short) 11);
        // Field 200 becomes the spread text unformatted. Fields 400 and 401 pick the arrows for
        // the sell and buy prices, and only their leading sign matters below.
        String spCnt  = quoteProvider.getField((short) 200);
        String bidUp  = quoteProvider.getField((short) 400);
        // Without a provider value, the direction comes from comparing the new bid with the price
        // the sell button still shows, which is why this runs before setPrice. Example: new 1.2345
        // against shown 1.2350 gives a negative compare, so the arrow points down. If either text
        // fails to parse, bidUp stays N/A and the arrow is removed.
        if ("N/A".equals(bidUp)) {
            try {
                double acc1 = Double.parseDouble(bidStr);
                double acc2 = Double.parseDouble(sellButton2.getPriceView().getText().toString());
                bidUp = String.valueOf(Double.compare(acc1, acc2));
            } catch (NumberFormatException e){
                // do nothing
            }
        }
        String upAsk  = quoteProvider.getField((short) 401);
        // Same fallback for the ask, compared with the buy button's current price text.
        if ("N/A".equals(upAsk)) {
            try {
                double acc1 = Double.parseDouble(askStr);
                double acc2 = Double.parseDouble(buyButton2.getPriceView().getText().toString());
                upAsk = String.valueOf(Double.compare(acc1, acc2));
            } catch (NumberFormatException e){
                // do nothing
            }
        }

        // In animated mode only the button opposite the chosen side is greyed; otherwise setActive
        // runs on both without touching their backgrounds. The second setActive argument is true
        // only when pressEnabled is set and the quote is marked updated.
        if (animated) {
            if (side == OrderSide.SELL) {
                buyButton2.setBackgroundDrawable(disabledBackground);
                sellButton2.setActive(false, pressEnabled && updatedQuote);
            } else {
                sellButton2.setBackgroundDrawable(disabledBackground);
                buyButton2.setActive(true, pressEnabled && updatedQuote);
            }
        } else {
            sellButton2.setActive(false, pressEnabled && updatedQuote);
            buyButton2.setActive(true, pressEnabled && updatedQuote);
        }

        // The quote's decimal count drives pip formatting in buildText.
        final int precision = item.getQuote().getDecimals();
        final int iconWidth = (upArrow.getIntrinsicWidth() > 0 ? upArrow.getIntrinsicWidth() : 0);
        final int measureWidth = sellButton2.getMeasuredWidth();

        // When restartAnimation is true the price gets pip formatting; when false it gets plain
        // formatting.
        sellButton2.setPrice(buildText(bidStr, precision, restartAnimation));
        buyButton2.setPrice(buildText(askStr, precision, restartAnimation));
        spreadButton.setSpreadText(spCnt);

        // Only the sign matters: a value starting with "-" gets downArrow, and any other value, "0"
        // included, gets upArrow.
        if ("N/A".equals(upAsk)) {
            buyButton2.getPriceView().setCompoundDrawables(null, null, null, null);
        } else {
            // Gap of 2 density-independent pixels between price and arrow, truncated to whole
            // pixels: a density of 2.625 gives 5 px.
            int pad = (int)(AbstractBaseApplication.density * 2f);
            buyButton2.getPriceView().setCompoundDrawablePadding(pad);
            buyButton2.getPriceView().setCompoundDrawables(null, null,
                    upAsk.startsWith("-") ? downArrow : upArrow, null);
        }

        if ("N/A".equals(bidUp)) {
            sellButton2.getPriceView().setCompoundDrawables(null, null, null, null);
        } else {
            int pad = (int)(AbstractBaseApplication.density * 2f);
            sellButton2.getPriceView().setCompoundDrawablePadding(pad);
            sellButton2.getPriceView().setCompoundDrawables(null, null,
                    bidUp.startsWith("-") ? downArrow : upArrow, null);
        }
    }

    /**
     * Returns the panel to its empty state: both buttons greyed, N/A for spread and prices, arrows
     * removed and details reset. The side and currentQuote fields are left unchanged.
     */
    public void clearQuote() {
        buyButton2.setBackgroundDrawable(disabledBackground);
        sellButton2.setBackgroundDrawable(disabledBackground);
        spreadButton.setSpreadText("N/A");
        buyButton2.setPrice("N/A");
        sellButton2.setPrice("N/A");
        buyButton2.getPriceView().setCompoundDrawables(null, null, null, null);
        sellButton2.getPriceView().setCompoundDrawables(null, null, null, null);
        quoteDetails.clearValues();
    }

    @Override
    public SpannableString buildText(final String value, final int precision, boolean updatedValue) {
        // A value equal to emptyText becomes the localized empty placeholder. Updated values get
        // pip formatting at the given precision, using the highlighted variant when centered.
        // Anything else is formatted as it stands.
        if (emptyText.equals(value))
            return PipFormatter.format(getResources().getString(StringRes.emptyValue));
        if (updatedValue)
            return centered ? PipFormatter.formatPipHighlight(value, precision)
                    : PipFormatter.formatPip(value, precision);
        return PipFormatter.format(value);
    }

    @Override
    public void setCentered(final boolean centered) {
        // Only stores the flag; it takes effect on the next buildText call for an updated value.
        this.centered = centered;
    }

    @Override
    public void setPanelVisible(final boolean visible) {
        // The spread button follows the panel, using GONE so its space collapses.
        super.setPanelVisible(visible);
        spreadButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void updateBackground() {
        // Greys the button opposite the current side; the chosen side's button background is left
        // as it is.
        if (side == OrderSide.BUY) {
            sellButton2.setBackgroundDrawable(disabledBackground);
        } else {
            buyButton2.setBackgroundDrawable(disabledBackground);
        }
    }

    public BuySellView3(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public BuySellView3(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate so the inflated children can be found by id.
        initViews();
    }

    /**
     * Prefers the app-wide text color. Without app settings it falls back to the buy price view's
     * current color, so buyButton2 must already be assigned.
     */
    public final int getDefaultTextColor() {
        if (QuoteNavigator.getAppSettings() != null) {
            return QuoteNavigator.getAppSettings().getTextColor();
        } else {
            return buyButton2.getPriceView().getCurrentTextColor();
        }
    }

    public int getSpreadOffset(){
        // Division binds before addition, so this is the buy button width plus half the offset
        // view: 300 + 80 / 2 = 340 px. Both are measured widths, which read 0 before the first
        // layout pass.
        return buyButton2.getMeasuredWidth() + findViewById(ViewIds.spreadOffsetId).getMeasuredWidth() /2;
    }

    public void initViews() {
        sellButton2 = findViewById(ViewIds.sellButtonId);
        buyButton2 = findViewById(ViewIds.buyButtonId);
        spreadButton = findViewById(ViewIds.spreadButtonId);

        // The labels are upper-cased with the device's default locale.
        sellButton2.setLabel(getContext().getString(StringRes.sellLabel).toUpperCase());
        buyButton2.setLabel(getContext().getString(StringRes.buyLabel).toUpperCase());

        final Handler mainHandler = AbstractBaseApplication.mainHandler;

        // Read after the buttons are found, because the fallback color comes from the buy button's
        // price view.
        final int textColor = getDefaultTextColor();
        upArrow = DrawableFactory.tintDrawable(ContextCompat.getDrawable(getContext(), IconIds.upArrowIcon), textColor);
        upArrow.setBounds(0, 0, upArrow.getIntrinsicWidth(), upArrow.getIntrinsicHeight());
        downArrow = DrawableFactory.tintDrawable(ContextCompat.getDrawable(getContext(), IconIds.downArrowIcon), textColor);
        downArrow.setBounds(0, 0, downArrow.getIntrinsicWidth(), downArrow.getIntrinsicHeight());

        buyBadge = findViewById(ViewIds.buyBadgeId);
        sellBadge = findViewById(ViewIds.sellBadgeId);
        buyBadge.setTypeface(AbstractBaseApplication.getBoldTypeface() != null ?
                AbstractBaseApplication.getBoldTypeface() : Typeface.DEFAULT_BOLD);
        sellBadge.setTypeface(AbstractBaseApplication.getBoldTypeface() != null ?
                AbstractBaseApplication.getBoldTypeface() : Typeface.DEFAULT_BOLD);

        iconView = findViewById(ViewIds.iconId);
        iconView.setClickable(true);
        // The action icon prefers the configured icon tint and otherwise reuses the default text
        // color.
        final Drawable dr = DrawableFactory.tintDrawable(
                AbstractBaseApplication.appResources.getDrawable(IconIds.actionIcon),
                QuoteNavigator.getAppSettings() != null
                        ? QuoteNavigator.getAppSettings().getIconTint() : textColor);
        iconView.setImageDrawable(dr);

        // Grey background used for the inactive button
        List<Integer> colors = new ArrayList<>();
        // Two equal colors give a flat gradient; updateBackground at the end of this method and
        // every later greying step use this background.
        colors.add(ColorUtils.parseHexColor("575757"));
        colors.add(ColorUtils.parseHexColor("575757"));
        disabledBackground = BuySellButton.createGradient(colors);

        // Make buttons clickable
        buyButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.accept(OrderSide.BUY))
                    return;
                side = OrderSide.BUY;
                if (currentQuote != null) {
                    updateQuote(currentQuote, true, true,
                            currentQuote.getProvider() instanceof QuoteStore);
                }
            }
        });
        // Mirror of the buy handler for the sell side.
        sellButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.accept(OrderSide.SELL))
                    return;
                side = OrderSide.SELL;
                if (currentQuote != null) {
                    updateQuote(currentQuote, true, true,
                            currentQuote.getProvider() instanceof QuoteStore);
                }
            }
        });

        // Quote details view with two value rows
        quoteDetails = new DetailsView(getContext()) {

            // Only createView assigns these; clearValues and bindQuote dereference them, so
            // createView must run first, as initViews does right after creating this object.
            public TextView firstValue, secondValue;

            @Override
            public View createView() {
                QuoteNavigator.getInstance();
                Context ctx = BuySellView3.this.getContext();

                LinearLayout layout = new LinearLayout(ctx);
                layout.setOrientation(LinearLayout.VERTICAL);
                // The dimension is already in pixels, is truncated to an int and is applied as
                // COMPLEX_UNIT_PX so it isn't scaled again.
                int detailTextSize = (int) AbstractBaseApplication.appResources.getDimension(Dimens.detailTextSize);

                firstValue = new TextView(ctx);
                ViewUtils.styleTextView(firstValue);
                firstValue.setText(BuySellView3.this.emptyText);
                firstValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize);

                secondValue = new TextView(ctx);
                ViewUtils.styleTextView(secondValue);
                secondValue.setText(BuySellView3.this.emptyText);
                secondValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize);

                // Rows appear in list order, so the first label pairs with field 14 and the second
                // with field 15 in bindQuote.
                List<InfoRow> results = new ArrayList<>();
                results.add(new InfoRow(BuySellView3.this.getResources().getString(StringRes.firstLabel), firstValue));
                results.add(new InfoRow(BuySellView3.this.getResources().getString(StringRes.secondLabel), secondValue));
                addRows(layout, results, BuySellView3.this.getContext());

                return layout;
            }

            @Override
            public void clearValues() {
                firstValue.setText("N/A");
                secondValue.setText("N/A");
            }

            @Override
            public void bindQuote(QuoteItem item) {
                ShortKeyStore provider = item.getProvider();
                if (provider == null) return;

                // Raw provider strings are shown as they are, with no N/A fallback, unlike
                // updateQuote.
                String fld14 = provider.getField((short) 14);
                String fld15 = provider.getField((short) 15);
                firstValue.setText(fld14);
                secondValue.setText(fld15);
            }
        };
        detailsContainer = findViewById(ViewIds.detailsContainerId);
        // The details layout goes into a container that must exist in the inflated layout.
        detailsContainer.addView(quoteDetails.createView());

        // Greys the button opposite the starting side, using disabledBackground built above.
        updateBackground();
    }

    public boolean isSpreadMode(){
        return spreadMode;
    }

    /**
     * Sets the visibility of the divider view.
     * @param visibility View.VISIBLE, View.INVISIBLE, or View.GONE
     */
    public void setDividerVisibility(final int visibility) {
        findViewById(ViewIds.dividerId).setVisibility(visibility);
    }

    /**
     * Shows or hides the icon view.
     * @param visible true to show, false to hide
     */
    public void setIconVisible(final boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the width of buy/sell buttons.
     * @param width Width in pixels
     */
    public void setButtonWidth(final int width) {
        // Changes the layout params in place without requesting layout, so the width takes effect
        // on the next layout pass.
        sellButton2.getLayoutParams().width = width;
        buyButton2.getLayoutParams().width = width;
    }

    /**
     * Sets a click listener for both buy and sell buttons using the BuySellView.Listener interface.
     */
    public void setClickListener(final BuySellView.Listener listener) {
        // Replaces the side-switching handlers from initViews. Taps now pass each button's value
        // straight to the listener, with no accept check, side change or redraw, and listener must
        // not be null.
        buyButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBuy(BuySellView3.getBuyButton(BuySellView3.this).getValue());
            }
        });
        sellButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSell(BuySellView3.getSellButton(BuySellView3.this).getValue());
            }
        });
    }

}
