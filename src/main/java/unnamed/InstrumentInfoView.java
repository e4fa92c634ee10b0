/*
 * Details panel for one quoted instrument: a secondary text line, a buy/sell control and a grid of
 * high, low, sell and buy values, plus optional sell and buy interest rows. getView builds the
 * layout on its first call and caches it. bindData writes into that layout only once it exists and
 * setActive(true) has been called. setActive(false) clears the quote and resets the values to
 * "N/A". updateInterest fills the interest rows, switching texts and precision between interest
 * and funding modes, and setListener works before or after the view is built.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldefen.ouinex.model.FundingType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.views.BuySellAbstractView;
import com.veldefen.ui.trading.views.BuySellView3;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstrumentInfoView extends DetailsView {
    /**
     * Gate for bindData; while false, incoming quotes are ignored.
     */
    public boolean active;
    /**
     * Fixed at construction; when false the interest views and rows are never created, so they
     * stay null and updateInterest does nothing.
     */
    public boolean showInterest;
    public TextView sellInterestView;
    public TextView buyInterestView;
    public TextView sellPriceView;
    public TextView buyPriceView;
    public TextView highView;
    public TextView lowView;
    public DetailsView.InfoRow sellRow;
    public DetailsView.InfoRow buyRow;
    public TextView lastPriceView;
    public BuySellView3 buySellView;
    public BuySellAbstractView.SideFilter listener;
    /**
     * Top line, filled from provider field 6 through PipFormatter and hidden when that field is
     * unavailable.
     */
    public AppCompatTextView secretView;
    /**
     * Cached result of createView; null until getView is first called.
     */
    public View contentView;
    /**
     * Rows in display order: the two interest rows first when enabled, then high, low, sell and
     * buy.
     */
    public List rows;
    /**
     * Default-locale format reused on every bind; its maximum fraction digits are reset for each
     * last price.
     */
    public NumberFormat priceFormat;

    public InstrumentInfoView(Context context, boolean showInterest) {
        super(context);
        this.rows = new ArrayList();
        this.priceFormat = NumberFormat.getInstance();
        this.showInterest = showInterest;
    }

    /**
     * Builds a RelativeLayout that stacks the secondary text (id 1), the buy/sell view below it
     * (id 2) and a vertical LinearLayout of rows below that; the fixed ids let the BELOW rules
     * refer to the sibling views.
     */
    private View createView(Context context) {
        ViewGroup group = new RelativeLayout(context);
        ViewUtils.applyStyle(secretView = new AppCompatTextView(context));
        secretView.setId(1);
        // -2 is WRAP_CONTENT and rule 14 is CENTER_HORIZONTAL among the RelativeLayout constants.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(14);
        group.addView(secretView, params);
        (this.buySellView = (BuySellView3) LayoutInflater.from(context).inflate(LayoutIds.buySellLayout, group, false)).setAnimated(false);
        this.buySellView.setId(2);
        // Passes whatever listener setListener stored earlier, possibly null; later setListener
        // calls reach this view directly.
        this.buySellView.setListener(listener);
        this.buySellView.setButtonWidth(-1);
        this.buySellView.setCentered(false);
        View buySell = this.buySellView;
        float density = AbstractBaseApplication.density;
        // 5dp of horizontal padding, converted to pixels with the app's display density.
        buySell.setPadding((int) (density * 5.0f), 0, (int) (density * 5.0f), 0);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-1, -2);
        params1.addRule(14);
        // Rule 3 is BELOW, which places the buy/sell control under the secondary text.
        params1.addRule(3, secretView.getId());
        group.addView(this.buySellView, params1);
        // Interest rows are added first so they sit at the top of the grid.
        if (showInterest) {
            sellInterestView = new TextView(context);
            buyInterestView = new TextView(context);
            sellRow = new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.interestSellLabel), sellInterestView);
            buyRow = new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.interestBuyLabel), buyInterestView);
            rows.add(this.sellRow);
            rows.add(this.buyRow);
        }
        sellPriceView = new TextView(context);
        buyPriceView = new TextView(context);
        lastPriceView = new TextView(context);
        highView = new TextView(context);
        lowView = new TextView(context);
        rows.add(new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.highLabel), highView));
        rows.add(new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.lowLabel), lowView));
        rows.add(new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.sellLabel), sellPriceView));
        rows.add(new DetailsView.InfoRow(AbstractBaseApplication.appResources.getString(StringRes.buyLabel), buyPriceView));
        LinearLayout layout = new LinearLayout(context);
        layout.setId(55555);
        // Orientation 1 is vertical.
        layout.setOrientation(1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -2);
        params2.addRule(3, this.buySellView.getId());
        layout.setLayoutParams(params2);
        group.addView(layout);
        // Sets the inherited column count and wrap flag before addRows is called with the
        // collected rows.
        columns = 2;
        wrapContent = true;
        addRows(layout, rows, context);
        return group;
    }

    @Override
    public void bindData(QuoteItem item) {
        // A missing item or provider, a view not yet built or an inactive panel makes this call a
        // no-op.
        if (item != null && item.getProvider() != null && contentView != null && active) {
            // Priority 8 or a field 6 of "N/A" hides the secondary line (8 is View.GONE);
            // otherwise it is shown (0 is VISIBLE) with the formatted field.
            if (item.getQuote().getPriority() == 8 || "N/A".equals(item.getProvider().getString((short) 6))) {
                secretView.setVisibility(8);
            } else {
                secretView.setVisibility(0);
                secretView.setText(PipFormatter.format(item.getProvider().getString((short) 6)));
            }
            // Ask and bid tradability enable highlighting and pressing on the buy/sell control;
            // the priority-8 test is also passed on to updateQuote.
            buySellView.setHighlightEnabled(item.getQuote().getAskTradable());
            buySellView.setPressEnabled(item.getQuote().getBidTradable());
            buySellView.setCentered(true);
            buySellView.updateQuote(item, true, item.getQuote().getPriority() == 8);
            // The short keys select provider fields: 2 goes to sell, 3 to buy, 14 to high, 15 to
            // low and 800 to last price.
            sellPriceView.setText(item.getProvider().getString((short) 2));
            buyPriceView.setText(item.getProvider().getString((short) 3));
            highView.setText(item.getProvider().getString((short) 14));
            lowView.setText(item.getProvider().getString((short) 15));
            String priceText = item.getProvider().getString((short) 800);
            // Text that differs from AppStrings.appName is parsed and reformatted with as many
            // decimals as PriceUtils.decimalPlaces gives for the value; text that doesn't parse
            // shows AppStrings.appName, and text equal to it is shown unchanged.
            if (!AppStrings.appName.equals(priceText)) {
                try {
                    double doubleValue = Double.valueOf(priceText);
                    priceFormat.setMaximumFractionDigits(PriceUtils.decimalPlaces(doubleValue));
                    lastPriceView.setText(priceFormat.format(doubleValue));
                } catch (NumberFormatException exception) {
                    lastPriceView.setText(AppStrings.appName);
                }
            } else {
                lastPriceView.setText(item.getProvider().getString((short) 800));
            }
        }
    }

    @Override
    public View getView() {
        // Builds only on the first call and returns the same view afterwards, so createView's row
        // additions happen once.
        if (contentView == null) {
            contentView = createView(context);
        }
        return contentView;
    }

    /**
     * Call only after getView has built the view: the reset uses buySellView and the value views
     * directly, and only the interest views are null-checked.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            buySellView.clearQuote();
            sellPriceView.setText("N/A");
            buyPriceView.setText("N/A");
            highView.setText("N/A");
            lowView.setText("N/A");
            lastPriceView.setText("N/A");
            if (sellInterestView != null) {
                sellInterestView.setText("N/A");
            }
            if (buyInterestView != null) {
                buyInterestView.setText("N/A");
            }
        }
    }

    public void updateInterest(InstrumentInformation information) {
        // Does nothing when the interest views were never created; null information shows
        // AppStrings.appName in both values.
        if (sellInterestView != null && buyInterestView != null) {
            if (information == null) {
                sellInterestView.setText(AppStrings.appName);
                buyInterestView.setText(AppStrings.appName);
                return;
            }
            // US symbols keep a dot as the decimal separator on any device locale; the # patterns
            // drop trailing zeros, so 1.23456 gives "1.235" with three digits, "1.23456" with six,
            // and 2.0 gives "2".
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            NumberFormat format = new DecimalFormat("#.######", symbols);
            NumberFormat format1 = new DecimalFormat("#.###", symbols);
            sellInterestView.setText(format1.format(information.getInterestSell()));
            buyInterestView.setText(format1.format(information.getInterestBuy()));
            setInterestColor(sellInterestView, information.getInterestSell());
            setInterestColor(buyInterestView, information.getInterestBuy());
            // A commission mode that contains "funding", in any case, switches both values to six
            // decimals with a " %" suffix and uses the funding texts on the rows; otherwise the
            // three-decimal values stay and the interest texts are used.
            if (information.getCommissionMode()!= null&&information.getCommissionMode().toLowerCase().contains(FundingType.funding.name().toLowerCase())) {
                sellInterestView.setText(format.format(information.getInterestSell()) + " %");
                buyInterestView.setText(format.format(information.getInterestBuy()) + " %");
                sellRow.valueView.setText(AbstractBaseApplication.appResources.getString(StringRes.fundingSellText));
                buyRow.valueView.setText(AbstractBaseApplication.appResources.getString(StringRes.fundingBuyText));
            } else {
                sellRow.valueView.setText(AbstractBaseApplication.appResources.getString(StringRes.interestSellText));
                buyRow.valueView.setText(AbstractBaseApplication.appResources.getString(StringRes.interestBuyText));
            }

            // both interest rows are shown only when a sell interest is set
            boolean hasInterest = information.getInterestSell() != 0.0;
            buyRow.setRowVisible(hasInterest);
            sellRow.setRowVisible(hasInterest);
        }

    }

    /**
     * Negative rates use the style's active color; zero and positive rates use its inactive color.
     */
    public final void setInterestColor(TextView view, double interest) {
        ChartStyle style = QuoteNavigator.getAppSettings();
        view.setTextColor(interest < 0.0D ? style.getActiveColor() : style.getInactiveColor());
    }

    /**
     * Stores the listener for a view built later and forwards it at once if the view already
     * exists.
     */
    public void setListener(BuySellAbstractView.SideFilter listener) {
        this.listener = listener;
        BuySellAbstractView current = this.buySellView;
        if (current != null) {
            current.setListener(listener);
        }
    }
}
