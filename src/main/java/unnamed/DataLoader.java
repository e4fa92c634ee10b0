/*
 * Loader that, on each load call, wraps the manager's current data, the context's series and the
 * chart object in a ChartResult; fetchResult first processes any queued work and then returns the
 * last stored result, which is null before any load call.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

public class DataLoader extends BaseLoader {

    public ChartResult result;

    public DataLoader(MarketDataManager dataManager, Countable counter) {
        super(dataManager, counter);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean load(ChartObject charobject, ChartContext set) {
        result = new ChartResult(dataManager.getCurrentData(), set.getSeries(), charobject);
        return true;
    }

    public ChartResult fetchResult(ChartData data) throws MarketDataException {
        if (queue.size() > 0) processQueue(getKey(), queue, data, null);
        return result;
    }

}
