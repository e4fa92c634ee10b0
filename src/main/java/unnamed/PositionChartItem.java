/*
 * Builds a chart position from a trading position. The superclass receives the instrument, order
 * id, chart side, amount and open price. Open profit/loss is copied when the wrapper has it, and
 * each related order becomes an OrderChartItem listener.
 */
package unnamed;

import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.position.PositionWrapper;

import java.util.Iterator;

/**
 * A trading position as the chart draws it, with its related orders (stop loss, take profit)
 * attached as its listeners.
 */
public class PositionChartItem extends ChartPosition {

    public final PositionWrapper position;

    public PositionChartItem(PositionWrapper position) {
        super(new OrderChartItem.Instrument(position.getInstrumentInformation()), position.getOrderID(),
                OrderChartItem.toChartSide(position.getDirection()), position.getAmount(), position.getOpenPrice());
        this.position = position;
        // Only a PositionInfoWrapper carries open profit/loss; for other wrappers the base class
        // keeps its own value.
        if (position instanceof PositionInfoWrapper) {
            setProfitLoss(((PositionInfoWrapper) position).getOpenProfitLoss());
        }
        // Related orders are read once, here, so orders related to the position afterwards are not
        // attached.
        for (Iterator<Order> it = position.getRelatedOrders(); it.hasNext(); ) {
            addListener(new OrderChartItem(it.next()));
        }
    }

    public PositionWrapper getPosition() {
        return position;
    }
}
