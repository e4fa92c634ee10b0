/*
 * Background task that recalculates a chart data controller with a study callback, flags, a chart
 * type and an optional extra value, and then returns that same controller. Completion always goes
 * through notifyError to the subclass's onOverlayError, which receives the task's own controller.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

public abstract class OverlayInstrumentTask extends AbstractAsyncTask {

    public final ChartDataController instrument;
    public final StudyCallback account;
    public final ChartType dataSource;
    public final int flags;
    public final Integer extra;

    public OverlayInstrumentTask(
            final ChartDataController instrument,
            final StudyCallback account,
            final int flags,
            final ChartType dataSource,
            final Integer extra
    ) {
        this.instrument = instrument;
        this.dataSource = dataSource;
        this.account = account;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while opening an overlay instrument.";
    }

    @Override
    public void onComplete(final Exception ex, final Object o) {
        // Runs on every completion, so onOverlayError is called whatever the exception argument
        // holds.
        this.notifyError(ex, (ChartDataController)o);
    }

    @Override
    public final ChartDataController doInBackground(final ResponseBody marketDataContext) throws MarketDataException {
        // A MarketDataException thrown by the calculation propagates out of doInBackground.
        this.instrument.calculateOnPoints(this.account, this.flags, this.dataSource, this.extra);
        return this.instrument;
    }

    /**
     * Subclasses receive the completion exception together with the controller the task was built
     * with.
     */
    public abstract void onOverlayError(Exception exception, ChartDataController controller);

    public final void notifyError(final Exception exception, final ChartDataController controller) {
        this.onOverlayError(exception, this.instrument);
    }
}
