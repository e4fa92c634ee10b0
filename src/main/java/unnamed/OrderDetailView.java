/*
 * Shows the details of one trading order in a RelativeLayout that is torn down and rebuilt on
 * every non-null bind, with a coloured header, a list of label/value rows and a bar of action
 * buttons. setOrderData stores the order and account, and bindOrder works out whether stop-loss
 * and take-profit orders are supported and whether the order can still be acted on. It then calls
 * buildLayout, which creates every view, picks the rows for the order and sets up the buttons from
 * those flags. Orders that are ELS contingent or related to another order or a position get a
 * short row set filled by fillSimpleDetails, and all others get the full set filled by
 * fillOrderDetails. Button taps are routed by view id to the ActionListener, and tapping the order
 * id copies the full id to the clipboard. The root must exist before any bind, and getLayout
 * guarantees this by creating it lazily.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.StrokeButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields are created anew by each buildLayout call, so a reference kept from an earlier
 * bind points to a view that is no longer attached once the layout is rebuilt.
 */
public class OrderDetailView extends DetailsView {

    /**
     * Used for transaction, closed and GTT expiry times in the full layout.
     */
    public String dateTimeFormatPattern = "dd MMM yyyy kk:mm:ss";
    /**
     * Used for GTD expiry dates in both layouts, and for the transaction time in the short layout.
     */
    public String dateFormatPattern = "dd MMM yyyy";

    /**
     * The order currently bound. buildFieldRows, buildSimpleRows, the button listener and
     * copyOrderId all read it, so setOrderData assigns it before bindOrder rebuilds the layout.
     */
    public OrderState orderItem;
    /**
     * Created lazily by getLayout. buildLayout adds its children here, and clearValues treats a
     * null or empty root as nothing to clear.
     */
    public RelativeLayout root;
    public VeldeFenTradingAccount tradingAccount;
    public TextView sideText;
    public TextView instrumentText;
    public TextView timeText;
    public TextView expiryText;
    public TextView amountText;
    public TextView typeText;
    public TextView priceText;
    public NumberFormat numberFormat = NumberFormat.getInstance();
    public HoloButton cancelButton;
    public HoloButton takeProfitButton;
    public HoloButton stopLossButton;
    public HoloButton editButton;
    public TextView totalValueText;
    public TextView limitPriceText;
    public TextView limitPipsText;
    public TextView stopPriceText;
    public TextView stopPipsText;

    public View.OnClickListener buttonClickListener;
    public LinearLayout detailsLayout;
    /**
     * Full-detail InfoRow list, rebuilt by buildFieldRows on each layout build and handed to
     * addRows by bindOrder for ordinary orders.
     */
    public List rows;
    /**
     * Short InfoRow list, rebuilt by buildSimpleRows and used by bindOrder for ELS and related
     * orders.
     */
    public List simpleRows;
    public TextView orderIdText;
    public TextView statusText;
    public TextView closedText;
    /**
     * True only when the account's settings report that protecting distances are supported and the
     * instrument is not spot. bindOrder sets it before rebuilding, because buildFieldRows and
     * initButtons read it during the build.
     */
    public boolean protectionSupported;
    /**
     * Settings for the bound account, cached by bindOrder and possibly null. fillOrderDetails
     * checks them to decide whether add-stop and add-profit buttons are offered.
     */
    public VeldeFenTradingSettings tradingSettings;
    public TextView maxFillPriceText;
    /**
     * Supplies per-account trading settings and the active session whose order list decides
     * whether actions stay enabled.
     */
    public final TradingAccountService settingsSource;
    /** Whether the action buttons are pinned to the bottom instead of following the details. */
    public boolean buttonsAtBottom;
    /**
     * May be null, in which case button taps do nothing.
     */
    public ActionListener actionListener;

    /** Told which action the user picked on the order. */
    public interface ActionListener {
        void cancelOrder(Order order);

        void editOrder(Order order);

        void addStopLoss(Order order);

        void addTakeProfit(Order order);
    }

    public OrderDetailView(Context c, TradingAccountService settingsSource) {
        super(c);
        this.settingsSource = settingsSource;
    }

    /**
     * Creates a fresh set of views and appends them to root, which must already exist. It reads
     * orderItem, protectionSupported and the editable flag, so callers set those first. The
     * children are stacked top to bottom as header, divider, buttons row, details and, unless
     * buttonsAtBottom is set, the action bar.
     */
    public final View buildLayout(Context c) {
        sideText = new TextView(c);
        instrumentText = new TextView(c);
        amountText = new TextView(c);
        priceText = new TextView(c);

        styleText(sideText, true);
        styleText(instrumentText, true);
        styleText(amountText, true);
        styleText(priceText, true);

        priceText.setId(1);

        instrumentText.setMaxLines(2);
        instrumentText.setGravity(Gravity.CENTER_VERTICAL);

        // The left column holds side above amount, and the right column holds instrument above
        // price. At a density of 2.0, 36dp becomes 72px.
        LinearLayout leftHeaderLayout = createRow(sideText, amountText, 0, c, (int) (36 * AbstractBaseApplication.density));
        LinearLayout rightHeaderLayout = createRow(instrumentText, priceText, 1, c, (int) (36 * AbstractBaseApplication.density));
        rightHeaderLayout.setMeasureWithLargestChildEnabled(true);

        leftHeaderLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightHeaderLayout.setGravity(Gravity.CENTER_VERTICAL);

        instrumentText.setLayoutParams(
                new LinearLayout.LayoutParams(0, (int) (36 * AbstractBaseApplication.density), 1f));

        ViewGroup.LayoutParams rightParams = rightHeaderLayout.getLayoutParams();
        // Whatever height createRow set on the right column is raised by half, so 72px becomes
        // 108px. The left column is then given the same value so both halves of the header line
        // up.
        rightParams.height = (int) (rightParams.height * 1.5d);
        leftHeaderLayout.getLayoutParams().height = rightHeaderLayout.getLayoutParams().height;

        LinearLayout headerLayout = new LinearLayout(c);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Ids 2, 3, 4 and 55555 serve as anchors for the RelativeLayout.BELOW rules that place
        // each following child.
        headerLayout.setId(2);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        headerLayout.addView(leftHeaderLayout);
        headerLayout.addView(rightHeaderLayout);

        root.addView(headerLayout);

        View divider = createDivider(c);
        divider.setId(3);
        divider.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getDividerColor());
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(divider.getLayoutParams());
        dividerParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        divider.setLayoutParams(dividerParams);

        root.addView(divider);

        LinearLayout buttonsLayout = new LinearLayout(c);
        buttonsLayout.setId(4);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams buttonsLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        buttonsLayoutParams.addRule(RelativeLayout.BELOW, divider.getId());
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        root.addView(buttonsLayout);

        detailsLayout = new LinearLayout(c);
        detailsLayout.setId(55555);
        detailsLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams detailsLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        detailsLayoutParams.addRule(RelativeLayout.BELOW, buttonsLayout.getId());

        detailsLayout.setLayoutParams(detailsLayoutParams);

        timeText = new TextView(c);
        // Time fields scroll as a marquee on one line instead of wrapping.
        applyMarquee(timeText);
        expiryText = new TextView(c);
        applyMarquee(expiryText);

        closedText = new TextView(c);
        applyMarquee(closedText);

        statusText = new TextView(c);

        typeText = new TextView(c);

        orderIdText = new TextView(c);
        orderIdText.setSingleLine(true);
        orderIdText.setEllipsize(TextUtils.TruncateAt.END);
        orderIdText.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());

        stopPriceText = new TextView(c);
        limitPriceText = new TextView(c);
        totalValueText = new TextView(c);
        stopPipsText = new TextView(c);
        limitPipsText = new TextView(c);
        maxFillPriceText = new TextView(c);

        // Both row lists are built every time, but bindOrder adds only one of them to
        // detailsLayout.
        buildFieldRows();
        buildSimpleRows();

        root.addView(detailsLayout);
        // Must run before the action bar is filled below, or the four button fields would still be
        // null when they are added.
        initButtons();

        LinearLayout actionBar = new LinearLayout(c);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBar.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams actionBarLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // -1 is RelativeLayout.TRUE and pins the bar to the bottom of root; otherwise the bar
        // follows detailsLayout.
        if (buttonsAtBottom)
            actionBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        else
            actionBarLayoutParams.addRule(RelativeLayout.BELOW, detailsLayout.getId());
        actionBar.setLayoutParams(actionBarLayoutParams);

        root.addView(actionBar);
        // One params object is shared by all four buttons. Zero width with weight 1 splits the bar
        // equally among visible buttons, because GONE buttons take no space.
        LinearLayout.LayoutParams actionButtonLayoutParams =
                new LinearLayout.LayoutParams(0, -2, 1f);
        actionButtonLayoutParams.leftMargin = (int) (8 * AbstractBaseApplication.density);
        actionButtonLayoutParams.rightMargin = (int) (8 * AbstractBaseApplication.density);
        actionButtonLayoutParams.bottomMargin = (int) (8 * AbstractBaseApplication.density);

        actionBar.addView(takeProfitButton, actionButtonLayoutParams);
        actionBar.addView(stopLossButton, actionButtonLayoutParams);
        actionBar.addView(cancelButton, actionButtonLayoutParams);
        actionBar.addView(editButton, actionButtonLayoutParams);

        return root;
    }

    /**
     * Chooses which full-detail rows appear, in display order, from orderItem's state. A terminal
     * non-spot order with protection supported and a creation time gets nine rows: total value,
     * stop loss, order type, take profit, transaction time, expiry, closed time, status and order
     * id. A live spot order gets order type, max fill price, transaction time, expiry if a
     * creation time exists, and order id.
     */
    public final void buildFieldRows() {
        rows = new ArrayList<>();

        if (orderItem != null && orderItem.isTerminal())
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.total_value), totalValueText));

        if (protectionSupported)
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.stop_loss_price), stopPriceText));

        rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.order_type), typeText));

        if (protectionSupported)
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.take_profit_price), limitPriceText));

        // A null orderItem counts as spot, but each row that uses isSpot also requires a non-null
        // orderItem.
        boolean isSpot =
                orderItem == null || orderItem.getInstrument().getInstrumentType() == InstrumentType.SPOT;

        if (orderItem != null && !orderItem.isTerminal() && isSpot)
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.max_fill_price), maxFillPriceText));

        rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.transaction_time), timeText));

        // Whether the expiry row appears depends on a creation time, not on the expiry date that
        // fillOrderDetails formats.
        if (orderItem != null && orderItem.getCreatedAt() != null)
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.expiry), expiryText));

        if (orderItem != null && orderItem.isTerminal()) {
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.closed_time), closedText));
            rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.status), statusText));
        }

        rows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.order_id), orderIdText));
    }

    /**
     * Builds the short row set: order id (only when the id is not blank), order type and
     * transaction time. Each is followed by an entry with an empty label and no view. The id row's
     * listener is set on orderIdText itself, so it stays on that view whichever row list is
     * finally added.
     */
    public final void buildSimpleRows() {
        simpleRows = new ArrayList<>();

        if (orderItem != null && !StringUtils2.isBlank(orderItem.getOrder().getOrderID())) {
            simpleRows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.order_id), orderIdText));
            orderIdText.setOnClickListener(view -> copyOrderId(view));
            simpleRows.add(new InfoRow("", null));
        }
        simpleRows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.order_type), typeText));
        simpleRows.add(new InfoRow("", null));

        simpleRows.add(new InfoRow(AbstractBaseApplication.appResources.getString(StringRes.transaction_time), timeText));

        simpleRows.add(new InfoRow("", null));
    }

    /**
     * @param order        The order to be bound on the view
     * @param tradeAccount The trade account of the order
     * @param oldOrderData The previously bound order, if any.
     */
    public final void bindOrder(
            OrderState order, VeldeFenTradingAccount tradeAccount, Order oldOrderData) {

        // Reset on every bind so the previous order's value cannot carry over into this build.
        protectionSupported = false;

        // getInstrument() is reached only for a non-null order, because of the short-circuit.
        boolean isSpot =
                order == null || order.getInstrument().getInstrumentType() == InstrumentType.SPOT;

        // With no order, the existing views are blanked rather than rebuilt; clearValues does
        // nothing if no layout was built yet.
        if (order == null) {
            clearValues();
            return;
        }

        // getSettings may return null, which leaves protectionSupported false.
        VeldeFenTradingSettings tradingSettings = settingsSource.getSettings(tradeAccount);

        this.tradingSettings = tradingSettings;

        protectionSupported =
                tradingSettings != null
                        && tradingSettings.isProtectingDistancesSupported()
                        && !isSpot;

        Order orderData = order.getOrder();

        // Actions are disabled once the order is gone and has no open parent position
        if (settingsSource.core().getActiveSession().getOrders().getOrderById(orderData.getOrderID()) == null
                && (orderData.getParentPosition() == null
                || orderData.getParentPosition().isClosed())) {
            // Must be decided before the rebuild below. initButtons hides every button when this
            // is false, and both fill methods show buttons only when it is true.
            editable = false;
        }

        // ELS contingent orders and orders attached to another order or a position take the short
        // layout; everything else takes the full one. Both branches clear root and rebuild it, so
        // each bind starts from freshly created views.
        if (orderData.getContingentType() == OrderContingentType.ELS
                || orderData.isRelatedToOrder()
                || orderData.isRelatedToPosition()) {

            root.removeAllViews();
            buildLayout(context);
            addRows(detailsLayout, simpleRows, context);
            fillSimpleDetails(orderData);

        } else {

            root.removeAllViews();
            buildLayout(context);
            addRows(detailsLayout, rows, context);
            fillOrderDetails(orderData);
        }
    }

    /**
     * Shows cancel and edit, plus take-profit and stop-loss when protection is supported.
     * fillOrderDetails may hide the latter two again right afterwards.
     */
    public final void showActionButtons() {

        if (protectionSupported) {
            showView(takeProfitButton);
            showView(stopLossButton);
        }

        showView(cancelButton);
        showView(editButton);
    }

    /**
     * Fills the full layout's views from the order. Button visibility is settled in order:
     * showActionButtons runs first, then the take-profit and stop-loss checks, whose hideView
     * calls override the earlier show.
     */
    public final void fillOrderDetails(Order order) {

        if (order == null || order.getInstrumentInformation() == null) {
            clearValues();
            return;
        }
        InstrumentInformation instrumentInformation = order.getInstrumentInformation();

        if (editable) {
            showActionButtons();
        }

        // If a limit exists, the button edits it. If there is none and the settings allow adding
        // related orders, the button offers to add one. Otherwise it is hidden. The stop-loss
        // block below follows the same pattern.
        if (order.hasLimit()) {
            takeProfitButton.setText(
                    AbstractBaseApplication.appResources.getString(StringRes.edit_take_profit));
        } else if (tradingSettings != null && tradingSettings.supportsAddingRelatedOrdersOnExisting()) {
            takeProfitButton.setText(
                    AbstractBaseApplication.appResources.getString(StringRes.add_take_profit));
        } else {
            hideView(takeProfitButton);
        }

        if (order.hasStop()) {
            stopLossButton.setText(AbstractBaseApplication.appResources.getString(StringRes.edit_stop_loss));
        } else if (tradingSettings != null && tradingSettings.supportsAddingRelatedOrdersOnExisting()) {
            stopLossButton.setText(
                    AbstractBaseApplication.appResources.getString(StringRes.add_stop_loss));
        } else {
            hideView(stopLossButton);
        }

        OrderSide side = order.getOrderSide();

        int color;
        String actionString = "";

        ChartStyle style = QuoteNavigator.getAppSettings();
        // BUY takes the inactive colour, and every other side, including null, takes the active
        // colour.
        color =
                side == OrderSide.BUY ? style.getInactiveColor() : style.getActiveColor();

        boolean isAllIdentSymbol = isShowInstrumentAsSymbol();

        CharSequence instrumentTypeTitle;
        // The label pairs a badge with the symbol or the name chosen by the user preference. The
        // badge is S in grey for spot, or M in InstrumentColors.marginColor for other types.
        if (null != instrumentInformation) {
            String instrTypeStr =
                    instrumentInformation.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
            int typeColor =
                    instrumentInformation.getInstrumentType() == InstrumentType.SPOT
                            ? Color.GRAY
                            : InstrumentColors.marginColor;
            instrumentTypeTitle =
                    InstrumentColors.buildLabel(
                            context,
                            instrTypeStr,
                            isAllIdentSymbol
                                    ? instrumentInformation.getSymbol()
                                    : instrumentInformation.getName(),
                            Color.WHITE,
                            typeColor);
        } else {
            instrumentTypeTitle =
                    "" + (isAllIdentSymbol ? instrumentInformation.getSymbol() : instrumentInformation.getName());
        }

        instrumentText.setText(instrumentTypeTitle);

        if (side == OrderSide.BUY) {
            actionString = context.getResources().getString(StringRes.buy);
        } else if (side == OrderSide.SELL) {
            actionString = context.getResources().getString(StringRes.sell);
        }
        // Stop orders with a trigger side get a suffix. A sell stop triggered on the BUY side
        // reads as the sell string followed by Stop-If-Offered, and a SELL trigger gives
        // Stop-If-Bid.
        if (order.isStop() && order.getTriggerSide() != null) {
            actionString +=
                    " "
                            + (order.getTriggerSide() == OrderSide.BUY
                            ? "Stop-If-Offered"
                            : "Stop-If-Bid");
        }
        sideText.setText(actionString);

        DateFormat dateFormat = new DateFormat();

        // Missing values fall back to AppUtils.appName, the same fallback text used throughout
        // this class.
        if (order.getTransactionTime() != null)
            timeText.setText(dateFormat.format(dateTimeFormatPattern, order.getTransactionTime()));
        else
            timeText.setText(AppUtils.appName);

        OrderTimeInForceType oDuration = order.getOrderDuration();

        // GTD expiries show the date only, and GTT expiries show date and time. Any other duration
        // with an expiry date leaves expiryText unchanged, and a duration without an expiry date
        // shows the duration's toString().
        if (oDuration != null) {
            if (order.getExpiryDate() != null) {
                if (oDuration == OrderTimeInForceType.GTD) {
                    expiryText.setText(dateFormat.format(dateFormatPattern, order.getExpiryDate()));
                } else if (oDuration == OrderTimeInForceType.GTT) {
                    expiryText.setText(dateFormat.format(dateTimeFormatPattern, order.getExpiryDate()));
                }
            } else {
                expiryText.setText(oDuration.toString());
            }
        } else {
            expiryText.setText(AppUtils.appName);
        }

        // Both branches format the price the same way, with all decimals and then
        // PipFormatter.formatPip using the pip decimals. They differ only in the amount, which is
        // printed raw with zero decimals and passed through formatVolume otherwise.
        if (instrumentInformation.getAllDecimals() == 0) {
            amountText.setText(String.valueOf(order.getAmount()));
            String priceOrder =
                    TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(order.getPrice());
            priceText.setText(PipFormatter.formatPip(priceOrder, instrumentInformation.getPipDecimals()));
        } else {
            amountText.setText(TradeUtils.formatVolume(order.getAmount(), order.getInstrumentInformation()));
            String priceP =
                    TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(order.getPrice());
            priceText.setText(PipFormatter.formatPip(priceP, instrumentInformation.getPipDecimals()));
        }

        orderIdText.setText(this.buildOrderIdSpan(order));

        statusText.setText(order.getStatus());

        // Without a closed time, closedText keeps the empty text of the newly created view.
        if (order.getClosedTime() != null)
            closedText.setText(dateFormat.format(dateTimeFormatPattern, order.getClosedTime()));

        sideText.setTextColor(color);

        // Type label precedence: a stop with a trigger side gets the trigger wording, then a
        // market order with a positive max fill price gets the market_with_max_fill string, then
        // any other order gets its type name.
        if (order.isStop() && order.getTriggerSide() != null) {
            typeText.setText(
                    order.getTriggerSide() == OrderSide.BUY ? "Stop-If-Offered" : "Stop-If-Bid");
        } else if (order.getOrderType() == OrderType.MARKET && order.getMaxFillPrice() > 0) {
            String mp = AbstractBaseApplication.appResources.getString(StringRes.market_with_max_fill);
            typeText.setText(mp);
        } else
            typeText.setText(TradingUtils.getOrderTypeName(order.getOrderType()));

        // Pips use the plain format and prices the instrument's decimals; without a stop, both
        // fields get the fallback text. The limit block below mirrors this.
        if (order.hasStop()) {
            Order stopOrder = order.getStopOrder();
            stopPipsText.setText(TradeUtils.PLAIN_FORMAT.format(stopOrder.getPipsDistance()));
            stopPriceText.setText(
                    TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(stopOrder.getPrice()));
        } else {
            stopPipsText.setText(AppUtils.appName);
            stopPriceText.setText(AppUtils.appName);
        }

        // A max fill price of exactly 0 shows the fallback text; any other value, negative
        // included, is formatted.
        if (order.getMaxFillPrice() == 0) {
            maxFillPriceText.setText(AppUtils.appName);
        } else {
            String fillPrice =
                    TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(order.getMaxFillPrice());
            maxFillPriceText.setText(fillPrice);
        }

        if (order.hasLimit()) {
            Order limitPrimaryOrder = order.getLimitOrder();
            limitPipsText.setText(TradeUtils.PLAIN_FORMAT.format(limitPrimaryOrder.getPipsDistance()));
            limitPriceText.setText(
                    TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(limitPrimaryOrder.getPrice()));
        } else {
            limitPipsText.setText(AppUtils.appName);
            limitPriceText.setText(AppUtils.appName);
        }

        // Total value is price times amount, so 1.25 × 1000 gives 1250.0 before formatting with
        // the instrument's decimals. It is set even when the total value row is not shown.
        totalValueText.setText(
                TradeUtils.getCachedFormat(instrumentInformation.getAllDecimals()).format(order.getPrice() * order.getAmount()));
    }

    /**
     * Fills the short layout; a null order blanks the views this layout uses. Otherwise typeStr is
     * worked out twice: once for typeText, and once, with slightly different rules, for the side
     * label.
     */
    public final void fillSimpleDetails(Order order) {

        // Only cancel and edit are offered here; the stop-loss and take-profit buttons are hidden.
        if (editable) {
            showMainButtons();
        }

        if (order != null) {
            orderIdText.setText(buildOrderIdSpan(order));
            String typeStr = TradingUtils.getOrderTypeLabel(order);

            // Trailing orders override the label. Fixed trailing shows the distance with
            // fluctuatePoints truncated to int, so 12.7 gives Trailing fixed 12 pips; DYNAMIC
            // gives Trailing (dynamic).
            if (order.getTrailingType() != null && order.getTrailingType() != TrailingType.NONE) {
                typeStr =
                        (order.getTrailingType() != TrailingType.DYNAMIC)
                                ? "Trailing fixed "
                                + (int) order.getFluctuatePoints()
                                + " pips"
                                : "Trailing (dynamic)";
            } else if (order.isStop()) {
                // A stop without a trigger side falls back to the STOP_LOSS type name.
                typeStr =
                        order.getTriggerSide() != null
                                ? (order.getTriggerSide() == OrderSide.BUY
                                ? "Stop-If-Offered"
                                : "Stop-If-Bid")
                                : TradingUtils.getOrderTypeName(OrderType.STOP_LOSS);
            } else if (order.isLimit()) {
                typeStr = TradingUtils.getOrderTypeName(OrderType.LIMIT_TP);
            }

            // Position-related orders get the related_to_position string appended after a comma.
            if (order.isRelatedToPosition()) {
                typeText.setText(
                        typeStr
                                + ", "
                                + context.getResources()
                                .getString(StringRes.related_to_position));
            } else {
                typeText.setText(typeStr);
            }

            OrderTimeInForceType oDuration = order.getOrderDuration();
            DateFormat dateFormat = new DateFormat();

            if (oDuration != null) {
                if (order.getExpiryDate() != null) {
                    if (oDuration == OrderTimeInForceType.GTD) {
                        expiryText.setText(dateFormat.format(dateFormatPattern, order.getExpiryDate()));
                    } else if (oDuration == OrderTimeInForceType.GTT) {
                        expiryText.setText(dateFormat.format(dateTimeFormatPattern, order.getExpiryDate()));
                    }
                } else {
                    expiryText.setText(oDuration.toString());
                }
            } else {
                expiryText.setText(AppUtils.appName);
            }

            OrderSide side = order.getOrderSide();
            String actionString = "";

            if (side == OrderSide.BUY) {
                actionString = context.getString(StringRes.buy);
            } else if (order.getOrderSide() == OrderSide.SELL) {
                actionString = context.getString(StringRes.sell);
            }
            // Recomputed for the side label. Here the trigger-side wording also requires the order
            // to be related to a position. A trailing label from above survives only when the
            // order is neither stop nor limit.
            if (order.isStop()) {
                typeStr =
                        (order.getTriggerSide() != null && order.isRelatedToPosition())
                                ? (order.getTriggerSide() == OrderSide.BUY
                                ? "Stop-If-Offered"
                                : "Stop-If-Bid")
                                : TradingUtils.getOrderTypeName(OrderType.STOP_LOSS);
            } else if (order.isLimit()) {
                typeStr = TradingUtils.getOrderTypeName(OrderType.LIMIT_TP);
            }
            // A SELL stop related to a position with a SELL trigger reads as the sell string plus
            // Stop-If-Bid. If the side is neither BUY nor SELL, the text begins with a space.
            actionString += " " + typeStr;
            sideText.setText(actionString);

            boolean isAllIdentSymbol = isShowInstrumentAsSymbol();
            InstrumentInformation instrumentInformation = order.getInstrumentInformation();
            CharSequence instrumentTypeTitle;
            if (null != instrumentInformation) {
                String instrTypeStr =
                        instrumentInformation.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
                int typeColor =
                        instrumentInformation.getInstrumentType() == InstrumentType.SPOT
                                ? Color.GRAY
                                : InstrumentColors.marginColor;
                instrumentTypeTitle =
                        InstrumentColors.buildLabel(
                                context,
                                instrTypeStr,
                                isAllIdentSymbol
                                        ? instrumentInformation.getSymbol()
                                        : instrumentInformation.getName(),
                                Color.WHITE,
                                typeColor);
            } else {
                // Here a missing instrument yields the fallback text instead of a label.
                instrumentTypeTitle = AppUtils.appName;
            }

            instrumentText.setText(instrumentTypeTitle);
            amountText.setText(TradeUtils.formatVolume(order.getAmount(), instrumentInformation));

            priceText.setText(TradingUtils.formatOrderPrice(order));

            int color;
            // Colour priority: limit orders use the accent colour, stops the alert colour, and
            // other orders the inactive colour for BUY or the active colour otherwise.
            color =
                    order.isLimit()
                            ? QuoteNavigator.getAppSettings().getAccentColorValue()
                            : (order.isStop()
                            ? QuoteNavigator.getAppSettings().getAlertColor()
                            : (order.getOrderSide() == OrderSide.BUY
                            ? QuoteNavigator.getAppSettings().getInactiveColor()
                            : QuoteNavigator.getAppSettings().getActiveColor()));

            sideText.setTextColor(color);

            // Transaction time uses the date-only pattern here, while the full layout shows date
            // and time.
            if (order.getTransactionTime() != null)
                timeText.setText(
                        dateFormat.format(dateFormatPattern, (order.getTransactionTime())));
        } else {
            // The order id field becomes the order_id label followed by the fallback text.
            orderIdText.setText(
                    AbstractBaseApplication.appResources.getString(StringRes.order_id)
                            + AppUtils.appName);
            expiryText.setText(AppUtils.appName);
            typeText.setText(AppUtils.appName);
            sideText.setText(AppUtils.appName);
            instrumentText.setText(AppUtils.appName);
            amountText.setText(AppUtils.appName);
            priceText.setText(AppUtils.appName);
            timeText.setText(AppUtils.appName);
        }
    }

    public final void showMainButtons() {

        hideView(takeProfitButton);
        hideView(stopLossButton);

        showView(cancelButton);
        showView(editButton);
    }

    public final void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataEvent(QuoteItem qi) {
    }

    @Override
    public void setOrderData(OrderState orderState, VeldeFenTradingAccount tradingAccount, boolean refresh) {

        // The previous order is captured before orderItem is overwritten; binding then rebuilds
        // the layout for the new order.
        Order oldOrderData = orderItem != null ? orderItem.getOrder() : null;
        orderItem = orderState;
        this.tradingAccount = tradingAccount;
        bindOrder(orderState, tradingAccount, oldOrderData);
    }

    @Override
    public void clearValues() {
        // Before the first build, the text fields and buttons are still null, so an absent or
        // empty root means there is nothing to blank.
        if (root == null || root.getChildCount() == 0) return;

        hideActionButtons();
        instrumentText.setText(AppUtils.appName);
        sideText.setText(AppUtils.appName);
        timeText.setText(AppUtils.appName);
        expiryText.setText(AppUtils.appName);
        amountText.setText(AppUtils.appName);
        typeText.setText(AppUtils.appName);
        priceText.setText(AppUtils.appName);
        limitPipsText.setText(AppUtils.appName);
        limitPriceText.setText(AppUtils.appName);
        totalValueText.setText(AppUtils.appName);
        stopPipsText.setText(AppUtils.appName);
        stopPriceText.setText(AppUtils.appName);
        maxFillPriceText.setText(AppUtils.appName);
        orderIdText.setText(
                AbstractBaseApplication.appResources.getString(StringRes.order_id) + AppUtils.appName);
    }

    /**
     * Android runs a marquee only on a selected or focused view, so setSelected(true) starts it,
     * and a repeat limit of -1 makes it scroll without end. Making the view unfocusable keeps it
     * from taking focus from other views.
     */
    public final void applyMarquee(TextView c) {
        c.setSingleLine(true);
        c.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        c.setMarqueeRepeatLimit(-1);
        c.setHorizontallyScrolling(true);
        c.setSelected(true);
        c.setFocusable(false);
        c.setFocusableInTouchMode(false);
    }

    /**
     * Trim the order ID view string, then append a suffix that ends with an icon.
     *
     * @param order The order object.
     * @return The composite string of order id view with icon.
     */
    public final SpannableString buildOrderIdSpan(Order order) {

        String orderId = order.getOrderID();
        // Ids longer than 6 characters are cut to 6 and followed by "..". For
        // example "ABCDEFGH" becomes "ABCDEF.." followed by three spaces, 11 characters in total.
        if (orderId.length() > 6) orderId = orderId.substring(0, 6) + "..";
        // Three trailing spaces: the copy icon covers the last one, and the other two keep a gap
        // after the id. A short id AB12 becomes 7 characters, with the icon on index 6.
        orderId += "   ";

        SpannableString orderIdSpannableString = new SpannableString(orderId);

        Drawable imageIcon = AppCompatResources.getDrawable(this.context, IconIds.ic_copy);
        // Tinted with the same colour as orderIdText's text.
        DrawableCompat.setTint(imageIcon, QuoteNavigator.getAppSettings().getCountsIndex());

        // Height is cut to two thirds of the intrinsic height while the width stays, so 24×24
        // becomes 24×16.
        imageIcon.setBounds(0, 0, imageIcon.getIntrinsicWidth(), (int) (imageIcon.getIntrinsicHeight() / 1.5));

        ImageSpan imageSpan = new ImageSpan(imageIcon, DynamicDrawableSpan.ALIGN_BOTTOM);

        int viewLen = orderIdSpannableString.length();

        // EXCLUSIVE_EXCLUSIVE keeps the icon span from spreading to text inserted at either edge.
        orderIdSpannableString.setSpan(imageSpan, viewLen - 1, viewLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return orderIdSpannableString;
    }

    public OrderState getOrderData() {
        return orderItem;
    }

    @Override
    public RelativeLayout getLayout() {
        // Creates root on first use and binds the stored order into it. With no order yet,
        // bindOrder reaches clearValues, which skips the still-empty root, so the caller gets an
        // empty layout until setOrderData is called.
        if (root == null) {
            root = new RelativeLayout(this.context);
            this.setOrderData(orderItem, tradingAccount, false);
            return root;
        } else {
            return root;
        }
    }

    public final void hideActionButtons() {
        hideView(takeProfitButton);
        hideView(stopLossButton);
        hideView(cancelButton);
        hideView(editButton);
    }

    public final void hideView(View v) {
        // GONE rather than INVISIBLE, so hidden buttons give up their share of the weighted action
        // bar.
        v.setVisibility(View.GONE);
    }

    /**
     * Every button starts hidden; later visibility comes from initButtons and the fill methods. At
     * density 2.0, the 48dp minimum height is 96px, with 3dp side padding.
     */
    public final void setupButton(HoloButton button, String txt) {
        button.setText(txt);
        button.setGravity(Gravity.CENTER);

        if (AbstractBaseApplication.getRegularTypeface() != null) {
            button.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }
        button.setOnClickListener(buttonClickListener);
        hideView(button);
        int padding = (int) (3 * AbstractBaseApplication.density);
        button.setPadding(padding, 0, padding, 0);
        button.setMinHeight((int) (48 * AbstractBaseApplication.density));
    }

    /**
     * Creates the four action buttons and one shared listener that dispatches by view id: 1 is
     * cancel, 2 edit, 3 stop loss and 4 take profit. The ids set below must stay in step with the
     * switch.
     */
    public final void initButtons() {

        buttonClickListener =
                v -> {
                    if (actionListener != null) {
                        // Reads orderItem at tap time, so the tap acts on whichever order is bound
                        // then.
                        Order orderData = orderItem.getOrder();

                        switch (v.getId()) {
                            case 1:

                                actionListener.cancelOrder(orderData);
                                break;
                            case 2:
                                actionListener.editOrder(orderData);
                                break;

                            case 3:
                                // An existing stop is edited as its own order; otherwise the
                                // listener is asked to add one. Case 4 does the same for the limit
                                // order.
                                if (orderData.hasStop()) actionListener.editOrder(orderData.getStopOrder());
                                else actionListener.addStopLoss(orderData);
                                break;

                            case 4:
                                if (orderData.hasLimit()) actionListener.editOrder(orderData.getLimitOrder());
                                else actionListener.addTakeProfit(orderData);
                                break;
                        }
                    }
                };

        cancelButton = new StrokeButton(this.context);
        setupButton(
                cancelButton,
                AbstractBaseApplication.appResources.getString(StringRes.cancel_order));
        cancelButton.setId(1);

        takeProfitButton = new StrokeButton(context);
        setupButton(
                takeProfitButton,
                AbstractBaseApplication.appResources.getString(StringRes.add_take_profit));
        takeProfitButton.setId(4);
        stopLossButton = new StrokeButton(context);
        setupButton(
                stopLossButton,
                AbstractBaseApplication.appResources.getString(StringRes.add_stop_loss));
        stopLossButton.setId(3);

        editButton = new StrokeButton(context);
        setupButton(
                editButton,
                AbstractBaseApplication.appResources.getString(StringRes.edit_order));
        editButton.setId(2);
        // When the order is not editable, all four buttons stay hidden. When it is editable but
        // protection is unsupported, only cancel and edit remain candidates, and they too stay
        // hidden until a fill method shows them.
        if (!editable) {
            hideView(takeProfitButton);
            hideView(stopLossButton);
            hideView(cancelButton);
            hideView(editButton);
        } else {
            if (!protectionSupported) {
                hideView(takeProfitButton);
                hideView(stopLossButton);
            }
        }
    }

    /** @return TRUE if you need to show instrument by symbol, FALSE - for instrument name. */
    public final boolean isShowInstrumentAsSymbol() {
        // Reads the show_instrument_as preference through a new AppPreferences2 for the current
        // session on each call, with a default from resources. Only the value "1" selects the
        // symbol; anything else selects the name.
        BaseAppController appController = ((BaseApplication) context.getApplicationContext()).getAppController();

        AppPreferences2 ap =
                new AppPreferences2(context, appController.getSession());

        String ss = ap.getPreferences().getString(
                "show_instrument_as", context.getString(StringRes.show_instrument_as_default));

        return ss.equals("1");
    }

    public final void copyOrderId(View view) {
        // Copies the full, untruncated id of the currently bound order, labelled with the order_id
        // string. Nothing happens when no clipboard service is available.
        ClipboardManager clipboard =
                ContextCompat.getSystemService(context, ClipboardManager.class);
        if (clipboard != null) {
            Order orderData = orderItem.getOrder();
            ClipData clip =
                    ClipData.newPlainText(
                            AbstractBaseApplication.appResources.getString(
                                    StringRes.order_id),
                            orderData.getOrderID());
            clipboard.setPrimaryClip(clip);
        }
    }
}
