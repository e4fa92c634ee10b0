package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.chart.OrdersOnChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart page of a workspace or of a trading screen: shows one quote and draws the orders and
 * positions it is given. Orders and positions given before the chart's tool bar exists wait until
 * the fragment resumes.
 */
public class ChartFragment extends ChartFragment2 {

    public final List<IdentifiedItem> pendingOrders = new ArrayList<IdentifiedItem>();
    public final List<ChartPosition> pendingPositions = new ArrayList<ChartPosition>();
    public TradingSession tradingSession;

    public ChartFragment() {
    }

    public ChartFragment(Workspace workspace) {
        super(null, workspace);
    }

    /** Puts the chart's view above the views beside it, or back among them. */
    public void setBroughtToFront(boolean front) {
        android.view.View view = getView();
        if (view != null) {
            view.setZ(front ? 1f : 0f);
        }
    }

    public void setQuote(QuoteItem item) {
        selectQuoteItem(item);
    }

    public void setQuoteItem(QuoteItem item) {
        selectQuoteItem(item);
    }

    public void scheduleUpdate(QuoteItem item) {
        selectQuoteItem(item);
    }

    public InstrumentSymbol getChartInstrument() {
        return createSymbolInfo();
    }

    public OrdersOnChartView getOrdersView() {
        return getToolBar() == null ? null : getToolBar().getOrdersView();
    }

    public void setOrder(IdentifiedItem order) {
        showOrder(order);
    }

    public void setPosition(ChartPosition position) {
        showPosition(position);
    }

    public void showOrder(IdentifiedItem order) {
        OrdersOnChartView view = getOrdersView();
        if (view == null) {
            pendingOrders.add(order);
        } else {
            view.addOrder(order);
        }
    }

    public void showPosition(ChartPosition position) {
        OrdersOnChartView view = getOrdersView();
        if (view == null) {
            pendingPositions.add(position);
        } else {
            view.addPosition(position);
        }
    }

    /** Removes every order and position from the chart, waiting ones included. */
    public void clear() {
        pendingOrders.clear();
        pendingPositions.clear();
        OrdersOnChartView view = getOrdersView();
        if (view != null) {
            view.clearAll();
        }
    }

    /** Draws the orders and positions given so far. */
    public void refresh() {
        OrdersOnChartView view = getOrdersView();
        if (view == null) {
            return;
        }
        for (IdentifiedItem order : pendingOrders) {
            view.addOrder(order);
        }
        for (ChartPosition position : pendingPositions) {
            view.addPosition(position);
        }
        // the items given are the view's lists too: they join the drawn ones
        if (!pendingOrders.isEmpty()) {
            view.setOrders(new ArrayList<IdentifiedItem>(pendingOrders));
        }
        if (!pendingPositions.isEmpty()) {
            view.setPositions(new ArrayList<ChartPosition>(pendingPositions));
        }
        pendingOrders.clear();
        pendingPositions.clear();
        view.refreshTrading();
    }

    public void setTradingSession(TradingSession session, boolean reconnect) {
        if (reconnect || session != tradingSession) {
            clear();
        }
        tradingSession = session;
    }

    /** Draws the session's orders and open positions on the charted instrument, as the lists the orders view is given. */
    public void refreshTradingSession(TradingSession session, boolean reconnect) {
        QuoteItem item = getQuoteItem();
        if (session != null && item != null) {
            for (Object o : session.getStandaloneOrders()) {
                Order order = (Order) o;
                if (order.getInstrumentInformation().getSymbol().equalsIgnoreCase(item.getDisplayCode())) {
                    pendingOrders.add(new OrderChartItem(order));
                }
            }
            for (Object o : session.getBridge().getOpenPositionsList()) {
                PositionInfoWrapper position = (PositionInfoWrapper) o;
                if (position.getInstrumentInformation().getSymbol().equalsIgnoreCase(item.getDisplayCode())) {
                    pendingPositions.add(new PositionChartItem(position));
                }
            }
        }
        refresh();
    }

    /**
     * Draws what was given before the chart existed and the session's orders and positions (the
     * chart's instrument is known only now), then tells the page its chart is loaded.
     */
    @Override
    public void onChartReady(TradingChartView chartView) {
        // a new chart (another time frame) holds no orders: a page without a session hands it the widget's lists again
        OrdersOnChartView view = getOrdersView();
        if (tradingSession == null && view != null) {
            if (view.pendingOrders != null) pendingOrders.addAll(view.pendingOrders);
            if (view.pendingPositions != null) pendingPositions.addAll(view.pendingPositions);
        }
        refreshTradingSession(tradingSession, false);
        onChartLoaded();
    }

    /** Called each time the chart has loaded. */
    public void onChartLoaded() {
    }

    /** Whether the page shows the chart's own action bar items. */
    public boolean usesActionBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Told when a chart page has built its chart. */
    public interface ChartListener {
        void onChartCreated(ChartFragment chart, ChartView chartView);
    }
}
