/*
 * Renders Order items into recycled list rows and chooses, per row, how much to show from
 * displayMode and from the previous row. getView inflates or reuses a row, and bindRow hides every
 * view before dispatching to a binder. bindOrder fills the side, instrument and amount texts.
 * bindOrderTitle adds type, duration, prices and child stop and limit rows. bindClosedOrder,
 * bindPositionOrder and bindGroupOrder set the group header. createHolder reads tradeButtonVisible
 * and clickListener once per row, so those must be set before rows are first created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.trade.commons.util.OcoSettings;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.views.HoloButton;

public class OrderListAdapter extends BaseItemAdapter {

    /**
     * Caches a row's child views, looked up once in createHolder. actionButton may be null when
     * the layout lacks it, and binders check it before use.
     */
    public static class ViewHolder {

        public TextView sideText;
        public TextView amountText;
        public TextView detailsText;
        public TextView secondaryText;
        public TextView instrumentText;
        public LinearLayout childOrdersLayout;
        public View groupHeader;
        public ImageView groupIcon;
        public TextView groupTitle;
        public HoloButton actionButton;
        public View groupBackground;

        /**
         * Switches between a header-only row and a detail row; 0 and 8 are View.VISIBLE and
         * View.GONE.
         */
        public void showGroupHeader(boolean showHeader) {
            if (showHeader) {
                groupHeader.setVisibility(0);
                sideText.setVisibility(8);
                secondaryText.setVisibility(8);
                instrumentText.setVisibility(8);
                amountText.setVisibility(8);
                detailsText.setVisibility(8);
                childOrdersLayout.setVisibility(8);
            } else {
                groupHeader.setVisibility(8);
                sideText.setVisibility(0);
                secondaryText.setVisibility(0);
                instrumentText.setVisibility(0);
                amountText.setVisibility(0);
                detailsText.setVisibility(0);
                childOrdersLayout.setVisibility(0);
            }
        }
    }

    /**
     * Defaults to the standard order row layout with grouping by parent and child-order rows on.
     * The large header height is 48 dp converted with the app density, for example 96 px at
     * density 2.0.
     */
    public OrderListAdapter(Context context, TradingAccountService options) {
        super(context, options);
        layoutResId = LayoutIds.orderListItem;
        groupByParent = true;
        showChildOrders = true;
        maxRowHeight = (int) (48F * AbstractBaseApplication.density);
    }

    /**
     * Runs the default setup first, then replaces only the layout resource.
     */
    public OrderListAdapter(Context context, int layoutRes, TradingAccountService options) {
        this(context, options);
        layoutResId = layoutRes;
    }

    /**
     * Static accessor that the anonymous button listener uses to read the current actionListener
     * at click time.
     */
    public static DetailsView.OrderActionListener getActionListener(OrderListAdapter adapter) {
        return adapter.actionListener;
    }

    /**
     * Binds the plain order fields, then rebuilds the details line step by step. It starts with
     * type label and duration, then adds the price label and price for limit or stop orders, then
     * the max-fill label and value.
     */
    public final void bindOrderTitle(ViewHolder holder, Order order) {
        bindOrder(holder, order);
        holder.detailsText.setVisibility(0);
        holder.detailsText.setText((new StringBuilder()).append(TradingUtils.getOrderTypeLabel(order)).append(", ").append(order.getOrderDuration()).toString());
        if (order.isLimit() || order.isStop()) {
            holder.detailsText.setText((new StringBuilder()).append(holder.detailsText.getText()).append(", ").append(getContext().getString(StringRes.price)).append(": ").append(order.getPrice()).toString());
        }
        // A max fill price of exactly 0.0 counts as unset and is left out of the details line.
        if (order.getMaxFillPrice() != 0.0D) {
            holder.detailsText.setText((new StringBuilder()).append(holder.detailsText.getText()).append(", ").append(getContext().getString(StringRes.maxFillPrice)).append(": ").append(order.getMaxFillPrice()).toString());
        }
        // Clears child views first, because a recycled row keeps those added by an earlier bind. A
        // stop child is added before a limit child.
        holder.childOrdersLayout.removeAllViews();
        holder.childOrdersLayout.setVisibility(0);
        if (showChildOrders) {
            if (order.getStopOrder() != null) {
                holder.childOrdersLayout.addView(createChildOrderView(order.getStopOrder()));
            }
            if (order.getLimitOrder() != null) {
                holder.childOrdersLayout.addView(createChildOrderView(order.getLimitOrder()));
            }
        }
    }

    /**
     * Used in mode 1 for a top-level order that starts a run. It gives the header the orders
     * caption and compact size but leaves the header hidden.
     */
    public final void bindClosedOrder(ViewHolder holder, Order order) {
        bindOrderTitle(holder, order);
        resizeRow(holder, false);
        holder.groupHeader.setVisibility(8);
        holder.groupTitle.setText(StringRes.ordersHeader);
    }

    /**
     * Fills a contingency-group header row. The title and icon depend on how many contingency ids
     * the order has. In the one-id and many-id cases, the icon is hidden unless the account's OCO
     * settings allow both adding and removing orders in a group.
     */
    public final void bindGroupOrder(ViewHolder holder, Order order) {

        resizeRow(holder, true);
        if (holder.actionButton != null) {
            holder.actionButton.setVisibility(8);
        }
        holder.groupHeader.setVisibility(0);
        OcoSettings ocoSettings = null;
        // Settings may be null for the account; ocoSettings then stays null and counts as lacking
        // edit support.
        VeldeFenTradingSettings supportedFeatures = options.getSettings(account);
        if (supportedFeatures != null) {
            ocoSettings = supportedFeatures.getOCOSettings();

        }

        // Shows the icon only for non-ELS contingent types when contingentIconVisible is set;
        // later branches may still hide it.
        if (order.getContingentType() != OrderContingentType.ELS && contingentIconVisible) {
            holder.groupIcon.setVisibility(0);
        } else {
            holder.groupIcon.setVisibility(8);
        }

        // When the account has exactly one order, the title is the no-group text and the icon
        // image is removed, whatever the order's ids.
        if (options.getOrders(account).size() == 1) {
            holder.groupTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.noGroup));
            holder.groupIcon.setImageDrawable(null);
        } else if (order.getContingencyOrderIds().size() == 1) {
            if (ocoSettings == null || (!ocoSettings.isEditGroupWithAddOrdersSupported() || !ocoSettings.isEditGroupWithRemoveOrdersSupported())) {
                holder.groupIcon.setVisibility(8);
            }
            holder.groupTitle.setText(new StringBuilder().append(order.getContingentType()).append(" Group: ").append((String) order.getContingencyOrderIds().get(0)).toString());
            ViewUtils.setTintedIcon(holder.groupIcon, IconIds.editGroup, QuoteNavigator.getAppSettings().getIconColors().getPrimaryColor(), QuoteNavigator.getAppSettings().getIconColors().getIconPressedColor());
        } else if (order.getContingencyOrderIds().size() > 1) {
            // Joins the ids with dashes and then drops the trailing one. For example, ids 11 and
            // 12 give "11-12-" and then "11-12", so the title becomes type + " Group: 11-12".
            StringBuilder sb = new StringBuilder();
            for (String id : order.getContingencyOrderIds()) {
                sb.append(id).append("-");
            }
            sb.deleteCharAt(sb.length() - 1);
            holder.groupTitle.setText(new StringBuilder().append(order.getContingentType()).append(" Group: ").append(sb.toString()).toString());
            if (ocoSettings == null || (!ocoSettings.isEditGroupWithAddOrdersSupported() || !ocoSettings.isEditGroupWithRemoveOrdersSupported())) {
                holder.groupIcon.setVisibility(8);
            }
            ViewUtils.setTintedIcon(holder.groupIcon, IconIds.editGroup, QuoteNavigator.getAppSettings().getIconColors().getPrimaryColor(), QuoteNavigator.getAppSettings().getIconColors().getIconPressedColor());
        } else {
            holder.groupTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.noGroup));
            ViewUtils.setTintedIcon(holder.groupIcon, IconIds.addGroup, QuoteNavigator.getAppSettings().getIconColors().getPrimaryColor(), QuoteNavigator.getAppSettings().getIconColors().getIconPressedColor());
        }

    }

    /**
     * Shows the parent position in the header of a child order. An order with a parent order, or
     * with neither parent, gets an empty, hidden header.
     */
    public final void bindPositionOrder(ViewHolder holder, Order order) {

        bindOrder(holder, order);
        resizeRow(holder, false);
        holder.groupHeader.setVisibility(0);

        Order parentOrder = order.getParentOrder();
        StringBuilder sb = new StringBuilder();
        {

            if (parentOrder != null) {
                holder.groupTitle.setText("");
                holder.groupHeader.setVisibility(8);
            } else if (order.getParentPosition() != null) {
                PositionWrapper pos = order.getParentPosition();

                String posType = "";

                // A direction other than BUY or SELL leaves posType empty.
                if (pos.getDirection() == OrderSide.BUY) {
                    posType = context.getResources().getString(StringRes.longPosition);
                } else if (pos.getDirection() == OrderSide.SELL) {
                    posType = context.getResources().getString(StringRes.shortPosition);
                }

                holder.groupTitle.setText(getContext().getResources().getString(StringRes.positionSummary,
                        posType, TradeUtils.formatVolume(pos.getAmount(), pos.getInstrumentInformation()),
                        TradeUtils.getCachedFormat(pos.getInstrumentInformation().getAllDecimals()).format(pos.getOpenPrice())));

                // Builds the title from the position label, a colon, the direction and the
                // formatted volume. It then adds the at word and the open price, formatted with
                // the instrument's full decimal count.
                sb.append(getContext().getResources().getString(StringRes.position));
                sb.append(": ").append(posType).append(" ");
                sb.append(TradeUtils.formatVolume(pos.getAmount(), pos.getInstrumentInformation()));
                sb.append(" ").append(getContext().getResources().getString(StringRes.at)).append(" ");
                sb.append(TradeUtils.getCachedFormat(pos.getInstrumentInformation().getAllDecimals()).format(pos.getOpenPrice()));
                holder.groupTitle.setText(sb.toString());

            } else {
                holder.groupHeader.setVisibility(8);
                holder.groupTitle.setText("");
            }
        }

    }

    public final void bindRow(OrderListAdapter.ViewHolder holder, Order item, Order previous) {
        // Every row starts from hideAllViews, so nothing shown by a recycled row's earlier bind
        // remains. Each binder then shows what it needs again.
        hideAllViews(holder);
        if (displayMode == 1) {
            if (isTopLevel(item)) {
                // The first row, or a top-level order after a child row, opens a group when
                // grouping is on. For rows [child, top, top], the second gets bindClosedOrder and
                // the third bindOrderTitle.
                if ((previous == null || !isTopLevel(previous)) && groupByParent) {
                    bindClosedOrder(holder, item);
                } else {
                    bindOrderTitle(holder, item);
                }
            } else {
                bindChildOrder(holder, item, previous);
            }
        } else if (displayMode == 2) {
            bindOrderTitle(holder, item);
        } else if (displayMode == 5) {
            bindOrderTitle(holder, item);
        } else if (displayMode == 5) {
            bindOrderTitle(holder, item);
        } else if (displayMode == 3) {
            // rows without an instrument are contingency group headers
            holder.showGroupHeader(item.getInstrumentInformation() == null);
            // In this mode child rows stay hidden, even though showGroupHeader(false) just made
            // them visible.
            holder.childOrdersLayout.setVisibility(8);
            if (item.getInstrumentInformation() != null) {
                bindOrder(holder, item);
            } else if (item.getInstrumentInformation() == null) {
                bindGroupOrder(holder, item);
            }
        } else {
            bindChildOrder(holder, item, previous);
        }

        // Tags the icon and the button with this row's order, so their click handlers can tell
        // which order was tapped.
        holder.groupIcon.setTag(item);
        if (holder.actionButton != null) {
            holder.actionButton.setTag(item);
        }
    }

    /**
     * Leaves groupTitle, groupBackground and actionButton alone; binders set those themselves.
     */
    public final void hideAllViews(ViewHolder holder) {
        holder.secondaryText.setVisibility(8);
        holder.instrumentText.setVisibility(8);
        holder.amountText.setVisibility(8);
        holder.detailsText.setVisibility(8);
        holder.childOrdersLayout.setVisibility(8);
        holder.sideText.setVisibility(8);
        holder.groupHeader.setVisibility(8);
        holder.groupIcon.setVisibility(8);
    }

    /**
     * An order is top-level when it belongs to neither a position nor another order.
     */
    public final boolean isTopLevel(Order order) {
        return order.getParentPosition() == null && order.getParentOrder() == null;
    }

    /**
     * Runs once per inflated row. Listeners attached here stay with the view through recycling, so
     * clickListener and tradeButtonVisible take effect here only for rows created after they are
     * set.
     */
    public final OrderListAdapter.ViewHolder createHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.sideText = ((TextView) convertView.findViewById(ViewIds.orderSide));
        holder.secondaryText = ((TextView) convertView.findViewById(ViewIds.secondary));
        holder.instrumentText = ((TextView) convertView.findViewById(ViewIds.instrument));
        holder.amountText = ((TextView) convertView.findViewById(ViewIds.amount));
        holder.detailsText = ((TextView) convertView.findViewById(ViewIds.details));
        holder.childOrdersLayout = ((LinearLayout) convertView.findViewById(ViewIds.childOrders));
        holder.groupHeader = convertView.findViewById(ViewIds.groupHeader);
        holder.groupTitle = ((TextView) convertView.findViewById(ViewIds.groupTitle));
        holder.groupIcon = ((ImageView) convertView.findViewById(ViewIds.groupIcon));
        holder.groupBackground = convertView.findViewById(ViewIds.groupBackground);

        if (holder.groupIcon != null) {
            holder.groupIcon.setOnClickListener(clickListener);
        }

        holder.actionButton = (HoloButton) convertView.findViewById(ViewIds.actionButton);

        if (holder.actionButton != null) {
            if (tradeButtonVisible) {
                holder.actionButton.setText(StringRes.orderAction);
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the listener on each click, so setActionListener also reaches
                        // existing rows. The order comes from the tag set in bindRow. An order
                        // whose instrument is missing or not visible shows a toast instead of the
                        // action.
                        if (getActionListener(OrderListAdapter.this) != null && view.getTag() instanceof Order) {
                            Order order = (Order) view.getTag();
                            if (order.getInstrumentInformation() != null && order.getInstrumentInformation().isVisible()) {
                                getActionListener(OrderListAdapter.this).onOrderAction(order);
                            } else {
                                Toast.makeText(AbstractBaseApplication.appContext, "Instrument is not tradable", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            } else {
                holder.actionButton.setVisibility(8);
            }
        }

        // Main texts are styled with true, and title and details with false. Secondary and
        // instrument texts then get the label style on top.
        styleText(holder.sideText, true);
        styleText(holder.secondaryText, true);
        styleText(holder.instrumentText, true);
        styleText(holder.amountText, true);
        styleText(holder.groupTitle, false);
        styleText(holder.detailsText, false);
        ViewUtils.applyLabelStyle(holder.secondaryText);
        ViewUtils.applyLabelStyle(holder.instrumentText);
        return holder;
    }

    /**
     * Fills side, instrument and amount, plus details for top-level orders. The side text is the
     * buy or sell word followed by a qualifier. A top-level stop with a trigger side gets
     * Stop-If-Offered for a BUY trigger and Stop-If-Bid otherwise. A child limit gets the limit
     * word in the accent color. A child stop gets those trigger labels when tied to a position,
     * otherwise the stop word, in the alert color.
     */
    public final void bindOrder(ViewHolder holder, Order order) {
        if (holder.actionButton != null) {
            holder.actionButton.setVisibility(tradeButtonVisible ? View.VISIBLE : View.GONE);
        }
        holder.secondaryText.setVisibility(0);
        holder.instrumentText.setVisibility(0);
        holder.amountText.setVisibility(0);
        holder.sideText.setVisibility(0);
        holder.detailsText.setVisibility(0);

        // Refreshes the colors before the buy, sell, accent and alert colors are read below.
        QuoteNavigator.getAppSettings().refreshColors();
        String orderText = "";
        String sideText = "";
        int color;
        if (order.getOrderSide() == OrderSide.SELL) {
            sideText = context.getResources().getString(StringRes.sell);
            color = QuoteNavigator.getAppSettings().getSellColor();
        } else {
            sideText = context.getResources().getString(StringRes.buy);
            color = QuoteNavigator.getAppSettings().getBuyColor();
        }

        if (isTopLevel(order)) {
            String triggertSide = "";
            if (order.isStop() && order.getTriggerSide() != null) {
                if (order.getTriggerSide() == OrderSide.BUY) {
                    triggertSide = "Stop-If-Offered";
                } else {
                    triggertSide = "Stop-If-Bid";
                }
            } else if (order.isStop() && order.getTriggerSide() == null) {
                triggertSide = "";

            }
            orderText = triggertSide;

        } else if (order.isLimit()) {
            orderText = context.getResources().getString(StringRes.limit);
            color = QuoteNavigator.getAppSettings().getAccentColor();

        } else if (order.isStop()) {
            String triggertSide = "";
            if (order.getTriggerSide() != null && order.isRelatedToPosition()) {
                if (order.getTriggerSide() == OrderSide.BUY) {
                    triggertSide = "Stop-If-Offered";
                } else {
                    triggertSide = "Stop-If-Bid";
                }

            } else {
                triggertSide = context.getResources().getString(StringRes.stop);
            }
            orderText = triggertSide;
            color = QuoteNavigator.getAppSettings().getAlertColor();
        } else {
            orderText = "";
        }
        // For example, a top-level sell stop with a BUY trigger shows the sell word plus "
        // Stop-If-Offered". A top-level order that is not a stop ends with a trailing space.
        holder.sideText.setText(sideText + " " + orderText);
        holder.sideText.setTextColor(color);
        int textColor = InstrumentColors.defaultColor;
        String typeStr = "";
        String amountStr = TradeUtils.formatVolume(order.getAmount(), order.getInstrumentInformation());
        if (order.getInstrumentInformation() != null) {
            BaseAppController activity = ((BaseApplication) getContext().getApplicationContext()).getAppSession();
            // With no active app session the bind stops here, before the instrument, amount and
            // details texts are written.
            if (activity == null) {
                return;
            }
            AppPreferences2 prefs = new AppPreferences2(getContext(), activity.getSession());
            String defaultQuick = prefs.getPreferences().getString("show_instrument_as", getContext().getString(StringRes.defaultShowInstrumentAs));

            String label;
            // The value "1" selects the symbol and any other value selects the name. When the
            // preference is unset, the resource default decides.
            if (defaultQuick.equals("1")) {
                label = order.getInstrumentInformation().getSymbol();
            } else {
                label = order.getInstrumentInformation().getName();
            }
            // Spot instruments get the S tag and gray instead of the default color; all others get
            // M.
            if (order.getInstrumentInformation().getInstrumentType() == InstrumentType.SPOT) {
                typeStr = "S";
                textColor = Color.GRAY;
            } else {
                typeStr = "M";
            }

            holder.instrumentText.setText(InstrumentColors.createLabel(context, typeStr, label, Color.WHITE, textColor));
        }
        // Amounts that already contain " LOT", or orders without an instrument, are shown as they
        // are; all others get the base currency appended.
        if (amountStr.contains(" LOT") || order.getInstrumentInformation() == null) {
            holder.amountText.setText(amountStr);
        } else {
            // For example, amount text 10000 with from-currency EUR is shown as "10000 EUR".
            holder.amountText.setText((new StringBuilder()).append(amountStr).append(" ").append(order.getInstrumentInformation().getFromCurrency()).toString());

        }

        // Only top-level orders get type and duration here; for child orders the details text is
        // not written.
        if (isTopLevel(order)) {
            holder.detailsText.setText((new StringBuilder()).append(TradingUtils.getOrderTypeLabel(order)).append(", ").append(order.getOrderDuration()).toString());
        }

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Attached to each row's group icon in createHolder.
     */
    public View.OnClickListener clickListener;

    /**
     * Shows the position header only for the first row of a run. A row that shares its parent
     * position with the previous row, or whose parent order is the previous row, is bound as a
     * plain order. With groupByParent off, the header is never shown.
     */
    public final void bindChildOrder(ViewHolder holder, Order order, Order prev) {

        boolean showPosition = groupByParent;
        if (prev != null && TradeUtils.isSamePosition(order.getParentPosition(), prev.getParentPosition())) {
            showPosition = false;
        }

        if (prev != null && isChildOf(order, prev)) {
            showPosition = false;
        }
        if (showPosition) {
            bindPositionOrder(holder, order);
        } else {
            bindOrder(holder, order);
        }
    }

    /**
     * True when the order's parent order has the previous row's ID, that is, when the row directly
     * follows its parent.
     */
    public final boolean isChildOf(Order order, Order prev) {
        if (order.getParentOrder() != null && order.getParentOrder() != null) {
            return order.getParentOrder().getOrderID().equals(prev.getOrderID());
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Order prev = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), layoutResId, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position > 0) {
            prev = (Order) getItem((position - 1));
        }

        bindRow(holder, (Order) getItem(position), prev);
        // Decoration runs after binding, so it can change what the binders set.
        decorateRow(position, convertView);
        return convertView;
    }

    public void setActionListener(DetailsView.OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * May be null; clicks on the action button then do nothing.
     */
    public DetailsView.OrderActionListener actionListener;

    /**
     * bindRow handles modes 1, 2, 3 and 5. Any other value, including the default 0, binds every
     * row as a child order.
     */
    public void setDisplayMode(byte mode) {
        displayMode = mode;
    }

    /**
     * Toggles the header between compact and large. Compact is wrap content (-2) at 14 sp; large
     * is maxRowHeight pixels at 18 sp. The current title height is checked first, so a header
     * already at the requested size is left alone. Both changes reapply the header background
     * color.
     */
    public final void resizeRow(ViewHolder holder, boolean large) {
        if (!large) {
            if (holder.groupTitle.getLayoutParams().height != -2) {
                holder.groupTitle.getLayoutParams().height = -2;
                holder.groupIcon.getLayoutParams().height = -2;
                holder.groupTitle.setTextSize(14.0F);
                holder.groupBackground.setBackgroundColor(QuoteNavigator.getAppSettings().getListColors().getHeaderBackgroundColor());
            }

        } else if ((holder.groupTitle.getLayoutParams().height == -2)) {
            holder.groupTitle.getLayoutParams().height = maxRowHeight;
            holder.groupIcon.getLayoutParams().height = maxRowHeight;
            holder.groupTitle.setTextSize(18.0F);
            holder.groupBackground.setBackgroundColor(QuoteNavigator.getAppSettings().getListColors().getHeaderBackgroundColor());
        }
    }

    public void setTradeButtonVisible(boolean flag) {
        tradeButtonVisible = flag;
    }

    public void setContingentIconVisible(boolean contingentIconVisible) {
        this.contingentIconVisible = contingentIconVisible;
    }

    public void setShowChildOrders(boolean flag) {
        showChildOrders = flag;
    }

    public void setGroupByParent(boolean flag) {
        groupByParent = flag;
    }
    public Object lock = new Object();
    /**
     * Set by the constructors and inflated by getView for each new row.
     */
    public int layoutResId;
    public boolean groupByParent;
    public boolean showChildOrders;
    public byte displayMode;
    public boolean tradeButtonVisible;
    /**
     * Pixel height for large group headers, computed once in the constructor.
     */
    public int maxRowHeight;
    public boolean contingentIconVisible;
}
