package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * A study converted onto another chart: the started interest in the new study data. Closing it
 * ends the interest.
 */
public class ConversionResult {
    public final ChartContext context;

    public ConversionResult(ChartContext context) {
        this.context = context;
    }

    public ChartContext getContext() {
        return context;
    }

    public StudyData getData() {
        return context.getData();
    }

    public void close() throws MarketDataException {
        context.close();
    }
}
