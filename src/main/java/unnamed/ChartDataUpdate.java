package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.Quote;

/**
 * A price book of the account's trading session as one update of a chart series: the price of
 * the series' field (top bid, top ask or last) at the book's time, with the day's open, high, low
 * and volume.
 */
public class ChartDataUpdate implements PriceQuote2 {
    public final PriceBook book;
    public final NDChartField field;

    public ChartDataUpdate(PriceBook book, NDChartField field) {
        this.book = book;
        this.field = field;
    }

    public PriceBook getBook() {
        return book;
    }

    @Override
    public double getTimeStamp() {
        return book.getTimestamp();
    }

    @Override
    public double getBid() {
        return price(book.getBidsTopOfBook());
    }

    @Override
    public double getAsk() {
        return price(book.getAsksTopOfBook());
    }

    /** The price of the series' field. */
    @Override
    public double getPrice() {
        if (field == NDChartField.BID) {
            return getBid();
        }
        if (field == NDChartField.ASK) {
            return getAsk();
        }
        return book.getLast();
    }

    @Override
    public double getClose() {
        return getPrice();
    }

    @Override
    public double getOpen() {
        return book.getOpen();
    }

    @Override
    public double getHigh() {
        return book.getHigh();
    }

    @Override
    public double getLow() {
        return book.getLow();
    }

    @Override
    public double getPreviousClose() {
        return book.getPreviousClose();
    }

    @Override
    public double getVolume() {
        return book.getVolume();
    }

    public static double price(Quote quote) {
        return quote == null ? Double.NaN : quote.getPrice();
    }
}
