package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

/**
 * Reads the open positions of a session in the background and hands them to onResult, then runs
 * the caller's follow-up (when given).
 */
public abstract class OpenPositionsTask extends AbstractAsyncTask {
    public final TradingSession session;
    public final Runnable handler;

    public OpenPositionsTask(TradingSession session, Runnable handler) {
        this.session = session;
        this.handler = handler;
    }

    public abstract void onResult(Exception e, TradingSession session, List result);

    @Override
    public String getErrorMessage() {
        return "Exception while loading the trading open positions.";
    }

    @Override
    public List doInBackground(ResponseBody body) {
        return this.session.getBridgeInstruments();
    }

    @Override
    public void onComplete(Exception e, Object result) {
        onResult(e, this.session, (List) result);
        if (this.handler != null) {
            this.handler.run();
        }
    }
}
