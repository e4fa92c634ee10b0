package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.PriceBook;

/**
 * A live chart subscription kept with an account's trading session: each price book it receives
 * is handed on as a quote of the subscription's field, under its id.
 */
public abstract class ChartSubscription implements PriceBookListener {
    public final int id;
    public final NDChartField field;

    public ChartSubscription(int id, NDChartField field) {
        this.id = id;
        this.field = field;
    }

    public int getId() {
        return id;
    }

    @Override
    public void onPriceBook(PriceBook pricebook) {
        handleQuote(id, new ChartDataUpdate(pricebook, field));
    }

    public abstract void handleQuote(int id, PriceQuote2 q);

    public abstract void handleBrick(int id, PriceBrick brick);
}
