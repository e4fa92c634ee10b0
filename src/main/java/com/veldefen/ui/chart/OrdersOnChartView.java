/*
 * Keeps two sets of trading items for a chart: the full lists given by setOrders and setPositions
 * (pending), and the subset currently drawn (orders, positions), plus queues for items that arrive
 * before the full lists. A trade icon opens a popup with one checkable entry per pending position
 * and order. Toggling an entry moves that item and its dependent orders into or out of the drawn
 * lists, and each change ends with syncLines pushing both drawn lists to the TradingChartView.
 * Counters beside the icon show the pending sizes. onFinishInflate must run first because it
 * creates the drawn lists, and setChartTrading must come before any call that reaches syncLines;
 * lock guards all list changes.
 */
package com.veldefen.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.common.trading.NDChartOrderSide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.achartengine.finchart.MainChartTrading;

import unnamed.ActionPopupMenu;
import unnamed.AppContext;
import unnamed.ChartFieldUtils;
import unnamed.ChartPosition;
import unnamed.DefaultDrawables;
import unnamed.IdentifiedItem;
import unnamed.LayoutIds;
import unnamed.MenuItem;
import unnamed.ResourceIds;
import unnamed.ThemeUtils;
import unnamed.TradeUtils;
import unnamed.TradingChartView;

/**
 * Widget for orders on the chart
 */
public class OrdersOnChartView extends RelativeLayout {

    /**
     * Target of every syncLines call, and the source of the existing items read by
     * loadFromTrading.
     */
    public TradingChartView chartTrading;
    /**
     * Drawn orders, including child orders and the orders attached to drawn positions; null until
     * onFinishInflate.
     */
    public List/*<IdentifiedItem>*/ orders;
    /**
     * Drawn positions; null until onFinishInflate.
     */
    public List/*<ChartPosition>*/ positions;
    /**
     * Positions added before setPositions has run; the next setPositions appends them to positions
     * and resets this to null.
     */
    public List/*<ChartPosition>*/ queuedPositions;
    /**
     * Orders that arrived before setOrders, with their children and the listener orders of queued
     * positions; the next setOrders flushes them into orders.
     */
    public List/*<IdentifiedItem>*/ queuedOrders;
    /**
     * Top-level orders from the last setOrders. While this is null, addOrder and loadFromTrading
     * queue items instead of drawing them.
     */
    public List/*<IdentifiedItem>*/ pendingOrders;
    /**
     * Positions from the last setPositions; null until then, which sends addPosition and
     * loadFromTrading to the queue.
     */
    public List/*<ChartPosition>*/ pendingPositions;
    public ActionPopupMenu popupMenu;
    public ArrayList/*<MenuItem>*/ menuItems;
    /**
     * Monitor for all the lists above; Java monitors are reentrant, so the synchronized helpers
     * can be called from inside another locked block.
     */
    public Object lock;

    /**
     * Pending orders plus pending positions, as written by updateCounts; zero makes showPopupMenu
     * show a toast instead of the menu.
     */
    public int orderCount;

    //the widgets and views
    public TextView buyCountText;
    public ImageView tradeIcon;
    public TextView sellCountText;

    public OrdersOnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        orderCount = 0;
        menuItems = new ArrayList();
        lock = new Object();
    }

    /**
     * Both constructors set the same defaults; the lists and child views come later, in
     * onFinishInflate.
     */
    public OrdersOnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        orderCount = 0;
        menuItems = new ArrayList();
        lock = new Object();
    }

    /**
     * Returns the live drawn list, not a copy, so callers read and change it outside lock.
     */
    public List getPositions() {
        return positions;
    }

    /**
     * Matches by equals, so a refreshed instance of the same position is found; returns -1 when
     * there is no match.
     */
    public final int indexOfPosition(List positions, ChartPosition cpos) {
        for (int i = 0; i < positions.size(); i++) {
            ChartPosition pos = (ChartPosition) positions.get(i);
            if (pos.equals(cpos)) return i;
        }
        return -1;
    }

    /**
     * Called from onFinishInflate once the child views exist. The final refreshCounts hides both
     * counters at start: the pending lists are still null, so both counts come out as 0.
     */
    public final void initViews() {
        buyCountText = (TextView) findViewById(LayoutIds.buyCount);
        ThemeUtils.applyTypeface(buyCountText, AppContext.getTypeface());

        tradeIcon = (ImageView) findViewById(LayoutIds.tradeIcon);
        sellCountText = (TextView) findViewById(LayoutIds.sellCount);
        ThemeUtils.applyTypeface(sellCountText, AppContext.getTypeface());

        // Tints the icon with the theme's normal and pressed button colors.
        ThemeUtils.tintImage(tradeIcon, DefaultDrawables.ordersIcon, AppContext.getInstance().getTheme().getButtonColors(), AppContext.getInstance().getTheme().getButtonPressedColors(), getResources());
        tradeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        refreshCounts();
    }

    /**
     * Does nothing until setChartTrading has supplied a chart.
     */
    public void refreshTrading() {
        if (chartTrading != null) {
            chartTrading.getTradingChart().syncLines(orders, positions);
        }
    }

    /**
     * Also drops the item's first and second child orders, mirroring appendOrder, so no child line
     * stays drawn after its parent is hidden.
     */
    public void removeOrder(IdentifiedItem pos) {
        synchronized (lock) {
            orders.remove(pos);

            if (pos.hasFirstChildOrder())
                orders.remove(pos.getFirstChildOrder());

            if (pos.hasSecondChildOrder())
                orders.remove(pos.getSecondChildOrder());
        }
    }

    /**
     * Setting the chart at once pulls the chart's existing items through loadFromTrading, which
     * dereferences it, so the argument must not be null.
     */
    public void setChartTrading(final TradingChartView chartTrading) {
        this.chartTrading = chartTrading;
        loadFromTrading();
    }

    /**
     * The first count goes to buyCountText and the second to sellCountText; refreshCounts passes
     * the pending order count and then the pending position count. orderCount is written on the
     * caller's thread. The view changes are posted to the UI thread, which needs the context to be
     * an Activity.
     */
    public void updateCounts(final int buyCount, final int sellCount) {
        orderCount = buyCount + sellCount;
        ((Activity) this.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (buyCountText != null) {
                    // A zero count hides its counter and closes any open popup.
                    if (buyCount == 0) {
                        buyCountText.setVisibility(GONE);
                        if (popupMenu != null && popupMenu.isShowing()) {
                            popupMenu.dismiss();
                        }
                    } else {
                        buyCountText.setText(String.valueOf(buyCount));
                        buyCountText.setVisibility(VISIBLE);
                        // An open popup is closed and reopened so that it is rebuilt from the
                        // current pending lists.
                        if (popupMenu != null && popupMenu.isShowing()) {
                            popupMenu.dismiss();
                            showPopupMenu(tradeIcon);
                        }
                    }
                }
                if (sellCountText != null) {
                    if (sellCount == 0) {
                        sellCountText.setVisibility(GONE);
                        if (popupMenu != null && popupMenu.isShowing()) {
                            popupMenu.dismiss();
                        }
                    } else {
                        sellCountText.setText(String.valueOf(sellCount));
                        sellCountText.setVisibility(VISIBLE);
                        if (popupMenu != null && popupMenu.isShowing()) {
                            popupMenu.dismiss();
                            showPopupMenu(tradeIcon);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only top-level orders (no parent order and no parent position) become pending and get menu
     * entries; child orders reach the drawn list through their parents.
     */
    public void setOrders(List orders) {
        List/*<IdentifiedItem>*/ topLevelOrders = new ArrayList();

        for (int i = 0; i < orders.size(); i++) {
            if (((IdentifiedItem) orders.get(i)).getParentOrder() == null && ((IdentifiedItem) orders.get(i)).getParentPosition() == null) {
                topLevelOrders.add((IdentifiedItem) orders.get(i));
            }

        }
        synchronized (lock) {
            // Once pendingOrders is set, queuing ends: later addOrder calls append straight to
            // orders.
            pendingOrders = topLevelOrders;
            //now reset
            refreshCounts();
            // Flushes orders that arrived early, including the listener orders queued by
            // addPosition.
            if (queuedOrders != null) {
                this.orders.addAll(queuedOrders);
                queuedOrders = null;
            }
            // With nothing drawn, no sync happens and the chart keeps its lines; otherwise
            // chartTrading must already be set.
            if (!this.orders.isEmpty()) {
                syncOrders();
                chartTrading.getTradingChart().syncLines(this.orders, positions);
            }
        }
    }

    public void setPositions(List pos) {

        synchronized (lock) {
            // Positions are kept as given, with no top-level filtering.
            pendingPositions = pos;
            refreshCounts();
            if (queuedPositions != null) {
                this.positions.addAll(queuedPositions);
                queuedPositions = null;
            }
            // The listener orders of queued positions sit in queuedOrders and are drawn only when
            // setOrders flushes that queue.
            if (!positions.isEmpty()) {
                syncPositions();
                chartTrading.getTradingChart().syncLines(orders, positions);
            }
        }
    }

    /**
     * Rebuilds the entries each time so the check marks match the drawn lists. The popup gets a
     * copy, so the next buildMenuItems can clear menuItems without changing it.
     */
    public final void showPopupMenu(View v) {
        if (orderCount > 0) {
            buildMenuItems();

            popupMenu = new ActionPopupMenu(getContext(), v);
            popupMenu.setItems(new ArrayList(menuItems), 0);

            popupMenu.show(false);
        } else {
            Toast.makeText(getContext(), "No orders or positions available", Toast.LENGTH_LONG).show();
        }
    }

    public final void refreshCounts() {
        updateCounts(pendingOrders == null ? 0 : pendingOrders.size(), pendingPositions == null ? 0 : pendingPositions.size());
    }

    /**
     * Walks backwards so that removing index i never shifts an entry not yet visited. Each drawn
     * order equal to a pending one is replaced by the pending instance, and the others are
     * dropped. Example: drawn [A, A.child, B], pending [A2, C], with A2 equal to A. B and A.child
     * go, A becomes A2, and then A2's children are appended, giving [A2, A2.child] plus any
     * position orders. C stays undrawn until it is checked in the menu.
     */
    public final void syncOrders() {
        if (pendingOrders != null) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                IdentifiedItem item = (IdentifiedItem) orders.get(i);
                int index = pendingOrders.indexOf(item);
                if (index < 0) {
                    orders.remove(i);
                } else {
                    orders.set(i, pendingOrders.get(index));
                }
            }
        }

        // Children and position orders are appended after the loop, so they are not matched
        // against the pending list.
        orders.addAll(collectChildOrders());
        // Position orders are added only when not already present, so repeated syncs do not
        // duplicate them.
        addMissingOrders(orders, collectPositionOrders());

    }

    /**
     * Same backward replace-or-drop pass as syncOrders, matching with indexOfPosition; pending
     * positions that are not drawn are not added.
     */
    public final void syncPositions() {
        if (pendingPositions != null) {
            for (int i = positions.size() - 1; i >= 0; i--) {
                ChartPosition item = (ChartPosition) positions.get(i);
                int index = indexOfPosition(pendingPositions, item);
                if (index < 0) {
                    positions.remove(i);
                } else {
                    positions.set(i, (ChartPosition) pendingPositions.get(index));
                }
            }
        }


        // Adds the listener orders of the surviving drawn positions to orders if they are absent.
        addMissingOrders(orders, collectPositionOrders());

    }

    /**
     * Appends each item of the second list that the first does not already contain by equals. The
     * parameter named orders is this argument, not the field, and an item repeated in it is added
     * once.
     */
    public final void addMissingOrders(List current, List orders) {

        for (Object obj : orders) {
            IdentifiedItem item = (IdentifiedItem) obj;
            if (!current.contains(item)) {
                current.add(item);
            }
        }
    }

    /**
     * Same membership-based merge, for positions.
     */
    public final void addMissingPositions(List current, List orders) {

        for (Object obj : orders) {
            ChartPosition item = (ChartPosition) obj;
            if (!current.contains(item)) {
                current.add(item);
            }
        }
    }


    /**
     * Before the first setOrders, the order and its children are queued; afterwards they are drawn
     * at once, though no syncLines call happens here.
     */
    public void addOrder(final IdentifiedItem order) {
        synchronized (lock) {
            if (pendingOrders != null) {
                appendOrder(order);
            } else {
                if (queuedOrders == null) {
                    queuedOrders = new ArrayList();
                }
                queuedOrders.add(order);
                if (order.hasFirstChildOrder())
                    queuedOrders.add(order.getFirstChildOrder());
                if (order.hasSecondChildOrder())
                    queuedOrders.add(order.getSecondChildOrder());
            }
        }
    }

    /**
     * Before setPositions, the position is queued and its listener orders go to queuedOrders, so
     * those orders are drawn only when setOrders flushes that queue. Afterwards, appendPosition
     * draws both directly.
     */
    public void addPosition(final ChartPosition pos) {

        synchronized (lock) {
            if (pendingPositions != null) {
                appendPosition(pos);
            } else {
                if (queuedPositions == null) {
                    queuedPositions = new ArrayList();
                }

                if (queuedOrders == null) {
                    queuedOrders = new ArrayList();
                }
                queuedPositions.add(pos);

                Iterator it = pos.iterateListeners();
                while (it.hasNext()) {

                    IdentifiedItem obj = (IdentifiedItem) it.next();
                    queuedOrders.add(obj);
                }
            }
        }
    }


    /**
     * Adds the order and its children to the drawn list; the caller must call syncLines to update
     * the chart.
     */
    public void appendOrder(final IdentifiedItem order) {
        synchronized (lock) {
            orders.add(order);
            if (order.hasFirstChildOrder())
                orders.add(order.getFirstChildOrder());
            if (order.hasSecondChildOrder())
                orders.add(order.getSecondChildOrder());
        }
    }

    /**
     * Creates the drawn lists before initViews; every method that touches orders or positions
     * relies on this having run.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        orders = new ArrayList();
        positions = new ArrayList();

        initViews();
    }

    /**
     * Draws the position and each order its listener iterator yields, without calling syncLines.
     */
    public void appendPosition(final ChartPosition pos) {
        synchronized (lock) {
            positions.add(pos);
            Iterator it = pos.iterateListeners();

            while (it.hasNext()) {
                IdentifiedItem item = (IdentifiedItem) it.next();
                orders.add(item);
            }
        }
    }

    /**
     * Positions come first in the menu, then orders. Each entry is checked when its item is
     * already drawn, and its listener holds the item to toggle.
     */
    public final void buildMenuItems() {
        menuItems.clear();

        synchronized (lock) {
            if (pendingPositions != null) {
                for (int i = 0; i < pendingPositions.size(); i++) {
                    ChartPosition pos = (ChartPosition) pendingPositions.get(i);

                    String description = describePosition(pos);
                    MenuItem item = new MenuItem(description, null, true, containsPosition(positions, pos));
                    item.setClickListener(new MenuItemClickListener(null, pos, item));
                    menuItems.add(item);
                }
            }

            if (pendingOrders != null) {
                for (int i = 0; i < pendingOrders.size(); i++) {
                    IdentifiedItem item = (IdentifiedItem) pendingOrders.get(i);

                    String description = describeOrder(item);
                    MenuItem mitem = new MenuItem(description, null, true, containsOrder(orders, item));
                    mitem.setClickListener(new MenuItemClickListener(item, null, mitem));
                    menuItems.add(mitem);

                }
            }

        }
    }

    /**
     * Gathers both child orders of every drawn order, with no duplicate check; syncOrders calls it
     * after the replace pass.
     */
    public final List collectChildOrders() {
        List res = new ArrayList();

        for (Object obj : orders) {
            IdentifiedItem item = (IdentifiedItem) obj;
            if (item.getFirstChildOrder() != null) {
                res.add(item.getFirstChildOrder());
            }

            if (item.getSecondChildOrder() != null) {
                res.add(item.getSecondChildOrder());
            }
        }
        return res;
    }

    /**
     * Gathers all listener orders of the drawn positions, skipping any position whose iterator is
     * null.
     */
    public final List collectPositionOrders() {
        List res = new ArrayList();

        for (Object obj : positions) {
            ChartPosition pos = (ChartPosition) obj;

            Iterator it = pos.iterateListeners();
            if (it != null) {

                while (it.hasNext()) {
                    IdentifiedItem item = (IdentifiedItem) it.next();
                    res.add(item);
                }
            }
        }
        return res;
    }

    /**
     * Empties only the drawn lists and pushes that to the chart. Pending and queued lists stay, so
     * the menu still lists every item, unchecked.
     */
    public void clearAll() {
        synchronized (lock) {
            orders.clear();
            positions.clear();
            if (chartTrading != null) {

                chartTrading.getTradingChart().syncLines(orders, positions);
            }

        }
    }

    /**
     * Uses List.contains equality, the same test addMissingOrders uses.
     */
    public final boolean containsOrder(List list, IdentifiedItem item) {
        return list.contains(item);
    }

    /**
     * Tests pos2.equals(pos), the same rule indexOfPosition uses.
     */
    public final boolean containsPosition(List list, ChartPosition pos) {
        for (Object obj : list) {
            ChartPosition pos2 = (ChartPosition) obj;
            if (pos2.equals(pos))
                return true;
        }
        return false;
    }


    /**
     * For the listeners built in buildMenuItems, exactly one of order and position is non-null.
     */
    public class MenuItemClickListener implements OnClickListener {
        public IdentifiedItem order;
        public ChartPosition position;
        public MenuItem menuItem;

        public MenuItemClickListener(IdentifiedItem order, ChartPosition position, MenuItem menuItem) {
            super();

            this.order = order;
            this.position = position;
            this.menuItem = menuItem;
        }

        /**
         * A checked item is drawn and an unchecked one is hidden. Both branches end with
         * syncLines, and removals first request a redraw of the chart view.
         */
        @Override
        public void onClick(View v) {

            synchronized (lock) {


                if (menuItem.isChecked()) {
                    if (order != null) {
                        appendOrder(order);
                        chartTrading.getTradingChart().syncLines(orders, positions);
                    }

                    if (position != null) {
                        // Inline form of appendPosition: the position plus its listener orders.
                        positions.add(position);
                        Iterator it = position.iterateListeners();
                        while (it.hasNext()) {
                            IdentifiedItem item = (IdentifiedItem) it.next();
                            orders.add(item);
                        }

                        chartTrading.getTradingChart().syncLines(orders, positions);
                    }

                } else {
                    if (order != null) {
                        removeOrder(order);
                        chartTrading.getGraphicalView().requestRedraw();
                        chartTrading.getTradingChart().syncLines(orders, positions);
                    }

                    if (position != null) {
                        // Removes by an index found through equals, so the drawn entry goes even
                        // when it is another instance of the same position.
                        positions.remove(indexOfPosition(positions, position));

                        Iterator it = position.iterateListeners();
                        while (it.hasNext()) {
                            IdentifiedItem item = (IdentifiedItem) it.next();
                            // Each listener order is taken out of the drawn orders through
                            // ChartFieldUtils.removeMatching.
                            ChartFieldUtils.removeMatching(orders, item);
                        }

                        chartTrading.getGraphicalView().requestRedraw();

                        chartTrading.getTradingChart().syncLines(orders, positions);

                    }
                }
            }
        }
    }

    /**
     * Pulls the items already on the chart. Before the pending lists exist, they are merged into
     * the queues without duplicates, so the next setOrders or setPositions draws them. Afterwards,
     * they replace the drawn lists outright. A null trading chart leaves everything unchanged.
     */
    public final void loadFromTrading() {
        MainChartTrading trading = chartTrading.getTradingChart();
        if (trading == null)
            return;

        List orders = trading.getOrderItems();

        if (pendingOrders == null) {
            if (queuedOrders == null) {
                queuedOrders = new ArrayList();
            }
            addMissingOrders(queuedOrders, orders);
        } else {

            this.orders.clear();
            addMissingOrders(this.orders, orders);
        }

        List positions = trading.getPositionItems();

        if (pendingPositions == null) {
            if (queuedPositions == null) {
                queuedPositions = new ArrayList();
            }

            addMissingPositions(queuedPositions, positions);

        } else {

            this.positions.clear();
            addMissingPositions(this.positions, positions);
        }


    }

    /**
     * Joins the side label, the formatted volume, the separator and the price formatted to the
     * instrument's precision, with spaces between them; any side other than BUY or SELL gives
     * null.
     */
    public final String describeOrder(IdentifiedItem order) {
        NDChartOrderSide side = order.getSide();

        NumberFormat formatter = TradeUtils.getCachedFormat(order.getInstrument().getPrecision());

        String description = null;

        if (side == NDChartOrderSide.BUY) {
            description = getContext().getString(ResourceIds.buy) + " " + TradeUtils.formatVolume(order.getQuantity(), null)+ " " +  getContext().getString(ResourceIds.priceSeparator) + " " + formatter.format(order.getPrice());

        } else if (side == NDChartOrderSide.SELL) {
            description = getContext().getString(ResourceIds.sell) + " " + TradeUtils.formatVolume(order.getQuantity(), null)+ " " + getContext().getString(ResourceIds.priceSeparator) + " " + formatter.format(order.getPrice());
        } else {
            description = null;
        }

        return description;
    }

    /**
     * Same layout with a colon after the position label; an unknown side gives an empty string,
     * not null as in describeOrder.
     */
    public String describePosition(ChartPosition cpos) {

        NumberFormat formatter = TradeUtils.getCachedFormat(cpos.getInstrument().getPrecision());

        String description = null;

        NDChartOrderSide side = cpos.getSide();

        if (NDChartOrderSide.SELL == side) {
            description = "" + getContext().getString(ResourceIds.sellPosition) + ": " + TradeUtils.formatVolume(cpos.getQuantity(), null)+ " " + getContext().getString(ResourceIds.priceSeparator) + " " + formatter.format(cpos.getPrice());
        } else if (NDChartOrderSide.BUY == side) {
            description = "" + getContext().getString(ResourceIds.buyPosition) + ": " + TradeUtils.formatVolume(cpos.getQuantity(), null)+ " " + getContext().getString(ResourceIds.priceSeparator) + " " + formatter.format(cpos.getPrice());
        } else {
            description = "";
        }

        return description;
    }


    /**
     * Returns the live drawn list, not a copy.
     */
    public List getOrders() {
        return orders;
    }
}
