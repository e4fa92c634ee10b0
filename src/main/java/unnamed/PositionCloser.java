package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

/**
 * Closes, in the background, the open positions of a session: those of one symbol, or all of
 * them when no symbol is given. The result is the list of ids of the closing orders.
 */
public class PositionCloser extends AbstractAsyncTask {
    public final TradingSession session;
    public final String symbol;

    public PositionCloser(TradingSession session, String symbol) {
        this.session = session;
        this.symbol = symbol;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while closing the trading positions.";
    }

    @Override
    public List doInBackground(ResponseBody body) {
        if (this.symbol == null) {
            return this.session.getBridge().closeAllPositions();
        }
        return this.session.getBridge().closePositions(this.symbol);
    }
}
