/*
 * Background task that asks the session's bridge for closed positions over a window from 30 days
 * ago to one hour ahead. The results go only to the supplied callback; doInBackground itself
 * always returns null.
 */
package unnamed;

import android.text.format.DateUtils;

import com.veldefen.trade.api.position.ClosedPositionsCallbackListener;
import com.veldefen.trade.api.util.ClosedPositionsRequest;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.Calendar;

public class ClosedPositionsTask extends AbstractAsyncTask {

    public final TradingSession session;
    public final ClosedPositionsCallbackListener callback;

    public ClosedPositionsTask(TradingSession session, ClosedPositionsCallbackListener callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while loading the trading historical positions.";
    }

    @Override
    public final Void doInBackground(ResponseBody body) {
        // The start is local time minus 30 calendar days, so the span may differ from 30 × 24
        // hours across a daylight-saving change.
        final Calendar beginTime = Calendar.getInstance();
        beginTime.add(Calendar.DAY_OF_MONTH, -30);
        final long bt = beginTime.getTimeInMillis();
        // The end lies one hour after now; for example, 12:00 gives 13:00.
        final long et = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS;
        // With a null session no request is sent and the callback is never invoked.
        if (session != null) {
            final ClosedPositionsRequest cpr = new ClosedPositionsRequest();
            cpr.setBeginTimestamp(bt);
            cpr.setEndTimestamp(et);
            session.getBridge().getClosedPositions(cpr, callback);
        }
        return null;
    }
}
