/*
 * Background task that runs instrument.calculateOnInterest with market, depth, callback and
 * requestId, then returns that same instrument. Each completion goes through notifyFailure to the
 * subclass's onOpenFailed. onOpenFailed receives the stored instrument and whatever exception the
 * task reported.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Opens an overlay instrument in the background and reports failures to the subclass.
 */
public abstract class OverlayInstrumentTask2 extends AbstractAsyncTask {

    public final ChartDataController instrument;
    public final ChartType callback;
    public final StudyCallback market;
    public final int depth;
    /**
     * May be null; it is handed to calculateOnInterest unchanged.
     */
    public final Integer requestId;

    public OverlayInstrumentTask2(ChartDataController instrument, StudyCallback market, int depth, ChartType callback, Integer requestId) {
        super();
        this.instrument = instrument;
        this.callback = callback;
        this.market = market;
        this.depth = depth;
        this.requestId = requestId;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while opening an overlay instrument.";
    }

    @Override
    public final ChartDataController doInBackground(ResponseBody param) throws MarketDataException {
        // A MarketDataException from this call propagates out of doInBackground.
        instrument.calculateOnInterest(market, depth, callback, requestId);
        return instrument;
    }

    public abstract void onOpenFailed(Exception e, ChartDataController instrument);


    @Override
    public void onComplete(Exception e, Object result) {
        notifyFailure(e, (ChartDataController) result);
    }

    public final void notifyFailure(Exception e, ChartDataController result) {
        // Passes the field instrument, not result. Because doInBackground returns that same
        // object, the two agree whenever it returned normally.
        onOpenFailed(e, instrument);
    }

}
